/*
 * Shows a paged list of delivery notes filtered by district, a delivery-time range, a completion
 * status and search text. Every query goes through requestData to the presenter, and results come
 * back through setDataToView. On start the presenter first fetches the city, and afterGetCity
 * stores it and requests page 1. The filter bar opens a district popup, a date-range dialog or a
 * status popup, and each new choice reloads from page 1. buttonPsition names the row being acted
 * on. It is set before a delete, a detail refetch or a return from the detail screen, and
 * afterDeleteDlv and updateItemData read it to change that row of noteList.
 */
package velmerex.crm3.activity.fastdelivery;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ActivityUtils;
import repository.tools.DateTools;
import repository.tools.Tokens;
import repository.widget.toast.ToastUtil;
import repository.widget.wheel.DoubleDataViewDialog;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.fastdelivery.FastDlvNoteListAdapter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.ConditionEntity;
import velmerex.crm3.bean.fastdelivery.FastDlvNoteListBean;
import velmerex.crm3.presenter.fastdelivery.FastDlvNoteListPresenter;
import velmerex.crm3.presenter.fastdelivery.IFastDlvNoteListView;
import velmerex.crm3.widget.ActionBarSearchView;
import velmerex.crm3.widget.popupwindow.TopSelectPopupWindow;

/**
 * Acts as its own presenter view, search-bar listener, filter-bar listener and row-delete
 * listener, so every callback lands on the same list state.
 */
public class FastDlvNoteListActivity extends BaseActivity<FastDlvNoteListPresenter> implements IFastDlvNoteListView, ActionBarSearchView.ActBarListener, FastSearchSelectView.BackListener, FastDlvNoteListAdapter.AdapterDeleteListener{

    private Activity mActivity;

    private ImageButton ib_right;
    private FastSearchSelectView view_SearchSelect;
    private ImageView iv_cover;
    private ImageView iv_top;
    private RecyclerView rv_notes;                   //送货单列表
    private GridLayoutManager manager;
    private PageTurnBean pageTurnBean;              //分页bean
    private FastDlvNoteListAdapter adapter;
    private List<FastDlvNoteListBean> noteList;
    private QMUIEmptyView emptyView;                //无数据时显示

    /**
     * g_itemListener reads this to know whether a tapped popup row is a district or a status.
     */
    private int popType;                           //弹窗类型：1 送货状态，0 区域
    private TopSelectPopupWindow popWindow;         //顶部选择框
    private DoubleDataViewDialog timeDialog;        //送货时间选择框
    private List<ConditionEntity> districtList;         //区域列表
    private List<ConditionEntity> fnStatusList;         //送货完工状态
    private ConditionEntity fnStatus;                   //当前送货完工状态
    private ConditionEntity district;                   //当前区域

    private String provienceId = "";                //默认省份
    private String cityId = "";                     //默认城市
    private String dlvStDate = "";
    private String dlvEndDate = "";                 //日期
    private String searchText = "";                 //搜索文本
    /**
     * -1 means no row is pending; callbacks that index noteList with it catch the exception when
     * it is out of range.
     */
    private int buttonPsition = -1;                 //当前操作的位置，默认为-1

    @Override
    protected void initViews() {
        setHead(true, "送货单", null);
        ib_right=(ImageButton)findViewById(R.id.ib_right);
        ib_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FastDlvNoteListSearchOrderActivity.start(mActivity);
            }
        });
        view_SearchSelect = (FastSearchSelectView)findViewById(R.id.view_SearchSelect);
        iv_top = (ImageView)findViewById(R.id.iv_top);
        iv_cover  = (ImageView)findViewById(R.id.iv_cover);
        rv_notes = (RecyclerView)findViewById(R.id.rv_dlvnote_list);
        emptyView = (QMUIEmptyView)findViewById(R.id.emptyView);

        view_SearchSelect.initFssView(mActivity, this);
        manager = new GridLayoutManager(mActivity, 1);
        adapter = new FastDlvNoteListAdapter(mActivity);
        adapter.setDeleteListener(this);
        rv_notes.setLayoutManager(manager);
        rv_notes.setAdapter(adapter);
        // Starts on code "2", labelled all, the same entry that onOnRightListener puts first, so
        // the status popup opens with it selected.
        fnStatus = new ConditionEntity(0, "2", "全部");
        // This dialog stays up until setDataToView or setError closes it after the first list
        // request.
        showLoadingDialog();
        // The district starts with only a display name until a popup choice replaces it with an
        // entry from districtList.
        district=new ConditionEntity();
        district.setConditionName("全部区域");
        view_SearchSelect.updateLeftText(district.getConditionName());
        // No list request is made here; the first page is requested in afterGetCity once the city
        // ids are known.
        presenter.getCity();
    }

    @Override
    public void RefreshData(boolean isRefresh) {
        super.RefreshData(isRefresh);
        // Pull-to-refresh always reloads page 1 with the current filters and no dialog.
        requestData(1, false);
    }

    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        if (pageTurnBean == null) {
            pageTurnBean = new PageTurnBean(0, 1, 0);
        }
        // Stops when the next page would pass the page count: with pageNo 2 of 3, 3 > 3 is false
        // and page 3 is requested; with pageNo 3, 4 > 3 ends the refresh. The toast is skipped
        // while pageNo is 0.
        if ((pageTurnBean.getPageNo() + 1) > pageTurnBean.getPageCount()) {
            if (pageTurnBean.getPageNo() > 0)
                ToastUtil.show(mActivity, "没有更多啦！");
            finishRefresh();
        } else {
            requestData(pageTurnBean.getPageNo() + 1, false);
        }
    }

    @Override
    public void afterGetCity(String provienceId, String cityId) {
        // cityId is later used for the district lookup in onOnLeftListener; provienceId is only
        // stored here.
        this.provienceId=provienceId;
        this.cityId=cityId;
        requestData(1,false);
    }

    @Override
    public void setDataToView(PageTurnBean pageTurnBean, List<FastDlvNoteListBean> noteList) {
        finishRefresh();
        // A null paging bean keeps the previous paging state, so the replace-or-append choice
        // below uses the last known page.
        if (pageTurnBean != null) {
            this.pageTurnBean = pageTurnBean;
        }
        if (this.noteList == null) {
            this.noteList = new ArrayList<>();
        }
        // Page 1 or below replaces the field with the list passed in, and later pages append to
        // it. For example, 10 rows on page 1 plus 10 on page 2 give 20 rows.
        if (this.pageTurnBean.getPageNo() <= 1) {
            this.noteList = noteList;
        } else {
            this.noteList.addAll(noteList);
        }

        if (this.noteList.size() == 0) {
            emptyView.show("暂无数据", null);
        } else {
            emptyView.hide();
        }

        adapter.notifyDataSetChanged(this.noteList);
        // Closes the dialog opened in initViews or by requestData.
        closeLoadingDialog();
    }

    @Override
    public void updateItemData(FastDlvNoteListBean bean) {
        try{
            //刷新当前的item
            FastDlvNoteListBean oldBean=noteList.get(buttonPsition);
            // The returned bean replaces the row, but amount, first address and quantity are
            // copied from the old row, so these list values stay as they were. If buttonPsition is
            // -1 or out of range, get throws, and the exception is caught so the dialog still
            // closes.
            bean.setDlvAmt(oldBean.getDlvAmt());
            bean.setSendAddr1(oldBean.getSendAddr1());
            bean.setDlvQty(oldBean.getDlvQty());
            noteList.set(buttonPsition,bean);
            adapter.notifyItemDataSetChanged(noteList,buttonPsition);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        closeLoadingDialog();
    }

    @Override
    public void onReturn() {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //详情页有改动时刷新列表
        if(FastCheckDlvNoteActivity.isDetailContentChange > 0)
        {
            // A positive static flag from FastCheckDlvNoteActivity marks the row at its
            // listPosition as changed. A value of 2 drops that row locally, and any other positive
            // value refetches it so that updateItemData replaces it.
            buttonPsition=FastCheckDlvNoteActivity.listPosition;
            try{
                //2 为已删除
                if(FastCheckDlvNoteActivity.isDetailContentChange == 2){
                    try{
                        noteList.remove(buttonPsition);
                        buttonPsition = -1;
                        adapter.notifyDataSetChanged(noteList);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        buttonPsition = -1;
                    }
                }
                else{
                    presenter.getDlvDetail(noteList.get(buttonPsition).getDlvID(), noteList.get(buttonPsition).getDlvNo());
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is reset even after a failure, so each change is handled by only one
            // restart.
            FastCheckDlvNoteActivity.isDetailContentChange = 0;
        }
    }

    @Override
    public void onSearch(String searchText) {
        // Unlike the search-only screen, empty text is accepted here and simply clears the text
        // filter.
        this.searchText = searchText;
        requestData(1,true);
    }

    @Override
    public void onRequestWithoutFword() {
        // Clearing the search reloads page 1 without a dialog.
        searchText = "";
        requestData(1,false);
    }

    /**
     * 请求数据
     * @param pageNo 第几页
     * @param isShowLoading 是否显示dialog
     */
    private void requestData(int pageNo, boolean isShowLoading) {
        // A fresh paging bean on page 1 makes setDataToView replace the list instead of appending
        // to it.
        if (pageNo == 1) {
            pageTurnBean = new PageTurnBean(0, 1, 0);
        }
        if (isShowLoading) {
            showLoadingDialog();
        }

        String startDate = "";
        String endDate = "";
        // The trim is wrapped in a try so that a null date leaves an empty string instead of
        // failing the request.
        try{
            startDate = this.dlvStDate.trim();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try{
            endDate = this.dlvEndDate.trim();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // An hour-only value such as "D 08", where D is the day, becomes "D 08:00:00" for the
        // start or "D 08:59:59" for the end, so the end hour is included in full. Values that
        // already contain a colon pass unchanged.
        if (!startDate.equals("") && !startDate.contains(":"))  startDate = startDate + ":00:00";
        if (!endDate.equals("") && !endDate.contains(":"))  endDate = endDate + ":59:59";

        // District code "0" is sent as an empty string.
        String districtCode="";
        if(!district.getConditionCode().equals("0"))
            districtCode=district.getConditionCode();
        // The page number sent is read from pageTurnBean, not from the pageNo argument.
        presenter.getDlvNoteList(districtCode, startDate, endDate, fnStatus.getConditionCode(), searchText, pageTurnBean.getPageNo());
    }

    @Override
    public void delete(final int position) {
        // An out-of-range position shows no dialog, so the delete callback never indexes outside
        // the list.
        if(position >= 0 && position < noteList.size()){
            //提示单据是否删除
            new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle("提示")
                    .setMessage("确定删除此送货单吗？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int which) {
                            dialog.dismiss();
                            // The position is stored before the request so that afterDeleteDlv
                            // knows which row to drop.
                            buttonPsition = position;
                            presenter.deleteDlv(noteList.get(position).getDlvID());
                        }
                    })
                    .show();
        }

    }

    @Override
    public void afterDeleteDlv(String result) {
        try{
            // Removes the row locally without reloading the page; a -1 or stale index throws, and
            // the exception is caught so the dialog still closes.
            noteList.remove(buttonPsition);
            buttonPsition = -1;
            adapter.notifyDataSetChanged(noteList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        closeLoadingDialog();
    }

    @Override
    protected void initPresenter() {
        // mActivity is assigned here and is then used by initViews, the dialogs and the popups.
        mActivity = this;
        presenter = new FastDlvNoteListPresenter(mActivity, this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fast_dlvnote_list;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Launches the list with no extras; all filters start from their defaults.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, FastDlvNoteListActivity.class));
    }

    @Override
    public void onOnLeftListener() {
        // Any open popup is closed and dropped before a new one is built, since both filters share
        // popWindow.
        if(popWindow!=null){
            popWindow.dismiss();
            popWindow=null;
        }
        // Districts are loaded once, synchronously, for the current city. A failure shows an
        // error and the popup is not opened.
        if(districtList==null||districtList.size()==0) {
            // The lookup runs on the calling thread between show and close of the loading dialog;
            // on failure setError closes the dialog.
            showLoadingDialog();
            try {
                districtList = presenter.getDistrictList(cityId, district);
            } catch (Exception e) {
                e.printStackTrace();
                setError("获取区域列表失败");
                return;
            }
            closeLoadingDialog();
        }
        //左边区域选择
        popType=0;
        // Marks the current district's code as selected in the popup.
        popWindow = new TopSelectPopupWindow(mActivity,districtList,district.getConditionCode(),g_itemListener,iv_cover,3);
        popWindow.setTitleText("选择区域");
        popWindow.showFullPopupWindow(iv_top,mActivity);

    }

    @Override
    public void onOnCenterListener() {
        //时间选择
        if(timeDialog!=null&&timeDialog.isShowing()){
            // A dialog that is still showing is dismissed before a new one is built.
            timeDialog.dismiss();
            timeDialog=null;
        }

        // The dialog is built only while the activity is running.
        if(ActivityUtils.isRunning(FastDlvNoteListActivity.this)){
            timeDialog = new DoubleDataViewDialog(mActivity, "预约送货时间",R.style.BottomFullDialog, new DoubleDataViewDialog.DateChooseInterface() {
                @Override
                public void getDateTime(String dateStart, String dateEnd) {
                    // A null start or end leaves the current range and list unchanged.
                    if(dateStart==null || dateEnd==null) {
                        return;
                    }

                    FastDlvNoteListActivity.this.dlvStDate = dateStart;
                    FastDlvNoteListActivity.this.dlvEndDate = dateEnd;
                    //重新请求数据（搜索全部）
                    requestData(1,true);
                }
            });

            timeDialog.setCancelable(false);
            timeDialog.setCanceledOnTouchOutside(false);

            // With no range set yet, the fields themselves are set to today from 00:00:00 to
            // 23:59:59. Later requests such as a refresh therefore filter by this day even if the
            // dialog is never confirmed.
            if(dlvStDate.equals("") && dlvEndDate.equals("")){
                String date = DateTools.getTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
                dlvStDate = date + " 00:00:00";
                dlvEndDate = date + " 23:59:59";
            }

            timeDialog.initDateTime(dlvStDate, dlvEndDate, false, true);
            timeDialog.show();
        }
    }

    @Override
    public void onOnRightListener() {
        //右边状态选择
        if(popWindow!=null){
            popWindow.dismiss();
        }
        // The status list is built once, with ids 0, 1 and 2 matching popup positions and codes
        // "2", "0" and "1". On that first build fnStatus is reset to the first entry.
        if(fnStatusList==null||fnStatusList.size()==0) {
            fnStatusList = new ArrayList<>();
            ConditionEntity oc1 = new ConditionEntity(0, "2", "全部");
            fnStatusList.add(oc1);

            ConditionEntity oc2 = new ConditionEntity(1, "0", "待送货完工");
            fnStatusList.add(oc2);

            ConditionEntity oc3 = new ConditionEntity(2, "1", "已送货完工");
            fnStatusList.add(oc3);
            fnStatus = fnStatusList.get(0);
        }

        popType=1;
        popWindow = new TopSelectPopupWindow(mActivity,fnStatusList,fnStatus.getConditionCode(),g_itemListener,iv_cover,3);
        popWindow.setTitleText("送货单");
        popWindow.showFullPopupWindow(iv_top,mActivity);
    }

    @Override
    public void setError(String message) {
        // Ends both the pull refresh and the loading dialog so that a failed request leaves no
        // spinner running.
        ToastUtil.show(mActivity, message);
        finishRefresh();
        closeLoadingDialog();
    }

    private AdapterView.OnItemClickListener g_itemListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (popType == 1) {

                // This relies on conditionid matching the row position. For example, the pending
                // entry has id 1, so tapping position 1 again only closes the popup and sends no
                // request.
                if (fnStatus.getConditionid() == position) {
                    popWindow.dismiss();
                    return;
                }
                // The chosen entry replaces the filter, the bar label follows it, and page 1 is
                // reloaded with a dialog.
                fnStatus = (ConditionEntity) parent.getAdapter().getItem(position);
                view_SearchSelect.updateRightText(fnStatus.getConditionName());
                popWindow.dismiss();
                //重新请求数据（搜索全部）
                requestData(1,true);

            }else if(popType == 0){
                if (district.getConditionid() == position) {
                    popWindow.dismiss();
                    return;
                }
                // Same flow as for status: an unchanged district only closes the popup, and a new
                // one updates the label and reloads page 1.
                district = (ConditionEntity) parent.getAdapter().getItem(position);
                view_SearchSelect.updateLeftText( district.getConditionName());
                popWindow.dismiss();
                //重新请求数据（搜索全部）
                requestData(1,true);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled.
        if (resultCode != RESULT_OK|| data == null)
            return;

        if (requestCode == Tokens.TOKEN_DlVLIST_TO_FN || requestCode == Tokens.TOKEN_DlVLIST_TO_SIGN) {
            // The row position comes back in the "data_position" extra and defaults to -1. It is
            // bounds-checked before the refetch, whose result updateItemData puts into that row.
            buttonPsition = data.getIntExtra("data_position",-1);
            if(buttonPsition >= 0 && buttonPsition < noteList.size())
                presenter.getDlvDetail(noteList.get(buttonPsition).getDlvID(), noteList.get(buttonPsition).getDlvNo());
        }
    }
}
