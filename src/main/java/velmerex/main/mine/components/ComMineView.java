/*
 * Builds the "mine" panel: the constructor inflates view_com_mine into this LinearLayout and looks
 * up its rows and header text views through four lookup helpers. The host then calls initMeView
 * with its Activity, which keeps that Activity and wires the rows to open screens, a web page or a
 * toast. showDataWorkPoints fills the header from a MeMineBean.DataBean. autoToRepositoryModuel
 * works out server addresses, stores them with Hawk, fetches missing ones from the server, and
 * then opens the repository screen through skipToRepository. mActivity is set only by initMeView
 * and is read by showDataWorkPoints and skipToRepository, so initMeView must run before either.
 */
package velmerex.main.mine.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.json.JSONArray;

import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.model.person.PersonInfo;
import repository.tools.DataTools;
import repository.tools.HttpAgreement;
import repository.ui.activity.main.RepositoryMainActivity;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.bean.ServerSetBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.web.WebActivity;
import velmerex.main.mine.activity.AchievementActivity;
import velmerex.main.mine.activity.PersonalInformationActivity;
import velmerex.main.mine.activity.SaleListActivity;

public class ComMineView extends LinearLayout {
    private RelativeLayout rl_wdyj;

    private RelativeLayout rl_grzl;
    private RelativeLayout rl_grzy;

    private RelativeLayout rl_wdsc;
    private RelativeLayout rl_xsphb;
    /**
     * Hosting activity, assigned only in initMeView; stays null until then.
     */
    private Activity mActivity;

    private LinearLayout ll_work_point;//工分
    private LinearLayout ll_growth;//成长值
    private LinearLayout ll_achierment;// 业绩
    private TextView tvWorkPoints;//工分
    private TextView tvGrowth;//成长值
    private TextView tvPerformance;//业绩

    public ComMineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With this as the root, the layout's children are attached to this LinearLayout and
        // inflate returns this, so the lookups below search the panel's own children.
        View mView = View.inflate(context, R.layout.view_com_mine, this);
        initKnowledge(mView);
        initOthers(mView);
        initExtraFour(mView);
        initExtraHeaderView(mView);
    }

    private void initOthers(final View mView) {
        rl_wdsc = (RelativeLayout) mView.findViewById(R.id.rl_wdsc);
        rl_xsphb = (RelativeLayout) mView.findViewById(R.id.rl_xsphb);
    }

    private void initKnowledge(final View mView) {
        rl_wdyj = (RelativeLayout) mView.findViewById(R.id.rl_wdyj);
    }

    private void initExtraFour(final View mView) {
        rl_grzl = (RelativeLayout) mView.findViewById(R.id.rl_grzl);
        rl_grzy = (RelativeLayout) mView.findViewById(R.id.rl_grzy);

    }

    private void initExtraHeaderView(final View mView) {
        ll_work_point = (LinearLayout) mView.findViewById(R.id.ll_work_point);
        ll_growth = (LinearLayout) mView.findViewById(R.id.ll_growth);
        ll_achierment = (LinearLayout) mView.findViewById(R.id.ll_achierment);
        tvWorkPoints = (TextView) mView.findViewById(R.id.tv_points);
        tvGrowth = (TextView) mView.findViewById(R.id.tv_growth);
        tvPerformance = (TextView) mView.findViewById(R.id.tv_achierment);
    }


    /**
     * Every listener is set through a field filled by the constructor's lookups, so each of those
     * views must exist in view_com_mine.
     */
    public void initMeView(final Activity mActivity) {

        this.mActivity = mActivity;
        rl_wdyj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners use the parameter mActivity, which shadows the field; after the
                // assignment above both hold the same activity.
                Intent achievementIntent = new Intent(mActivity, AchievementActivity.class);
                mActivity.startActivity(achievementIntent);
            }
        });
        rl_xsphb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, SaleListActivity.class));
            }
        });
        rl_grzl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PersonalInformationActivity.class));
            }
        });
        rl_grzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(mActivity, CommonUtils.getPersonalHomepage(),  "个人主页");
            }
        });
        rl_wdsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.showToast(mActivity, "敬请期待");
            }
        });
        ll_work_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_growth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_achierment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void showDataWorkPoints(MeMineBean.DataBean dataBean) {
        // Appending "" turns the numbers into text, so setText takes a string rather than treating
        // an int as a string resource id.
        tvWorkPoints.setText(dataBean.getPoints() + "");
        tvGrowth.setText(dataBean.getGrowthValue() + "");
        // The performance field always shows the yuan string followed by a literal 0, whatever
        // dataBean holds; mActivity must already be set by initMeView.
        tvPerformance.setText(mActivity.getString(R.string.yuan) + "0");
    }

    /**
     * 自动跳转到知识库模块
     */
    public void autoToRepositoryModuel(Context context) {
        // 未配置主机地址时直接返回
        final Context mContext = context;
        if (UserInfo.HOST_STRING.equals("")) {
            return;
        }
        // 先进行知识库的服务器地址设置
        CommonUtils.saveServiceAddress();
        // A value that starts with http (any case) loses everything up to and including the "://"
        // and is lowercased. If a "/" remains, only the host part before the first "/" is kept,
        // with HttpAgreement's request agreement put in front. A value with no "/" after stripping
        // is stored without that prefix.
        String downloadAdr = UserInfo.DOWNLOAD_FILE;
        if (downloadAdr != null && !downloadAdr.equals("")) {
            if (downloadAdr.toLowerCase().startsWith("http")) {
                downloadAdr = downloadAdr.substring(downloadAdr.indexOf(":") + 3).toLowerCase();
            }
            if (downloadAdr.contains("/")) {
                downloadAdr = HttpAgreement.getInstance().getRequestAgreement() + downloadAdr.substring(0, downloadAdr.indexOf("/"));
            }

        }
        // Written on every call that passes the host check, even when downloadAdr is null or
        // empty.
        Hawk.put("ServerAdr_CRM_File", downloadAdr);
        // The server codes are requested only when service address 2 or 3 is empty; when both are
        // set, the repository opens at once through the else branch.
        if (DataTools.getServiceAddress(2).equals("") || DataTools.getServiceAddress(3).equals("")) {
            // Both codes go in one comma-separated request, and the callback runs later with the
            // captured mContext.
            Request.getSysCode(mContext, "uploadCenter,imgAddress", new AsyncUtils.AsyncCallback() {
                @Override
                public void success(int loadingId, String str) {
                    try {
                        // The response is parsed as a JSON array of objects, and Gson maps each
                        // one to ServerSetBean; an empty array leaves the stored addresses
                        // unchanged.
                        JSONArray jsonArray = new JSONArray(str);
                        if (jsonArray.length() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String json = jsonArray.getJSONObject(i).toString();
                                ServerSetBean serverSetBean = gson.fromJson(json, ServerSetBean.class);
                                // Entries with success false are skipped. The upload-center code
                                // is matched after lowercasing and needs a non-empty value;
                                // imgAddress is matched ignoring case and has no empty check.
                                if (serverSetBean.getSuccess()) {
                                    if (serverSetBean.getCode().toLowerCase().equals("uploadcenter") && !serverSetBean.getValue().equals("")) {
                                        String serAdr = serverSetBean.getValue();
                                        // Only one trailing slash is removed: a value ending
                                        // "/files/" is stored ending "/files", and one ending "//"
                                        // keeps a single slash.
                                        if (serAdr.endsWith("/")) {
                                            serAdr = serAdr.substring(0, serAdr.length() - 1);
                                        }
                                        Hawk.put("ServerAdr_UploadCenter", serAdr);
                                    } else if (serverSetBean.getCode().equalsIgnoreCase("imgAddress")) {//imgAddress
                                        String imgAddress = serverSetBean.getValue();
                                        if (imgAddress.endsWith("/")) {
                                            imgAddress = imgAddress.substring(0, imgAddress.length() - 1);
                                        }
                                        Hawk.put("ServerAdr_ShareDomain", imgAddress);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception ends the loop, but entries handled before it stay stored
                        // and the check below still runs.
                        NLogger.e("请求上传下载地址：" + e.getMessage());
                    }
                    // This reads the stored value, so an upload center saved on an earlier call
                    // also allows the jump even when this response did not include one.
                    if (Hawk.get("ServerAdr_UploadCenter", "").equals("")) {
                        MyToast.showCaveatToast(mContext, "请联系管理员配置知识库相关附件地址,谢谢!");
                    } else {
                        skipToRepository();
                    }
                }

                @Override
                public void fail(int loadingId, int status, String text) {
                    // A failed request shows the same warning as a missing upload center and does
                    // not open the repository.
                    MyToast.showCaveatToast(mContext, "请联系管理员配置知识库相关附件地址,谢谢!");
                }
            });
        } else {
            skipToRepository();
        }
    }

    /**
     * Opens the repository screen, passing along a PersonInfo copied from the cached mine info
     * when one is present.
     */
    private void skipToRepository() {
        Bundle b = new Bundle();
        // The default is null, so if nothing is cached the Bundle stays empty and no MINEINFO
        // entry is sent.
        MeMineBean.DataBean mineInfo = Hawk.get("sp_mine_info", null);
        if (null != mineInfo) {
            PersonInfo personInfo = new PersonInfo();
            personInfo.setAvatar(mineInfo.getAvatar());
            personInfo.setLevel(mineInfo.getLevel());
            personInfo.setName(mineInfo.getName());
            personInfo.setPost(mineInfo.getPost());
            b.putParcelable("MINEINFO", personInfo);
        }
        // Starts through mActivity, not the Context given to autoToRepositoryModuel, so initMeView
        // must have run first.
        RepositoryMainActivity.startTActivity(mActivity, b);
    }
}
