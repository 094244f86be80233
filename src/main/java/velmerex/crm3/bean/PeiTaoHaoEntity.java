/*
 * Holds one line's package and kit details with every string field preset, so a new instance
 * returns no null until a setter stores one. Only getfKitID and getfIfPeiTaoMng pass their value
 * through ComTools.formatNum. All other getters return the stored field as is.
 */
package velmerex.crm3.bean;

import repository.tools.ComTools;

public class PeiTaoHaoEntity {

    /**
     * Starts at "0" rather than empty, as fKitID does, so an unset id reads as the string 0.
     */
    private String fcartid = "0";   //配套品线对应购物车ID
    private String peitaohao = "";   //套餐HM编号
    private String pinhao = "";  //套餐品号
    private String pinming = "";   //品名
    private String fIfPeiTaoMng = "";  //item是否启用配套产品管理
    /**
     * Editable by default; nothing in this class clears the flag, so only setCanEdit(false) turns
     * it off.
     */
    private boolean isCanEdit = true;
    private String fifnormal = "";//	0：正常； 1：子品- 套餐	2：子品- 厂定	3：配套品
    private String fKitID = "0";
    private String fKitName = "";

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    /**
     * Returned raw, without formatNum, so callers compare against exactly the string that was set.
     */
    public String getFifnormal() {
        return fifnormal;
    }

    public void setFifnormal(String fifnormal) {
        this.fifnormal = fifnormal;
    }


    public String getfKitID() {
        return ComTools.formatNum(fKitID);
    }

    public void setfKitID(String fKitID) {
        this.fKitID = fKitID;
    }

    public String getfKitName() {
        return fKitName;
    }

    public void setfKitName(String fKitName) {
        this.fKitName = fKitName;
    }

    public String getFcartid() {
        return fcartid;
    }

    public void setFcartid(String fcartid) {
        this.fcartid = fcartid;
    }

    public String getPeitaohao() {
        return peitaohao;
    }

    public void setPeitaohao(String peitaohao) {
        this.peitaohao = peitaohao;
    }

    public String getPinhao() {
        return pinhao;
    }

    public void setPinhao(String pinhao) {
        this.pinhao = pinhao;
    }

    public String getPinming() {
        return pinming;
    }

    public void setPinming(String pinming) {
        this.pinming = pinming;
    }

    public String getfIfPeiTaoMng() {
        return ComTools.formatNum(fIfPeiTaoMng);
    }

    public void setfIfPeiTaoMng(String fIfPeiTaoMng) {
        this.fIfPeiTaoMng = fIfPeiTaoMng;
    }
}
