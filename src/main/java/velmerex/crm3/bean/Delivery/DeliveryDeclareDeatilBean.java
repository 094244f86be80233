/*
 * Holds one package abnormality report: order and package numbers, abnormality type, description
 * and responsible party with their descriptions, the report number, a list of affected items and a
 * list of uploaded photos. The affected items are the inner Abnormalitem class, whose selection
 * flag and apply quantity can change per item. Reading the apply quantity rewrites the item's
 * quantity, so the order of reads matters.
 */
package velmerex.crm3.bean.Delivery;

import java.util.List;

import velmerex.crm3.evaluate.bean.UploadPhoto;

public class DeliveryDeclareDeatilBean {
    private String fordno;
    private String fpackno;
    private String fabnormaltype;
    private String fabnormaltypedesc;
    private String fabnormaldesc;
    private String fresponsibleparty;
    private String fresponsiblepartydesc;
    private String fpackabnormalno;

    public String getFabnormaltypedesc() {
        return fabnormaltypedesc;
    }

    public void setFabnormaltypedesc(String fabnormaltypedesc) {
        this.fabnormaltypedesc = fabnormaltypedesc;
    }

    public String getFresponsiblepartydesc() {
        return fresponsiblepartydesc;
    }

    public void setFresponsiblepartydesc(String fresponsiblepartydesc) {
        this.fresponsiblepartydesc = fresponsiblepartydesc;
    }

    /**
     * Both lists are stored and returned as given, without a copy, and an unset list reads as null
     * rather than empty.
     */
    private List<Abnormalitem> abnormalitem;
    private List<UploadPhoto> abnormalimg;

    public List<UploadPhoto> getAbnormalimg() {
        return abnormalimg;
    }

    public void setAbnormalimg(List<UploadPhoto> abnormalimg) {
        this.abnormalimg = abnormalimg;
    }

    public List<Abnormalitem> getAbnormalitem() {
        return abnormalitem;
    }

    public void setAbnormalitem(List<Abnormalitem> abnormalitem) {
        this.abnormalitem = abnormalitem;
    }

    public String getFabnormaldesc() {
        return fabnormaldesc;
    }

    public void setFabnormaldesc(String fabnormaldesc) {
        this.fabnormaldesc = fabnormaldesc;
    }

    public String getFabnormaltype() {
        return fabnormaltype;
    }

    public void setFabnormaltype(String fabnormaltype) {
        this.fabnormaltype = fabnormaltype;
    }

    public String getFordno() {
        return fordno;
    }

    public void setFordno(String fordno) {
        this.fordno = fordno;
    }

    public String getFpackabnormalno() {
        return fpackabnormalno;
    }

    public void setFpackabnormalno(String fpackabnormalno) {
        this.fpackabnormalno = fpackabnormalno;
    }

    public String getFpackno() {
        return fpackno;
    }

    public void setFpackno(String fpackno) {
        this.fpackno = fpackno;
    }

    public String getFresponsibleparty() {
        return fresponsibleparty;
    }

    public void setFresponsibleparty(String fresponsibleparty) {
        this.fresponsibleparty = fresponsibleparty;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * DeliveryDeclareDeatilBean and cannot be created without one.
     */
    public class Abnormalitem {


        /**
         * fordsubpackageitemid : 1001665
         * fsizedesc : 810*200
         * fqty : 2
         * fremark : 一只是乳白色点，另外一只是浅灰……
         * fsubgoodsid : 17
         * fgoodsname : 海沃尔-305-8
         */

        private int fordsubpackageitemid;
        private String fsizedesc;
        private int fqty;
        private String fremark;
        private int fsubgoodsid;
        private String fgoodsname;
        /**
         * Starts false, unlike the flag in DeliverPackageBean; getSelect and isSelect both return
         * it.
         */
        private boolean IsSelect = false;
        /**
         * Zero means not yet initialised, and getApplyfqty treats 0 as the signal to copy fqty in.
         */
        private int applyfqty;

        public int getFordsubpackageitemid() {
            return fordsubpackageitemid;
        }

        public void setFordsubpackageitemid(int fordsubpackageitemid) {
            this.fordsubpackageitemid = fordsubpackageitemid;
        }

        public String getFremark() {
            return fremark;
        }

        public void setFremark(String fremark) {
            this.fremark = fremark;
        }

        public int getFqty() {
            return fqty;
        }

        public void setFqty(int fqty) {
            this.fqty = fqty;
        }

        public String getFsizedesc() {
            return fsizedesc;
        }

        public void setFsizedesc(String fsizedesc) {
            this.fsizedesc = fsizedesc;
        }

        public int getFsubgoodsid() {
            return fsubgoodsid;
        }

        public void setFsubgoodsid(int fsubgoodsid) {
            this.fsubgoodsid = fsubgoodsid;
        }

        public String getFgoodsname() {
            return fgoodsname;
        }

        public void setFgoodsname(String fgoodsname) {
            this.fgoodsname = fgoodsname;
        }

        public boolean getSelect() {
            return IsSelect;
        }

        public void setSelect(boolean b) {
            IsSelect = b;
        }

        // 首次读取时把原数量作为可申请数量，并将申请数量重置为1
        public int getApplyfqty() {
            // Example: with fqty 2 and applyfqty 0, the first call sets applyfqty to 2, sets fqty
            // to 1 and returns 2. Later calls see 2 and return it without touching fqty. If fqty
            // was 0, the first call returns 0 and sets fqty to 1; the second call then copies that
            // 1 in and returns 1. Calling setApplyfqty with a nonzero value first skips the swap
            // entirely.
            if (applyfqty == 0) {
                applyfqty = fqty;
                fqty = 1;
            }
            return applyfqty;
        }

        public void setApplyfqty(int applyfqty) {
            this.applyfqty = applyfqty;
        }

        public boolean isSelect() {
            return  IsSelect;
        }

    }
}
