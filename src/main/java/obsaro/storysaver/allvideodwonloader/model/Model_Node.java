/*
 * One child of a sidecar post: a list of display resources, an is_video flag and a video URL, read
 * from JSON by the keys in the annotations.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Model_Node implements Serializable {

    @SerializedName("display_resources")
    private List<Model_DisplayResource> display_resources;
    /**
     * A missing is_video key reads as false; nothing here checks the flag against whether
     * video_url is set.
     */
    @SerializedName("is_video")
    private boolean is_video;
    @SerializedName("video_url")
    private String video_url;

    public List<Model_DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
