/*
 * Gives ads initialization a completion listener through one shared instance. Completion triggers
 * no work, so startup neither waits on nor reacts to it.
 */
package app.ui.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared callback. The status passed in is ignored.
 */
public final class AdsInitCompleteListener implements OnInitializationCompleteListener {
    public static final AdsInitCompleteListener INSTANCE = new AdsInitCompleteListener();
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
