/*
 * Pairs a menu id with a common-use flag string, set through the constructor or the setters;
 * toString prints both values for logging.
 */
package velmerex.main.home.bean;

public class UploadCommonMenu {

    private String ifComUsed ;
    private int menuID;

    public UploadCommonMenu(String ifComUsed, int menuID) {
        this.ifComUsed = ifComUsed;
        this.menuID = menuID;
    }

    public String getIfComUsed() {
        return ifComUsed;
    }

    public void setIfComUsed(String ifComUsed) {
        this.ifComUsed = ifComUsed;
    }

    public int getMenuID() {
        return menuID;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }

    @Override
    public String toString() {
        // Prints the flag in single quotes, so an empty flag and a null flag show differently.
        return "UploadCommonMenu{" +
                "ifComUsed='" + ifComUsed + '\'' +
                ", menuID=" + menuID +
                '}';
    }
}
