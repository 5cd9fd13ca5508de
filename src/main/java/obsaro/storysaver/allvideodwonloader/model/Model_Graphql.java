/*
 * Middle level of the Model_Response tree: the shortcode_media key is read into a
 * Model_ShortcodeMedia and returned as is.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Graphql implements Serializable {

    @SerializedName("shortcode_media")
    private Model_ShortcodeMedia shortcode_media;

    public Model_ShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }
}
