/*
 * Reply listing stories: a status string and the tray list, each Model_Tray holding an id and its
 * user.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Story implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("tray")
    private ArrayList<Model_Tray> tray;

    public String getStatus() {
        return status;
    }

    /**
     * status is the only field with a setter; tray is filled only by deserialization.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Model_Tray> getTray() {
        return tray;
    }
}
