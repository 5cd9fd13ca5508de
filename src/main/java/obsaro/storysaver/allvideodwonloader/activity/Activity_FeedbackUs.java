/*
 * Shows a feedback form with title and description fields. The back button and the send button get
 * listeners that hold this activity, so they can read titleInput, descriptionInput and submitted.
 * The soft keyboard is kept hidden when the form opens.
 */
package obsaro.storysaver.allvideodwonloader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import obsaro.storysaver.allvideodwonloader.R;

import app.ui.listeners.BackClickListener;
import app.ui.listeners.FeedbackSubmitListener;

public class Activity_FeedbackUs extends AppCompatActivity {

    public EditText titleInput;
    public EditText descriptionInput;
    public LinearLayout dialogLayout;
    public boolean submitted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_us);

        this.titleInput = (EditText) findViewById(R.id.TextTitle);
        this.descriptionInput = (EditText) findViewById(R.id.TextDescription);
        this.dialogLayout = (LinearLayout) findViewById(R.id.dialog_ll);

        findViewById(R.id.Goback).setOnClickListener(new BackClickListener(this));

        findViewById(R.id.SendEmail).setOnClickListener(new FeedbackSubmitListener(this));

        // The window is asked to keep the keyboard hidden, and the keyboard is also hidden
        // explicitly for any view that already has focus. "input_method" is the
        // Context.INPUT_METHOD_SERVICE name. Any exception is printed and ignored.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, whatever has been typed.
        finish();
    }
}
