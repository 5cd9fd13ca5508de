/*
 * Root of the post reply: its graphql key leads to Model_Graphql and from there to the shortcode
 * media.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Response implements Serializable {

    @SerializedName("graphql")
    private Model_Graphql graphql;

    public Model_Graphql getGraphql() {
        return graphql;
    }
}
