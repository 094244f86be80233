/*
 * Shows collected items under a switchable category header: either as a paged list of rows or, for
 * some categories, as a web page. TrainCollectPresenter fetches the menu, pages, likes and
 * deletions, and answers through the ITrainCollectView methods of this class. initViews requests
 * the menu, showMenu picks the first category and calls updateViews, updateDataList rebuilds the
 * adapter and requests page 1, and setDatas merges each result into list. getTypes must run before
 * a request so that postType and adapterType match currentCondition, because the like, detail and
 * delete handlers branch on them. Edit mode is keyed on the text of tvfRight, and each row's
 * editable flag doubles as its delete selection.
 */
package velmerex.crm4.training.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

import repository.app.AppContext;
import repository.base.BaseActivity;
import repository.http.api.UserInfo;
import repository.model.knowledge.KnowledgeBean;
import repository.model.page.PageTurn;
import repository.tools.DataTools;
import repository.tools.FileUtils;
import repository.tools.HomeSkipUtils;
import repository.ui.activity.knowledge.KnowledgeDetailActivity;
import repository.widget.share.ShareBean;
import repository.widget.toast.MyToast;
import repository.widget.web.HtmlWebView;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.com.cn.jzvd.JZVideoPlayer;
import velmerex.crm4.training.adapter.MyCollectListAdapter;
import velmerex.crm4.training.material_depot.activity.CaseDetailActivity;
import velmerex.crm4.training.material_depot.activity.MaterialDetailActivity;
import velmerex.crm4.training.material_depot.bean.CaseBean;
import velmerex.crm4.training.material_depot.bean.CollectBean;
import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.material_depot.presenter.MaterialDataUtils;
import velmerex.crm4.training.presenter.ITrainCollectView;
import velmerex.crm4.training.presenter.TrainCollectPresenter;
import velmerex.crm4.training.views.popupwindow.ConditionBean;
import velmerex.crm4.training.views.popupwindow.TrainCollectPopupWindow;

/**
 * Also receives the row callbacks from MyCollectListAdapter for like, share, detail and check
 * taps, all addressed by row position in list.
 */
public class TrainCollectActivity extends BaseActivity<TrainCollectPresenter> implements ITrainCollectView, View.OnClickListener,
        MyCollectListAdapter.AdapterListener {
    ImageView imgfBack;//头部返回
    RelativeLayout rlfSelect;//选择控制区域
    TextView tvfTitle;//标题显示
    /**
     * Arrow beside the title, switched between up and down by setStatusView and handed to the
     * category popup.
     */
    ImageView imgfSelect;
    TextView tvfRight;//编辑按钮显示
    RelativeLayout rlfBottom;//编辑显示区域
    RecyclerView recyView;//列表显示
    RelativeLayout rlfListView;//列表显示区域
    HtmlWebView htmlWebView;//web显示区域
    ImageButton cb_fullCheck;//全选按钮
    LinearLayout ll_fullCheck;//全选区域
    Button bt_delFavorite;//删除按钮
    /**
     * Passed to the category popup together with imgfSelect each time a popup is built.
     */
    ImageView imgfCover;//压层显示
    private final int REQUEST_DETAIL_KNOW=1525;//到知识详情的请求码
    private final int REQUEST_DETAIL_CASE=1526;//到案例情的请求码
    private final int REQUEST_DETAIL_MATERIAL=1527;//到商品素材详情的请求码
    TrainCollectPopupWindow popWindow;
    List<ConditionBean> collectList;//收藏分类条件列表
    /**
     * Rows shown by the adapter: page 1 replaces it, later pages append to it, and an element's
     * editable flag marks it for deletion.
     */
    List<CollectBean> list;//数据
    TrainCollectPresenter presenter;
    /**
     * Taken from the first menu item or from a popup choice; its type "1" means articles, while
     * other types are split by code in getTypes.
     */
    ConditionBean currentCondition; //当前选中的收藏分类
    MyCollectListAdapter adapter;
    GridLayoutManager manager;
    /**
     * Last non-null paging info from setDatas; loadmoredata compares its pageNo against its
     * nextPage.
     */
    PageTurn pageTurn;//分页数据
    Activity mActivity;
    /**
     * Set only when the header is tapped before the menu has loaded, so that showMenu opens the
     * popup instead of loading a list; reset at the end of showMenu.
     */
    boolean isNeedShowPopWindow = false;
    int adapterType = 1;//列表展示样式，1：软文，2：案例，3：素材
    int postType = 0;//请求数据样式，0：软文，1：色彩，2：空间，3：单品，4：案例

    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_collect;
    }

    @Override
    protected TrainCollectPresenter initPresenter() {
        // Views are looked up here, before the presenter is built, so the fields are bound as part
        // of presenter creation.
        findViewById();
        presenter = new TrainCollectPresenter(this);
        return presenter;
    }

    private void findViewById() {
        imgfBack = (ImageView) findViewById(R.id.ivfLeft);
        imgfBack.setOnClickListener(this);
        rlfSelect = (RelativeLayout) findViewById(R.id.rlfSelect);
        rlfSelect.setOnClickListener(this);
        tvfTitle = (TextView) findViewById(R.id.tvfTitile);
        imgfSelect = (ImageView) findViewById(R.id.imgfSelect);
        tvfRight = (TextView) findViewById(R.id.tvfRight);
        tvfRight.setOnClickListener(this);
        rlfBottom = (RelativeLayout) findViewById(R.id.rlfBottom);
        recyView = (RecyclerView) findViewById(R.id.recyView);
        rlfListView = (RelativeLayout) findViewById(R.id.rlfListView);
        htmlWebView = (HtmlWebView) findViewById(R.id.view_common_h5);

        cb_fullCheck = (ImageButton) findViewById(R.id.cb_fullCheck);
        cb_fullCheck.setOnClickListener(this);
        ll_fullCheck = (LinearLayout) findViewById(R.id.ll_fullCheck);
        ll_fullCheck.setOnClickListener(this);
        bt_delFavorite = (Button) findViewById(R.id.bt_delFavorite);
        bt_delFavorite.setOnClickListener(this);
        imgfCover = (ImageView) findViewById(R.id.imgfCover);

        mActivity = this;
        // Select-all starts off, and onClick casts this tag to boolean, so it must always hold a
        // Boolean.
        cb_fullCheck.setTag(false);
    }

    /**
     * 更新列表
     *
     * @param isRefresh
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        // A selected category with a non-empty id drops the old rows before the new ones load.
        if (currentCondition != null && !currentCondition.getIdValue().equals("")) {
            if (list != null && list.size() > 0) {
                list.clear();
            }
        }
        // Types "1" and "2" show the list and the edit button; any other type hides both, loads
        // the page built from the category URL, and hides the empty view.
        if (currentCondition.getType().equals("1") || currentCondition.getType().equals("2")) {
            tvfRight.setVisibility(View.VISIBLE);
            htmlWebView.setVisibility(View.GONE);
            rlfListView.setVisibility(View.VISIBLE);
            //开始获取列表数据
            updateDataList();
        } else {
            tvfRight.setVisibility(View.GONE);
            rlfListView.setVisibility(View.GONE);
            htmlWebView.setVisibility(View.VISIBLE);
            htmlWebView.loadUrl(DataTools.getH5Url(currentCondition.getUrl()));
            mEmptyLayout.hide();
        }
    }

    //初始化数据
    @Override
    protected void initViews() {
        // Sets the app context and registers the nine-grid image loader only while AppContext.mc
        // is still null, so later visits skip it.
        if (AppContext.mc == null) {
            AppContext.mc = getApplicationContext();
            NineGridView.setImageLoader(new AppContext.GlideImageLoader());
        }
        // Empty layout shows its loading state until the menu or list answers.
        mEmptyLayout.show(true);
        // A span count of 1 makes the grid a single-column list.
        manager = new GridLayoutManager(this, 1);
        recyView.setLayoutManager(manager);

        list = new ArrayList<>();
        isNeedShowPopWindow = false;
        // The answer comes back through showMenu, which picks the category and starts the list
        // load.
        presenter.getCollectMenu(this);
    }


    /**
     * 加载更多收藏数据
     */
    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        if (pageTurn != null) {
            // There is no further page when pageNo has reached nextPage, for example pageNo 3 and
            // nextPage 3: the refresh is finished at once and the toast is posted 1500 ms later.
            // Otherwise the presenter is asked again with the current category id and page
            // argument 1.
            if (pageTurn.getPageNo() >= pageTurn.getNextPage()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(TrainCollectActivity.this,"~没有更多啦~");
                    }
                }, 1500);
                finishRefresh();
            } else {
                presenter.getMyCollectList(mActivity,postType, currentCondition.getIdValue(), "", 1);
            }
        } else {
            // Without paging info there is nothing to compare, so the refresh is simply ended.
            finishRefresh();
        }
    }

    /**
     * 更新列表数据
     */
    public void updateDataList() {
        // Must come first: adapterType chooses the row layout for the new adapter and postType
        // chooses the request below.
        getTypes();//通过当前选中的条件项获取显示请求的类型
        if (recyView != null) {
            recyView.removeAllViews();
        }
        // A new adapter per load, so rows use the layout of the current adapterType.
        adapter = new MyCollectListAdapter(mActivity);
        adapter.setAdapterListener(this);
        adapter.setType(adapterType);
        recyView.setAdapter(adapter);
        // If edit mode is on (label "取消"), a simulated tap leaves it, which hides the bottom bar
        // and clears row selections.
        if (tvfRight.getText().toString().equals("取消")) {
            tvfRight.callOnClick();
        }
        // Empty keyword and page 1; rows are built later in setDatas.
        presenter.getMyCollectList(mActivity,  postType, currentCondition.getIdValue(), "", 1);
    }

    @Override
    public void showMenu(List<ConditionBean> collectList) {

        // With no categories a toast always shows, but the empty layout is filled only on the
        // initial load, not after a header tap.
        if (collectList == null || collectList.size() == 0) {
            MyToast.showToast(this,"暂无数据");
            if (!isNeedShowPopWindow) {
                mEmptyLayout.show("暂无数据", "");
            }

        } else {
            rlfSelect.setVisibility(View.VISIBLE);
            this.collectList = collectList;
            // The first category becomes the default selection.
            currentCondition= this.collectList.get(0);
            // After a header tap the popup opens at the current category's position and loading
            // waits for a choice; otherwise the title is set and the list or page loads at once.
            if (isNeedShowPopWindow) {
                popWindow = new TrainCollectPopupWindow(this, this.collectList,
                        currentCondition.getPosition(), g_itemListener, imgfSelect, imgfCover, 3);
                popWindow.setResUpAndDown(R.mipmap.arrow_up, R.mipmap.arrow_putdown);
                popWindow.showPopupWindow(recyView,0);
            } else {
                setStatusView(false, currentCondition.getName());
                updateViews(false);
            }
        }

        // Cleared so the next menu answer behaves like an initial load again.
        isNeedShowPopWindow = false;
    }

        /**
     * 设置收藏列表数据
     */
    @Override
    public void setDatas(boolean isSuccess, PageTurn pageTurn, String keyword, String msg) {
        if (isSuccess) {
            // Rows are built by the presenter from the current category's type and code plus the
            // keyword.
            List<CollectBean> postlists = presenter.getCollectList(currentCondition.getType(), currentCondition.getCode(), keyword);
            try {
                // A null pageTurn keeps the previous paging info.
                if (pageTurn != null) {
                    this.pageTurn = pageTurn;
                }
                // Page 1 replaces list with the presenter's rows, and later pages append, e.g. 10
                // rows plus page 2's 10 rows gives 20. With no pageTurn, or a pageNo of 0, list is
                // left as it was.
                if (pageTurn != null && pageTurn.getPageNo() > 0) {
                    //重现网络连接，或者重新请求数据刷新执行的方法
                    if (pageTurn.getPageNo() == 1) {
                        list=postlists;

                    } else {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(postlists);
                    }
                }
                mEmptyLayout.hide();
                recyView.setVisibility(View.VISIBLE);
                finishRefresh();
                // An empty result puts the category name into the empty message, while the adapter
                // is still notified below.
                if(list.size()==0)
                    mEmptyLayout.show("暂无收藏的"+currentCondition.getName(), "");

                adapter.notifyDataSetChanged(list);
            } catch (Exception e) {

            }

        } else {//刷新数据，失败之后，需要将列表置为空，重新显示适配器
            // A failure on a page after the first shows no empty message; either way the adapter
            // is then notified with null.
            if (pageTurn != null && pageTurn.getPageNo() > 1) {
                //不做任何操作
            } else {
                mEmptyLayout.show("暂无收藏的"+currentCondition.getName(), "");
            }
            adapter.notifyDataSetChanged(null);
        }
    }
    /**
     * 设置点赞后的UI
     */
    @Override
    public void setAfterLike(boolean isSuccess, String msg, int position) {
        // On success the row's bean and 1 are passed to MaterialDataUtils, and the returned bean
        // replaces it: postType 0 uses the knowledge bean, 4 the case bean, and 1 to 3 the
        // material bean.
        if (isSuccess) {//点赞成功更改点赞显示数据
            CollectBean baseBean = null;
            try {
                // An out-of-range position is caught here, which leaves baseBean null so that
                // nothing is updated.
                baseBean = list.get(position);
            } catch (Exception e) {
            }
            if (baseBean != null) {
                //更新数据
                if (postType == 0) {
                    baseBean.setKnowledgeBean(MaterialDataUtils.updateKnowledgeBean(baseBean.getKnowledgeBean(), 1));
                }else if (postType==4){
                    baseBean.setCaseBean(MaterialDataUtils.updateCaseBean(baseBean.getCaseBean(), 1));
                } else {
                    baseBean.setMaterialBean(MaterialDataUtils.updateMaterialBean(baseBean.getMaterialBean(), 1));
                }
                list.set(position, baseBean);
                adapter.notifyItem(list, position);
            }

        } else {
            // Falls back to a fixed failure text when msg is null or empty.
            String str = msg;
            if (msg == null || msg.equals("")) {
                str = "点赞未成功！";
            }
            MyToast.showFailToast(mActivity,str);
        }
    }
    /**
     * 详情返回后更新点赞数据
     */
    @Override
    public void setAfterGetDetail(int like, String likeCount, int position) {
        //更新数据
        CollectBean basebean = null;
        try {
            // Same guard as in setAfterLike: a bad position returns without changes.
            basebean = list.get(position);
        } catch (Exception e) {
        }
        if (basebean == null) {
            return;
        }
        // The like flag and count returned from a detail screen go into the bean kind matching
        // postType, and only that row is then refreshed.
        if (postType == 0) {
            KnowledgeBean bean = basebean.getKnowledgeBean();
            bean.setIsLike(like);
            bean.setLikeCount(likeCount);
            basebean.setKnowledgeBean(bean);
        }else if (postType==4){
            CaseBean bean = basebean.getCaseBean();
            bean.setFlagLike(like);
            bean.setLikes(likeCount);
            basebean.setCaseBean(bean);
        } else {
            MaterialBean bean = basebean.getMaterialBean();
            bean.setIfLike(like);
            bean.setLikes(likeCount);
            basebean.setMaterialBean(bean);
        }
        list.set(position, basebean);
        adapter.notifyItem(list, position);

    }

    /**
     * Clears every row's selection, then passes statu, whether edit mode is now on, to the adapter
     * together with the list.
     */
    private void ResetStatu(boolean statu) {
        if (list != null) {
            int i = 0;
            for (CollectBean bean : list) {
                bean.setEditable(false);
                // set only replaces an element without changing the size, so it does not upset an
                // ArrayList's for-each iterator.
                list.set(i, bean);
                i++;
            }
            adapter.notifyDataSetChanged(list, statu);
        }
    }

    /**
     * 计算选择项，设置选择数量
     */
    private void cluamCheckNum() {
        // Counts the selected rows for the delete label, e.g. 3 selected gives "删除(3)" and 0 gives
        // "删除".
        if (list != null) {
            int cluam = 0;
            for (CollectBean bean : list) {
                if (bean.isEditable())
                    cluam++;
            }
            if (cluam > 0) {
                bt_delFavorite.setText("删除" + "(" + cluam + ")");
            } else {
                bt_delFavorite.setText("删除");
            }
        }
    }

    @Override
    public void afterDel(boolean isSuccess, String msg) {
        // After a successful delete, the simulated tap on the edit button leaves edit mode, and
        // updateViews reloads the current category.
        if (isSuccess) {
            tvfRight.callOnClick();
            updateViews(true);
            MyToast.showSuccessToast(this,"删除成功");
        } else {
            MyToast.showFailToast(this,"删除失败");
        }

    }

    @Override
    public void showNetError(String msg) {
        super.showNetError(msg);
        // Besides the base error handling, the list is hidden.
        if (recyView != null) {
            recyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();//退出页面时，释放视频
    }

    /**
     * 事件派发
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id: back, category header, edit toggle, select-all (icon or its row)
        // and delete.
        if (v.getId() == R.id.ivfLeft) {
            finish();
        } else if (v.getId() == R.id.rlfSelect) {//点击切换列表
            // Any open popup is dismissed first, so only one popup is shown at a time.
            if (popWindow != null) {
                popWindow.dismiss();
            }
            // With the menu loaded, a new popup opens at the current position under the header;
            // otherwise the flag is set and the menu is fetched again so that showMenu opens the
            // popup.
            if (collectList != null && collectList.size() != 0) {
                popWindow = new TrainCollectPopupWindow(this, collectList,
                        currentCondition.getPosition(), g_itemListener, imgfSelect, imgfCover, 3);
                popWindow.setResUpAndDown(R.mipmap.arrow_up, R.mipmap.arrow_putdown);
                popWindow.showPopupWindow(rlfSelect,0);
            } else {
                //调取数据，在重新加载popWindow
                isNeedShowPopWindow = true;
                presenter.getCollectMenu(this);
            }
        } else if (v.getId() == R.id.tvfRight) {
            // The label text is the edit state: "编辑" enters edit mode and shows the bottom bar,
            // "取消" leaves it. In both cases select-all is reset to off and the delete label is
            // recounted.
            if (tvfRight.getText().toString().equals("编辑")) {
                tvfRight.setText("取消");
                rlfBottom.setVisibility(View.VISIBLE);
                ResetStatu(true);
            } else if (tvfRight.getText().toString().equals("取消")) {
                tvfRight.setText("编辑");
                rlfBottom.setVisibility(View.GONE);
                ResetStatu(false);
            }
            cb_fullCheck.setBackgroundResource(R.mipmap.unchecked);
            cb_fullCheck.setTag(false);
            cluamCheckNum();
        } else if (v.getId() == R.id.cb_fullCheck || v.getId() == R.id.ll_fullCheck) {
            if (list != null) {
                // The tag holds the previous select-all state and every row gets the opposite,
                // e.g. false selects all rows, sets the checked icon and makes the tag true.
                boolean check = (boolean) cb_fullCheck.getTag();
                int i = 0;
                for (CollectBean bean : list) {
                    bean.setEditable(!check);
                    list.set(i, bean);
                    i++;
                }
                if (check) {
                    cb_fullCheck.setBackgroundResource(R.mipmap.unchecked);
                    cb_fullCheck.setTag(false);
                    adapter.notifyDataSetChanged(list);
                } else {
                    cb_fullCheck.setBackgroundResource(R.mipmap.checked);
                    cb_fullCheck.setTag(true);
                    adapter.notifyDataSetChanged(list);
                }
                cluamCheckNum();
            }

        } else if (v.getId() == R.id.bt_delFavorite) {
            // Gathers the ids of the selected rows for deletion.
            ArrayList<String> ids = new ArrayList<>();
            for (CollectBean s : list) {
                if (s.isEditable()) {
                    ids.add(s.getId());
                }
            }
            if (ids.size() > 0) {//如果有选中数据就上传删除，没有就提示
                showLoadingDialog();
                // Type "1" categories delete through delFavorite, and others through delCollects
                // with postType; afterDel handles the outcome.
                if (currentCondition.getType().equals("1")) {
                    presenter.delFavorite(this, ids);
                } else {
                    presenter.delCollects(this, ids,postType);
                }
            } else {
                // Shows a hint when nothing is selected, and no request is sent.
                MyToast.makeText(this, "先选几个再点我", 0);
            }
        }

    }

    /**
     * 设置控制状态控制区域
     */
    public void setStatusView(boolean status, String titleName) {
        // true shows the up arrow and leaves the title alone; false shows the down arrow and sets
        // the title to titleName.
        if (status) {
            imgfSelect.setImageResource(R.mipmap.arrow_up);
        } else {
            imgfSelect.setImageResource(R.mipmap.arrow_putdown);
            tvfTitle.setText(titleName);
        }
    }

    /**
     * 根据当前的条件选择项的类型和编码，选择展示样式与列表显示数据请求类型
     */
    private void getTypes() {
        // Defaults to articles. Type "1" gives 1/0; otherwise the code chooses: colour 3/1, space
        // 3/2, part 3/3, and anything else falls to cases with 2/4. For example, code equal to
        // HomeSkipUtils.part_code gives the material layout with postType 3.
        adapterType = 1;
        postType = 0;
        if (currentCondition.getType().equals("1")) {//大类为 软文 1
            adapterType = 1;
            postType = 0;
        } else {
            if (currentCondition.getCode().equals(HomeSkipUtils.colour_code)) {//色彩
                adapterType = 3;
                postType = 1;
            } else if (currentCondition.getCode().equals(HomeSkipUtils.simpleSpace_code)) {//空间
                adapterType = 3;
                postType = 2;
            } else if (currentCondition.getCode().equals(HomeSkipUtils.part_code)) {//单品
                adapterType = 3;
                postType = 3;
            } else {//案例展示
                adapterType = 2;
                postType = 4;
            }
        }

    }


    /**
     * 选择列表回调监听
     */
    private AdapterView.OnItemClickListener g_itemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Picking the category already shown only closes the popup; any other pick is read
            // from the popup's adapter, updates the title, closes the popup and reloads.
            if (currentCondition.getPosition() == position) {
                popWindow.dismiss();
            } else {
                currentCondition = (ConditionBean) parent.getAdapter().getItem(position);
                setStatusView(false, currentCondition.getName());
                popWindow.dismiss();
                updateViews(true);//开始获取列表数据
            }
        }
    };

    @Override
    public void onClickLike(int position, int type) {
        // Type 1 is a knowledge row using like, type 3 is a material row using saveLike with a
        // last argument of 1, and any other type is a case row with 0. The flag sent is the
        // opposite of the current one: 1 when not liked, 0 when liked.
        if (type == 1) {
            KnowledgeBean knowledgeBean = list.get(position).getKnowledgeBean();
            if (knowledgeBean.getIsLike() == 1) {
                presenter.like(mActivity,position, knowledgeBean.getId(), 0);
            } else {
                presenter.like(mActivity,position, knowledgeBean.getId(), 1);
            }
        } else {
            if (type == 3) {
                MaterialBean materialBean = list.get(position).getMaterialBean();
                if (materialBean.getIfLike() == 1) {
                    presenter.saveLike(mActivity,position, materialBean.getId(), 0,1);
                } else {
                    presenter.saveLike(mActivity,position, materialBean.getId(), 1,1);
                }
            } else {
                CaseBean caseBean = list.get(position).getCaseBean();
                if (caseBean.getFlagLike() == 1) {
                    presenter.saveLike(mActivity,position, caseBean.getId(), 0,0);
                } else {
                    presenter.saveLike(mActivity,position, caseBean.getId(), 1,0);
                }
            }
        }

    }

    @Override
    public void onClickShare(int position, int type) {
        String id="";
        // A final array lets the permission callback read values filled in after it is declared.
        final String[] shareTitle={"","",""};
        // Articles share their title with a null image; materials and cases share title, remark
        // and cover image URL.
        if (type == 1) {//软文
            KnowledgeBean knowledgeBean = list.get(position).getKnowledgeBean();
            id=knowledgeBean.getId();
            shareTitle[0]=knowledgeBean.getTitle();
            shareTitle[1]="";
            shareTitle[2]=null;

        } else {
            if (type == 3) {//商品素材
                MaterialBean materialBean = list.get(position).getMaterialBean();
                id=materialBean.getId();
                shareTitle[0]=materialBean.getTitle();
                shareTitle[1]=materialBean.getRemark();
                shareTitle[2]=materialBean.getSurfacePlotUrl();

            } else {//设计师案例
                CaseBean caseBean = list.get(position).getCaseBean();
                id=caseBean.getId();
                shareTitle[0]=caseBean.getTitle();
                shareTitle[1]=caseBean.getRemark();
                shareTitle[2]=caseBean.getSurfacePlotUrl();

            }
        }
        // The link joins service address 3, the UserInfo.SHARE path and the item id.
        final String shareUrl = DataTools.getServiceAddress(3) + UserInfo.SHARE + id;
        // Sharing runs only when both storage permissions are granted; a denial does nothing.
        PermissionsCheckUtil.requestPermission(
                mActivity,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        //点击分享
                        ShareBean shareBean=new ShareBean();
                        shareBean.setShareType(0);
                        shareBean.setName(shareTitle[0]);
                        shareBean.setLink(shareUrl);
                        shareBean.setUrl(shareTitle[2]);
                        // A background task downloads the image and then shares shareBean.
                        FileUtils.downloadImageAndShareAsyncTask task = new FileUtils.downloadImageAndShareAsyncTask(mActivity);
                        task.execute(shareBean);
                    }
                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    @Override
    public void onClickToDetail(int position, int type, boolean isRead) {
        // Articles open knowledge detail with the row position; materials and cases start with
        // their request codes so that onActivityResult can patch the row.
        if (type == 1) {//软文
            KnowledgeBean knowledgeBean = list.get(position).getKnowledgeBean();
            KnowledgeDetailActivity.startKDetailActivity(mActivity, knowledgeBean.getId(), knowledgeBean, position, "CollectActivity");

        } else {
            if (type == 3) {//商品素材
                MaterialBean materialBean = list.get(position).getMaterialBean();

                MaterialDetailActivity.startActivity(mActivity,position,"CollectActivity",currentCondition.getName(),materialBean,currentCondition.getCode(),REQUEST_DETAIL_MATERIAL);

            } else {//设计师案例
                CaseBean caseBean = list.get(position).getCaseBean();
                CaseDetailActivity.startCaseDetailActivity(mActivity, currentCondition.getCode(), position,"CollectActivity", currentCondition.getName(), caseBean, REQUEST_DETAIL_CASE);
            }
        }
    }

    @Override
    public void onCheckListener(int position, View v, int type) {
        // Flips the row's selection and icon; for type 1, v is the check button itself, and
        // otherwise the button is looked up inside v as cbChecked.
        if (list != null) {
            if (list.get(position).isEditable()) {
                ImageButton bt = null;
                if (type == 1) {
                    bt = (ImageButton) v;
                } else {
                    bt = (ImageButton) v.findViewById(R.id.cbChecked);
                }
                bt.setBackgroundResource(R.mipmap.unchecked);
                list.get(position).setEditable(false);
            } else {
                ImageButton bt = null;
                if (type == 1) {
                    bt = (ImageButton) v;
                } else {
                    bt = (ImageButton) v.findViewById(R.id.cbChecked);
                }
                bt.setBackgroundResource(R.mipmap.checked);
                list.get(position).setEditable(true);

            }
            adapter.setList(list);
            // Ends true only if every row is selected; the first unselected row breaks with false,
            // and an empty list stays false.
            boolean isalchecked = false;
            for (CollectBean bean : list) {
                if (!bean.isEditable()) {
                    isalchecked = false;
                    break;
                }
                isalchecked = true;
            }
            // Keeps the select-all icon and its Boolean tag in step with the rows.
            if (isalchecked) {
                cb_fullCheck.setBackgroundResource(R.mipmap.checked);
                cb_fullCheck.setTag(true);
            } else {
                cb_fullCheck.setBackgroundResource(R.mipmap.unchecked);
                cb_fullCheck.setTag(false);
            }
            cluamCheckNum();
        }
    }

    /**
     * 页面返回处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果请求成功
        if (resultCode == Activity.RESULT_OK) {
            // Only OK results that carry an Intent are handled; each branch reads a position extra
            // and "data_bean", checks the position against list, swaps in the returned bean and
            // refreshes that row.
            if (data != null) {
                if (requestCode == REQUEST_DETAIL_KNOW) {//返回知识
                    // Knowledge results carry their position under "POSITION"; -1 when absent
                    // fails the range check.
                    int position = data.getIntExtra("POSITION", -1);
                    if (position >= 0 && list != null && position < list.size()) {
                        KnowledgeBean m = data.getParcelableExtra("data_bean");
                        if (m != null) {
                            CollectBean bean = list.get(position);
                            bean.setKnowledgeBean(m);
                            list.set(position, bean);
                            adapter.notifyItem(list, position);
                        }
                    }
                } else if (requestCode == REQUEST_DETAIL_MATERIAL) {//返回素材
                    // Material and case results carry their position under "data_item_position"
                    // instead.
                    int position = data.getIntExtra("data_item_position", -1);
                    if (position >= 0 && list != null && position < list.size()) {
                        MaterialBean m = data.getParcelableExtra("data_bean");
                        if (m != null) {
                            CollectBean basebean = list.get(position);
                            basebean.setMaterialBean(m);
                            list.set(position, basebean);
                            adapter.notifyItem(list, position);
                        }
                    }
                } else if (requestCode == REQUEST_DETAIL_CASE) {//返回案例
                    // Same range check as above, then the returned case bean replaces the row's
                    // case bean.
                    int position = data.getIntExtra("data_item_position", -1);
                    if (position >= 0 && list != null && position < list.size()) {
                        CaseBean m = data.getParcelableExtra("data_bean");
                        if (m != null) {
                            CollectBean basebean = list.get(position);
                            basebean.setCaseBean(m);
                            list.set(position, basebean);
                            adapter.notifyItem(list, position);
                        }
                    }
                }
            }
        }
    }

}
