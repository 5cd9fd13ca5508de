package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User fields read from a tray entry: display name, the numeric pk and the profile picture URL,
 * each by its JSON key.
 */
public class Model_User implements Serializable {

    @SerializedName("full_name")
    private String full_name;
    /**
     * pk is a long, so numeric ids beyond the int range fit without overflow.
     */
    @SerializedName("pk")
    private long pk;
    @SerializedName("profile_pic_url")
    private String profile_pic_url;

    public String getFull_name() {
        return full_name;
    }

    public long getPk() {
        return pk;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
