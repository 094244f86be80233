/*
 * Builds a submission for one goods id and property id that carries a list of MulaPropdata
 * entries, each with its own goods id, property id, property code, code and description. String
 * getters pass through ComTools, formatStr for most fields but formatNum for the inner
 * fpropertyid, so the outer and inner property ids can come back formatted differently.
 */
package velmerex.crm3.bean.Customized;

import java.util.List;

import repository.tools.ComTools;

public class MulaSubmitdata {
    private String fgoodsid;
    private String fpropertyid;
    private List<MulaPropdata> propdata;

    public String getFgoodsid() {
        return ComTools.formatStr(fgoodsid);
    }

    public void setFgoodsid(String fgoodsid) {
        this.fgoodsid = fgoodsid;
    }

    public String getFpropertyid() {
        return ComTools.formatStr(fpropertyid);
    }

    public void setFpropertyid(String fpropertyid) {
        this.fpropertyid = fpropertyid;
    }

    /**
     * propdata is returned as set and starts null, unlike the formatted string fields; set a list
     * before iterating.
     */
    public List<MulaPropdata> getPropdata() {
        return propdata;
    }

    public void setPropdata(List<MulaPropdata> propdata) {
        this.propdata = propdata;
    }

    /**
     * Static nested class, so it can be created with new MulaSubmitdata.MulaPropdata() without an
     * outer instance.
     */
    public static class MulaPropdata{
        private String fgoodsid;
        private String fpropertyid;
        private String fpropertycode;
        private String fcode;
        private String fdesc;

        public String getFgoodsid() {
            return ComTools.formatStr(fgoodsid);
        }

        public void setFgoodsid(String fgoodsid) {
            this.fgoodsid = fgoodsid;
        }

        public String getFpropertyid() {
            return ComTools.formatNum(fpropertyid);
        }

        public void setFpropertyid(String fpropertyid) {
            this.fpropertyid = fpropertyid;
        }

        public String getFpropertycode() {
            return ComTools.formatStr(fpropertycode);
        }

        public void setFpropertycode(String fpropertycode) {
            this.fpropertycode = fpropertycode;
        }

        public String getFcode() {
            return ComTools.formatStr(fcode);
        }

        public void setFcode(String fcode) {
            this.fcode = fcode;
        }

        public String getFdesc() {
            return ComTools.formatStr(fdesc);
        }

        public void setFdesc(String fdesc) {
            this.fdesc = fdesc;
        }
    }
}
