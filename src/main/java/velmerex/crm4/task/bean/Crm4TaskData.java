/*
 * Wraps one page of task results with its paging info.
 */
package velmerex.crm4.task.bean;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.base.PageTurnBean;

public class Crm4TaskData {
    private PageTurnBean pageTurn;
    public List<Crm4TaskBean> list;

    public PageTurnBean getPageTurn() {
        return pageTurn;
    }

    public List<Crm4TaskBean> getList() {
        // A null list yields a new empty list on each call, so items added to it are not kept.
        return list == null ? new ArrayList<>() : list;
    }
}
