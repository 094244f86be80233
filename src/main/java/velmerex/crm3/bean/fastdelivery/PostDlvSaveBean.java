/*
 * Builds a delivery save request. The top level carries the customer, stock, date and remark, and
 * there is one Item per order line with quantity, lot and place. The quantity is the only value
 * that can be read back, and it comes back as an int.
 */
package velmerex.crm3.bean.fastdelivery;

import java.util.List;

public class PostDlvSaveBean {

    private String cstID;
    private String dlvDate;
    private String remark;
    private String stkID;
    private List<Item> item;

    public void setCstID(String cstID) {
        this.cstID = cstID;
    }

    public void setDlvDate(String dlvDate) {
        this.dlvDate = dlvDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStkID(String stkID) {
        this.stkID = stkID;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

    public static class Item {

        private String ordItemID;
        private String devQty;
        private String lotNo;
        private String placeID;

        public void setOrdItemID(String ordItemID) {
            this.ordItemID = ordItemID;
        }

        public void setDevQty(String devQty) {
            this.devQty = devQty;
        }

        /**
         * A null or empty quantity is written back into the field as "0", so this getter also
         * changes state. Any other value is trimmed and then parsed, so " 12 " yields 12.
         * Non-numeric text makes Integer.parseInt throw NumberFormatException.
         */
        public int getDevQty() {
            if(null == devQty || devQty.equals("")){
                devQty = "0";
            }
            return Integer.parseInt(devQty.trim());
        }

        public void setLotNo(String lotNo) {
            this.lotNo = lotNo;
        }

        public void setPlaceID(String placeID) {
            this.placeID = placeID;
        }
    }
}
