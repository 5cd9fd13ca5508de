/*
 * Holds the edges list read from JSON, each entry wrapping one Model_Node; the list stays null
 * when the key is absent.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Model_EdgeSidecarToChildren implements Serializable {

    @SerializedName("edges")
    private List<Model_Edge> edges;

    public List<Model_Edge> getEdges() {
        return edges;
    }
}
