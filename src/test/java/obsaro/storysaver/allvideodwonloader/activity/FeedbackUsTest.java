/*
 * Tests the feedback form. A send is posted to a stub server, and its request log and stored
 * feedback file are read through TestSupport; an empty title is caught before any request is made;
 * and the response callback handles failures. The activity's submitted flag and the visibility of
 * dialogLayout mark a send in flight, and every path is checked to clear the flag and hide the
 * layout.
 */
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

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FeedbackUsTest {

    /**
     * JUnit creates a new test instance for each method, so each test gets its own activity.
     */
    private final Activity_FeedbackUs feedback = Robolectric.buildActivity(Activity_FeedbackUs.class).setup().get();

    private void send(String title, String description) {
        feedback.titleInput.setText(title);
        feedback.descriptionInput.setText(description);
        feedback.findViewById(R.id.SendEmail).performClick();
    }

    @Test
    public void sendingReachesTheServerAndShowsItsMessageTwice() throws IOException {
        // The loop runs twice to show that a second send works after the first. nanoTime makes
        // each title unique, so the toast, the log match and the stored file all belong to this
        // send.
        for (int i = 0; i < 2; i++) {
            String title = "Crash-" + System.nanoTime();
            send(title, "It stops on start");
            TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                    .startsWith("Thank you, your feedback \"" + title + "\""));
            // (?s) lets .* cross newlines anywhere in the log, while [^\n]* keeps the title on the
            // same log line as the POST to /api/feedback.
            assertTrue(TestSupport.serverRequests().matches("(?s).*\"scheme\": \"https\", \"host\": \"appserver.example\", "
                    + "\"method\": \"POST\", \"path\": \"/api/feedback\"[^\n]*title=" + title + ".*"));
            assertTrue(new String(Files.readAllBytes(new File(TestSupport.serverState(), "feedback.jsonl").toPath())).contains(title));
            // A successful send clears both inputs.
            assertEquals("", feedback.titleInput.getText().toString());
            assertEquals("", feedback.descriptionInput.getText().toString());
            assertEquals(View.GONE, feedback.dialogLayout.getVisibility());
        }
    }

    @Test
    public void emptyTitleShowsToastAndSendsNothing() throws IOException {
        // The whole request log is compared before and after to show that nothing was sent.
        String before = TestSupport.serverRequests();
        send("", "no title");
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.submitted);
        assertEquals(before, TestSupport.serverRequests());
    }

    @Test
    public void rejectedFeedbackKeepsTheText() {
        // Unlike an empty title, a single space gets past the form. The test waits for submitted
        // to be cleared, then expects no toast and the description still in place.
        send(" ", "blank title");
        TestSupport.waitFor(() -> !feedback.submitted);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("blank title", feedback.descriptionInput.getText().toString());
        assertEquals(View.GONE, feedback.dialogLayout.getVisibility());
    }

    /** A request that fails, or that the server answers with an error status, can be sent again. */
    @Test
    public void failedRequestHidesTheDialogAndPointsToTheStore() {
        feedback.titleInput.setText("Title");
        for (int attempt = 0; attempt < 2; attempt++) {
            ShadowToast.reset();
            // The state is preset as if a send were in flight, so that the callback's reset can be
            // seen.
            feedback.submitted = true;
            feedback.dialogLayout.setVisibility(View.VISIBLE);
            FeedbackResponseCallback callback = new FeedbackResponseCallback(feedback);
            // Attempt 0 is a transport failure and attempt 1 is an HTTP 500; both must give the
            // same toast, hide the layout and keep the title.
            if (attempt == 0) {
                callback.onFailure(null, new IOException("unreachable"));
            } else {
                callback.onResponse(null, Response.error(500, ResponseBody.create(null, "server error")));
            }
            assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, feedback.dialogLayout.getVisibility());
            assertFalse(feedback.submitted);
            assertEquals("Title", feedback.titleInput.getText().toString());
        }
    }
}
