/*
 * Holds the seven outcome strings of an after-sale review, set together by the only constructor
 * and changeable one at a time through setters afterwards.
 */
package velmerex.crm3.bean;

public class AfterSaleResultsBean {

    private String saleType;
    private String satisfaction;
    private String investigator;
    private String personLiable;
    private String surveyDescription;
    private String causeAnalysis;
    private String punishment;

    /**
     * Assigns the arguments in declared order with no null or blank checks, so swapping two string
     * arguments still compiles and silently mixes fields, e.g. passing the investigator where the
     * person liable belongs. As no no-argument constructor is declared, an instance cannot be
     * built without all seven values.
     */
    public AfterSaleResultsBean(String saleType, String satisfaction, String investigator, String personLiable, String surveyDescription, String causeAnalysis, String punishment) {
        this.saleType = saleType;
        this.satisfaction = satisfaction;
        this.investigator = investigator;
        this.personLiable = personLiable;
        this.surveyDescription = surveyDescription;
        this.causeAnalysis = causeAnalysis;
        this.punishment = punishment;
    }

    public String getSaleType() {
        return saleType;
    }

    /**
     * Each setter replaces one field and leaves the others as the constructor set them.
     */
    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public String getInvestigator() {
        return investigator;
    }

    public void setInvestigator(String investigator) {
        this.investigator = investigator;
    }

    public String getPersonLiable() {
        return personLiable;
    }

    public void setPersonLiable(String personLiable) {
        this.personLiable = personLiable;
    }

    public String getSurveyDescription() {
        return surveyDescription;
    }

    public void setSurveyDescription(String surveyDescription) {
        this.surveyDescription = surveyDescription;
    }

    public String getCauseAnalysis() {
        return causeAnalysis;
    }

    public void setCauseAnalysis(String causeAnalysis) {
        this.causeAnalysis = causeAnalysis;
    }

    public String getPunishment() {
        return punishment;
    }

    public void setPunishment(String punishment) {
        this.punishment = punishment;
    }
}
