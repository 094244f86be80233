/*
 * Holds the customer-list filter choices: selected responsible people, a customer type, a
 * follow-up date type with minimum and maximum dates, and a creation-time sort order. Getters hand
 * back empty defaults where a value is null.
 */
package velmerex.crm4.customer.bean;

import java.util.ArrayList;

import velmerex.crm3.bean.TabBean;

public class FilterCustomersBean {
    /**
     * chargeBeans : [{"positionId":"xxxxx","realName":"xxx","positionName":"职位","avatar":"http://xxx.xxx.x/xx.png"}]
     * custType : {"code":"0", 类别编号 普通用户
     *             "type":"xx",类别  客户类型
     *             "name":"xxx",名称  普通用户
     *             "label":"xxx",标签显示内容 正式客户
     *             "sort":"xx",排序
     *             "url":"xxx",备注，如图标
     *             "definedId":"xxxx"，
     *             previewUrl:"xxx",
     *             },
     * followDateType : "", 跟进日期类型   0
     * followMinDate : "", 跟进日期最小值   2017-08-01
     * followMaxDate : "", 跟进日期最大值   2017-08-08
     * createDateOrderType : "" 创建时间排序 0 降序，1 升序
     */

    private ArrayList<ChargeBean> chargeBeans;
    private TabBean custType;
    /**
     * The int settings default to 0 and both dates to an empty string, so an untouched filter
     * reads as type 0 with empty date strings.
     */
    private int followDateType = 0;
    private String followMinDate = "";
    private String followMaxDate = "";
    private int createDateOrderType = 0;

    /**
     * A null list yields a new empty ArrayList on each call, and that list is not stored, so
     * adding to it does not change this bean; use setChargeBeans to keep a list. getCustType
     * behaves the same way with a new TabBean.
     */
    public ArrayList<ChargeBean> getChargeBeans() {
        return chargeBeans==null?new ArrayList<>():chargeBeans;
    }

    public void setChargeBeans(ArrayList<ChargeBean> chargeBeans) {
        this.chargeBeans = chargeBeans;
    }

    public TabBean getCustType() {
        return custType==null?new TabBean():custType;
    }

    public void setCustType(TabBean custType) {
        this.custType = custType;
    }

    public int getFollowDateType() {
        return followDateType;
    }

    public void setFollowDateType(int followDateType) {
        this.followDateType = followDateType;
    }

    public String getFollowMinDate() {
        return followMinDate==null?"":followMinDate;
    }

    public void setFollowMinDate(String followMinDate) {
        this.followMinDate = followMinDate;
    }

    public String getFollowMaxDate() {
        return followMaxDate==null?"":followMaxDate;
    }

    public void setFollowMaxDate(String followMaxDate) {
        this.followMaxDate = followMaxDate;
    }

    public int getCreateDateOrderType() {
        return createDateOrderType;
    }

    public void setCreateDateOrderType(int createDateOrderType) {
        this.createDateOrderType = createDateOrderType;
    }

}
