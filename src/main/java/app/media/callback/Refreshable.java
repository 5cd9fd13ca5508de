/*
 * One-method interface that StatusCallbacks implements to reload a saved-items list.
 */
package app.media.callback;

/**
 * A list that reloads its items, called after a status is saved.
 */
public interface Refreshable {
    void refresh();
}
