/*
 * Holds a type code and its description as a pair; the constructor and setters store input
 * unchanged, while both getters pass the stored string through ComTools.formatStr instead of
 * returning the raw field.
 */
package velmerex.crm3.base;

import repository.tools.ComTools;

public class OrderTypeBean {

    private  String typeCode;
    private  String typeDesc;

    public OrderTypeBean() {

    }

    public OrderTypeBean(String typeCode, String typeDesc) {
        this.typeCode = typeCode;
        this.typeDesc = typeDesc;
    }

    public String getTypeCode() {
        return ComTools.formatStr(typeCode);
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeDesc() {
        return ComTools.formatStr(typeDesc);
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}
