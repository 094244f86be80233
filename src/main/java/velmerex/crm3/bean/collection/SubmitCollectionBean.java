/*
 * Gathers the fields of a collection to be submitted: the source event, customer, amounts, date,
 * payment method, bank, card fee, currency flag, collector and remark, plus attached files. Each
 * String field starts at "0" for codes, flags and amounts or at "" for text, so a fresh bean has
 * no null String fields. The accessors store and return values without any conversion, so passing
 * null to a setter replaces that default. fileList is the one field that starts as null.
 */
package velmerex.crm3.bean.collection;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitCollectionBean implements Serializable {

    /**
     * Codes, flags and amounts default to "0", and identifiers and free text default to "", so an
     * unset field is sent as one of these values rather than null.
     */
    private String collectSource="0";//收款来源
    private String orisourcetype="0";//原事件类型
    private String oribillid ="";//原事件ID
    private String oribillno="";//原事件编号
    private String orisourceid ="";//原事件客户ID
    private String cstId="";//业务客户ID
    private String actualamt="0";//实收金额
    private String collectamt="0";//收款金额
    private String collectdate="";//收款日期
    private String pmid="0";//收款方式
    /**
     * The bankI field and its setBankI and getBankI accessors share the same name as written.
     */
    private String bankI ="";//银行ID
    private String bankaccount="";//银行账号
    private String bankname ="";//银行名称
    private String ifcardfee="0";//是否有刷卡费
    private String cardfee="0";//刷卡费
    private String Ifdiffcry ="0";//是否有汇率
    private String collecttype="0";//收款类型
    private String collectman ="";//收款人
    private String remark="";//备注

    /**
     * Has no initializer, unlike the String fields, so it is null until setFileList runs.
     */
    private ArrayList<CollectFileBean> fileList;

    /**
     * Every setter stores its argument as given, so a null argument removes the default set at
     * declaration.
     */
    public void setCollectSource(String collectSource){
        this.collectSource=collectSource;
    }
    public void setOrisourcetype(String orisourcetype){
        this.orisourcetype=orisourcetype;
    }
    public void setOribillid(String oribillid){
        this.oribillid=oribillid;
    }
    public void setOribillno(String oribillno){
        this.oribillno=oribillno;
    }
    public void setOrisourceid(String orisourceid){
        this.orisourceid=orisourceid;
    }
    public void setCstId(String cstId){
        this.cstId=cstId;
    }
    public void setActualamt(String actualamt){
        this.actualamt=actualamt;
    }
    public void setCollectamt(String collectamt){
        this.collectamt=collectamt;
    }
    public void setCollectdate(String collectdate){
        this.collectdate=collectdate;
    }
    public void setPmid(String pmid){
        this.pmid=pmid;
    }
    public void setBankI(String bankI){
        this.bankI=bankI;
    }

    public void setBankaccount(String bankaccount){
        this.bankaccount=bankaccount;
    }
    public void setBankname(String bankname){
        this.bankname=bankname;
    }
    public void setIfcardfee(String ifcardfee){
        this.ifcardfee=ifcardfee;
    }
    public void setCardfee(String cardfee){
        this.cardfee=cardfee;
    }
    public void setIfdiffcry(String ifdiffcry){
        this.Ifdiffcry=ifdiffcry;
    }
    public void setCollecttype(String collecttype){
        this.collecttype=collecttype;
    }
    public void setCollectman(String collectman){
        this.collectman=collectman;
    }
    public void setRemark(String remark){
        this.remark=remark;
    }
    public String getCollectSource(){
        return  this.collectSource;
    }
    public String getOrisourcetype(){
        return  this.orisourcetype;
    }
    public String getOribillid(){
        return  this.oribillid;
    }
    public String getOribillno(){
        return this.oribillno;
    }
    public String getOrisourceid(){
        return  this.orisourceid;
    }
    public String getCstId(){
        return  this.cstId;
    }
    public String getActualamt(){
        return  this.actualamt;
    }
    public String getCollectamt(){
        return  this.collectamt;
    }
    public String getCollectdate(){
        return  this.collectdate;
    }
    public String getPmid(){
        return  this.pmid;
    }
    public String getBankI(){
        return this.bankI;
    }
    public String getBankaccount(){
        return this.bankaccount;
    }
    public String getBankname(){
        return  this.bankname;
    }
    public String getIfcardfee(){
        return  this.ifcardfee;
    }
    public String getCardfee(){
        return  this.cardfee;
    }
    public String getIfdiffcry(){
        return this.Ifdiffcry;
    }
    public String getCollecttype(){
        return  this.collecttype;
    }
    public String getCollectman(){
        return this.collectman;
    }
    public String getRemark(){
        return this.remark;
    }

    /**
     * Returns the stored list itself, which may be null; adding to it changes this bean.
     */
    public ArrayList<CollectFileBean> getFileList() {
        return fileList;
    }

    public void setFileList(ArrayList<CollectFileBean> fileList) {
        this.fileList = fileList;
    }
}
