/*
 * Holds a receipt's delivery number, a remark and a list of Recitem rows, one per sales order,
 * each with its pack counts, its packages and the chosen storage place.
 */
package velmerex.crm3.bean.Delivery;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货单详情：送货单号、备注和各销售单的到货明细
 */
public class DeliveryReceiveDeatilBean {
    private String invoiceNo;
    private String fremark;
    /**
     * recitem has no default and may be null.
     */
    private List<Recitem> recitem;

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getFremark() {
        return fremark;
    }

    public List<Recitem> getRecitem() {
        return recitem;
    }

    public static class Recitem {
        private String saleOrderNo;
        private int ordAllPack;   //订单总包数
        private int dlvPackQty;   //本次发货包数
        /**
         * packages starts as an empty ArrayList, so getPackages() returns a list rather than null
         * unless setPackages is passed null; placeBean has no default and stays null until
         * setPlaceBean.
         */
        private List<DeliverPackageBean> packages = new ArrayList<>();
        private DeliveryPlaceBean placeBean; //选择的库位

        public String getSaleOrderNo() {
            return saleOrderNo;
        }

        public int getOrdAllPack() {
            return ordAllPack;
        }

        public int getDlvPackQty() {
            return dlvPackQty;
        }

        public List<DeliverPackageBean> getPackages() {
            return packages;
        }

        public void setPackages(List<DeliverPackageBean> packages) {
            this.packages = packages;
        }

        public DeliveryPlaceBean getPlaceBean() {
            return placeBean;
        }

        public void setPlaceBean(DeliveryPlaceBean placeBean) {
            this.placeBean = placeBean;
        }
    }
}
