/*
 * A mutable holder whose three strings stay null until their setters run. Path and name are read
 * back through getters, and type is only set here.
 */
package obsaro.storysaver.allvideodwonloader.model;

/**
 * One Instagram item waiting to be downloaded: its URL, the file name and "video" or "photo".
 */
public class Model_Download {

    private String path;
    private String name;
    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
