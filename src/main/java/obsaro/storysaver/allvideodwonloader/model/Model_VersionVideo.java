/*
 * Gson fills the one url field from the JSON key of the same name; the class has no logic beyond
 * its getter.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video size of a story item.
 */
public class Model_VersionVideo implements Serializable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
