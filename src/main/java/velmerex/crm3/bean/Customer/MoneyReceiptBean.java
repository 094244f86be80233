/*
 * Models a customer payment summary as a tree: the outer bean holds a total fsumgthamt and a list
 * of GathCst; each GathCst holds a customer id and name plus a list of GathItem rows with id,
 * number, date text, amount and two names. Both lists start empty in their constructors, so the
 * getters return non-null unless a setter passed null. GathCst and GathItem are inner, non-static
 * classes, so creating one needs an enclosing instance, for example bean.new GathCst().
 */
package velmerex.crm3.bean.Customer;

import java.util.ArrayList;
import java.util.List;

/** 客户收款 */
public class MoneyReceiptBean {
    /**
     * The total is stored on its own and is not computed from the items' fgthamt values; keeping
     * the two in step is up to the caller.
     */
    private double fsumgthamt;
    private List<GathCst> gathCst;
    
    public MoneyReceiptBean() {
        super();
        // Starting with an empty list lets getGathCst be iterated right after construction.
        gathCst = new ArrayList<>();
    }
    
    public double getFsumgthamt() {
        return fsumgthamt;
    }

    public void setFsumgthamt(double fsumgthamt) {
        this.fsumgthamt = fsumgthamt;
    }

    public List<GathCst> getGathCst() {
        return gathCst;
    }

    public void setGathCst(List<GathCst> gathCst) {
        this.gathCst = gathCst;
    }

    public class GathItem{
        private int fgthid;
        private String fgthno;
        private String fgthdt;
        /**
         * Amounts are doubles, so adding 0.1 and 0.2 gives 0.30000000000000004, not exactly 0.3.
         */
        private double fgthamt;
        private String fgthmanname;
        private String fpmname;
        
        public int getFgthid() {
            return fgthid;
        }
        public void setFgthid(int fgthid) {
            this.fgthid = fgthid;
        }
        public String getFgthno() {
            return fgthno;
        }
        public void setFgthno(String fgthno) {
            this.fgthno = fgthno;
        }
        public String getFgthdt() {
            return fgthdt;
        }
        public void setFgthdt(String fgthdt) {
            this.fgthdt = fgthdt;
        }
        public double getFgthamt() {
            return fgthamt;
        }
        public void setFgthamt(double fgthamt) {
            this.fgthamt = fgthamt;
        }
        public String getFgthmanname() {
            return fgthmanname;
        }
        public void setFgthmanname(String fgthmanname) {
            this.fgthmanname = fgthmanname;
        }
        public String getFpmname() {
            return fpmname;
        }
        public void setFpmname(String fpmname) {
            this.fpmname = fpmname;
        }
    }
    
    public class GathCst {
        private int fcstid;
        private String fcname;
        private List<GathItem> gathItem;
        
        public GathCst() {
            super();
            // Same reason as the outer constructor: getGathItem is non-null right after
            // construction.
            gathItem = new ArrayList<>();
        }

        public int getFcstid() {
            return fcstid;
        }
        public void setFcstid(int fcstid) {
            this.fcstid = fcstid;
        }
        public String getFcname() {
            return fcname;
        }
        public void setFcname(String fcname) {
            this.fcname = fcname;
        }
        public List<GathItem> getGathItem() {
            return gathItem;
        }
        public void setGathItem(List<GathItem> gathItem) {
            this.gathItem = gathItem;
        }
    }
}
