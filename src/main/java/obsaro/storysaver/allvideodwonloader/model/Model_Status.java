/*
 * Describes one status entry. Path, name and type are fixed by the constructor, while the
 * selection flag stays mutable: it is public and can be changed directly or through setChecked,
 * and it starts false.
 */
package obsaro.storysaver.allvideodwonloader.model;

/**
 * One WhatsApp status or saved status: its path (or document URI), name and type, and whether
 * it is selected.
 */
public class Model_Status {

    private final String full_path;
    private final String name;
    private final int type;
    public boolean isChecked;

    public Model_Status(String fullPath, String name, int type) {
        this.full_path = fullPath;
        this.name = name;
        this.type = type;
    }

    public String getFull_path() {
        return full_path;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
