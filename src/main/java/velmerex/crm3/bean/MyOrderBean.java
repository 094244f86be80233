package velmerex.crm3.bean;

import java.util.List;

/**
 * 销售单搜索结果：data.list 为订单列表
 */
public class MyOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ReceivablesEntity> list;

        public List<ReceivablesEntity> getList() {
            return list;
        }
    }
}
