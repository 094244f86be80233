/*
 * Drives the "me" screen for either an employee fragment or a dealer fragment. Each constructor
 * shows a loading dialog and fires several requests, and the replies come back through success or
 * fail. Both close the dialog, and success parses the JSON and hands the result to whichever
 * fragment the type field selects. The profile reply is cached in Hawk under "sp_mine_info", which
 * the dealer constructor reads for an immediate display and skipToRepository turns into a
 * PersonInfo. autoToRepositoryModuel separately resolves and stores file-server addresses before
 * opening the repository screen.
 */
package velmerex.main.mine.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.model.person.PersonInfo;
import repository.tools.DataTools;
import repository.tools.HttpAgreement;
import repository.ui.activity.main.RepositoryMainActivity;
import repository.widget.toast.MyToast;

import velmerex.crm3.activity.dealer.fragment.DealerMeFragment;
import velmerex.crm3.bean.MyRankingBean;
import velmerex.crm3.bean.SaleTargetBean;
import velmerex.crm3.bean.ServerSetBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.bean.EvaluateViewBean;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.main.mine.fragment.MeFragment;

public class MePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    /**
     * Only one of these two fragments is set, depending on which constructor ran; type records
     * which one.
     */
    private MeFragment meFragment;
    private DealerMeFragment dealerMeFragment;

    private Gson gson;
    private int type;// 0员工 1经销商

    public MePresenter(MeFragment meFragment) {
        this.meFragment = meFragment;
        // The dialog is shown once but closed by every reply, so it disappears when the first of
        // the four requests answers or fails.
        this.meFragment.showLoadingDialog();
        type = 0;
        Request.getMine(meFragment.getContext(), this);
        Request.getSaleTarget(meFragment.getContext(),1,this);
        // 获取测评数据
        Request.Evaluate.getEvaluateView(meFragment.getContext(),this);
        Request.getMyRanking(meFragment.getContext(), 1,this);
    }
    public MePresenter(DealerMeFragment dealerMeFragment) {
        this.dealerMeFragment = dealerMeFragment;
        this.dealerMeFragment.showLoadingDialog();
        type = 1;

        // A profile cached under "sp_mine_info" by the GET_MINE branch below is shown at once,
        // before the network reply refreshes it; with nothing cached the screen waits for the
        // request.
        MeMineBean.DataBean infob = Hawk.get("sp_mine_info", null);
        if (infob != null) {
            if (type == 1)
                dealerMeFragment.setMine(infob);
            else
                meFragment.setMine(infob);
        }

        Request.getMine(dealerMeFragment.getContext(), this);
        Request.getSaleTarget(dealerMeFragment.getContext(),1,this);
        // The dealer screen asks for the dealer ranking with argument 0 instead of the employee
        // ranking request, and does not request evaluation data.
        Request.getDealerRanking(dealerMeFragment.getContext(), 0,this);
    }


    @Override
    public void getData(boolean isFirst) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestType, JSONObject response) {
        try {
            // Closing first means the dialog is dismissed even if the parsing below throws.
            if (type == 1)
                dealerMeFragment.closeLoadingDialog();
            else
                meFragment.closeLoadingDialog();

            switch (requestType) {
                case Request.GET_MINE: {//个人信息
                    gson = new Gson();
                    MeMineBean mineBean = null;
                    // A parse failure leaves mineBean null, which skips the branch below without
                    // any message.
                    try {
                        mineBean = gson.fromJson(response.toString(), MeMineBean.class);
                    } catch (Exception ex) {
                    }

                    // Only a msgcode of 0 is accepted; on any other code the screen keeps whatever
                    // it showed before.
                    if (mineBean != null && mineBean.getMsgcode() == 0) {
                        // User id, role name and role id list come from the locally stored login
                        // user, not from the reply, and are copied only when that user exists with
                        // a non-empty role name.
                        UserBean bean = Hawk.get(UserInfo.SHAREHEADUSER, null);
                        if (bean != null && !bean.getRoleName().equals("")) {
                            mineBean.getData().setUserId(bean.getUserId());
                            mineBean.getData().setRoleName(bean.getRoleName());
                            mineBean.getData().setRoleIdList(bean.getRoleIdList());
                        }

                        Hawk.put("sp_mine_info", mineBean.getData());//利用Hawk保存账户信息中的数据信息，以便于在详情展示个人信息界面使用。

                        if (type == 1)
                            dealerMeFragment.setMine(mineBean.getData());
                        else
                            meFragment.setMine(mineBean.getData());
                    }
                }break;
                case Request.GET_SALE_TARGET: {//获取当前销售目标
                    gson = new Gson();
                    SaleTargetBean saleTargetBean = gson.fromJson(response.toString(), SaleTargetBean.class);
                    if (saleTargetBean.isSuccess()) {
                        if (type == 1)
                            dealerMeFragment.setSaleTarget(saleTargetBean);
                        else
                            meFragment.setSaleTarget(saleTargetBean);
                    }else {
                        // On failure the toast shows the string form of the data field, or a
                        // fixed message when the data field is absent.
                        MyToast.showFailToast(type==1?dealerMeFragment.getContext():meFragment.getContext(), saleTargetBean.getData() != null ? saleTargetBean.getData().toString() : "获取销售目标失败");
                    }
                }break;
                // 获取 测评首页信息
                case Request.Evaluate.GET_EVALUATEVIEW:
                    gson = new Gson();
                    // The envelope is read first and only its data part is parsed into
                    // EvaluateViewBean, so a non-zero msgcode or a missing envelope silently skips
                    // the update.
                    EvalHeadBean cHeadBean = JsonAnalysisUtils.getHeadBean(response.toString());
                    if (cHeadBean != null && cHeadBean.getMsgcode() == 0) {
                        EvaluateViewBean itemBean = gson.fromJson(cHeadBean.getData(), EvaluateViewBean.class);
                        if (itemBean != null) {
                            // Only the employee fragment receives this, and only the employee
                            // constructor issues this request.
                            meFragment.setEvaluateInfoToView(itemBean);
                        }
                    }
                    break;
                // This case and the next parse the same bean and route it the same way; they
                // differ only in request type and the log line below.
                case Request.GET_MY_DEALERRANKING: {//我的排名信息
                    gson = new Gson();
                    MyRankingBean rankingBean = gson.fromJson(response.toString(), MyRankingBean.class);
                    if (rankingBean.isSuccess()) {
                        if (type == 1)
                            dealerMeFragment.setRanking(rankingBean);
                        else
                            meFragment.setRanking(rankingBean);
                    }else {
                        MyToast.showFailToast(type==1?dealerMeFragment.getContext():meFragment.getContext(), rankingBean.getData() != null ? rankingBean.getData().toString() : "获取排名失败");
                    }
                }break;
                case Request.GET_MY_RANKING:{//排行榜信息
                    Log.e("排行榜",response.toString());
                    gson = new Gson();
                    MyRankingBean rankingBean = gson.fromJson(response.toString(), MyRankingBean.class);
                    if (rankingBean.isSuccess()) {
                        if (type == 1)
                            dealerMeFragment.setRanking(rankingBean);
                        else
                            meFragment.setRanking(rankingBean);
                    }else {
                        MyToast.showFailToast(type==1?dealerMeFragment.getContext():meFragment.getContext(), rankingBean.getData() != null ? rankingBean.getData().toString() : "获取排名失败");
                    }
                }break;
            }
        } catch (Exception e) {
            // Any exception from the parsing or dispatch above is only printed, so a bad reply
            // leaves the screen unchanged apart from the closed dialog.
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int requestType, int errCode, Header[] headers, Throwable throwable, JSONObject response) {
        // Failures only dismiss the dialog; no message is shown and no request is retried.
        if (type == 1)
            dealerMeFragment.closeLoadingDialog();
        else
            meFragment.closeLoadingDialog();
    }

    /**
     * These two keys are sent together, comma-joined, in the system-code request and matched
     * against the code of each returned entry.
     */
    private static final String KEY_CODE_DOWNLOAD_SERVER = "uploadCenter";//文件上传下载服务器
    private static final String KEY_CODE_SHARE = "imgAddress";//图片分享地址
    //获取服务器地址并跳转至知识库模块
    public void autoToRepositoryModuel(final Context mContext){
        // Nothing happens when no host is configured.
        if (!(UserInfo.HOST_STRING).equals("")) {
            //1.保存服务器地址信息，以便其他模块使用
            CommonUtils.saveServiceAddress();

            //2.保存文件地址信息到Hawk中，以便其他模块使用
            String requestAddress = UserInfo.DOWNLOAD_FILE;
            if (requestAddress != null && !requestAddress.equals("")){
                if (requestAddress.toLowerCase().startsWith("http")){//将默认的http:去掉，保存域名部分，方便自动以后使用
                    requestAddress =requestAddress.substring(requestAddress.indexOf(":")+3).toLowerCase();
                }
                // Everything from the first "/" on is dropped and the value from HttpAgreement is
                // prefixed, so "h/x" becomes that prefix plus "h".
                if (requestAddress.contains("/")){
                    requestAddress =HttpAgreement.getInstance().getRequestAgreement() + requestAddress.substring(0,requestAddress.indexOf("/"));
                }
            }

            // The result is stored even when DOWNLOAD_FILE was null or empty, overwriting any
            // earlier value.
            Hawk.put("ServerAdr_CRM_File",requestAddress);
            // When service addresses 2 and 3 are both already saved, the lookup below is skipped.
            if (!DataTools.getServiceAddress(2).equals("") &&
                    !DataTools.getServiceAddress(3).equals("")){
                skipToRepository();//已保存地址信息，直接跳转
            }else {
                //3.获取上传下载以及分享等服务器地址信息
                repository.http.api.Request.getSysCode(mContext, KEY_CODE_DOWNLOAD_SERVER + "," + KEY_CODE_SHARE, new repository.http.httptools.AsyncUtils.AsyncCallback() {
                    @Override
                    public void success(int requestType, String response) {
                        try {
                            // The reply is read as a JSON array of code/value entries, and entries
                            // whose success flag is false are ignored.
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ServerSetBean infoBean = gson.fromJson(jsonArray.getJSONObject(i).toString(), ServerSetBean.class);

                                    if (infoBean.getSuccess()) {
                                        // The upload-center entry is compared case-insensitively
                                        // and ignored when its value is empty, while the share
                                        // entry is stored even if empty.
                                        if (infoBean.getCode().toLowerCase().equals(KEY_CODE_DOWNLOAD_SERVER.toLowerCase()) && !infoBean.getValue().equals("")) {//上传中心地址
                                            String requestAddress = infoBean.getValue();
                                            if (requestAddress.endsWith("/")) {
                                                // One trailing slash is removed, so "h/" is stored
                                                // as "h"; a value ending in two slashes keeps one.
                                                requestAddress = requestAddress.substring(0, requestAddress.length() - 1);
                                            }

                                            Hawk.put("ServerAdr_UploadCenter", requestAddress);
                                        } else if (infoBean.getCode().equalsIgnoreCase(KEY_CODE_SHARE)) {
                                            //图片分享地址
                                            String requestAddress = infoBean.getValue();
                                            if (requestAddress.endsWith("/")) {
                                                requestAddress = requestAddress.substring(0, requestAddress.length() - 1);
                                            }

                                            Hawk.put("ServerAdr_ShareDomain", requestAddress);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A parse error stops the loop, but entries already stored stay in
                            // Hawk and the check below still runs.
                            NLogger.e("请求上传下载地址：" + ex.getMessage());
                        }
                        // Only the upload-center address gates the jump, so a missing share
                        // address does not block it; the value checked may also be left from an
                        // earlier run.
                        if (Hawk.get("ServerAdr_UploadCenter", "").equals("")){
                            MyToast.showCaveatToast(meFragment.getActivity(),"请联系管理员配置知识库相关附件地址,谢谢!");
                        }else {
                            skipToRepository();//获取地址后再跳转
                        }

                    }

                    @Override
                    public void fail(int requestType, int httpStatusCode, String error_msg) {
                        // A failed request gets the same warning as a missing upload-center
                        // address, and no jump happens.
                        MyToast.showCaveatToast(mContext,"请联系管理员配置知识库相关附件地址,谢谢!");
                    }
                });
            }
        }
    }

    private void skipToRepository(){
        Bundle bundle = new Bundle();
        // Without a cached profile the bundle is still sent, just without the MINEINFO entry.
        MeMineBean.DataBean infob = Hawk.get("sp_mine_info", null);
        if(infob!=null){
            PersonInfo personInfo = new PersonInfo();
            personInfo.setAvatar(infob.getAvatar());
            personInfo.setLevel(infob.getLevel());
            personInfo.setName(infob.getName());
            personInfo.setPost(infob.getPost());
            bundle.putParcelable("MINEINFO",personInfo);
        }
        // The repository screen is started from the employee fragment's activity.
        RepositoryMainActivity.startTActivity(meFragment.getActivity(), bundle);
    }



}
