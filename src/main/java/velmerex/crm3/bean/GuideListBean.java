package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 导购列表
 */
public class GuideListBean implements Serializable {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<GuideInfoBean> list;

        public List<GuideInfoBean> getList() {
            return list;
        }
    }
}
