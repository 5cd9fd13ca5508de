/*
 * Single-method callback; position indexes the grid's backing list.
 */
package app.media.callback;

/**
 * Told of a click on the item at a position of a downloads grid.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
