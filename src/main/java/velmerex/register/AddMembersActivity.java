/*
 * Screen for inviting people into a group and reviewing join applications. The intent supplies a
 * signature and a group name, which onClick turns into an invite link shared by text, SMS or QR
 * code, each channel with its own source value. An ApplyCompl presenter fetches pages of
 * applications and reports back through the IBaseView callbacks; those callbacks fill the shared
 * members list that the adapter draws. Pull to refresh goes back to page 1, load-more advances
 * mPage, and tapping a row opens either the registration form or the detail screen.
 */
package velmerex.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.register.adapter.ApplyAdapter;
import velmerex.register.baseView.IBaseView;
import velmerex.register.bean.ApplyData;
import velmerex.register.bean.ApplyList;
import velmerex.register.bean.ApplyMember;
import velmerex.register.presenter.ApplyCompl;

public class AddMembersActivity extends AppCompatActivity implements View.OnClickListener,IBaseView {

    private RelativeLayout rl_wechat;
    private RelativeLayout rl_messages;
    private RelativeLayout rl_qrcode;
    private ImageButton ivBack;
    private String signurate;
    private String groupName;
    /**
     * Base of every invite link; the query string with signature and source is appended to it as
     * is.
     */
    private String hostUrl = UserInfo.HOST_STRING;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ApplyAdapter mAdapter;
    private ApplyCompl mCompl;
    private LoadingDialog loadingDialog;

    /**
     * Page last requested. onSuccess reads it to choose between replacing and appending, so it
     * must be set before each getApplyList call.
     */
    private int mPage = 1;
    /**
     * Gates load-more: while true each pull asks for the next page; once false, load-more is
     * switched off instead.
     */
    private boolean mHasMore = true;
    /**
     * Channel tag put into the invite link: "1" for the share chooser, "2" for SMS, "3" for the QR
     * code.
     */
    private String source;
    /**
     * This one list object is handed to the adapter and refreshed in place, so the adapter always
     * sees the current rows.
     */
    private List<ApplyMember> members = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);
        setContentView(R.layout.activity_addmembers);
        // initData runs first so that mCompl exists before initView wires the refresh listeners
        // that call it; it also starts the page-1 request.
        initData();
        initView();
    }

    private void initView() {

        rl_wechat = (RelativeLayout) findViewById(R.id.rl_wechat);
        rl_messages = (RelativeLayout) findViewById(R.id.rl_messages);
        rl_qrcode = ((RelativeLayout) findViewById(R.id.rl_qr_code));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("添加成员加入组织");
        ivBack = (ImageButton) findViewById(R.id.iv_back);
        rl_wechat.setOnClickListener(this);
        rl_messages.setOnClickListener(this);
        rl_qrcode.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_applist);
        recyclerView = (RecyclerView) findViewById(R.id.rv_applylist);
        mAdapter = new ApplyAdapter(this,members);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Agreeing from a row opens the registration form with the applicant's id and type;
        // tapping the row passes the whole ApplyMember as a Parcelable extra to the detail screen.
        mAdapter.addAgreeListener(new ApplyAdapter.OnAgreeListener() {
            @Override
            public void onAgree(String id,int userType) {
                Intent intent = new Intent();
                intent.putExtra("userId",id);
                intent.putExtra("userType",userType);
                intent.setClass(AddMembersActivity.this,RegisterInfoActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemClick(ApplyMember member) {
                Intent intent = new Intent();
                intent.putExtra("member",member);
                intent.setClass(AddMembersActivity.this,AgreeDetailActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mCompl.getApplyList(mPage);
                // The spinner closes after a fixed 3000 ms delay marked as success, however long
                // the reply takes and even if it never arrives.
                refreshLayout.finishRefresh(3000,true);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after page 1 a pull raises mPage to 2 and requests it; onSuccess then
                // appends, because mPage is no longer 1.
                if(mHasMore){
                    mPage ++;
                    mCompl.getApplyList(mPage);
                    refreshlayout.finishLoadmore(3000,true);
                }else{
                    refreshlayout.setEnableLoadmore(false);
                }
            }
        });
    }

    private void initData() {
        // If either extra is absent, string concatenation writes the text null into the link and
        // the message.
        signurate = getIntent().getStringExtra("signurate");
        groupName = getIntent().getStringExtra("groupName");

        mCompl = new ApplyCompl(this,this);
        mCompl.getApplyList(mPage);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_wechat:
                source="1";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.tencent.mm");
                intent.setType("text/plain");
                // With signature abc the link becomes hostUrl followed by ?signature=abc&source=1.
                String signurateParam = "?signature="+signurate+"&source="+source;
                String url = hostUrl + signurateParam;
                // The sender's name comes from the cached profile under sp_mine_info; with no
                // cache or no user name it stays empty, so the message starts with the invitation
                // itself.
                MeMineBean.DataBean mineBean = Hawk.get("sp_mine_info", null);
                String name = "";
                if (mineBean!=null){
                    if (mineBean.getUserName()!=null){
                        name = mineBean.getUserName();
                    }
                }
                intent.putExtra(Intent.EXTRA_TEXT, name+"邀请您加入"+groupName+"请点击链接申请加入:" + url);
                // setPackage above restricts the shared intent to one app package, and the chooser
                // wraps that restricted intent.
                startActivity(Intent.createChooser(intent, "分享"));
                break;
            case R.id.rl_messages:
                source = "2";
                // smsto: with no number opens the SMS app with no recipient, so the user picks
                // one; the text travels in sms_body.
                Uri smsToUri = Uri.parse("smsto:");
                Intent intentMes = new Intent(Intent.ACTION_SENDTO, smsToUri);
                String mesParam = "?signature="+signurate+"&source="+source;
                String mesurl = hostUrl + mesParam;

                MeMineBean.DataBean mineBeanIn = Hawk.get("sp_mine_info", null);
                String mesName = "";
                if (mineBeanIn!=null){
                    if (mineBeanIn.getUserName()!=null){
                        mesName = mineBeanIn.getUserName();
                    }
                }
                intentMes.putExtra("sms_body", mesName+"邀请您加入"+groupName+"请点击链接申请加入:" + mesurl);
                startActivity(intentMes);
                break;
            case R.id.rl_qr_code:
                source = "3";
                // QrcodeActivity receives the finished link under qrcodeUrl and the group name,
                // not the raw signature.
                Intent intentQCode = new Intent(this, QrcodeActivity.class);
                String signurateCode = "?signature="+signurate+"&source="+source;
                String urlQcode = hostUrl + signurateCode;
                intentQCode.putExtra("groupName",groupName);
                intentQCode.putExtra("qrcodeUrl",urlQcode);
                startActivity(intentQCode);

                break;
        }
    }

    @Override
    public void onSuccess(String msg, int code) {
        // Only code 1014 carries a page of applications; for any other code, or a null msg, the
        // list is left as it was, but the adapter is still notified.
        if(code==1014){
            if(msg!=null){
                ApplyList applyList = GsonUtil.parseJsonWithGson(msg, ApplyList.class);
                ApplyData data = applyList.getData();
                // Page 1 (first load or a pull to refresh) starts the list afresh; later pages are
                // appended, so successive pages accumulate.
                if (mPage == 1) {
                    members.clear();
                }
                // Rows are added in the order the page lists them.
                members.addAll(data.getList());
            }
        }
        mAdapter.notifyDataSetChanged(members);
    }

    @Override
    public void onFail(String msg, int code) {
        // A failed request adds no rows.
        mAdapter.notifyDataSetChanged(members);
    }

    @Override
    public void showDialog() {
        // A new dialog is built on each call, and hideDialog dismisses only the latest one held in
        // loadingDialog.
        loadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中，请稍后")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        loadingDialog.show();
    }

    @Override
    public void hideDialog() {
        if(loadingDialog !=null){
            loadingDialog.dismiss();
        }
    }
}
