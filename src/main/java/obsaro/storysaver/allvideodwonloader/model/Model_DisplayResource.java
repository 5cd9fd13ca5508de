/*
 * Gson fills src from the JSON key of the same name; being Serializable, the object can go through
 * Java serialization with whatever holds it.
 */
package obsaro.storysaver.allvideodwonloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of an image; the list ends with the largest.
 */
public class Model_DisplayResource implements Serializable {

    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }
}
