/*
 * Describes one goods type: ftypecode is meant to be compared with the string constants declared
 * here, alongside a display name, two int flags and a background resource id. All fields are
 * primitives or strings, so instances serialize without extra handling.
 */
package velmerex.crm3.bean.Customized;

import java.io.Serializable;

public class FgoodsTypeBean implements Serializable {
    public static final String FCATEGORY = "fcategory";
    public static final String PACKAGE = "package";     //套餐
    public static final String GOODS_APPLY = "goods_apply"; //商品报备
    /**
     * STANDARD and STANDARD_AGAIN hold the text "stardard" and "stardard_again"; any code compared
     * with them must use that exact spelling.
     */
    public static final String STANDARD = "stardard";   //标准
    public static final String STANDARD_AGAIN = "stardard_again";
    public static final String CUSTOM_AGAIN = "custom_again";
    public static final String FVIRTUAL = "fvirtual";   //虚拟套餐
    public static final String UNKNOWN = "unknown";
    private String ftypecode;   //通过code判断界面UI和使用API来源
    private String ftypename;
    private int fifcustom;
    private int fcustomtype;

    /**
     * Int resource id for the background; reads 0 when never set.
     */
    private int fbackgroundres;

    public String getFtypecode() {
        return ftypecode;
    }

    public void setFtypecode(String ftypecode) {
        this.ftypecode = ftypecode;
    }

    public String getFtypename() {
        return ftypename;
    }

    public void setFtypename(String ftypename) {
        this.ftypename = ftypename;
    }

    public int getFbackgroundres() {
        return fbackgroundres;
    }

    public void setFbackgroundres(int fbackgroundres) {
        this.fbackgroundres = fbackgroundres;
    }

    public int getFifcustom() {
        return fifcustom;
    }

    public void setFifcustom(int fifcustom) {
        this.fifcustom = fifcustom;
    }

    public int getFcustomtype() {
        return fcustomtype;
    }

    public void setFcustomtype(int fcustomtype) {
        this.fcustomtype = fcustomtype;
    }
}
