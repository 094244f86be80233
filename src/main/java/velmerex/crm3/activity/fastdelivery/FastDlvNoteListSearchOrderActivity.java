/*
 * Searches delivery notes by typed text only, using the same presenter, view interface and list
 * adapter as the filtered list. requestData always sends district "0", empty dates and status "2"
 * together with the search text. Nothing loads at start: requests come from onSearch with
 * non-empty text, a pull refresh or clearing the search. Rows are updated through buttonPsition,
 * which is set from the detail screen's static flag in onRestart or from an activity result, and
 * is then read by updateItemData or afterDeleteDlv. The filter-bar callbacks and afterGetCity do
 * nothing here.
 */
package velmerex.crm3.activity.fastdelivery;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import repository.tools.Tokens;
import repository.widget.toast.ToastUtil;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.adapter.fastdelivery.FastDlvNoteListAdapter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.fastdelivery.FastDlvNoteListBean;
import velmerex.crm3.presenter.fastdelivery.FastDlvNoteListPresenter;
import velmerex.crm3.presenter.fastdelivery.IFastDlvNoteListView;
import velmerex.crm3.widget.ActionBarSearchView;

public class FastDlvNoteListSearchOrderActivity extends BaseActivity<FastDlvNoteListPresenter> implements IFastDlvNoteListView, ActionBarSearchView.ActBarListener, FastSearchSelectView.BackListener, FastDlvNoteListAdapter.AdapterDeleteListener {

    private Activity mActivity;

    private ActionBarSearchView actBar;
    private ImageView iv_cover;
    private ImageView iv_top;
    private RecyclerView rv_notes;                   //送货单列表
    private GridLayoutManager manager;
    private PageTurnBean pageTurnBean;              //分页bean
    private FastDlvNoteListAdapter adapter;
    private List<FastDlvNoteListBean> noteList;
    private QMUIEmptyView emptyView;                //无数据时显示


    private String searchText = "";                 //搜索文本
    /**
     * -1 means no row is pending; the callbacks that read it catch the exception when it is out of
     * range.
     */
    private int buttonPsition = -1;                 //当前操作的位置，默认为-1

    @Override
    protected void initViews() {
        actBar=(ActionBarSearchView)findViewById(R.id.view_actbar);
        iv_top = (ImageView)findViewById(R.id.iv_top);
        iv_cover  = (ImageView)findViewById(R.id.iv_cover);
        rv_notes = (RecyclerView)findViewById(R.id.rv_dlvnote_list);
        emptyView = (QMUIEmptyView)findViewById(R.id.emptyView);
        // Sets the title and hint; this activity receives the bar's search and clear callbacks.
        actBar.initActBar("送货单","客户/手机号/送货单号",this);
        manager = new GridLayoutManager(mActivity, 1);
        adapter = new FastDlvNoteListAdapter(mActivity);
        rv_notes.setLayoutManager(manager);
        // No request is made here; the list stays empty until a search.
        rv_notes.setAdapter(adapter);
    }

    @Override
    public void RefreshData(boolean isRefresh) {
        super.RefreshData(isRefresh);
        requestData(1, false);
    }

    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        if (pageTurnBean == null) {
            pageTurnBean = new PageTurnBean(0, 1, 0);
        }
        // Stops when the next page would pass the page count. For example, pageNo 3 of 3 gives 4 >
        // 3, so the refresh ends and, since pageNo is above 0, the toast shows.
        if ((pageTurnBean.getPageNo() + 1) > pageTurnBean.getPageCount()) {
            if (pageTurnBean.getPageNo() > 0)
                ToastUtil.show(mActivity, "没有更多啦！");
            finishRefresh();
        } else {
            requestData(pageTurnBean.getPageNo() + 1, false);
        }
    }

    @Override
    public void setDataToView(PageTurnBean pageTurnBean, List<FastDlvNoteListBean> noteList) {
        closeLoadingDialog();
        finishRefresh();
        if (pageTurnBean != null) {
            this.pageTurnBean = pageTurnBean;
        }
        if (this.noteList == null) {
            this.noteList = new ArrayList<>();
        }
        // Page 1 or below replaces the list with the one passed in, later pages append to it, and
        // an empty result shows the no-results message.
        if (this.pageTurnBean.getPageNo() <= 1) {
            this.noteList = noteList;
        } else {
            this.noteList.addAll(noteList);
        }

        if (this.noteList.size() == 0) {
            emptyView.show("未检索到数据", null);
        } else {
            emptyView.hide();
        }

        adapter.notifyDataSetChanged(this.noteList);
        closeLoadingDialog();
    }

    @Override
    public void updateItemData(FastDlvNoteListBean bean) {
        try{
            //刷新当前的item
            FastDlvNoteListBean oldBean=noteList.get(buttonPsition);
            // Keeps the old row's amount, first address and quantity, and lets the fetched bean
            // supply the other values.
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
    public void delete(final int position) {
        // Out-of-range positions are ignored without a dialog.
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
                            // The position is stored before the delete request so that
                            // afterDeleteDlv removes the right row.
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
            // Removes the row locally without reloading; a -1 index throws, and the exception is
            // caught before the dialog closes.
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
    protected void setStatusBarColor() {
        // Gives this screen a red status bar.
        StatusBarUtils.statusBarColor(this, R.color.red);  // 状态栏颜色
    }

    @Override
    protected void initPresenter() {
        mActivity = this;
        presenter = new FastDlvNoteListPresenter(mActivity, this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fast_dlvnote_list_search_order;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onOnLeftListener() {

    }

    @Override
    public void onOnCenterListener() {

    }

    @Override
    public void onOnRightListener() {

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
            // A flag of 2 drops the row at listPosition, and any other positive value refetches
            // it; the flag is reset afterwards so it is handled only once.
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
            FastCheckDlvNoteActivity.isDetailContentChange = 0;
        }
    }

    @Override
    public void onSearch(String searchText) {
        this.searchText = searchText;
        // Null or empty text shows a toast and sends no request.
        if(this.searchText == null || this.searchText.equals(""))
            ToastUtil.show(mActivity, "搜索条件不能为空");
        else{
            showLoadingDialog();
            requestData(1,true);
        }
    }

    @Override
    public void onRequestWithoutFword() {
        // Clearing the text reloads page 1 with an empty search string.
        searchText = "";
        requestData(1,false);
    }

    /**
     * 请求数据
     *
     * @param pageNo        第几页
     * @param isShowLoading 是否显示dialog
     */
    private void requestData(int pageNo, boolean isShowLoading) {
        if (pageNo == 1) {
            pageTurnBean = new PageTurnBean(0, 1, 0);
        }

        if (isShowLoading) {
            showLoadingDialog();
        }

        // The district, date and status arguments are fixed; status "2" is the code the filtered
        // list labels as all.
        presenter.getDlvNoteList("0", "", "", "2", searchText, pageTurnBean.getPageNo());
    }

    @Override
    public void afterGetCity(String provienceId, String cityId) {

    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, FastDlvNoteListSearchOrderActivity.class));
    }

    @Override
    public void setError(String message) {
        ToastUtil.show(mActivity, message);
        finishRefresh();
        closeLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK|| data == null)
            return;

        // This screen handles only its own request codes, so results meant for the filtered list
        // are ignored here.
        if (requestCode == Tokens.TOKEN_DlVLIST_TO_FN1 || requestCode == Tokens.TOKEN_DlVLIST_TO_SIGN1) {
            buttonPsition = data.getIntExtra("data_position",-1);
            if(buttonPsition >= 0 && buttonPsition < noteList.size())
                presenter.getDlvDetail(noteList.get(buttonPsition).getDlvID(), noteList.get(buttonPsition).getDlvNo());
        }
    }
}
