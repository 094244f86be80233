/*
 * Holder pairing one SearchMsgBean with one SearchBean, so both parts of a search result travel as
 * one object; either may be null.
 */
package velmerex.crm4.sfim.model;

public class AllSearchBean{
    private SearchMsgBean bean;
    private SearchBean searchBean;

    /**
     * Both values are stored as given, with no null check.
     */
    public AllSearchBean(SearchMsgBean bean, SearchBean searchBean) {
        this.bean = bean;
        this.searchBean = searchBean;
    }
    public void setBean(SearchMsgBean bean) {
        this.bean = bean;
    }

    public SearchMsgBean getBean() {
        return bean;
    }

    public void setSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    @Override
    public String toString() {
        return "AllSearchBean{" +
                "bean=" + bean +
                ", searchBean=" + searchBean +
                '}';
    }
}
