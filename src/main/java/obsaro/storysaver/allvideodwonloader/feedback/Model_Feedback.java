/*
 * Holds the feedback server's reply as Gson fills it from JSON: a boolean status and a message,
 * each read through its getter.
 */
package obsaro.storysaver.allvideodwonloader.feedback;

import com.google.gson.annotations.SerializedName;

/**
 * The feedback server's reply.
 */
public class Model_Feedback {

    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
