/*
 * Runs the customer check-in screen: three tabs (basic info, more info, customer profile) write
 * into the shared CheckInStatus singleton, and this activity sets the screen up and finishes it.
 * initViews reads the "data_viewType" extra to choose the title and button labels, then builds the
 * fragments and tabs. Save and leave record the click in type, arm a one-minute timeout that
 * closes the loading dialog, and hand off to the more-info fragment's post(). Going back goes
 * through saveToDraft, which may store the entered values in Hawk as a CheckInTmpBean. onDestroy
 * clears the singleton and any pending handler callbacks.
 */
package velmerex.crm3.activity.customer;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.fragment.CheckInBaseInfoFragment;
import velmerex.crm3.activity.customer.fragment.CheckInHuaXiangFragment;
import velmerex.crm3.activity.customer.fragment.CheckInMoreInfoFragment;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CheckInTmpBean;
import velmerex.crm3.bean.SaveCustomerBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm4.customer.temporary.CheckInStatus;
import velmerex.main.mine.fragment.FragmentAdapter;

/**
 * Implements AsyncUtils.AsyncCallback so requests given this activity as their callback report to
 * success and fail here.
 */
public class CheckInActivity extends BaseActivity implements AsyncUtils.AsyncCallback {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_import_wechat)
    TextView tv_import_wechat;
    @BindView(R.id.rl_close)
    RelativeLayout rl_close;
    @BindView(R.id.tvfCustomerName)
    TextView tvfCustomerName;

    private FragmentAdapter adapter;
    private String[] titles;
    private List<Fragment> mFragments;
    private List<String> mTitles;


    private int type;
    /*
     type  1：点击保存
           0：点击离开
     */
    private CheckInBaseInfoFragment checkInBaseInfoFragment;
    private CheckInMoreInfoFragment checkInMoreInfoFragment;
    private CheckInHuaXiangFragment checkInHuaXiangFragment;
    /**
     * Shared singleton holding the form values the fragments fill in; saveToDraft reads it, and
     * onDestroy clears it for the next check-in.
     */
    private CheckInStatus checkInStatus;
    /**
     * Created on the thread that constructs the activity; it only carries the one-minute dialog
     * timeouts, which onDestroy removes.
     */
    private final Handler handler = new Handler();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_check_in;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        checkInStatus = CheckInStatus.getInstance();
        // Registers this activity on the singleton so code holding only CheckInStatus can reach
        // it.
        checkInStatus.checkInActivity = this;
        // A missing extra gives 0, which falls to the last branch below and shows the leave
        // button.
        checkInStatus.viewType = getIntent().getIntExtra("data_viewType", 0);
        // Mode 4 is add-customer: new title, no leave button, and success() later skips its toast.
        if (checkInStatus.viewType == 4) {
            setHead(true, "添加客户", false);
            tv_leave.setVisibility(View.GONE);
            tv_save.setText("保存客户");
            tv_save.setEnabled(true);

        } else {
            setHead(true, "来店登记", false);

            // Modes 1 and 3 set the same buttons as mode 2; only mode 2 also copies the "wishList"
            // extra into the singleton.
            if (checkInStatus.viewType == 1 ||
                    checkInStatus.viewType == 3) {
                tv_leave.setVisibility(View.GONE);
                tv_save.setText("登记为客户并保存心愿单");
                tv_save.setEnabled(true);

            } else if (checkInStatus.viewType == 2) {
                try {
                    checkInStatus.wishJsonArray = getIntent().getStringExtra("wishList");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_leave.setVisibility(View.GONE);
                tv_save.setText("登记为客户并保存心愿单");
                tv_save.setEnabled(true);
            } else {
                tv_leave.setVisibility(View.VISIBLE);
                tv_save.setText("登记为客户");
                tv_save.setEnabled(true);
            }
        }

        mTitles = new ArrayList<String>();
        mFragments = new ArrayList<Fragment>();
        checkInBaseInfoFragment = CheckInBaseInfoFragment.newInstance();
        checkInMoreInfoFragment = CheckInMoreInfoFragment.newInstance();
        mFragments.add(checkInBaseInfoFragment);
        mFragments.add(checkInMoreInfoFragment);
        // The profile fragment is kept in a field because saveToDraft reads its selectedBeans.
        checkInHuaXiangFragment = CheckInHuaXiangFragment.newInstance("0");
        mFragments.add(checkInHuaXiangFragment);

        // The titles must stay in the same order as mFragments, since the adapter pairs them by
        // index.
        titles = new String[]{"基本信息", "更多信息", "客户画像"};
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);

        // A limit of 3 covers all three pages, so no tab's fragment is destroyed while switching,
        // and entered values stay in place.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // Tab labels come from the adapter's page titles, i.e. mTitles.
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            intent.getSerializableExtra("data");
        }
    }


    @OnClick({R.id.tv_leave, R.id.tv_save, R.id.tv_import_wechat, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The toolbar back icon takes the same path as the system back button.
                saveToDraft();
                break;
            case R.id.tv_leave:

                // Both buttons submit through the same fragment call; type 0 or 1 is the only
                // difference, and other code can read it with getType.
                type = 0;
                // Posts a fallback that closes the loading dialog after 60 * 1000 = 60000 ms, one
                // minute, in case no response closes it first.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        closeLoadingDialog();
                    }
                }, 60 * 1000);

                checkInMoreInfoFragment.post();
                break;
            case R.id.tv_save:
                type = 1;
                handler.postDelayed(new Runnable() {
                    public void run() {
                        closeLoadingDialog();
                    }
                }, 60 * 1000);

                checkInMoreInfoFragment.post();
                // The draft key is removed right after post() is called, before any response
                // arrives; on the leave path it is removed only in success().
                Hawk.delete("CheckInTmpBean");
                break;

        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Finishes at once when nothing has been entered; otherwise asks whether to keep a draft
     * before finishing.
     */
    private void saveToDraft() {
        //未开始进行登记
        if (checkInStatus.getCustomerName() == null
                && checkInStatus.getPhone() == null
                && checkInStatus.selShopBean == null
                && checkInHuaXiangFragment.selectedBeans == null) {
            finish();

        } else if (TextUtils.isEmpty(checkInStatus.getCustomerName())
                && TextUtils.isEmpty(checkInStatus.getPhone())
                && (checkInStatus.selShopBean == null
                || checkInStatus.selShopBean.getFsname().trim().equals(""))
                && (checkInHuaXiangFragment.selectedBeans == null
                || checkInHuaXiangFragment.selectedBeans.size() <= 0)) {
            finish();
        } else {
            new QMUIDialog.MessageDialogBuilder(CheckInActivity.this)
                    .setTitle("提示")
                    .setMessage("是否需要把当前已填的内容保存到草稿?")
                    .addAction("不保存", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Discarding removes both stored keys, the check-in draft and the
                            // profile draft, with a 200 ms sleep on the UI thread between them.
                            Hawk.delete("CheckInTmpBean");
                            SystemClock.sleep(200);
                            Hawk.delete("CheckInCustomerProfileBean");
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .addAction(0, "保存", 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Copies the form values from the singleton field by field into a new
                            // bean; a value missing here is not restored from the draft.
                            CheckInTmpBean checkInTmpBean = new CheckInTmpBean();
                            checkInTmpBean.setCustomerFrom(checkInStatus.getCustomerFrom());
                            checkInTmpBean.setCstlevl(checkInStatus.cstlevl);
                            checkInTmpBean.setSuixingNumber(checkInStatus.getSuixingNumber());
                            checkInTmpBean.setAgeCode(checkInStatus.getAgeCode());
                            checkInTmpBean.setGender(checkInStatus.getGender());
                            checkInTmpBean.setIntent(checkInStatus.getIntent());
                            checkInTmpBean.setHousetype(checkInStatus.getHouseType());
                            checkInTmpBean.setIntime(checkInStatus.getInTime());
                            checkInTmpBean.setCustomername(checkInStatus.getCustomerName());
                            checkInTmpBean.setPhone(checkInStatus.getPhone());
                            checkInTmpBean.setAzHtOptionBean(checkInStatus.azHtOptionBean);
                            checkInTmpBean.setFamilyMember(checkInStatus.familyMember);
                            checkInTmpBean.setbNumName(checkInStatus.getDong());
                            checkInTmpBean.setHouseFloor(checkInStatus.getCeng());
                            checkInTmpBean.setRoomNo(checkInStatus.getFang());
                            checkInTmpBean.setFloor(checkInStatus.getFloor());
                            checkInTmpBean.setSquare(checkInStatus.getSquare());
                            checkInTmpBean.setDoortype(checkInStatus.getDoorType());
                            checkInTmpBean.setDecoratetime(checkInStatus.getDecorateTime());
                            checkInTmpBean.setSelShop(checkInStatus.selShopBean);
                            checkInTmpBean.setSelGuide(checkInStatus.selGuideBean);
                            checkInTmpBean.setWechat(checkInStatus.getWechat());
                            checkInTmpBean.setGuphone(checkInStatus.getLandLine());
                            checkInTmpBean.setQq(checkInStatus.getQq());
                            checkInTmpBean.setEmail(checkInStatus.getEmail());
                            checkInTmpBean.setProfession(checkInStatus.getProfession());
                            checkInTmpBean.setBirthday(checkInStatus.getBirthday());
                            checkInTmpBean.setIntentSeries(checkInStatus.getIntentSeries());
                            checkInTmpBean.setIntentStyles(checkInStatus.getIntentStyles());
                            checkInTmpBean.setIntentMyInput(checkInStatus.getIntentMyInput());
                            checkInTmpBean.setBugget(checkInStatus.getBugget());
                            checkInTmpBean.setRequire(checkInStatus.getRequire());


                            checkInTmpBean.setCharacter(checkInStatus.getCharacter());
                            checkInTmpBean.setHobbies(checkInStatus.getHobbies());

                            // Hawk stores the bean under "CheckInTmpBean", the same key that save
                            // and success() delete.
                            Hawk.put("CheckInTmpBean", checkInTmpBean);
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .create(R.style.QMUI_Dialog)
                    .show();
        }

    }


    /**
     * Deletes the draft, then parses the response; the screen finishes only when the parsed data
     * is not null, so a response without data leaves the user on the form.
     */
    @Override
    public void success(int what, JSONObject json) {
        Hawk.delete("CheckInTmpBean");
        BaseResultBean baseResultBean = new Gson().fromJson(json.toString(), BaseResultBean.class);
        if (baseResultBean.getData() != null) {
            if (checkInStatus.viewType != 4)
                MyToast.showToast(this, "客户登记成功");

            finish();
        }
    }

    @Override
    public void fail(int what, int retryTimes, Header[] headers, Throwable error, JSONObject errorResponse) {

    }

    /**
     * Passes every result on to the more-info fragment so it gets results for requests it started
     * through this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        checkInMoreInfoFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delegates to the basic-info fragment, which builds the SaveCustomerBean for the given pager
     * position.
     */
    public SaveCustomerBean getBaseBean(int viewPagerPosition) {
        return checkInBaseInfoFragment.save(viewPagerPosition);
    }

    /**
     * super is not called, so back only closes the screen through one of the finish() calls in
     * saveToDraft.
     */
    @Override
    public void onBackPressed() {
        saveToDraft();
    }

    /**
     * Fetches a value and shows it in tvfCustomerName when msgcode is 0 and data is neither empty
     * nor the text "null"; any other msgcode shows the server's msg as a toast, and JSON errors
     * are ignored.
     */
    private void requestGetSubscribe() {
        Request.CRMALL4_0.GetSubscribe(this, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int what, JSONObject json) {

                try {
                    if (json.getInt("msgcode") == 0) {
                        if (!TextUtils.isEmpty(json.getString("data")) && !json.getString("data").equals("null")) {
                            tvfCustomerName.setText(json.getString("data"));
                        }
                    } else {
                        MyToast.showToast(CheckInActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void fail(int what, int retryTimes, Header[] headers, Throwable error, JSONObject errorResponse) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the singleton here stops the next check-in from starting with this screen's
        // values.
        CheckInStatus.getInstance().clear();
        closeLoadingDialog();
        // Removes any pending one-minute timeout so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
