/*
 * refresh reaches the WhatsApp screen through its static instance, so that activity must exist,
 * with downloadsFragment set, whenever a save completes.
 */
package app.download;

import app.media.callback.Refreshable;

import obsaro.storysaver.allvideodwonloader.activity.Activity_Whatsapp_Downloader;

/**
 * The Refreshable handed to the WhatsApp status adapter: after a status is saved it reloads the
 * saved-statuses tab of the open WhatsApp screen.
 */
public final class StatusCallbacks implements Refreshable {
    public static final StatusCallbacks callbacks = new StatusCallbacks();

    @Override
    public final void refresh() {
        Activity_Whatsapp_Downloader.instance.downloadsFragment.refresh();
    }
}
