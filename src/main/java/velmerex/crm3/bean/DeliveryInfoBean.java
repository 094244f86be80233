package velmerex.crm3.bean;

import java.util.List;

/**
 * 订单的送货单信息 (GetDeliveryInfo 的返回), 送货/安装派工时显示.
 */
public class DeliveryInfoBean {

    private int msgcode;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String deliveryNo;
        private int deliveryPackages;
        private String deliveryVolume;
        private List<PackageInfo> packageInfoList;

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public int getDeliveryPackages() {
            return deliveryPackages;
        }

        public String getDeliveryVolume() {
            return deliveryVolume;
        }

        public List<PackageInfo> getPackageInfoList() {
            return packageInfoList;
        }

        public static class PackageInfo {
            private String packNo;
            private String packDesc;
            private String orderNo;

            public String getPackNo() {
                return packNo;
            }

            public String getPackDesc() {
                return packDesc;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
