/*
 * The tapped position indexes fragment.folders, so the grid's order must match that list at the
 * moment of the tap.
 */
package app.download;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Creation;

/**
 * Opens the tapped album in Activity_Creation, which lists the folder named by the "Name" extra.
 */
public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final AlbumsFragment fragment;

    public AlbumItemClickListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumsFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), Activity_Creation.class);
        // Only the folder's name, not its path, goes in the extra, and position must still be a
        // valid index into folders.
        intent.putExtra("Name", fragment.folders.get(position).getFoldername());
        fragment.startActivity(intent);
    }
}
