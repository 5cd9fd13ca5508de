/*
 * Serializable wrapper whose single node key holds one Model_Node; lists of these make up
 * Model_EdgeSidecarToChildren.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Edge implements Serializable {

    @SerializedName("node")
    private Model_Node node;

    public Model_Node getNode() {
        return node;
    }
}
