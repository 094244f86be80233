/*
 * A pop-up panel for picking a profession tag: it fetches the "ProfessionType" options, shows them
 * as toggleable tags, lets the user add a custom tag, and hands the checked tags back through
 * CallBack. initProfessionChoiceView must run after construction; it sets the activity, callback
 * and request type, then starts autoRefresh. The refresh listener calls getProfessionList, and the
 * server answers in success or fail, since this view is its own AsyncCallback. success runs
 * parsingJson to fill resultList, merges that into allList, then calls localFilter. localFilter
 * builds showList for the adapter and always ends it with a "+ 添加" tag. Confirm reads the checked
 * flags from allList, and close calls cancle.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.tools.dialog.CustomDialog;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import repository.tools.SwipeRefreshHelper;
import velmerex.crm3.tools.ViewTools;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.training.adapter.TagsListAdapter;
import velmerex.crm4.training.model.TagsItemBean;
import velmerex.update.ActivityUtils;

public class ProfessionChoiceView extends LinearLayout implements AsyncUtils.AsyncCallback {

    TextView tv_dialog_title;
    NjSearchView viewNjSearch;
    RelativeLayout rl_close_popup, viewChoiseProfession;
    SmartRefreshLayout viewfSwipeRefresh;
    TagFlowLayout tfProfession;
    TextView tv_no_data_cc, tvfSureChoiseProfession;
    CallBack callBack;
    Activity activity;
    TagsListAdapter professionAdapter;
    boolean ifSelectSigle = false;/*是否单选*/
    public LoadingDailog mLoadDialog;
    /**
     * allList holds every fetched tag and is the only list confirm reads. showList is what the
     * TagFlowLayout shows: allList or its search matches, followed by the add tag.
     */
    List<TagsItemBean> allList, showList;
    /**
     * Picks the search mode. With 0, typing filters allList locally. With 1, a submitted search
     * goes to the server.
     */
    int ifPage;/*0-不分页，1-分页*/
    int pageNo = 1;/*分页*/
    /**
     * initProfessionChoiceView overwrites this: 20 when ifPage is 1, otherwise 9999.
     */
    int pageSize = 9999;/*分页*/
    int pageCount = 1;/*总共多少页*/
    /**
     * Becomes true only when a first-page REQUEST_PROFESSION reply succeeds. The constructor
     * resets it to false.
     */
    boolean isDataInited = false;
    /**
     * These codes are passed as the request type, so success can tell a list fetch from a tag
     * save.
     */
    public final static int REQUEST_PROFESSION = 9801/*职业*/, REQUEST_ADD_PROFESSION = 9802;/*添加 职业标签*/
    private int requestType = 0;/*0-从option请求获取*/

    /**
     * Each two-entry array is handed unchanged to every tag built in parsingJson and to the add
     * tag.
     */
    int[] colodId = {R.color.text, R.color.white};//字体颜色变化
    int[] colodbgId = {R.drawable.bg_round_gray_15, R.drawable.bg_fast_round_red_15};//背景颜色变化
    private Dialog addDialog;

    public boolean isDataInited() {
        return isDataInited;
    }

    public interface CallBack {
        //确定，接收选中的数据
        void sure(List<TagsItemBean> list);

        void cancle();
    }

    /**
     * parsingJson rebuilds this on every reply, and success appends it to allList. After a tag
     * save it stays empty.
     */
    List<TagsItemBean> resultList = null;
    private List<OptionBean> defaultCheckedList;/*默认选中项*/

    /**
     * Checked state is applied only while parsingJson builds tags, so this must be called before
     * the list reply arrives to take effect.
     */
    public void initCheckedDatas(List<OptionBean> defaultCheckedList){
        this.defaultCheckedList = defaultCheckedList;
    }

    /**
     * @param isSigle                 是否单选
     * @param placeHolderSearchString 搜索属性为单独属性，可设置
     * @param requestType             请求类型
     * @param title                   标题
     * @param ifPage                  0-no  1-yes
     * @param callBack                回调
     */
    public void initProfessionChoiceView(Activity activity, boolean isSigle, String placeHolderSearchString, int requestType, String title, int ifPage, CallBack callBack) {
        this.activity = activity;
        this.ifSelectSigle = isSigle;
        this.requestType = requestType;
        tv_dialog_title.setText(title);
        viewNjSearch.setHint(TextUtils.isEmpty(placeHolderSearchString) ? "搜索" : placeHolderSearchString);
        this.callBack = callBack;
        // The loading dialog is built once and reused on later init calls. showLoading and
        // closeLoading do nothing while it is null.
        if (mLoadDialog == null) {
            mLoadDialog = new LoadingDailog.Builder(activity).setCancelable(true).setCancelOutside(true).create();
        }
        this.pageNo = 1;
        this.ifPage = ifPage;
        if (ifPage == 1)
            pageSize = 20;
        else pageSize = 9999;
        // autoRefresh fires the OnRefreshListener from initVSwipeRefresh, which loads page 1
        // without the progress dialog.
        if (viewfSwipeRefresh != null)
            viewfSwipeRefresh.autoRefresh();
    }


    public ProfessionChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the panel into this layout and binds its views. Listeners set here call back
        // into the activity and callBack, so nothing they touch is ready until
        // initProfessionChoiceView has run.
        View view = inflate(context, R.layout.view_choice_profession, this);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        viewNjSearch = (NjSearchView) view.findViewById(R.id.view_search_profession);
        viewNjSearch.setEdtextBackgroudResource(R.drawable.bg_round_gray_15);
        viewChoiseProfession = (RelativeLayout) view.findViewById(R.id.view_profession_choise);
        rl_close_popup = (RelativeLayout) view.findViewById(R.id.rl_close_popup);
        viewfSwipeRefresh = (SmartRefreshLayout) view.findViewById(R.id.view_swipe_refresh);
        tfProfession = (TagFlowLayout) view.findViewById(R.id.tfl_profession);
        tv_no_data_cc = (TextView) view.findViewById(R.id.tv_no_data_cc);
        tvfSureChoiseProfession = (TextView) view.findViewById(R.id.tv_sure_choise_profession);
        rl_close_popup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing stops any spinner and refresh animation before reporting cancle, so
                // nothing keeps running behind a dismissed panel.
                closeLoading();
                finishRefresh();
                if (callBack != null) callBack.cancle();

            }
        });

        tvfSureChoiseProfession.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // With nothing loaded, confirming counts as a cancel. The loading dialog is closed
                // only when a callback is set.
                if (allList == null || allList.size() == 0) {
                    if (callBack != null) {
                        callBack.cancle();
                        closeLoading();
                    }
                } else {
                    // Collects from allList rather than showList, so a checked tag that the
                    // current search hides is still returned.
                    List<TagsItemBean> selectList = new ArrayList<>();
                    for (TagsItemBean bean : allList) {
                        if (bean.isChecked()) {
                            selectList.add(bean);
                        }
                    }
                    // An empty selection keeps the panel open with a warning instead of calling
                    // sure with an empty list.
                    if (selectList.size() == 0) MyToast.showCaveatToast(activity, "至少选择一种职业");
                    else if (callBack != null) {
                        callBack.sure(selectList);
                    }
                }
            }
        });
        initVSwipeRefresh();

        //  关键词监听
        viewNjSearch.setListener(new NjSearchView.OnSearchListener() {
            @Override
            public void onSearchListen(String s) {
                // Submitting restarts at page 1. Unpaged mode filters allList in place; paged mode
                // refetches with the keyword.
                if (!s.equals("")) {
                    pageNo = 1;
                    if (ifPage == 0) localFilter(s);
                    else getProfessionList(pageNo, s, true);
                    ViewTools.hideSoftKeyboard(viewNjSearch.getEditText());
                } else MyToast.showCaveatToast(activity, "搜索条件不能为空！");
            }

            @Override
            public void onClick() {}

            @Override
            public void onClear() {
                // Clearing the box always refetches page 1 with an empty keyword and the progress
                // dialog, in either mode.
                pageNo = 1;
                getProfessionList(pageNo, "", true);
                ViewTools.hideSoftKeyboard(viewNjSearch.getEditText());
            }

            @Override
            public void onChanged(String s) {
                // Live filtering as the text changes happens only in unpaged mode. Paged mode
                // waits for a submit.
                if (ifPage == 0) {
                    pageNo = 1;
                    localFilter(s);
                }
            }
        });
        isDataInited = false;
    }

    // 刷新数据， showProgress 是否展示进度条
    public void getProfessionList(int pageNo, String keyWord, boolean showProgress) {
        // The stored pageNo decides in success whether allList is replaced (page 1) or appended
        // to.
        this.pageNo = pageNo;
        if (showProgress)
            showLoading();
        // Only requestType 0 sends a request. It asks for the "ProfessionType" option list.
        switch (requestType) {
            case 0:
                //职业
                Request.getOption(getContext(), this, "ProfessionType", REQUEST_PROFESSION);
                break;
        }
    }

    @Override
    public void success(int type, JSONObject object) {
        parsingJson(type, object);
        switch (type) {
            case REQUEST_PROFESSION://获取到职业选项的数据
                // Page 1 replaces allList and marks the data initialised. Any later page is
                // appended after what is already there.
                if (pageNo == 1) {
                    isDataInited = true;
                    if (allList == null) allList = new ArrayList<>();
                    else allList.clear();
                }
                allList.addAll(resultList);
                // Re-runs the filter with the current search text, so a refresh keeps the visible
                // subset the user typed for.
                localFilter(viewNjSearch.getEditText().getText().toString().trim());
                closeLoading();
                finishRefresh();
                break;
            case REQUEST_ADD_PROFESSION://添加职业标签成功
                // After a tag is saved, the search text is cleared and page 1 is reloaded, so the
                // new tag shows up in an unfiltered list.
                viewNjSearch.getEditText().setText("");
                getProfessionList(1, "", true);//重新拉取数据
                break;
        }
    }

    // 解析数据
    private void parsingJson(int type, JSONObject object) {
        resultList = new ArrayList<>();
        try {
            // Any parse or cast failure is logged and leaves resultList with whatever was built
            // before the failure.
            BaseResultBean baseResultBean = new Gson().fromJson(object.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType());
            ListBean<OptionBean> bean = (ListBean<OptionBean>) baseResultBean.getData();
            List<OptionBean> datas = bean.getList();
            // An empty list returns early with resultList empty. A first-page fetch then leaves
            // allList empty, and localFilter returns without touching the tags already on screen.
            if (datas == null || datas.size() <= 0)  /*数据为空*/ {
                return;
            } else {
                if (type == REQUEST_PROFESSION) {
                    for (OptionBean b : datas) {
                        TagsItemBean itemBean = new TagsItemBean();
                        itemBean.setChecked(false);
                        itemBean.setCode(b.getCode());
                        itemBean.setValue(b.getValue());
                        itemBean.setName(b.getName());
                        // Marks a tag checked when its code matches any entry in
                        // defaultCheckedList. Example: defaults with code "A" and a fetched option
                        // with code "A" give a checked tag.
                        if (defaultCheckedList != null){
                            for (OptionBean optionBean : defaultCheckedList) {
                                if(optionBean.getCode().equals(b.getCode())){
                                    itemBean.setChecked(true);
                                    break;
                                }
                            }
                        }
                        itemBean.setColorId(colodId);
                        itemBean.setColorbgId(colodbgId);
                        resultList.add(itemBean);
                    }
                } else if (type == REQUEST_ADD_PROFESSION) {//添加标签成功
                    // The save reply replaces defaultCheckedList. The page-1 reload that success
                    // starts next therefore pre-checks the returned entries, so the new tag
                    // appears selected.
                    if (defaultCheckedList == null){//对list进行更新
                        defaultCheckedList = new ArrayList<>();
                    }else {
                        defaultCheckedList.clear();
                    }
                    defaultCheckedList.addAll(datas);
                    // Also writes the returned options into the shared option store, so other
                    // screens reading the profession types see the reply.
                    CustomerStoreDataUtil.getInstance().getOptionStore().setProfessionTypes(datas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int type, int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        closeLoading();
        finishRefresh();
        String showFailText = AsyncUtils.showFailText(code, throwable, errorResponse);
        if (!TextUtils.isEmpty(showFailText))
            MyToast.showFailToast(activity, showFailText);
        // The error text replaces the list only when page 1 failed and nothing is on screen yet. A
        // failed later page keeps the tags already shown.
        if (pageNo == 1 && (showList == null || showList.size() == 0)) {
            tv_no_data_cc.setVisibility(VISIBLE);
            tv_no_data_cc.setText("~请求出错~");
        }
    }
    private void initVSwipeRefresh() {
        if (viewfSwipeRefresh != null) {
            SwipeRefreshHelper.init(viewfSwipeRefresh, new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pageNo = 1;
                    // Pull-to-refresh reloads from page 1 with the current search text and without
                    // the progress dialog.
                    getProfessionList(1, viewNjSearch.getEditContent(), false);//false 不显示进度条
                }
            });
            viewfSwipeRefresh.setEnableHeaderTranslationContent(true);
            viewfSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {// 上拉加载
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Loads the next page only while pageNo is below pageCount. Otherwise it stops
                    // the load-more animation and shows "~没有更多啦~".
                    if (pageNo < pageCount) {
                        getProfessionList(pageNo + 1, viewNjSearch.getEditContent(), false);
                    } else {
                        finishRefresh();
                        MyToast.showCaveatToast(activity, "~没有更多啦~");
                    }
                }
            });
            viewfSwipeRefresh.setEnableRefresh(true);
            viewfSwipeRefresh.setEnableLoadmore(true);
        }
    }

    public void  localFilter(String key){
        // With no data it returns early, leaving showList and the adapter unchanged.
        if (allList == null || allList.size() <= 0) return;
        if (showList == null) showList = new ArrayList<>();
        else showList.clear();
        // In paged mode the key is ignored, because the server applies the keyword. Example: with
        // allList [Teacher, Doctor] and key "Doc", unpaged mode shows [Doctor, + 添加] and paged
        // mode shows [Teacher, Doctor, + 添加].
        if (ifPage == 1) {
            showList.addAll(allList);
        } else {
            if (TextUtils.isEmpty(key)) showList.addAll(allList);
            else {
                for (TagsItemBean b : allList) {
                    if (b.getName().contains(key.trim())) {
                        showList.add(b);
                    }
                }
            }
        }
        // The add tag is always appended last. The touch handler relies on this, treating the last
        // position as the add button.
        showList.add(new TagsItemBean("+ 添加", colodId, colodbgId, 1));
        // The adapter is created once with showList. Later calls pass the rebuilt list through
        // setDatas.
        if (professionAdapter == null) {
            professionAdapter = new TagsListAdapter(activity, -1, showList, true, new OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The touched tag view carries an int array whose second entry is the tag's
                    // position in showList. A missing or short array ignores the touch.
                    int[] index = (int[]) view.getTag();
                    if (index == null || index.length <= 1) return false;
                    if (index[1] == showList.size() - 1) {/**添加图标点击事件**/
                        addDialog = CustomDialog.getInstance().createInputDialog(activity, "自定义职业标签", "请输入职业标签", "", new CustomDialog.InputListener() {
                            @Override
                            public void setInputText(String label) {
                                if (label.length() == 0) MyToast.showToast(activity, "输入内容不能为空");
                                else {
                                    showLoading();
                                    // A new name is checked against allList after trimming, so "
                                    // Teacher " matches an existing "Teacher". A duplicate leaves
                                    // the dialog open.
                                    if (ifContains(label)) {//职业标签-是否包含这个新增的职业
                                        MyToast.showToast(activity, "已存在同名职业");
                                        closeLoading();
                                    } else {
                                        // The input dialog closes only for a new name. The loading
                                        // dialog shown above stays up until the save reply reaches
                                        // success or fail.
                                        addDialog.dismiss();
                                        Request.saveProfession(activity, label, REQUEST_ADD_PROFESSION, ProfessionChoiceView.this);
                                    }
                                }
                            }
                        });
                        addDialog.show();
                    } else {//选中 列表中的项 点击
                        // Checking one tag unchecks every other, also those the search hides, so
                        // at most one tag is ever checked, whatever ifSelectSigle holds; touching
                        // a checked tag unchecks it.
                        for (TagsItemBean b : allList) {
                            if (!showList.contains(b)) b.setChecked(false);
                        }
                        for (int i = 0; i < showList.size(); i++) {
                            if (i == index[1]) {
                                if (showList.get(i).isChecked()) {
                                    showList.get(i).setChecked(false);
                                } else {
                                    showList.get(i).setChecked(true);
                                }
                            } else {
                                showList.get(i).setChecked(false);
                            }
                        }
                        professionAdapter.notifyDataChanged();
                    }
                // Returns false so the touch is not consumed and the tag view still gets its
                // normal handling.
                return false;
            }
        });
    }else professionAdapter.setDatas(showList);
        // The adapter is set again even when it is reused, which makes the TagFlowLayout redraw
        // from the updated list.
        tfProfession.setAdapter(professionAdapter);

        if (showList.size() == 0)
    {
        tv_no_data_cc.setVisibility(VISIBLE);
        tv_no_data_cc.setText("~暂无数据~");
    }
        else tv_no_data_cc.setVisibility(GONE);
}

    private boolean ifContains(String s) {
        if (allList != null || allList.size() > 0) {
            for (TagsItemBean b : allList) {
                if (b.getName().trim().equals(s.trim())){return true;}
            }
        }
        return false;
    }

    private void showLoading() {
        // Both show and dismiss are skipped while ActivityUtils.isRunning reports the activity not
        // running.
        if (ActivityUtils.isRunning(activity)) {
            if (mLoadDialog != null && !mLoadDialog.isShowing())
                mLoadDialog.show();
        }
    }

    private void closeLoading() {
        if (ActivityUtils.isRunning(activity)) {
            if (mLoadDialog != null && mLoadDialog.isShowing())
                mLoadDialog.dismiss();
        }
    }

    public void finishRefresh() {
        if (viewfSwipeRefresh != null) {
            // Ends both the pull-down and the load-more animations, because callers do not track
            // which one is running.
            viewfSwipeRefresh.finishRefresh();
            viewfSwipeRefresh.finishLoadmore();
        }
    }
}
