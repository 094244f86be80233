/*
 * Holds the filter, search, sort, paging and time-limited promotion values of a goods list query
 * as a Serializable bean. Each field has a plain getter and setter with no checks and no link to
 * any other field. Only fgoodstype and fnotgoodsids start as empty strings; every other String
 * field starts null and every int field starts at 0. getFsearchup is the only accessor that
 * changes state: it replaces a null value with an empty string.
 */
package velmerex.crm3.bean.post;

import java.io.Serializable;

/**
 * 商品列表查询的条件提交
 */

public class GetGoodsList implements Serializable {

    /**
     * Starts as "" rather than null, so a fresh object returns "" from getFgoodstype even if no
     * setter has run.
     */
    private String fgoodstype = "";
    private String fgoodsids;
    private String fstyleids;
    private String factobj; //对象
    private String searchTxt; //搜索档单词
    private String fsearchup;

    private String fbrandids;

    private String fsortids;
    private String fkitids;

    /**
     * Both ints are 0 when never set, so a receiver cannot tell an unset value from an explicit 0.
     */
    private int fstypeid;
    private int fstypeitemid;

    private String fifcustom;

    private String sortOrder;
    private String sortName;
    /**
     * isPage is kept as a String, not a boolean, and nothing here derives or checks the paging
     * values. A new object sends isPage null, pageSize 0 and pageNo 0 unless the setters are
     * called.
     */
    private String isPage;
    private int pageSize;
    private int pageNo;

    private String fCartGoodsType;// 商品类型

    private String factivityname;   // 活动名称
    private String fdiscounttype;   // 折扣类型
    private String flimitqty;       //总数量
    private String fspareqty;       //剩余数量
    private String fspeamtqty;      //每人限购数量
    private String fdiscount;       //折扣
    /**
     * Both promotion ids read 0 until set, the same as every other int field in this class.
     */
    private int fdiscountid;        //时限促销主表ID
    private int factivitydiscountitemid;// 时限促销子表ID

    /**
     * Defaults to "" like fgoodstype. Its setter stores null as given, so passing null turns the
     * default back into null.
     */
    private String fnotgoodsids = "";
    

    public String getFnotgoodsids() {
        return fnotgoodsids;
    }

    public void setFnotgoodsids(String fnotgoodsids) {
        this.fnotgoodsids = fnotgoodsids;
    }

    public String getFstyleids() {
        return fstyleids;
    }

    public void setFstyleids(String fstyleids) {
        this.fstyleids = fstyleids;
    }

    public String getFgoodsids() {
        return fgoodsids;
    }

    public void setFgoodsids(String fgoodsids) {
        this.fgoodsids = fgoodsids;
    }

    public String getFgoodstype() {
        return fgoodstype;
    }

    public void setFgoodstype(String fgoodstype) {
        this.fgoodstype = fgoodstype;
    }

    public String getFactobj() {
        return factobj;
    }

    public void setFactobj(String factobj) {
        this.factobj = factobj;
    }

    public String getSearchTxt() {
        return searchTxt;
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxt = searchTxt;
    }

    /**
     * A null or empty value comes back as "", and the "" is also written into the field. After one
     * call the field stays non-null until setFsearchup(null) runs again.
     */
    public String getFsearchup() {
        if(fsearchup == null || fsearchup.equals(""))
            fsearchup = "";
        return fsearchup;
    }

    public void setFsearchup(String fsearchup) {
        this.fsearchup = fsearchup;
    }

    public String getFbrandids() {
        return fbrandids;
    }

    public void setFbrandids(String fbrandids) {
        this.fbrandids = fbrandids;
    }

    public String getFsortids() {
        return fsortids;
    }

    public void setFsortids(String fsortids) {
        this.fsortids = fsortids;
    }

    public String getFkitids() {
        return fkitids;
    }

    public void setFkitids(String fkitids) {
        this.fkitids = fkitids;
    }

    public int getFstypeid() {
        return fstypeid;
    }

    public void setFstypeid(int fstypeid) {
        this.fstypeid = fstypeid;
    }

    public int getFstypeitemid() {
        return fstypeitemid;
    }

    public void setFstypeitemid(int fstypeitemid) {
        this.fstypeitemid = fstypeitemid;
    }

    public String getFifcustom() {
        return fifcustom;
    }

    public void setFifcustom(String fifcustom) {
        this.fifcustom = fifcustom;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getIsPage() {
        return isPage;
    }

    public void setIsPage(String isPage) {
        this.isPage = isPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getfCartGoodsType() {
        return fCartGoodsType;
    }

    public void setfCartGoodsType(String fCartGoodsType) {
        this.fCartGoodsType = fCartGoodsType;
    }

    public String getFactivityname() {
        return factivityname;
    }

    public void setFactivityname(String factivityname) {
        this.factivityname = factivityname;
    }

    public String getFdiscounttype() {
        return fdiscounttype;
    }

    public void setFdiscounttype(String fdiscounttype) {
        this.fdiscounttype = fdiscounttype;
    }

    public String getFlimitqty() {
        return flimitqty;
    }

    public void setFlimitqty(String flimitqty) {
        this.flimitqty = flimitqty;
    }

    public String getFspareqty() {
        return fspareqty;
    }

    public void setFspareqty(String fspareqty) {
        this.fspareqty = fspareqty;
    }

    public String getFspeamtqty() {
        return fspeamtqty;
    }

    public void setFspeamtqty(String fspeamtqty) {
        this.fspeamtqty = fspeamtqty;
    }

    public String getFdiscount() {
        return fdiscount;
    }

    public void setFdiscount(String fdiscount) {
        this.fdiscount = fdiscount;
    }

    public int getFdiscountid() {
        return fdiscountid;
    }

    public void setFdiscountid(int fdiscountid) {
        this.fdiscountid = fdiscountid;
    }

    public int getFactivitydiscountitemid() {
        return factivitydiscountitemid;
    }

    public void setFactivitydiscountitemid(int factivitydiscountitemid) {
        this.factivitydiscountitemid = factivitydiscountitemid;
    }

}
