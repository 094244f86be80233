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

    public void setAllEval(String allEval) {
        this.allEval = allEval;
    }

    public String getEvalDate() {
        return evalDate;
    }

    public void setEvalDate(String evalDate) {
        this.evalDate = evalDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getLevels() {
        return levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
