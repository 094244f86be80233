/*
 * Holds one page of registration applications together with its paging details.
 */
package velmerex.register.bean;

import java.util.List;

/**
 * 申请列表数据
 */
public class ApplyData {
    /**
     * Paging state that goes with the list; it stays null until set.
     */
    private PageTurn pageTurn;
    private List<ApplyMember> list;

    //get
    public List<ApplyMember> getList() {
        return list;
    }
    //set
    public void setList(List<ApplyMember> list) {
        this.list = list;
    }
    //get
    public PageTurn getPageTurn() {
        return pageTurn;
    }
    //set
    public void setPageTurn(PageTurn pageTurn) {
        this.pageTurn = pageTurn;
    }
}
