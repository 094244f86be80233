/*
 * Evaluation-module page info that adds nothing to PageTurnBean; both constructors only delegate
 * to it.
 */
package velmerex.crm3.evaluate.base;

import velmerex.crm3.base.PageTurnBean;

/**
 * 评价模块的分页信息（rowCount、pageNo、pageSize，总页数见 getPageCount）。
 */
public class PageTurnEvalBean extends PageTurnBean {

    public PageTurnEvalBean() {
    }

    public PageTurnEvalBean(int rowCount, int pageNo, int pageSize) {
        super(rowCount, pageNo, pageSize);
    }
}
