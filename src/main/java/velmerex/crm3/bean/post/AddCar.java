/*
 * Request body for adding one goods entry to the cart. Every scalar field starts with a default,
 * so an instance given only a goods id and quantity still carries values for type, sale type and
 * discount. The list fields stay null until they are set. Only fcstafup, the activity item id, the
 * discount and the cart goods type can be read back.
 */
package velmerex.crm3.bean.post;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import velmerex.crm3.bean.suitecustom.MulaGoodsPropdata;
import velmerex.crm3.http.api.UserInfo;

public class AddCar {

    /**
     * Declared as Object so it can hold either a number or a string; the default is the Integer 0.
     */
    private Object fgoodsid = 0;//商品id
    private String fsizedesc = "";//商品配置
    private int fqty = 0;//商品数量
    private String fcustomtype = "1";//商品类型
    private String fsel = "0";//是否有样板(1有，0没有)
    private int fpicnum = 0;//样板数量
    private String fendcst = "";//零购套装只需传套装id
    private String fremark = "";//商品备注
    /**
     * Read from Hawk once, when each instance is constructed, and setFusrid can replace it. The
     * cast throws ClassCastException if the stored value is not a String.
     */
    private String fusrid = (String) Hawk.get(UserInfo.USERCODE);//用户ID
    private String fcustid = "";//客户ID
    private int fnl = 0;//标准长
    private int fnw = 0;//标准宽
    private int fnh = 0;//标准高
    /**
     * The only double field; it is 0 by default and is set and read through setFcstafup and
     * getFcstafup.
     */
    private double fcstafup = 0;
    private String fsaletype = "1";//销售类型：1零售，2批量，3工程
    private int factivitydiscountitemid = 0;//折扣活动项目ID
    private int fdiscountid= 0;//商品参加活动项ID
    /**
     * An int defaulting to 100, whereas Discount and GenorderBean carry a discount as a String.
     */
    private int fdiscount = 100;//折扣
    private String fcartgoodstype = "1";//1套装2零购3组合4合购
    private String fgoodsname = "";//商品名称
    private String fifsyn = "";//商品是否参加合购
    private String fschemeinfo = "";//合购规则
    private List<Cartsuiteitem> cartsuiteitem;
    private List<Cartsuiteprop> cartsuiteprop;
    private List<Cartpropmst> cartpropmst ;
    /**
     * Property rows reuse MulaGoodsPropdata.Propdata directly instead of a nested class of this
     * bean.
     */
    private List<MulaGoodsPropdata.Propdata> propdata;
    /**
     * A different field from fcustid: the names differ only in letter case. Each has its own
     * setter, setfCustID and setFcustid.
     */
    private String fCustID = "";//标识关联的客户ID

    public void setFgoodsid(Object fgoodsid) {
        this.fgoodsid = fgoodsid;
    }

    public void setFsizedesc(String fsizedesc) {
        this.fsizedesc = fsizedesc;
    }

    public void setFqty(int fqty) {
        this.fqty = fqty;
    }

    public void setFcustomtype(String fcustomtype) {
        this.fcustomtype = fcustomtype;
    }

    public void setFsel(String fsel) {
        this.fsel = fsel;
    }

    public void setFpicnum(int fpicnum) {
        this.fpicnum = fpicnum;
    }

    public void setFendcst(String fendcst) {
        this.fendcst = fendcst;
    }

    public void setFremark(String fremark) {
        this.fremark = fremark;
    }

    public void setFusrid(String fusrid) {
        this.fusrid = fusrid;
    }

    public void setFcustid(String fcustid) {
        this.fcustid = fcustid;
    }

    public void setFnl(int fnl) {
        this.fnl = fnl;
    }

    public void setFnw(int fnw) {
        this.fnw = fnw;
    }

    public void setFnh(int fnh) {
        this.fnh = fnh;
    }

    public void setFcstafup(double fcstafup) {
        this.fcstafup = fcstafup;
    }

    public double getFcstafup() {
        return fcstafup;
    }

    /**
     * The parameter name drops the leading f, but the method still sets factivitydiscountitemid.
     */
    public void setFactivitydiscountitemid(int activitydiscountitemid) {
        this.factivitydiscountitemid = activitydiscountitemid;
    }

    public void setFdiscount(int fdiscount) {
        this.fdiscount = fdiscount;
    }

    public void setFcartgoodstype(String fcartgoodstype){this.fcartgoodstype = fcartgoodstype;}

    public void setFgoodsname(String fgoodsname){this.fgoodsname = fgoodsname;}

    public void setFifsyn(String fifsyn){this.fifsyn = fifsyn;}

    public void setFschemeinfo(String fschemeinfo){this.fschemeinfo = fschemeinfo;}

    public void setCartpropmst(List<Cartpropmst> cartpropmst){this.cartpropmst = cartpropmst;}

    public void setCartsuiteitem(List<Cartsuiteitem> item) {
        this.cartsuiteitem = item;
    }

    public void setCartsuiteprop(List<Cartsuiteprop> prop) {
        this.cartsuiteprop = prop;
    }

    public void setPropdata(List<MulaGoodsPropdata.Propdata> propdata) {
        this.propdata = propdata;
    }

    public void setfCustID(String fCustID) {
        this.fCustID = fCustID;
    }

    public void setFdiscountid(int fdiscountid) {
        this.fdiscountid = fdiscountid;
    }

    public int getFactivitydiscountitemid() {
        return factivitydiscountitemid;
    }

    public int getFdiscount() {
        return fdiscount;
    }

    public String getFcartgoodstype() {
        return fcartgoodstype;
    }

    /**
     * Suite property row made of a property code, a description and a code, all Strings and set
     * only through setters.
     */
    public static class Cartsuiteprop {

        private String fpropertycode;
        private String fdesc;
        private String fcode;

        public void setFpropertycode(String fpropertycode) {
            this.fpropertycode = fpropertycode;
        }

        public void setFdesc(String fdesc) {
            this.fdesc = fdesc;
        }

        public void setFcode(String fcode) {
            this.fcode = fcode;
        }
    }

    /**
     * Suite item row. Goods id, quantity and fup are Strings here, unlike the outer fqty, which is
     * an int.
     */
    public static class Cartsuiteitem {

        private String fgoodsid;
        private String fqty;
        private String fup;

        public void setFgoodsid(String fgoodsid) {
            this.fgoodsid = fgoodsid;
        }

        public void setFqty(String fqty) {
            this.fqty = fqty;
        }

        public void setFup(String fup) {
            this.fup = fup;
        }
    }

    /**
     * Dimension row per customer and goods. fnl, fnw and fnh are Strings here, while the outer
     * fields with the same names are ints.
     */
    public static class Cartpropmst {
        private String fcustid;
        private String fgoodsid;
        private String fnl;
        private String fnw;
        private String fnh;

        public void setFcustid(String fcustid){this.fcustid = fcustid;}
        public void setFgoodsid(String fgoodsid){this.fgoodsid = fgoodsid;}
        public void setFnl(String fnl){this.fnl = fnl;}
        public void setFnw(String fnw){this.fnw = fnw;}
        public void setFnh(String fnh){this.fnh = fnh;}

    }
}
