/*
 * Pairs a menu id with a hide flag string, set through the constructor or the setters; toString
 * prints both values for logging.
 */
package velmerex.main.home.bean;

public class UploadHideMenu {
    private String ifHide ;
    private int menuID;

    public UploadHideMenu(String ifHide, int menuID) {
        this.ifHide = ifHide;
        this.menuID = menuID;
    }

    @Override
    public String toString() {
        // Prints the flag in single quotes, so an empty flag and a null flag show differently.
        return "UploadHideMenu{" +
                "ifHide='" + ifHide + '\'' +
                ", menuID=" + menuID +
                '}';
    }

    public String getIfHide() {
        return ifHide;
    }

    public void setIfHide(String ifHide) {
        this.ifHide = ifHide;
    }

    public int getMenuID() {
        return menuID;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }
}
