/*
 * Builds the "me" tab: the app variant reported by AppInscape decides whether the layout shows the
 * TrainMeView menu or the ComMineView panel, and only the crm4 variant wires up the row for
 * recordings that failed to upload. Whenever the tab becomes visible, the header is filled from
 * the Hawk cache under "sp_mine_info". Request.getMine then runs with this fragment as callback,
 * and success parses the reply, adds role data from the stored UserBean, writes the cache again
 * and redraws. Menu taps from TrainMeView come back through onItemClick, which opens a web page,
 * an activity or a toast depending on the item's code, url and name.
 */
package velmerex.main.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.CircleImageView;
import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;
import repository.tools.Tokens;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm4.training.activity.TrainCollectActivity;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.training.model.TrainMenuBean;
import velmerex.crm4.training.presenter.HomeMainDataCompl;
import velmerex.crm4.training.views.TrainMeView;
import velmerex.crm4.training.views.TrainingMainDataCompl;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.crm4.widget.reception.activity.RecepAudioUploadActivity;
import velmerex.main.mine.activity.AboutUsActivity;
import velmerex.main.mine.activity.AppUpdateActivity;
import velmerex.main.mine.activity.PersonalInformationActivity;
import velmerex.main.mine.activity.PersonalSetActivity;
import velmerex.main.mine.activity.SaleListActivity;
import velmerex.main.mine.components.ComMineView;

public class NewMeFragment extends Fragment implements AsyncUtils.AsyncCallback, TrainMeView.TrainMeViewListener {

    private View rootView;
    private RelativeLayout rl_setting;                              //设置
    private CircleImageView headerView;                             //头像

    private TextView tv_name, tv_shopName;                          //姓名,门店|角色

    private ComMineView cmView;
    private TrainMeView tmView;
    private ImageView iv_crm4_line;

    private RelativeLayout rl_soundrecord_fail;
    private TextView tv_soundrecord_fail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_new_me, container, false);
        // The training check comes first, so if both checks were true the training layout would
        // win; the two TrainMeView branches differ only in the mode argument and the upload row.
        if (AppInscape.getInstance().isTrainingApp()) {
            tmView = (TrainMeView) rootView.findViewById(R.id.view_Train_Mine);
            tmView.setVisibility(View.VISIBLE);
            tmView.intTrainMeView(getActivity(), this, 0);
            iv_crm4_line = (ImageView) rootView.findViewById(R.id.iv_crm4_line);
            iv_crm4_line.setVisibility(View.VISIBLE);
        } else if (AppInscape.getInstance().isCrm4()) {
            tmView = (TrainMeView) rootView.findViewById(R.id.view_Train_Mine);
            tmView.setVisibility(View.VISIBLE);
            tmView.intTrainMeView(getActivity(), this, 1);
            iv_crm4_line = (ImageView) rootView.findViewById(R.id.iv_crm4_line);
            iv_crm4_line.setVisibility(View.VISIBLE);
            // Only this branch finds the failed-recording row; in the other variants both fields
            // stay null, and setUploadView tests for that.
            rl_soundrecord_fail = (RelativeLayout) rootView.findViewById(R.id.rl_soundrecord_fail);
            tv_soundrecord_fail = (TextView) rootView.findViewById(R.id.tv_soundrecord_fail);
        } else {
            cmView = (ComMineView) rootView.findViewById(R.id.view_Mine);
            cmView.setVisibility(View.VISIBLE);
            cmView.initMeView(getActivity());
        }

        // Must run after the branch above, because initView ends in setUploadView, which needs
        // rl_soundrecord_fail already looked up.
        initView(rootView);
        // A pager may mark this tab visible before its views exist (the server's first tab); the
        // header is then filled here.
        if (getUserVisibleHint()) setUserVisibleHint(true);

        return rootView;
    }

    private void initView(View view) {
        headerView = (CircleImageView) view.findViewById(R.id.iv_header);

        tv_name = (TextView) view.findViewById(R.id.tv_new_name);
        tv_shopName = (TextView) view.findViewById(R.id.tv_new_me_role);

        rl_setting = (RelativeLayout) view.findViewById(R.id.rl_new_setting);

        // Taps are ignored while NoDoubleClickUtils reports a double click, so a quick second tap
        // does not start a second settings screen.
        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(getActivity(), PersonalSetActivity.class));
                }

            }
        });

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getActivity().startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
                }
            }
        });
        setUploadView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The cached info is shown first so the header is filled at once. The request then
        // refreshes it, and success writes the cache again. tmView is null in the default layout.
        // Before onCreateView has run there is nothing to fill; onCreateView calls this again.
        if (isVisibleToUser && tv_name != null) {
            // Same key that success writes, so what shows here is the last successful reply,
            // including the merged role data.
            MeMineBean.DataBean mineInfo = Hawk.get("sp_mine_info", null);
            if (mineInfo != null) {
                setMineInfo(mineInfo);
            }
            // A new request is sent each time the tab becomes visible; its reply arrives in
            // success with requestCode Request.GET_MINE.
            Request.getMine(getActivity(), this);
            if (tmView != null) {
                tmView.notifyListChange();
            }
        }
    }

    @Override
    public void updateMineListData(List<TrainMenuBean> muenList) {
        if (AppInscape.getInstance().isTrainingApp()) {
            TrainingMainDataCompl.getInstance().setMineMuenList(muenList);
        } else {
            HomeMainDataCompl.getInstance().setMineMuenList(muenList);
        }
    }

    @Override
    public void onItemClick(TrainMenuBean.MenuChildBean item) {
        if (DoubleClickU.isFastDoubleClick()) return;
        // Order matters: h5 items are handled first, then any item with a non-blank url, so the
        // code- and name-based branches below are reached only when the url is blank; for example,
        // a "SalesRanking" item with a url opens a web page, not SaleListActivity.
        if (item.getCode().equalsIgnoreCase("h5")) {

            String mUrl = item.getUrl();
            // Adds a leading slash so the path joins cleanly to the base address, e.g. "wx/home"
            // becomes "/wx/home".
            if (!mUrl.startsWith("/")) {
                mUrl = "/" + mUrl;
            }
            if (item.getName().contains("个人主页")) {
                // Stores the path with every "/wx" removed ("/wx/page" becomes "/page") before
                // CommonUtils builds the address to open.
                Hawk.put("personal_homepage_h5", mUrl.replace("/wx", ""));
                String personalHomepage = CommonUtils.getPersonalHomepage();
                WebActivity.start(getActivity(), personalHomepage, item.getName());
            } else {
                // Joins service address 4, the path and the stored UUID (empty if none), e.g.
                // "/a/b" gives address + "/a/b?uuid=" + uuid.
                String personalHomepage = DataTools.getServiceAddress(4) + mUrl + "?uuid=" + Hawk.get(Tokens.UUID, "");
                WebActivity.start(getActivity(), personalHomepage, item.getName());
            }
        } else if (!item.getUrl().trim().equals("")) {
            WebActivity.start(getActivity(), DataTools.getH5Url(item.getUrl()), item.getName());
        } else if (item.getCode().equalsIgnoreCase("SalesRanking")) {
            getActivity().startActivity(new Intent(getActivity(), SaleListActivity.class));
        } else if (item.getCode().equalsIgnoreCase("PersonalInfo") || item.getName().contains("个人资料")) {
            getActivity().startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
        } else if (item.getCode().equals("about_sf")) {
            getActivity().startActivity(new Intent(getActivity(), AboutUsActivity.class));
        } else if (item.getCode().equals("scan_install")) {
            getActivity().startActivity(new Intent(getActivity(), AppUpdateActivity.class));
        } else if (item.getName().contains("我的收藏")) {
            getActivity().startActivity(new Intent(getActivity(), TrainCollectActivity.class));
        } else {
            MyToast.showToast(getActivity(), "开发中，敬请期待......");
        }
    }

    //设置个人信息
    private void setMineInfo(MeMineBean.DataBean bean) {
        if (bean != null) {
            if (bean.getAvatar() != null && !bean.getAvatar().equals("")) {
                ImageUtils.loadImageWithCache(getActivity(), bean.getAvatar(), headerView, R.mipmap.js_dg_icon);
            }
            tv_name.setText(bean.getName());
            String retailStore;
            retailStore = bean.getStoreName();

            if (!bean.getPost().equals("")) {
                retailStore += " | " + bean.getPost();
            }
            tv_shopName.setText(retailStore);
            // cmView exists only in the default layout, so work points are shown only there.
            if (cmView != null) cmView.showDataWorkPoints(bean);
        }
    }

    public void setUploadView() {
        if (rl_soundrecord_fail != null) {
            rl_soundrecord_fail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        RecepAudioUploadActivity.startTactivity(getActivity());
                    }
                }
            });
            // The row appears only when at least one recording has not uploaded, and shows that
            // count.
            int number = ReceptHistoryDataManger.getInstance().isExitNoUploadSucess();
            // Concatenating with "" passes a String; setText(int) would read the number as a
            // resource id.
            tv_soundrecord_fail.setText("" + number);
            rl_soundrecord_fail.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void success(int requestCode, JSONObject json) {
        Gson gson = new Gson();
        if (requestCode == Request.GET_MINE) {
            MeMineBean mineData = null;
            try {
                // A parse failure is treated like a missing reply: nothing is updated and the
                // cached header stays.
                mineData = gson.fromJson(json.toString(), MeMineBean.class);
            } catch (Exception e) {
                mineData = null;
            }
            if (mineData != null && mineData.getMsgcode() == 0) {
                if (mineData.getData() != null) {
                    UserBean user = (UserBean) Hawk.get(UserInfo.SHAREHEADUSER, null);
                    // The stored user's id and roles are copied in only when its role name is
                    // non-empty, so the cached bean carries them on later visits.
                    if (user != null && !user.getRoleName().equals("")) {
                        mineData.getData().setUserId(user.getUserId());
                        mineData.getData().setRoleName(user.getRoleName());
                        mineData.getData().setRoleIdList(user.getRoleIdList());
                    }
                    // The cache is written before drawing, so the next time the tab is shown it
                    // starts from this reply.
                    Hawk.put("sp_mine_info", mineData.getData());
                    setMineInfo(mineData.getData());
                }
            }
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject json) {

    }
}
