/*
 * One tray entry read from JSON: a string id and the Model_User it belongs to, with the id also
 * settable after parsing.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Tray implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("user")
    private Model_User user;

    public String getId() {
        return id;
    }

    public Model_User getUser() {
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }
}
