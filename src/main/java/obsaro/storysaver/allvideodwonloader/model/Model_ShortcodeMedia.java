package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One post: a single image or video, or a sidecar of several children.
 */
public class Model_ShortcodeMedia implements Serializable {

    @SerializedName("display_resources")
    private List<Model_DisplayResource> display_resources;
    @SerializedName("edge_sidecar_to_children")
    private Model_EdgeSidecarToChildren edge_sidecar_to_children;
    @SerializedName("is_video")
    private boolean is_video;
    @SerializedName("video_url")
    private String video_url;

    public List<Model_DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public Model_EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }
}
