/*
 * Groups a list of per-kit rebate entries with one user-level rebate setting. Every string getter
 * passes its value through ComTools.formatNum. getCrm_salerlowratectlmethod also depends on the
 * formatted ifdiscontrol flag. The two inner classes are non-static, so each instance belongs to
 * an enclosing RebateEntity.
 */
package velmerex.crm3.bean;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

public class RebateEntity {
    private List<KitRebate> kitrebate;
    private UsrRebate usrrebate;

    /**
     * Returns a new empty list when unset, so loops need no null check. Entries added to that list
     * are lost because the field stays null. getUsrrebate has no such fallback and can return
     * null.
     */
    public List<KitRebate> getKitrebate() {
        return kitrebate == null ? new ArrayList<KitRebate>() : kitrebate;
    }

    public void setKitrebate(List<KitRebate> kitrebate) {
        this.kitrebate = kitrebate;
    }

    public UsrRebate getUsrrebate() {
        return usrrebate;
    }

    public void setUsrrebate(UsrRebate usrrebate) {
        this.usrrebate = usrrebate;
    }

    public class UsrRebate {   //返点数据整理
        private String ifdiscontrol;   //是否启用折扣控制
        private String crm_salerlowratectlmethod;   //控制折扣
        private String rebate;   //产品可返点折扣

        public String getIfdiscontrol() {
            return ComTools.formatNum(ifdiscontrol);
        }

        public void setIfdiscontrol(String ifdiscontrol) {
            this.ifdiscontrol = ifdiscontrol;
        }

        /**
         * The check uses the formatted flag from getIfdiscontrol, not the raw field, and compares
         * it with "1" through equals. Any other string, such as "0" or "2", takes the "0" branch.
         */
        public String getCrm_salerlowratectlmethod() {
            //如果是启用折扣控制，就取实际值；不启用，就取 0
            if (getIfdiscontrol().equals("1")) {
                return ComTools.formatNum(crm_salerlowratectlmethod);
            } else {
                return "0";
            }

        }

        public void setCrm_salerlowratectlmethod(String crm_salerlowratectlmethod) {
            this.crm_salerlowratectlmethod = crm_salerlowratectlmethod;
        }

        public String getRebate() {
            return ComTools.formatNum(rebate);
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }
    }

    public class KitRebate {
        private String kitid;
        private String rebate;

        public String getKitid() {
            return ComTools.formatNum(kitid);
        }

        public void setKitid(String kitid) {
            this.kitid = kitid;
        }

        public String getRebate() {
            return ComTools.formatNum(rebate);
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }
    }

}
