/*
 * Read-only result of seven string fields with no setters and no constructor that takes values.
 * The private fields can therefore only be filled by reflection-based code. Every getter returns
 * its field passed through ComTools.formatStr, so the stored value is left untouched and is
 * formatted again on each read.
 */
package velmerex.crm3.bean.suitecustom;

import repository.tools.ComTools;

public class CalSuitePropResultBean {

    private String fcode;
    private String fdesc;
    private String fgoodsid;
    private String fpkid;
    private String fpropertycode;
    private String fpropertyid;
    private String ftype;

    public String getFcode() {
        return ComTools.formatStr(fcode);
    }

    public String getFdesc() {
        return ComTools.formatStr(fdesc);
    }

    public String getFgoodsid() {
        return ComTools.formatStr(fgoodsid);
    }

    public String getFpkid() {
        return ComTools.formatStr(fpkid);
    }

    public String getFpropertycode() {
        return ComTools.formatStr(fpropertycode);
    }

    public String getFpropertyid() {
        return ComTools.formatStr(fpropertyid);
    }

    public String getFtype() {
        return ComTools.formatStr(ftype);
    }
}
