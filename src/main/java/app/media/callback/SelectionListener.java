package app.media.callback;

/**
 * Marks the screen that the status adapters report their selection to
 * (Activity_Whatsapp_Downloader, which shows the selected count).
 */
public interface SelectionListener {
}
