/*
 * Plain holder for one folder row: image, name, item count and path, all kept as strings and
 * filled through setters or the public fields directly, with no JSON mapping.
 */
package obsaro.storysaver.allvideodwonloader.model;

public class Model_Folder_Item {

    public String FolderImage;
    public String Foldername;
    /**
     * The count is a String, so callers must format it when setting and parse it if they need a
     * number.
     */
    public String TotalItem;
    public String FolderPath;


    public String getFolderImage() {
        return FolderImage;
    }

    public String getFolderPath() {
        return FolderPath;
    }

    public String getFoldername() {
        return Foldername;
    }

    public String getTotalItem() {
        return TotalItem;
    }

    public void setFolderImage(String folderImage) {
        FolderImage = folderImage;
    }

    public void setFolderPath(String folderPath) {
        FolderPath = folderPath;
    }

    public void setFoldername(String foldername) {
        Foldername = foldername;
    }

    public void setTotalItem(String totalItem) {
        TotalItem = totalItem;
    }
}
