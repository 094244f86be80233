/*
 * Detail of an evaluation the user gave a customer: overall verdict, date, text, level labels and
 * picture URLs. Only getters exist, so no code here sets the fields.
 */
package velmerex.crm3.evaluate.bean;

import java.util.List;

public class Evaluate_IToCustomersDetailBean {
    private String allEval;
    private String evalDate;
    private String content;
    private List<String> levels;
    private List<String> pics;

    public String getAllEval() {
        return allEval;
    }

    public String getEvalDate() {
        return evalDate;
    }

    public String getContent() {
        return content;
    }

    public List<String> getLevels() {
        return levels;
    }

    public List<String> getPics() {
        return pics;
    }
}
