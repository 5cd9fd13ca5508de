/*
 * Top-level wrapper whose reel_feed key holds a Model_FeedReel; a reply without that key leaves
 * getReel_feed() returning null.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_FullDetailModel implements Serializable {
    @SerializedName("reel_feed")
    private Model_FeedReel reel_feed;

    public Model_FeedReel getReel_feed() {
        return reel_feed;
    }
}
