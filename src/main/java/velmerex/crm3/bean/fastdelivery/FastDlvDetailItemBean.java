/*
 * Describes one goods line of a fast delivery, with two extra fields used by the front end: a
 * check flag and an edited quantity. The edited quantity falls back to stkqty when it is not set
 * to a positive number. The barcode image comes from two fields whose names differ only in the
 * case of their first letter. Quantity strings go through either ComTools.formatNum or
 * ComTools.formatStr, and the other strings go through formatStr.
 */
package velmerex.crm3.bean.fastdelivery;

import repository.tools.ComTools;

public class FastDlvDetailItemBean {

    //---------给前端自定义的参数----------//
    private int ifChecked = 1;
    /**
     * Defaults to 0, which getEdit_qty treats as not edited.
     */
    private int edit_qty;
    //---------------------------------//

    private String up;
    private String goodsCode;
    private String goodsID;
    private String goodsName;
    private String dlvItemID;//发货单id
    private String cstLotNo;
    private String sizeDesc;
    private String lotno;//批次号
    private String candlvqty;//可发货数量
    private String devQty;//已发货数量
    private String ordItemID;
    private String ordQty;//订单数量
    private int stkqty;//发货数量
    private String planQty;//上次计划数量
    private String actQty;
    /**
     * SimplePicFile and simplePicFile are separate fields. getSimplePicFile prefers the lower-case
     * one and falls back to this one.
     */
    private String SimplePicFile; // 条形码图
    private String simplePicFile; // 条形码图
    private String oCryAmtAfDis;
    private String oCrySendAmt;


    /**
     * candlvqty, planQty and actQty are normalised with formatNum, while devQty and ordQty use
     * formatStr, so the two groups can be formatted differently.
     */
    public String getCandlvqty() {
        return ComTools.formatNum(candlvqty);
    }

    public String getCstLotNo() {
        return ComTools.formatStr(cstLotNo);
    }

    public String getDevQty() {
        return ComTools.formatStr(devQty);
    }

    public String getGoodsCode() {
        return ComTools.formatStr(goodsCode);
    }

    public String getGoodsID() {
        return ComTools.formatStr(goodsID);
    }

    public String getGoodsName() {
        return ComTools.formatStr(goodsName);
    }

    public String getLotno() {
        return ComTools.formatStr(lotno);
    }

    public String getoCryAmtAfDis() {
        return ComTools.formatStr(oCryAmtAfDis);
    }

    public String getOrdItemID() {
        return ComTools.formatStr(ordItemID);
    }

    public String getOrdQty() {
        return ComTools.formatStr(ordQty);
    }

    /**
     * The formatted value of simplePicFile is written back into the field. If it is blank after
     * trimming, the formatted SimplePicFile replaces it, for example a blank simplePicFile with
     * SimplePicFile "a.png" yields "a.png". After the first call the field keeps the value that
     * was chosen.
     */
    public String getSimplePicFile() {
        simplePicFile = ComTools.formatStr(simplePicFile);
        if (simplePicFile.trim().equals("")) {
            simplePicFile = ComTools.formatStr(SimplePicFile);
        }
        return simplePicFile;
    }

    public String getSizeDesc() {
        return ComTools.formatStr(sizeDesc);

    }

    /**
     * A primitive that reads 0 when never filled; getEdit_qty falls back to this value.
     */
    public int getStkqty() {
        return stkqty;
    }

    public String getUp() {
        return ComTools.formatStr(up);
    }

    public int getIfChecked() {
        return ifChecked;
    }

    public void setIfChecked(int ifChecked) {
        this.ifChecked = ifChecked;
    }

    /**
     * Any value of 0 or less means the quantity was not edited, so the delivery quantity is
     * returned instead. With stkqty 5, an edit_qty of 0 or -2 returns 5 and an edit_qty of 3
     * returns 3.
     */
    public int getEdit_qty() {
        if (edit_qty <= 0) {
            return getStkqty();
        }
        return edit_qty;
    }

    public void setEdit_qty(int edit_qty) {
        this.edit_qty = edit_qty;
    }

    public String getPlanQty() {
        return ComTools.formatNum(planQty);
    }

    public   String getActQty() {
        return ComTools.formatNum(actQty);
    }

    public String getDlvItemID() {
        return ComTools.formatStr(dlvItemID);
    }

    public String getoCrySendAmt() {
        return ComTools.formatStr(oCrySendAmt);
    }
}
