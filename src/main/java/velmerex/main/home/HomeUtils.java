/*
 * Maps the home screen's integer module IDs to three things: the icon a tile shows, the screen a
 * tap opens, and the badge count a tile carries. setImageViewBitmap loads a remote image when a
 * URL is given and otherwise picks a bundled icon by module ID. startCrm3Activities and
 * startCrm4Activities each walk an if/else chain over the same ID fields, build an Intent, and
 * hand off to a screen; the CRM4 variant first sends any non-empty URL to the web screen.
 * setHashMap turns a text status label into one or two of those ID keys. All state is static: the
 * ID fields and one shared Intent field that several CRM3 branches overwrite.
 */
package velmerex.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import java.util.HashMap;

import repository.tools.DataTools;
import repository.tools.HomeSkipUtils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.CustomerCheckInActivity;
import velmerex.crm3.activity.customer.SeaCustomerActivity;
import velmerex.crm3.activity.customer.SelectAgencyReceiptOrderActivity;
import velmerex.crm3.activity.salesorder.MySalesOrdersActivity;
import velmerex.crm3.activity.shopkeeper.BookOrdersListActivity;
import velmerex.crm3.activity.shopkeeper.CustomerInventoryActivity;
import velmerex.crm3.activity.shopkeeper.ShopkeeperWorkLogActivity;
import velmerex.crm3.activity.task.activity.AddTaskActivity;
import velmerex.crm3.activity.task.activity.UserMyTaskActivity;
import velmerex.crm3.activity.work.SnatchPoolActivity;
import velmerex.crm3.activity.work.WorkApprovalActivity;
import velmerex.crm3.evaluate.activity.Evaluate_CustomersToMeActivity;
import velmerex.crm3.evaluate.activity.Evaluate_IToCustomersActivity;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.crm4.collection.activity.Crm4AddAReceiptActivity;
import velmerex.crm4.customer.activity.Crm4UserFollowActivity;
import velmerex.crm4.task.activity.Crm4AddTaskActivity;
import velmerex.crm4.task.activity.Crm4UserAllTaskActivity;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.web.WebResulteBean;

/**
 * Static-only holder; every member is static, so callers use the class directly and never need an
 * instance.
 */
public class HomeUtils {

    /**
     * Shared scratch Intent that some startCrm3Activities branches assign and then launch; it
     * keeps whatever Intent was built last, so no branch may rely on extras left over from an
     * earlier call.
     */
    static Intent intent;
/****************************************   CRM3    **********************************************************************/
    //待办id
    public static  int lddjid = 1;//上班签到
    /**
     * These IDs are public, static and not final, so any code can reassign them. The chains below
     * compare against their current values, and if two IDs ever held the same value, the earlier
     * branch in each chain would win.
     */
    public static  int tjkhid = 2;//添加客户
    public static  int qbkhid = 3;//我的客户
    public static  int ghkhid = 4;//公海客户
    public static  int dlcid = 5;//待量尺
    public static  int dsjid = 6;//待设计
    public static  int dfcid = 7;//待复尺
    public static  int dqtid = 8;//待确图
    public static  int dhtid = 9;//待合同
    public static  int dfyid = 10;//待放样
    public static  int dzxhhdid = 11;//待转销货单
    public static  int dshid = 12;//待审核
    public static  int dzgcid = 13;//待转工厂
    public static  int dgcpsid = 14;//待工厂评审
    public static  int dqrid = 15;//待确认报价
    public static  int dfgckid = 16;//待付工厂款
    public static  int dsohid = 17;//待收货
    public static  int dsonghid = 18;//待送货
    public static  int dazid = 19;//待安装
    public static  int dsouhouid = 20;//待售后
    public static  int tjydid = 21;//添加拍访记录
    public static  int skid = 22;//待收款
    public static  int gzrzid = 23;//工作日志
    public static  int spid = 25;//审批
    public static  int khpdid = 26;//客户盘点
    public static  int khpjid = 27;//客户评价
    public static  int pjkhid = 28;//评价客户
    public static  int tjrwid = 29;//添加任务
    public static  int wdbdid = 30;//我待办单
    public static  int wfpdid = 31;//未分配任务
    public static  int qdcid = 32;//抢单池
    public static  int yddjsid = 84;//预订单接收
    public static  int tjbbid = 86;//统计报表
    public static  int jybgid = 87;//经营报告
    public static  int mdkhid = 88;//门店客户
    //审批id
    public static  int qkbtn = 36;//请款
    public static  int tjyddbtn = 35;//添加拍访记录审批
    public static  int tjgjidbtn = 34;//添加跟进id审批
    public static  int tjrwidbtn = 33;//添加任务审批
    public static  int sjpgbtn = 38;//设计评估
    public static  int fcpgbtn = 39;//复尺评估
    public static  int lcpgbtn = 37;//量尺记录
    public static  int qtbtn = 40;//确图预算申请
    public static  int fypgbtn = 42;//放样评估
    public static  int zxhdbtn = 43;//销货单申请
    public static  int dhtbtn = 41;//客户评估（合同预算申请、订货）
    public static  int shbtn = 46;//销货单审核
    public static  int zgcbtn = 47;//转工厂
    public static  int qrbjbtn = 48;//确认报价
    public static  int fgckbtn = 49;//工厂款申请
    public static  int shuobtn = 50;//说明书申请
    public static  int csshdbtn = 51;//手工出售货单申请
    public static  int shpgbtn = 52;//收货评估
    public static  int azpgbtn = 53;//安装评估
    public static  int xjbtn = 54;//添加销售日报申请
    public static  int pjkhbtn = 56;//评价客户审批
    public static  int xgbtn = 57;//拍访客户审批
    public static  int gxbtn = 58;//添加跟进记录审批
    public static  int songhuobtn = 59;//送货评估
    public static  int xiadanbtn = 60;//下单系列申请（即电子单：客户下单（订货）、精算单、经营拍照）
    public static  int shouhoudanbtn = 61;//售后单申请
    public static  int quanwuyusuanbtn = 62;//全屋预算（工厂款重新申请后再次申请）
    public static  int cjjdbtn = 63;//草稿节点申请
    public static  int fukuanbtn = 491;//成大标|请款|说明书|手工出售货单|工厂款重新申请|抢单单申请


    /**
     * IDs in the 500 and 600 ranges are mixed with the small CRM3 IDs in startCrm3Activities:
     * shopClients shares a branch with mdkhid, and salesOrderAudit, unAskGoods, unPayToFactory,
     * unGathering and allSalesOrders each open the sales-order list with their own code.
     * unPayToFactory also gets a badge count from setHashMap.
     */
    public static  int receptionRecords = 502;//接待记录
    public static  int shopClients = 501;//门店客户
    public static  int salesOrderAudit = 602;//销售单据审核
    public static  int allSalesOrders = 699;//全部销售单据
    public static  int unAskGoods = 603;//未打款数据
    public static  int unPayToFactory = 604;//待付厂款
    public static  int unGathering = 605;//待收款
    public static  int applySalerGoods = 606;//打款申请
    /**
     * collection is handled by both dispatchers, which open the receipt screen with code 4, and it
     * shares sk_icon with skid in setImageViewBitmap.
     */
    public static  int collection = 612;//我要代收款


    public static  int orders = 600;//全部订单
    public static  int salesBilling = 601;//添加销售日报：有2个入口
    public static  int askGoods = 700;//厂家登录所见的 品牌客户申请打款
    public static  int addAskerGoods = 701;//op复核 业务员申请
    public static  int askGoodsList = 702;//大区复核 业务员申请
    public static  int applyAskGoods = 703;//成大标 业务员申请


/****************************************   CRM4    **********************************************************************/


    public static  int followRecords = 504;//跟进记录
    /**
     * followRecords and visitRecords are dispatched only by startCrm4Activities. Both open
     * Crm4UserFollowActivity and differ only in the int passed, 0 versus 4.
     */
    public static  int visitRecords = 505;//拜访记录

    /**
     * The CRM4 task IDs reuse the tjrwid and wdbdid icons in setImageViewBitmap, but
     * startCrm4Activities sends them to the CRM4 task screens, not the CRM3 ones.
     */
    public static  int crm4_tjrwid = 6001;//添加任务
    public static  int crm4_wdbdid = 6002;//我待办单






    /**
     * Fills a tile's ImageView for a module. A non-empty URL wins over the module ID; an empty URL
     * falls through the ID chain to a bundled mipmap.
     */
    public static void setImageViewBitmap(Context context, ImageView ll, int module, String url){
        // url must be non-null, because equals is called on it. Only the exact empty string
        // selects the bundled icon, so a URL of blank spaces still goes to the remote loader.
        if(!url.equals("")){
            // cgpkd_icon serves as the placeholder while the remote image loads, and it is also
            // the final fallback icon for unknown modules below.
            ImageUtil.loadImageWithPlaceHolder(context, url, R.mipmap.cgpkd_icon,ll );
        }else{
            // The first matching ID wins. For example, module 7 equals dfcid, so the tile gets
            // dfc_icon and no later branch is tested.
            if(module == lddjid){
                ll.setImageResource(R.mipmap.lddj_icon);
            }else if(module == tjkhid){
                ll.setImageResource(R.mipmap.tjkh_icon);
            }else if(module == qbkhid){
                ll.setImageResource(R.mipmap.qbkh_icon);
            }else if(module == mdkhid){
                ll.setImageResource(R.mipmap.mdkh_icon);
            }else if(module == ghkhid){
                ll.setImageResource(R.mipmap.ghkh_icon);
            }else if(module == dlcid){
                ll.setImageResource(R.mipmap.dlc_icon);
            }else if(module == dsjid){
                ll.setImageResource(R.mipmap.dsj_icon);
            }else if(module == dfcid){
                ll.setImageResource(R.mipmap.dfc_icon);
            }else if(module == dqtid){
                ll.setImageResource(R.mipmap.dqt_icon);
            }else if(module == dhtid){
                ll.setImageResource(R.mipmap.dht_icon);
            }else if(module == dfyid){
                ll.setImageResource(R.mipmap.dfy_icon);
            }else if(module == dzxhhdid){
                ll.setImageResource(R.mipmap.dzxhd_icon);
            }else if(module == dshid){
                ll.setImageResource(R.mipmap.dsh1_icon);
            }else if(module == dzgcid){
                ll.setImageResource(R.mipmap.dzgc_icon);
            }else if(module == dgcpsid){
                ll.setImageResource(R.mipmap.dgcps_icon2);
            }else if(module == dqrid){
                ll.setImageResource(R.mipmap.dqrbj_icon);
            }else if(module ==dfgckid){
                ll.setImageResource(R.mipmap.dfgck_icon);
            }else if(module ==dsohid){
                ll.setImageResource(R.mipmap.dsh_icon);
            }else if(module ==dsonghid){
                ll.setImageResource(R.mipmap.dsh_icon_car);
            }else if(module ==dazid){
                ll.setImageResource(R.mipmap.daz_icon);
            }else if(module ==dsouhouid){
                ll.setImageResource(R.mipmap.dsh2_icon_ys);
            }else if(module == tjydid){
                ll.setImageResource(R.mipmap.tjydd_icon);
            }else if(module == wdbdid || module == crm4_wdbdid){
                ll.setImageResource(R.mipmap.wdbd_icon);
            }else if(module == pjkhid){
                ll.setImageResource(R.mipmap.pjkh_icon);
            }else if(module == khpjid){
                ll.setImageResource(R.mipmap.khpj_icon);
            }else if(module == tjrwid || module == crm4_tjrwid){
                ll.setImageResource(R.mipmap.tjrw_icon);
            }else if(module == wfpdid){
                ll.setImageResource(R.mipmap.wfpdrw_icon);
            }else if(module == qdcid){
                ll.setImageResource(R.mipmap.qdc_icon);
            }else if(module == khpdid){
                ll.setImageResource(R.mipmap.home_menu_customer_inventory);
            }else if(module == gzrzid){
                ll.setImageResource(R.mipmap.gzrz_icon);
            }else if(module == skid || module ==collection){
                ll.setImageResource(R.mipmap.sk_icon);
            }else if(module == spid){
                ll.setImageResource(R.mipmap.dgcps_icon);
            }else if(module == tjbbid){
                ll.setImageResource(R.mipmap.home_menu_statement);
            }else if(module == jybgid){
                ll.setImageResource(R.mipmap.home_menu_statement);
            }else{
                // Any ID not listed, including the approval IDs and the 500/600 sales IDs other
                // than collection, gets the default icon.
                ll.setImageResource(R.mipmap.cgpkd_icon);
            }
        }
    }

//Crm3=========================================================================================================================

   public static void startCrm3Activities(Activity context, final int type, int module, String paramType, String page, String mShopID, String mShopName){

        // Opens the CRM3 screen for a module ID by walking a first-match chain. type and paramType
        // are used only by the final fallback, page feeds the sales-order list and the fallback,
        // and mShopID and mShopName become Intent extras for the customer-list branches.
        if(module == lddjid){
            // Check-in and add-customer each receive a new empty Intent, so no extras from earlier
            // calls reach them.
            IntentStartActivityUtils.startCheckInActivity(context,new Intent());
        }else if(module == tjkhid){
            IntentStartActivityUtils.startAddCustomerActivity(context,new Intent());
        }else if(module == qbkhid){
            // This branch and some others assign the shared static field before filling and
            // launching it, so the field afterwards points at this call's Intent.
            intent = new Intent();
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            intent.putExtra("DataType","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == shopClients || module == mdkhid ){
            intent = new Intent();
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            intent.putExtra("DataType","1");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,1);
        }else if(module == salesOrderAudit){
            // Each sales-order ID maps to its own int code for MySalesOrdersActivity.openActivity:
            // 602→7, 603→8, 604→9, 605→2 and 699→1. The shop ID and page are forwarded unchanged.
            MySalesOrdersActivity.openActivity(context,7,mShopID,page);
        }else if(module == unAskGoods){
            MySalesOrdersActivity.openActivity(context,8,mShopID,page);
        }else if(module == unPayToFactory){
            MySalesOrdersActivity.openActivity(context,9,mShopID,page);
        }else if(module == unGathering) { //打款状态不为已经打款
            MySalesOrdersActivity.openActivity(context,2,mShopID,page);
        }else if(module == allSalesOrders) {
            MySalesOrdersActivity.openActivity(context,1,mShopID,page);
        }else if(module == collection){
            // This branch passes a fresh Intent rather than the static field.
            Crm4AddAReceiptActivity.startTActivity(context,4,new Intent());
        }else if(module == ghkhid){
            // The public-pool screen is started directly rather than through
            // IntentStartActivityUtils, with isGrab set to true as its only extra.
            intent = new Intent(context, SeaCustomerActivity.class);
            intent.putExtra("isGrab", true);
            context.startActivity(intent);
        } else if(module == dlcid){
            // This local Intent shadows the static field, so the shared field is not changed. Each
            // status branch differs only in the custType label it sets, and that label is the same
            // text setHashMap matches for the tile's badge count.
            Intent intent = new Intent();
            intent.putExtra("custType","待量尺");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dsjid){
            Intent intent = new Intent();
            intent.putExtra("custType","待设计");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dfcid){
            Intent intent = new Intent();
            intent.putExtra("custType","待复尺");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dqtid){
            Intent intent = new Intent();
            intent.putExtra("custType","待确图");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dhtid){
            Intent intent = new Intent();
            intent.putExtra("custType","待合同");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dfyid){
            Intent intent = new Intent();
            intent.putExtra("custType","待放样");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dzxhhdid){
            Intent intent = new Intent();
            intent.putExtra("custType","待转销货单");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dshid){
            Intent intent = new Intent();
            intent.putExtra("custType","待审核");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dzgcid){
            Intent intent = new Intent();
            intent.putExtra("custType","待转工厂");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dgcpsid){
            Intent intent = new Intent();
            intent.putExtra("custType","待工厂评审");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dqrid){
            Intent intent = new Intent();
            intent.putExtra("custType","待确认报价");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dfgckid){
            Intent intent = new Intent();
            intent.putExtra("custType","待付工厂款");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dsohid){
            Intent intent = new Intent();
            intent.putExtra("custType","待收货");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dsonghid){
            Intent intent = new Intent();
            intent.putExtra("custType","待送货");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dazid){
            Intent intent = new Intent();
            intent.putExtra("custType","待安装");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == dsouhouid){
            Intent intent = new Intent();
            intent.putExtra("custType","待售后");
            intent.putExtra("shopID",mShopID);
            intent.putExtra("shopName",mShopName);
            intent.putExtra("ifGetOrdByToDay","");
            IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
        }else if(module == tjydid){
            // Passes an empty string as the second argument and a fresh Intent to the check-in
            // screen.
            CustomerCheckInActivity.start(context,"", new Intent());
        }else if(module == skid){
            SelectAgencyReceiptOrderActivity.toActivity(context);
        }else if(module == gzrzid){
            intent = new Intent(context,ShopkeeperWorkLogActivity.class);
            context.startActivity(intent);
        }else if (module == spid){
            intent = new Intent(context,WorkApprovalActivity.class);
            context.startActivity(intent);
        }else if(module == khpdid){
            intent = new Intent(context, CustomerInventoryActivity.class);
            context.startActivity(intent);
        }else if(module == khpjid){
            context.startActivity(new Intent(context,Evaluate_CustomersToMeActivity.class));
        }else if(module == pjkhid){
            context.startActivity(new Intent(context,Evaluate_IToCustomersActivity.class));
        }else if(module == tjrwid){
            // The CRM3 task screens: AddTaskActivity for tjrwid, and UserMyTaskActivity started
            // with 0 for wdbdid or 1 for wfpdid.
            AddTaskActivity.start(context);
        }else if(module == wdbdid){
            UserMyTaskActivity.start(context, 0);
        }else if(module == wfpdid){
            UserMyTaskActivity.start(context, 1);
        }else if(module == qdcid){
            context.startActivity(new Intent(context,SnatchPoolActivity.class));
        }else if(module == yddjsid){
            context.startActivity(new Intent(context,BookOrdersListActivity.class));
        }else if(module == tjbbid){
            // The report tiles hand a relative page path, which ends with "uid=", and a title to
            // startCrm3ReportActivity.
            IntentStartActivityUtils.startCrm3ReportActivity(context,"a02.html?uid=", "统计报表");
        }else if(module == jybgid){
            IntentStartActivityUtils.startCrm3ReportActivity(context,"report1.html?uid=","经营报告");
        }else {
            // Unmatched IDs go to HomeSkipUtils with isNewTask fixed to false; page is passed in
            // the slot where startCrm4Activities passes its title.
            HomeSkipUtils.startTrainActivities(context, type,module,paramType,page,false);
        }
    }

//Crm4=========================================================================================================================
  public static void startCrm4Activities(Context context, final String url, final String yzfsg, final int module, final String title, final String paramType, final int type, String mShopID, String mShopName, boolean isNewTask, boolean isClearTop){
        // Launches a CRM4 tile: a non-empty url always opens the web screen, and only an empty url
        // reaches the native ID chain. isNewTask and isClearTop choose among the four web-launch
        // variants or set the flags on the native Intent.
        if(!url.equals("")) {
            // The URL is trimmed before DataTools.getH5Url turns it into the full page address.
            // Leading spaces therefore don't reach the web screen, although a URL of only spaces
            // still takes this branch.
            String httpPath = DataTools.getH5Url(url.trim());
            if(isNewTask){
               // The clear-top variants wrap the address in a WebResulteBean and pass isNewTask as
               // the boolean (true here, false at the matching line below); title is not passed on
               // these two paths.
               if(isClearTop){
                   WebResulteBean webResulteBean = new WebResulteBean();
                   webResulteBean.setUrl(httpPath);
                   velmerex.crm4.web.WebActivity.startActivityClearTop(context, webResulteBean,true);
               }else {
                   // A new-task launch without clear-top uses serviceToActivity instead of start,
                   // and it carries the title along.
                   velmerex.crm4.web.WebActivity.serviceToActivity(context, httpPath, title);
               }
            }else {
               if(isClearTop){
                   WebResulteBean webResulteBean = new WebResulteBean();
                   webResulteBean.setUrl(httpPath);
                   velmerex.crm4.web.WebActivity.startActivityClearTop(context, webResulteBean,false);
               }else {
                   velmerex.crm4.web.WebActivity.start(context, httpPath, title);
               }
            }
        }else{
            // One Intent is built up front and reused by every native branch, so the flags set
            // here travel with whichever screen the chain picks.
            Intent intent = new Intent();
            if(isNewTask) {
                // setFlags replaces all flags, so it must come before addFlags. In the reverse
                // order, FLAG_ACTIVITY_NEW_TASK would wipe out the clear-top flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if(isClearTop){
                // With both booleans true, the Intent carries NEW_TASK | CLEAR_TOP | SINGLE_TOP;
                // with only isClearTop, it carries CLEAR_TOP | SINGLE_TOP.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            // Only some IDs have native branches here. Status IDs such as dlcid, and gzrzid and
            // spid, which startCrm3Activities handles itself, fall through to the HomeSkipUtils
            // fallback in this method.
            if(module == lddjid){
                IntentStartActivityUtils.startCheckInActivity(context,intent);
            }else if(module == tjkhid){
                IntentStartActivityUtils.startAddCustomerActivity(context,intent);
            }else if(module == qbkhid){
                intent.putExtra("shopID",mShopID);
                intent.putExtra("shopName",mShopName);
                intent.putExtra("ifGetOrdByToDay","");
                intent.putExtra("DataType","");
                IntentStartActivityUtils.startMyCustomActivity(context,intent,false,0);
            }else if(module == shopClients || module == mdkhid ){
                intent.putExtra("shopID",mShopID);
                intent.putExtra("shopName",mShopName);
                intent.putExtra("ifGetOrdByToDay","");
                intent.putExtra("DataType","1");
                IntentStartActivityUtils.startMyCustomActivity(context,intent,false,1);
            }else if(module == followRecords){
                Crm4UserFollowActivity.start(context,0,intent);
            }else if(module == visitRecords){
                Crm4UserFollowActivity.start(context,4,intent);
            }else if(module == collection){
                Crm4AddAReceiptActivity.startTActivity(context,4,intent);
            }else if(module == tjydid){
                CustomerCheckInActivity.start(context,"", intent);
            }else if(module == crm4_tjrwid){
                // For crm4_tjrwid, context must be an Activity or the cast throws
                // ClassCastException; the second argument is null and the numeric argument is 0.
                Crm4AddTaskActivity.startTActivity((Activity) context,null,0,intent,false);
            }else if(module == crm4_wdbdid){
                // The CRM4 to-do list is opened with 1 and the pre-flagged Intent.
                Crm4UserAllTaskActivity.start(context,1,intent);
            }else {
                // The fallback gets title and the caller's isNewTask, whereas the CRM3 fallback
                // passes page and false.
                HomeSkipUtils.startTrainActivities(context, type,module,paramType,title,isNewTask);
            }
        }
    }

//=========================================================================================================================

    public static void setHashMap(String moduleCRM, HashMap<Integer,Integer> hashMap,int number){
        // Stores a badge count under the module ID whose status label exactly matches moduleCRM.
        // HashMap.put overwrites any earlier count for that key, labels that match nothing leave
        // the map untouched, and a null moduleCRM throws because equals is called on it.
        if(moduleCRM.equals("待收货")){
            hashMap.put(dsohid, number);
        }else if(moduleCRM.equals("待送货")){
            hashMap.put(dsonghid, number);
        }else if(moduleCRM.equals("待安装")){
            hashMap.put(dazid, number);
        }else if(moduleCRM.equals("待售后")){
            hashMap.put(dsouhouid, number);
        }else if(moduleCRM.equals("待扣款")){
            // The label "待扣款" is stored under skid (22).
            hashMap.put(skid, number);
        }else if(moduleCRM.equals("待合同")){
            hashMap.put(dhtid, number);
        }else if(moduleCRM.equals("待放样")){
            hashMap.put(dfyid, number);
        }else if(moduleCRM.equals("待复尺")){
            hashMap.put(dfcid, number);
        }else if(moduleCRM.equals("待设计")){
            hashMap.put(dsjid, number);
        }else if(moduleCRM.equals("待量尺")){
            hashMap.put(dlcid, number);
        }else if(moduleCRM.equals("待确图")){
            hashMap.put(dqtid, number);
        }else if(moduleCRM.equals("待付工厂款")){
            // This label fills two keys with the same number. For example, a count of 5 sets both
            // dfgckid (16) and unPayToFactory (604) to 5, so the CRM3 status tile and the
            // sales-order tile show the same badge.
            hashMap.put(dfgckid, number);
            hashMap.put(unPayToFactory, number);//未付厂款
        }else if(moduleCRM.equals("待工厂评审")){
            hashMap.put(dgcpsid, number);
        }else if(moduleCRM.equals("待转销货单")){
            hashMap.put(dzxhhdid, number);
        }else if(moduleCRM.equals("待确认报价")){
            hashMap.put(dqrid, number);
        }else if(moduleCRM.equals("待审核")){
            hashMap.put(dshid, number);
        }else if(moduleCRM.equals("待转工厂")){
            hashMap.put(dzgcid, number);
        }else if(moduleCRM.equals("预订单接收")){
            hashMap.put(yddjsid, number);
        }else if(moduleCRM.equals("统计报表")){
            hashMap.put(tjbbid, number);
        }else if(moduleCRM.equals("经营报告")){
            // The report labels map to yddjsid, tjbbid and jybgid. Those IDs have tiles in the
            // dispatchers, so they can carry a count like the status tiles do.
            hashMap.put(jybgid, number);
        }
    }


}
