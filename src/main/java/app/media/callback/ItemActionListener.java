/*
 * Single-method callback that receives a String value together with the caller's Context.
 */
package app.media.callback;

import android.content.Context;

/**
 * Told of each save or share with the counter the status adapters keep.
 */
public interface ItemActionListener {
    void onItemAction(String value, Context context);
}
