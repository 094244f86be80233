/*
 * Collects the inputs of one pre-order form in public mutable fields, each given a non-null
 * starting value, so callers read and write them directly with no getters or setters.
 */
package velmerex.crm3.bean;

import java.util.HashMap;
import java.util.Map;

public  class AddPreOrderTmpBean {
    public String customerId="";
    public String customerName="";
    public String phone="";
    public String intentType="0";
    public String provienceId="0", cityId="0",  districtId="0", houseType= "小区",loupanId="0",loupanName="";
    public String  dong="",ceng="",fang="",address="", doorType="";
    public String tel="", decorateTime="";
    public int activityid=0,  activitysuiteid=0;
    /**
     * The four intent maps start empty rather than null, so a caller can put entries at once
     * without a null check.
     */
    public Map<String, String> intentSeries = new HashMap<>();
    public Map<String, String> intentStyles = new HashMap<>();
    public Map<String, String> intentRmqlts = new HashMap<>();
    public Map<String, String>intentColors=new HashMap<>();
    public String needs="",bugget="";
}
