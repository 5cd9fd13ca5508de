/*
 * Checks the save counter of the WhatsApp adapters. It climbs from 1 to 7, is written through
 * SaveCounter, is passed to each listener after every step, and is read by another adapter from
 * the same storage.
 */
package app.status.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WhatsappPictureAdapterTest {

    @Test
    public void counterCountsToSevenThenStartsOverAndReportsEachValue() {
        Context context = RuntimeEnvironment.getApplication();
        WhatsappPictureAdapter adapter = new WhatsappPictureAdapter(context, new ArrayList<>(), null, null);
        StringBuilder heard = new StringBuilder();
        adapter.listeners.add((counter, ctx) -> heard.append(counter));
        StringBuilder reported = new StringBuilder();
        StringBuilder stored = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            adapter.incrementCounter();
            reported.append(adapter.counter);
            stored.append(SaveCounter.readCounter(context));
        }
        // Trace: the eighth call reports 7 again while storing 0, and the ninth reports and stores
        // 1, so the shown value stays 7 on the step that wraps.
        assertEquals("123456771", reported.toString());
        assertEquals("123456701", stored.toString());
        // Listeners hear exactly the value the adapter reports, not the one stored.
        assertEquals(reported.toString(), heard.toString());

        WhatsappSavedAdapter saved = new WhatsappSavedAdapter(context, new ArrayList<>(), null);
        // saveCounter(7) puts the stored count at its top, so the saved adapter's next increment
        // acts like the eighth step above: it reports 7 and stores 0.
        adapter.saveCounter(7);
        saved.incrementCounter();
        assertEquals("7", saved.counter);
        assertEquals("0", SaveCounter.readCounter(context));
    }
}
