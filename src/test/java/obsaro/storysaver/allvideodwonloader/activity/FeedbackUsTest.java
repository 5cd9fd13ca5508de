package obsaro.storysaver.allvideodwonloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import obsaro.storysaver.allvideodwonloader.R;
import obsaro.storysaver.allvideodwonloader.TestSupport;
import obsaro.storysaver.allvideodwonloader.feedback.FeedbackClientVideoStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class FeedbackUsTest {

    private final Activity_FeedbackUs feedback = Robolectric.buildActivity(Activity_FeedbackUs.class).setup().get();

    /** Retrofit answers on the main thread only on Dalvik; here its client is told to, as there. */
    private static void client(String baseUrl) throws ReflectiveOperationException {
        Retrofit.Builder builder = FeedbackClientVideoStatus.getClientfeedback().newBuilder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
        setClient((baseUrl == null ? builder : builder.baseUrl(baseUrl)).build());
    }

    @Before
    public void answerOnMainThread() throws ReflectiveOperationException {
        client(null);
    }

    @After
    public void dropClient() throws ReflectiveOperationException {
        setClient(null);
    }

    private static void setClient(Retrofit retrofit) throws ReflectiveOperationException {
        Field field = FeedbackClientVideoStatus.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        field.set(null, retrofit);
    }

    private void send(String title, String description) {
        feedback.titleInput.setText(title);
        feedback.descriptionInput.setText(description);
        feedback.findViewById(R.id.SendEmail).performClick();
    }

    @Test
    public void sendingReachesTheServerAndShowsItsMessage() throws IOException {
        String title = "Crash-" + System.nanoTime();
        send(title, "It stops on start");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you, your feedback \"" + title + "\""));
        assertTrue(TestSupport.serverRequests().matches("(?s).*\"POST\", \"path\": \"/api/feedback\".*title=" + title + ".*"));
        assertTrue(new String(Files.readAllBytes(new File(TestSupport.serverState(), "feedback.jsonl").toPath())).contains(title));
        assertEquals("", feedback.titleInput.getText().toString());
        assertEquals(View.GONE, feedback.dialogLayout.getVisibility());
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
    public void unreachableServerHidesTheDialogAndPointsToTheStore() throws ReflectiveOperationException {
        client("http://127.0.0.1:1/api/");
        send("Title", "Text");
        assertEquals(View.VISIBLE, feedback.dialogLayout.getVisibility());
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feedback.dialogLayout.getVisibility());
        assertEquals("Title", feedback.titleInput.getText().toString());
    }
}
