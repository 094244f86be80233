/*
 * Collects an edit type, a suite id and a property id, plus two nested lists. SuitGoodsProp
 * entries each pair a code and description with a goods id, a pkid and a property id. SuiteProp
 * entries hold a code, a description and a property id. The outer class and both nested classes
 * have setters only, so nothing in this file reads the values back once they are set.
 */
package velmerex.crm3.bean.suitecustom;

import java.util.List;

public class CalSuitePropBean {

    private String fedittype;
    private String ffgsuiteid;
    private String fpropertyid;
    private List<SuitGoodsProp> suitegoodsprop;
    private List<SuiteProp> suiteprop;

    public void setFedittype(String fedittype) {
        this.fedittype = fedittype;
    }

    public void setFfgsuiteid(String ffgsuiteid) {
        this.ffgsuiteid = ffgsuiteid;
    }

    public void setFpropertyid(String fpropertyid) {
        this.fpropertyid = fpropertyid;
    }

    public void setSuitegoodsprop(List<SuitGoodsProp> suitegoodsprop) {
        this.suitegoodsprop = suitegoodsprop;
    }

    public void setSuiteprop(List<SuiteProp> suiteprop) {
        this.suiteprop = suiteprop;
    }

    /**
     * Static nested class, so an instance can be created without an outer CalSuitePropBean. Its
     * fields are declared after the setters, which changes nothing about how they behave.
     */
    public static class SuitGoodsProp {
        private String fcode;

        public void setFcode(String fcode) {
            this.fcode = fcode;
        }

        public void setFdesc(String fdesc) {
            this.fdesc = fdesc;
        }

        public void setFgoodsid(String fgoodsid) {
            this.fgoodsid = fgoodsid;
        }

        public void setFpkid(String fpkid) {
            this.fpkid = fpkid;
        }

        public void setFpropertyid(String fpropertyid) {
            this.fpropertyid = fpropertyid;
        }

        private String fdesc;
        private String fgoodsid;
        private String fpkid;
        private String fpropertyid;
    }

    /**
     * Same shape as SuitGoodsProp without the goods id and pkid. It also has setters only.
     */
    public static class SuiteProp {

        private String fcode;
        private String fdesc;
        private String fpropertyid;

        public void setFcode(String fcode) {
            this.fcode = fcode;
        }

        public void setFdesc(String fdesc) {
            this.fdesc = fdesc;
        }

        public void setFpropertyid(String fpropertyid) {
            this.fpropertyid = fpropertyid;
        }
    }


}
