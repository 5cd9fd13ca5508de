/*
 * Forwards a tap on a row to the adapter's item click listener, using the position fixed at
 * construction, and only while the item list is not empty.
 */
package app.status.ui;

import android.view.View;

/**
 * Click listener for selecting items in the adapter.
 */
public final class ItemSelectClickListener implements View.OnClickListener {
    public final InstaAdapter adapter;
    public final int position;

    public ItemSelectClickListener(InstaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.items.size() != 0) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
