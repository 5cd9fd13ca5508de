/*
 * Array-backed list adapter that reuses ArrayAdapter's row inflation and only forces each row's
 * text color to black.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

public class ColoredArrayAdapter extends ArrayAdapter {
    public ColoredArrayAdapter(Activity_Whatsapp_Downloader activity, Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout must contain a TextView with id android.R.id.text1, or the lookup and
        // cast below fail.
        View itemView = super.getView(position, convertView, parent);
        // black item text
        ((TextView) itemView.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
        return itemView;
    }
}
