/*
 * Holds a status envelope (msgcode, msg, success) that wraps one DataBean record of goods fields,
 * and that record carries a list of GoodscustpropBean custom-property rows. All three classes are
 * mutable holders with a getter and a setter per field, and nearly every getter returns the stored
 * value unchanged. The exceptions are in GoodscustpropBean: getFpropertynname passes its value
 * through ComTools.formatStr, and getFsno normalises the stored order string with
 * ComTools.formatNum, writes it back and parses it as an int. That int drives compareTo, so
 * sorting the property list puts rows in ascending order of their order number.
 */
package velmerex.crm3.bean;

import android.support.annotation.NonNull;

import java.util.List;

import repository.tools.ComTools;

/**
 * msgcode, msg and success are independent fields, so nothing here keeps success consistent with
 * msgcode, and a caller has to choose which one to test.
 */
public class CommonDetailBean {

    private int msgcode;
    private String msg;
    /**
     * A single nested record, not a list; it stays null until setData is called, so a chain such
     * as getData().getFgoodsid() needs a null check first.
     */
    private DataBean data;
    private boolean success;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created without an outer CommonDetailBean instance; none of its
     * accessors format values or supply defaults.
     */
    public static class DataBean {

        private String fgoodstype;
        private String fbrandname;
        private String fsortname;
        private String fcartgoodstype;
        /**
         * The int fields here (fbrandid, fsortid, fcartid, fqty, fgoodsid, fkitid, fvirtualid)
         * read as 0 when never set, so 0 cannot be told apart from an absent value.
         */
        private int fbrandid;
        private int fsortid;
        /**
         * fsimplepicfile is a picture field separate from the five fimg slots, and like them it is
         * returned exactly as stored.
         */
        private String fsimplepicfile;
        private int fcartid;
        private String fename;
        private String fensizedesc;
        private String fgoodscode;
        private int fqty;
        private int fgoodsid;
        private String fgoodsname;
        /**
         * fifcategory, fiffavorite, fifstdadv and fifvirtual are flags held as Strings, not
         * booleans; any test on them must compare string values and allow for null.
         */
        private String fifcategory;
        private String fiffavorite;
        private String fifstdadv;
        private String fifvirtual;
        /**
         * These are five separate image slots rather than a list, so code that shows them has to
         * read each getter in turn and skip the null ones.
         */
        private String fimg1;
        private String fimg2;
        private String fimg3;
        private String fimg4;
        private String fimg5;
        private int fkitid;
        /**
         * fnh, fnl, fnw and fup are held as Strings, so any arithmetic on them needs parsing by
         * the caller.
         */
        private String fnh;
        private String fnl;
        private String fnw;
        private String fup;
        private String fkitname;
        private String fsizedesc;
        private int fvirtualid;

        /**
         * May be null when never set; the getter returns this same list object, so sorting or
         * editing the result changes the list held here. Its elements are Comparable, so
         * Collections.sort on it orders rows by getFsno.
         */
        private List<GoodscustpropBean> goodscustprop;

        public String getFgoodstype() {
            return fgoodstype;
        }

        public void setFgoodstype(String fgoodstype) {
            this.fgoodstype = fgoodstype;
        }

        public String getFbrandname() {
            return fbrandname;
        }

        public void setFbrandname(String fbrandname) {
            this.fbrandname = fbrandname;
        }

        public String getFsortname() {
            return fsortname;
        }

        public void setFsortname(String fsortname) {
            this.fsortname = fsortname;
        }

        public String getFcartgoodstype() {
            return fcartgoodstype;
        }

        public void setFcartgoodstype(String fcartgoodstype) {
            this.fcartgoodstype = fcartgoodstype;
        }

        public int getFbrandid() {
            return fbrandid;
        }

        public void setFbrandid(int fbrandid) {
            this.fbrandid = fbrandid;
        }

        public int getFsortid() {
            return fsortid;
        }

        public void setFsortid(int fsortid) {
            this.fsortid = fsortid;
        }

        public String getFsimplepicfile() {
            return fsimplepicfile;
        }

        public void setFsimplepicfile(String fsimplepicfile) {
            this.fsimplepicfile = fsimplepicfile;
        }

        public int getFcartid() {
            return fcartid;
        }

        public void setFcartid(int fcartid) {
            this.fcartid = fcartid;
        }

        public String getFename() {
            return fename;
        }

        public void setFename(String fename) {
            this.fename = fename;
        }

        public String getFensizedesc() {
            return fensizedesc;
        }

        public void setFensizedesc(String fensizedesc) {
            this.fensizedesc = fensizedesc;
        }

        public String getFgoodscode() {
            return fgoodscode;
        }

        public void setFgoodscode(String fgoodscode) {
            this.fgoodscode = fgoodscode;
        }

        public int getFqty() {
            return fqty;
        }

        public void setFqty(int fqty) {
            this.fqty = fqty;
        }

        public int getFgoodsid() {
            return fgoodsid;
        }

        public void setFgoodsid(int fgoodsid) {
            this.fgoodsid = fgoodsid;
        }

        public String getFgoodsname() {
            return fgoodsname;
        }

        public void setFgoodsname(String fgoodsname) {
            this.fgoodsname = fgoodsname;
        }

        public String getFifcategory() {
            return fifcategory;
        }

        public void setFifcategory(String fifcategory) {
            this.fifcategory = fifcategory;
        }

        public String getFiffavorite() {
            return fiffavorite;
        }

        public void setFiffavorite(String fiffavorite) {
            this.fiffavorite = fiffavorite;
        }

        public String getFifstdadv() {
            return fifstdadv;
        }

        public void setFifstdadv(String fifstdadv) {
            this.fifstdadv = fifstdadv;
        }

        public String getFifvirtual() {
            return fifvirtual;
        }

        public void setFifvirtual(String fifvirtual) {
            this.fifvirtual = fifvirtual;
        }

        public String getFimg1() {
            return fimg1;
        }

        public void setFimg1(String fimg1) {
            this.fimg1 = fimg1;
        }

        public String getFimg2() {
            return fimg2;
        }

        public void setFimg2(String fimg2) {
            this.fimg2 = fimg2;
        }

        public String getFimg3() {
            return fimg3;
        }

        public void setFimg3(String fimg3) {
            this.fimg3 = fimg3;
        }

        public String getFimg4() {
            return fimg4;
        }

        public void setFimg4(String fimg4) {
            this.fimg4 = fimg4;
        }

        public String getFimg5() {
            return fimg5;
        }

        public void setFimg5(String fimg5) {
            this.fimg5 = fimg5;
        }

        public int getFkitid() {
            return fkitid;
        }

        public void setFkitid(int fkitid) {
            this.fkitid = fkitid;
        }

        public String getFnh() {
            return fnh;
        }

        public void setFnh(String fnh) {
            this.fnh = fnh;
        }

        public String getFnl() {
            return fnl;
        }

        public void setFnl(String fnl) {
            this.fnl = fnl;
        }

        public String getFnw() {
            return fnw;
        }

        public void setFnw(String fnw) {
            this.fnw = fnw;
        }

        public String getFup() {
            return fup;
        }

        public void setFup(String fup) {
            this.fup = fup;
        }

        public String getFkitname() {
            return fkitname;
        }

        public void setFkitname(String fkitname) {
            this.fkitname = fkitname;
        }

        public String getFsizedesc() {
            return fsizedesc;
        }

        public void setFsizedesc(String fsizedesc) {
            this.fsizedesc = fsizedesc;
        }

        public int getFvirtualid() {
            return fvirtualid;
        }

        public void setFvirtualid(int fvirtualid) {
            this.fvirtualid = fvirtualid;
        }

        public List<GoodscustpropBean> getGoodscustprop() {
            return goodscustprop;
        }

        public void setGoodscustprop(List<GoodscustpropBean> goodscustprop) {
            this.goodscustprop = goodscustprop;
        }

        /**
         * This is the only class in the file that is Comparable. Its natural order is ascending by
         * the integer that getFsno derives from the stored fsno string.
         */
        public static class GoodscustpropBean implements Comparable<GoodscustpropBean>{
            /**
             * fgoodsid
             fpropertyid
             fpropertycode
             fpropertyname
             fpropertynname
             fquickquery
             fprotype
             fsno
             fcodegettype
             forifcode
             forifcodedesc
             fhasprtitem
             fifbuildinpropvalue
             fjoinfiletype
             fordmethod
             fremark
             fsectioncode
             fifordshow (y/n)
             fifordcanedit (y/n)
             fformula
             fcode
             fdesc
             * */

            private int fgoodsid;//货品ID
            private int fpropertyid;//自定义属性Id
            private String fpropertycode;//属性代码
            private String fpropertyname;//自定义属性中文名
            private String fpropertynname;//自定义属性内部名称
            private String fquickquery;//属性快速查询关键词
            /**
             * fprotype, fcodegettype, fhasprtitem, fifbuildinpropvalue, fjoinfiletype, fordmethod,
             * fremark and fsectioncode are stored and returned without any conversion.
             */
            private String fprotype;
            /**
             * Kept as a String even though getFsno returns an int; the setter accepts any text,
             * and only the getter turns it into a number.
             */
            private String fsno;//顺序号
            private String fcodegettype;
            private String forifcode;//原始对照代码
            private String forifcodedesc;//原始代码描述
            private String fhasprtitem;
            private String fifbuildinpropvalue;
            private String fjoinfiletype;
            private String fordmethod;
            private String fremark;
            private String fsectioncode;
            /**
             * No check limits these two fields to the expected values; whatever string is set is
             * returned as is.
             */
            private String fifordshow;
            private String fifordcanedit;
            private String fifrmqltclr;//是否去除色差
            private String fifupdateqltclr;//是否更新商品的色差
            private String fifnumrange;//是否有数值范围

            private String fformula;
            private String fcode;
            private String fdesc;

            public int getFgoodsid() {
                return fgoodsid;
            }

            public void setFgoodsid(int fgoodsid) {
                this.fgoodsid = fgoodsid;
            }

            public int getFpropertyid() {
                return fpropertyid;
            }

            public void setFpropertyid(int fpropertyid) {
                this.fpropertyid = fpropertyid;
            }

            public String getFpropertycode() {
                return fpropertycode;
            }

            public void setFpropertycode(String fpropertycode) {
                this.fpropertycode = fpropertycode;
            }

            public String getFpropertyname() {
                return fpropertyname;
            }

            public void setFpropertyname(String fpropertyname) {
                this.fpropertyname = fpropertyname;
            }

            /**
             * Unlike the neighbouring getters, this returns the value after ComTools.formatStr, so
             * a caller may read something other than what setFpropertynname stored; the field
             * itself is not changed.
             */
            public String getFpropertynname() {
                return ComTools.formatStr(fpropertynname);
            }

            public void setFpropertynname(String fpropertynname) {
                this.fpropertynname = fpropertynname;
            }

            public String getFquickquery() {
                return fquickquery;
            }

            public void setFquickquery(String fquickquery) {
                this.fquickquery = fquickquery;
            }

            public String getFprotype() {
                return fprotype;
            }

            public void setFprotype(String fprotype) {
                this.fprotype = fprotype;
            }

            /**
             * Derives the order number: the stored string is first normalised by
             * ComTools.formatNum, and the result is parsed as a decimal int, so a stored "12"
             * yields 12.
             */
            public int getFsno() {
                // Writes the normalised string back into the field, so calling this getter changes
                // state, and later reads see the formatted text rather than what was set.
                fsno = ComTools.formatNum(fsno);
                // Integer.parseInt throws NumberFormatException if the normalised text is not a
                // plain integer within int range; that exception also comes out of compareTo
                // during a sort.
                return Integer.parseInt(fsno);
            }

            /**
             * Stores the text raw; it is not checked until getFsno is next called.
             */
            public void setFsno(String fsno) {
                this.fsno = fsno;
            }

            public String getFcodegettype() {
                return fcodegettype;
            }

            public void setFcodegettype(String fcodegettype) {
                this.fcodegettype = fcodegettype;
            }

            public String getForifcode() {
                return forifcode;
            }

            public void setForifcode(String forifcode) {
                this.forifcode = forifcode;
            }

            public String getForifcodedesc() {
                return forifcodedesc;
            }

            public void setForifcodedesc(String forifcodedesc) {
                this.forifcodedesc = forifcodedesc;
            }

            public String getFhasprtitem() {
                return fhasprtitem;
            }

            public void setFhasprtitem(String fhasprtitem) {
                this.fhasprtitem = fhasprtitem;
            }

            public String getFifbuildinpropvalue() {
                return fifbuildinpropvalue;
            }

            public void setFifbuildinpropvalue(String fifbuildinpropvalue) {
                this.fifbuildinpropvalue = fifbuildinpropvalue;
            }

            public String getFifnumrange() {
                return fifnumrange;
            }

            public void setFifnumrange(String fifnumrange) {
                this.fifnumrange = fifnumrange;
            }

            public String getFifrmqltclr() {
                return fifrmqltclr;
            }

            public void setFifrmqltclr(String fifrmqltclr) {
                this.fifrmqltclr = fifrmqltclr;
            }

            public String getFifupdateqltclr() {
                return fifupdateqltclr;
            }

            public void setFifupdateqltclr(String fifupdateqltclr) {
                this.fifupdateqltclr = fifupdateqltclr;
            }

            public String getFjoinfiletype() {
                return fjoinfiletype;
            }

            public void setFjoinfiletype(String fjoinfiletype) {
                this.fjoinfiletype = fjoinfiletype;
            }

            public String getFordmethod() {
                return fordmethod;
            }

            public void setFordmethod(String fordmethod) {
                this.fordmethod = fordmethod;
            }

            public String getFremark() {
                return fremark;
            }

            public void setFremark(String fremark) {
                this.fremark = fremark;
            }

            public String getFsectioncode() {
                return fsectioncode;
            }

            public void setFsectioncode(String fsectioncode) {
                this.fsectioncode = fsectioncode;
            }

            public String getFifordshow() {
                return fifordshow;
            }

            public void setFifordshow(String fifordshow) {
                this.fifordshow = fifordshow;
            }

            public String getFifordcanedit() {
                return fifordcanedit;
            }

            public void setFifordcanedit(String fifordcanedit) {
                this.fifordcanedit = fifordcanedit;
            }

            public String getFformula() {
                return fformula;
            }

            public void setFformula(String fformula) {
                this.fformula = fformula;
            }

            public String getFcode() {
                return fcode;
            }

            public void setFcode(String fcode) {
                this.fcode = fcode;
            }

            public String getFdesc() {
                return fdesc;
            }

            public void setFdesc(String fdesc) {
                this.fdesc = fdesc;
            }

            /**
             * Orders rows ascending by getFsno. With fsno "3" here and "7" on o, the result is 3 -
             * 7 = -4, so this row sorts first; equal numbers give 0. Each call parses both strings
             * again and rewrites both fsno fields.
             */
            @Override
            public int compareTo(@NonNull CommonDetailBean.DataBean.GoodscustpropBean o) {
                return getFsno() - o.getFsno();
            }
        }
    }
}
