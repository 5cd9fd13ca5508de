/*
 * Adds edge_sidecar_to_children to everything Gson fills for a Model_Node. When the JSON has no
 * such key, Gson leaves the field null and the getter returns null.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

/**
 * One post: a single image or video, as a node is, or a sidecar of several children.
 */
public class Model_ShortcodeMedia extends Model_Node {

    @SerializedName("edge_sidecar_to_children")
    private Model_EdgeSidecarToChildren edge_sidecar_to_children;

    public Model_EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
