package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ui.listeners.FeedbackResponseCallback;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FeedbackUsTest {

    private final Activity_FeedbackUs feedback = Robolectric.buildActivity(Activity_FeedbackUs.class).setup().get();

    private void send(String title, String description) {
        feedback.titleInput.setText(title);
        feedback.descriptionInput.setText(description);
        feedback.findViewById(R.id.SendEmail).performClick();
    }

    @Test
    public void sendingReachesTheServerAndShowsItsMessageTwice() throws IOException {
        for (int i = 0; i < 2; i++) {
            String title = "Crash-" + System.nanoTime();
            send(title, "It stops on start");
            TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                    .startsWith("Thank you, your feedback \"" + title + "\""));
            assertTrue(TestSupport.serverRequests().matches("(?s).*\"POST\", \"path\": \"/api/feedback\".*title=" + title + ".*"));
            assertTrue(new String(Files.readAllBytes(new File(TestSupport.serverState(), "feedback.jsonl").toPath())).contains(title));
            assertEquals("", feedback.titleInput.getText().toString());
            assertEquals("", feedback.descriptionInput.getText().toString());
            assertEquals(View.GONE, feedback.dialogLayout.getVisibility());
        }
    }

    @Test
    public void emptyTitleShowsToastAndSendsNothing() throws IOException {
        String before = TestSupport.serverRequests();
        send("", "no title");
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.submitted);
        assertEquals(before, TestSupport.serverRequests());
    }

    @Test
    public void rejectedFeedbackKeepsTheText() {
        send(" ", "blank title");
        TestSupport.waitFor(() -> !feedback.submitted);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("blank title", feedback.descriptionInput.getText().toString());
    }

    @Test
    public void failedRequestHidesTheDialogAndPointsToTheStore() {
        feedback.titleInput.setText("Title");
        feedback.dialogLayout.setVisibility(View.VISIBLE);
        new FeedbackResponseCallback(feedback).onFailure(null, new IOException("unreachable"));
        assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feedback.dialogLayout.getVisibility());
        assertEquals("Title", feedback.titleInput.getText().toString());
    }
}
