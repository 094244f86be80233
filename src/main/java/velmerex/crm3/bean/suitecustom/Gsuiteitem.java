/*
 * Holds one goods line of a suite: amounts, price, quantity, size, dimensions and a list of
 * Gsuitegoodsprop children. Text and id getters pass the stored string through ComTools.formatStr
 * or ComTools.formatNum on every read. Setters exist only for fqty, fup, famt, fcustid, child and
 * isShowChild, so the other private fields can only be filled by reflection-based code.
 */
package velmerex.crm3.bean.suitecustom;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

/**
 * 基本信息 属性
 * 这个属性字段要严格一一对应 因为传个服务的数据直接操作这个属性
 */

public class Gsuiteitem {
    private String famt;
    private String fbfup;
    private String fdrate;
    private String ffgsuiteid;
    private String ffgsuiteitemid;// 套餐子表的id
    private String fgoodscode;// code
    private String fgoodsid;// 商品id
    private String fgoodsname;// 商品名称
    private String fqty;// 数量
    private String fsizedesc;
    private String funitname;
    private String fup;// 价格
    private String fifcategory;

    /**
     * The three dimensions have getters but no setters, and each reads 0 when the source sets
     * nothing.
     */
    private int fnl;//商品要求长
    private int fnw;// 宽
    private int fnh;// 高

    private String fifrecalculateprop;
    private String fifstdadv;

    private String fifvirtual;
    private String fvirtualid;

    private String fcustid;
    private String fsimplepicfile; // 商品图片

    private String inputfdefvaldesc = "";

    /**
     * Defaults to 0 here, whereas the isLinkage field in Gsuitegoodsprop defaults to 1.
     */
    private int isLinkage;

    private List<Gsuitegoodsprop> child;
    public String getFamt() {
        return ComTools.formatNum(famt);
    }

    public String getFbfup() {
        return ComTools.formatNum(fbfup);
    }

    public String getFdrate() {
        return ComTools.formatNum(fdrate);
    }

    public String getFfgsuiteid() {
        return ComTools.formatNum(ffgsuiteid);
    }

    public String getFfgsuiteitemid() {
        return ComTools.formatNum(ffgsuiteitemid);
    }

    public String getFgoodscode() {
        return ComTools.formatStr(fgoodscode);
    }

    public String getFgoodsid() {
        return ComTools.formatNum(fgoodsid);
    }

    public String getFgoodsname() {
        return ComTools.formatStr(fgoodsname);
    }

    public String getFqty() {
        return ComTools.formatNum(fqty);
    }

    public String getFsizedesc() {
        return ComTools.formatStr(fsizedesc);
    }

    public String getFunitname() {
        return ComTools.formatStr(funitname);
    }

    public String getFup() {
        return ComTools.formatNum(fup);
    }

    public String getFifcategory() {
        return ComTools.formatNum(fifcategory);
    }

    public String getFifrecalculateprop() {
        return ComTools.formatNum(fifrecalculateprop);
    }

    public String getFifstdadv() {
        return ComTools.formatNum(fifstdadv);
    }

    public String getFifvirtual() {
        return ComTools.formatNum(fifvirtual);
    }

    public String getFsimplepicfile() {
        return ComTools.formatStr(fsimplepicfile);
    }

    public String getFvirtualid() {
        return ComTools.formatNum(fvirtualid);
    }

    /**
     * A null list comes back as a new empty ArrayList that is not stored, so anything added to it
     * is lost. When no children are set yet, build a list and pass it to setChild.
     */
    public List<Gsuitegoodsprop> getChild() {
        return child == null ? new ArrayList<>():child;
    }

    public void setChild(List<Gsuitegoodsprop> child) {
        this.child = child;
    }

    public String getFcustid() {
        return ComTools.formatStr(fcustid);
    }

    public void setFcustid(String fcustid) {
        this.fcustid = fcustid;
    }

    /**
     * fqty, fup and famt are the only numeric fields that can be changed after loading. The getter
     * still formats the new value, so getFqty returns ComTools.formatNum of whatever setFqty
     * stored.
     */
    public void setFqty(String fqty) {
        this.fqty = fqty;
    }

    public void setFup(String fup) {
        this.fup = fup;
    }

    public void setFamt(String famt) {
        this.famt = famt;
    }

    public int getFnl() {
        return fnl;
    }

    public int getFnw() {
        return fnw;
    }

    public int getFnh() {
        return fnh;
    }


    /**
     * Plain int that defaults to 0. It is declared after the other members but is set and read
     * like any other field.
     */
    private int isShowChild;

    public int getIsShowChild() {
        return isShowChild;
    }

    public void setIsShowChild(int isShowChild) {
        this.isShowChild = isShowChild;
    }
}
