/*
 * Detail of one evaluation received: date, overall verdict, per-item scores, text and picture
 * URLs, all read by EvaluateDetailView.
 */
package velmerex.crm3.evaluate.bean;

import java.util.List;

public class Evaluate_CustomersToMeDetailBean {
    private String evalDate;
    private String overall;
    private String content;
    private String replyContent;
    private List<ItemBean> items;
    private List<String> pics;

    public String getEvalDate() {
        return evalDate;
    }

    public String getOverall() {
        return overall;
    }

    public String getContent() {
        return content;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public List<String> getPics() {
        return pics;
    }

    /**
     * One scored item; EvaluateDetailView renders it as the name and score joined by a full-width
     * colon.
     */
    public static class ItemBean {
        private String name;
        private String score;

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }
    }
}
