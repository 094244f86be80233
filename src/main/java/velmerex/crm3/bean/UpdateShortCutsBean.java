/*
 * One shortcut entry to upload: code, command, name, its position index, a visible flag held as an
 * int, and visibleIndex.
 */
package velmerex.crm3.bean;

/**
 * 快捷功能排序/显示设置的上传项 (/sfapi/Shortcuts/UpdateShortcut).
 */
public class UpdateShortCutsBean {
    private String code;
    private String command;
    private String name;
    private int index;
    /**
     * visible is an int, not a boolean; visibleIndex has no setter, so a bean built with new keeps
     * it at 0 unless its field is filled another way.
     */
    private int visible;
    private int visibleIndex;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getVisibleIndex() {
        return visibleIndex;
    }
}
