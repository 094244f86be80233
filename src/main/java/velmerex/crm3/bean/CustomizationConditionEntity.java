/*
 * Pairs an attribute string with an int colour flag, both set by the sole constructor and
 * changeable later; nothing checks that isColor is 0 or 1.
 */
package velmerex.crm3.bean;

public class CustomizationConditionEntity {
    private String attribute;
    private int isColor;//是否有颜色 1:有 0:无
    public CustomizationConditionEntity(String attribute, int isColor) {
        this.attribute = attribute;
        this.isColor = isColor;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getIsColor() {
        return isColor;
    }

    public void setIsColor(int isColor) {
        this.isColor = isColor;
    }
}
