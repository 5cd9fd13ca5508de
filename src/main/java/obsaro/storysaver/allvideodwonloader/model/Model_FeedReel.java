/*
 * Reel read from JSON as a numeric id plus the Model_Item list under items; it is reached through
 * the reel_feed key of Model_FullDetailModel.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_FeedReel implements Serializable {

    @SerializedName("id")
    private long id;
    @SerializedName("items")
    private ArrayList<Model_Item> items;

    public long getId() {
        return id;
    }

    public ArrayList<Model_Item> getItems() {
        return items;
    }

    /**
     * Only the id has a setter; items can be set only by deserialization.
     */
    public void setId(long id) {
        this.id = id;
    }
}
