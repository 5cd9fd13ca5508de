/*
 * One media entry of a reel: a string id, image candidates under image_versions2, an int
 * media_type and a list of video versions. Gson fills these fields from JSON; only the id can be
 * set afterwards.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Item implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("image_versions2")
    private Model_ImageVersion image_versions2;
    @SerializedName("media_type")
    private int media_type;
    /**
     * Left null, not empty, when the reply carries no video_versions key.
     */
    @SerializedName("video_versions")
    private ArrayList<Model_VersionVideo> video_versions;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Model_ImageVersion getImage_versions2() {
        return image_versions2;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ArrayList<Model_VersionVideo> getVideo_versions() {
        return video_versions;
    }
}
