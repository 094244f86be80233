/*
 * Holds the data submitted to create a delivery note: the customer, the note id and number, the
 * warehouse, delivery and install dates and people, a remark, and a list of DlvPackSaveItem lines.
 * Both classes have setters only. The serializer reads the fields directly, and with Gson's
 * default settings any field left null is left out of the output.
 */
package velmerex.crm3.bean.Delivery;

import java.util.List;

/**
 * 生成送货单时提交的数据（Gson 按字段名序列化）
 */
public class DlvPackSaveBean {
    /**
     * The ids are primitive ints, so an unset id is sent as 0 rather than being omitted.
     */
    private int cstID;
    private int dlvID;
    private String dlvNo;
    private int stkID;       //仓库id
    private String pdDate;   //预约送货日期
    private int dlvMan;      //送货人id
    private String ifIst;    //是否安装 1/0
    private String piDate;   //预约安装日期
    private int installMan;  //安装人id
    private String remark;
    private List<DlvPackSaveItem> dlvPackSaveItem;

    public void setCstID(int cstID) {
        this.cstID = cstID;
    }

    public void setDlvID(int dlvID) {
        this.dlvID = dlvID;
    }

    public void setDlvNo(String dlvNo) {
        this.dlvNo = dlvNo;
    }

    public void setStkID(int stkID) {
        this.stkID = stkID;
    }

    public void setPdDate(String pdDate) {
        this.pdDate = pdDate;
    }

    public void setDlvMan(int dlvMan) {
        this.dlvMan = dlvMan;
    }

    public void setIfIst(String ifIst) {
        this.ifIst = ifIst;
    }

    public void setPiDate(String piDate) {
        this.piDate = piDate;
    }

    public void setInstallMan(int installMan) {
        this.installMan = installMan;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDlvPackSaveItem(List<DlvPackSaveItem> dlvPackSaveItem) {
        this.dlvPackSaveItem = dlvPackSaveItem;
    }

    public static class DlvPackSaveItem {
        private String barCode;
        private int dlvItemBarID;
        /**
         * In each line ordID, ordSubPackageID and placeID are Strings, unlike the int
         * dlvItemBarID. Under Gson defaults they are omitted when null, while dlvItemBarID is
         * always sent.
         */
        private String ordID;
        private String ordSubPackageID;
        private String placeID;
        private String spCode;
        private String splitBatchNo;

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setDlvItemBarID(int dlvItemBarID) {
            this.dlvItemBarID = dlvItemBarID;
        }

        public void setOrdID(String ordID) {
            this.ordID = ordID;
        }

        public void setOrdSubPackageID(String ordSubPackageID) {
            this.ordSubPackageID = ordSubPackageID;
        }

        public void setPlaceID(String placeID) {
            this.placeID = placeID;
        }

        public void setSpCode(String spCode) {
            this.spCode = spCode;
        }

        public void setSplitBatchNo(String splitBatchNo) {
            this.splitBatchNo = splitBatchNo;
        }
    }
}
