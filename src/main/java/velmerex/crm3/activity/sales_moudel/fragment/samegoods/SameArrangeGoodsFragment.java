/*
 * Lists products related to a given product, matched by its goods and style ids, in a
 * single-column list. Taps open details, add an item to the cart or wish list, open customization
 * or an apply form, or switch to another same-goods screen. initViews reads the arguments and
 * connects the adapter to list. updateViews builds the GetGoodsList request, and onResume,
 * loadmoredata and the retry action choose a page before asking the presenter. Results come back
 * through setDatas, setError, showNoDataHint and addCarsResult. curPage, pageTurnBean and list are
 * shared by these paths, and whenever list changes the adapter is passed it again through
 * notifyDataSetChanged(list).
 */
package velmerex.crm3.activity.sales_moudel.fragment.samegoods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.activity.goodsapply.GoodsApplyFillinActivity;
import velmerex.crm3.activity.sales_moudel.CustomizationActivity;
import velmerex.crm3.activity.sales_moudel.GoodsDetailActivity;
import velmerex.crm3.activity.sales_moudel.PackageDetailActivity;
import velmerex.crm3.activity.sales_moudel.SameGoodsActivity;
import velmerex.crm3.adapter.SameGoodsPackageAdpter;
import velmerex.crm3.base.BaseFragment;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.post.GetGoodsList;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.IXhkdView;
import velmerex.crm3.presenter.sales_moudel.SameGoodsPresenter;
import velmerex.crm3.tools.SpeedMeasureUtil;
import velmerex.crm3.tools.Toast;

/**
 * @ Describe 同款商品
 */
public class SameArrangeGoodsFragment extends BaseFragment implements IXhkdView, View.OnClickListener {
    public static final String DETAILBEAN = "data_detailBean";
    public static final String ISFROMRECEPTIONVIE = "data_boolean";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    GridLayoutManager manager;
    SameGoodsPackageAdpter adpter;
    SameGoodsPresenter presenter;
    GetGoodsList getGoodsList;
    AddCar addCar;
    PageTurnBean pageTurnBean;//分页信息
    /**
     * curPage is the 1-based page that was last requested or reported. setDatas uses it to tell a
     * first page, which replaces the rows, from a later page, which is appended.
     */
    int curPage = 1;

    /**
     * The style used for the purchase-limit dialog.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * list is the adapter's data. setDatas replaces the reference for page 1 and appends to it for
     * later pages.
     */
    List<XhkdEntity> list;

    XhkdEntity detailBean;//客户端传递的值
    boolean isFromReceptionView=false;


    /**
     * The keys and bundle layout are the same as in GoodsDetailFragment.newInstance.
     */
    public static SameArrangeGoodsFragment newInstance(XhkdEntity detailBean,boolean isFromReceptionView) {
        SameArrangeGoodsFragment fragment = new SameArrangeGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DETAILBEAN, detailBean);
        bundle.putBoolean(ISFROMRECEPTIONVIE, isFromReceptionView);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_packagegoods;
    }

    @Override
    protected void initPresenter() {
        presenter = new SameGoodsPresenter(getContext(), this);
    }

    /**
     * Builds a paged request, 10 rows per page starting at page 1, for items matching the passed
     * product's goods id and style id. detailBean must be non-null, because it is dereferenced
     * here.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        if (getGoodsList == null) {
            getGoodsList = new GetGoodsList();
        }
        getGoodsList.setfCartGoodsType("2");
        getGoodsList.setIsPage("1");
        getGoodsList.setFgoodsids(detailBean.getFgoodsid());
        getGoodsList.setFstyleids(detailBean.getFstyleid());

        getGoodsList.setFgoodstype("");
        getGoodsList.setPageNo(1);
        getGoodsList.setPageSize(10);
        loadData(true);
    }

    /**
     * Sends whatever request getGoodsList holds, so updateViews must already have built it. The
     * presenter answers through setDatas or the error callbacks.
     */
    private void loadData(boolean isShowLoadingd) {
        presenter.getData(getGoodsList);

    }


    @Override
    protected void initViews() {
        // Shows the loading state until the first result replaces it.
        emptyView.show(true);
        Bundle arg = getArguments();
        if (arg != null) {
            isFromReceptionView=arg.getBoolean(ISFROMRECEPTIONVIE, false);
            detailBean = (XhkdEntity) arg.getSerializable(DETAILBEAN);
        }
        // A span count of 1 gives a single-column list.
        manager = new GridLayoutManager(getContext(), 1);
        list = new ArrayList<>();
        // The adapter passes taps on its item views to itemOnClick. Each view's tag carries either
        // the entity or its position.
        adpter = new SameGoodsPackageAdpter(getContext(), list, itemOnClick);
        adpter.setFromReceptionView(isFromReceptionView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adpter);
    }


    /**
     * The list reloads on every resume, so cart quantities stay current after returning from other
     * screens. It asks for page 1 again, so rows loaded earlier are replaced rather than repeated.
     */
    @Override
    public void onResume() {
        super.onResume();
        curPage = 1;
        if (getGoodsList != null) {
            getGoodsList.setPageNo(1);
        }
        RefreshData(true);
    }

    @Override
    public void RefreshData(boolean isShowLoadingd) {
        super.RefreshData(isShowLoadingd);
        loadData(isShowLoadingd);
    }


    /**
     * Dispatches on the clicked view's id. The add-to-cart button's tag holds the row position as
     * text, while the other buttons carry the XhkdEntity itself.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rlfItem://详情
                    XhkdEntity goodsdata = (XhkdEntity) view.getTag();
                    if (goodsdata == null)
                        return;
                    // Goods type "6" opens the apply form in place of a detail page. Otherwise
                    // cart type "2" opens the package detail, and any other type opens the
                    // single-goods detail.
                    if (goodsdata.getFgoodstype().equals("6")){
                        GoodsApplyFillinActivity.putGoodsApplyData(getActivity(),goodsdata);
                    }else {
                        if (goodsdata.getfCartGoodsType().equals("2")){
                            PackageDetailActivity.enterActivity(getActivity(), goodsdata,false,false);
                        }else {
                            GoodsDetailActivity.enterActivity(getActivity(), goodsdata,false,false);
                        }
                    }
                    break;
                case R.id.txt_jrgwc://加入购物车
                    // The position indexes list, so it must match the adapter's current rows.
                    int p=Integer.parseInt(view.getTag().toString());
                    XhkdEntity item=list.get(p);

                    // From the reception view the item goes to a wish list, and no cart request is
                    // sent.
                    if(isFromReceptionView){
                        if(item.getfCartGoodsType().equals("2")){
                            PackageDetailActivity.addToWishList(item);
                        }else{
                            GoodsDetailActivity.addToWishList(item);
                        }

                        return;
                    }



                    // fcarqty must be a numeric string. For example, a cart quantity of "2" gives
                    // 3.
                    int addNum = Integer.parseInt(item.getFcarqty()) + 1;
                    // A new AddCar is created on each click and filled in by submitAddCar, which
                    // relies on this field being set first.
                    addCar = new AddCar();
                    /*
                     * 活动商品需再判断是否赠品或换购品，赠品和换购品不受限购限制
                     * */
                    if (CustomizationUtils.isHuoDong(item.getfCartGoodsType(), item.getFdiscountid(),item.getFactivitydiscountitemid())) {
                        if (item.getFactobj().equals("1") || item.getFactobj().equals("2") || ComTools.formatStringToInt(item.getFlimitqty()) == 0) {//赠品、活动商品
                            submitAddCar(item, addNum, p, view);
                        } else {
                            // With flimitqty "3", a cart quantity of "3" gives addNum 4, which is
                            // more than 3, so the dialog shows and no request is sent. A cart
                            // quantity of "2" gives 3, which is not more than 3, so the item is
                            // submitted.
                            if (addNum > ComTools.formatStringToInt(item.getFlimitqty())) {//不能再增加

                                //限购提示
                                new QMUIDialog.MessageDialogBuilder(getContext())
                                        .setTitle("提示")
                                        .setMessage("每人限购 " + item.getFlimitqty() + " 件")
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create(mCurrentDialogStyle).show();

                            } else {
                                submitAddCar(item, addNum, p, view);
                            }
                        }
                    } else {
                        submitAddCar(item, addNum, p, view);
                    }
                    break;

                case R.id.txt_dz://定制
                    XhkdEntity detailEntity = (XhkdEntity) view.getTag();
                    CustomizationActivity.open(getContext(), detailEntity);
                    break;

                case R.id.txt_goodsapply://申请预定
                    XhkdEntity applydata = (XhkdEntity) view.getTag();
                    GoodsApplyFillinActivity.putGoodsApplyData(getContext(), applydata);
                    break;

                case R.id.txt_samegoods:
                    XhkdEntity s = (XhkdEntity) view.getTag();
                    SameGoodsActivity.goSameGoods(getContext(), s);
                    // The current activity closes, so the new same-goods screen replaces it
                    // instead of stacking above it.
                    getActivity().finish();
                    break;
            }
        }
    };

    /**
     * A null recyclerView means the views are already unbound, so results that arrive late are
     * dropped.
     */
    @Override
    public void setDatas(PageTurnBean pageTurnBean, List<XhkdEntity> datas, String errorMsg) {
        if (recyclerView != null) {
            this.pageTurnBean = pageTurnBean;
            finishRefresh();
            // An error on the first page shows a toast and the empty view, and hides the list.
            if (curPage == 1 && errorMsg != null && !errorMsg.equals("")) {
                Toast.show(getContext(), errorMsg, 0);
                emptyView.show(errorMsg, "");
                recyclerView.setVisibility(View.GONE);
            } else {
                if (pageTurnBean != null) {
                    // The page number reported by the server overrides curPage before the empty
                    // and append checks.
                    curPage = pageTurnBean.getPageNo();
                    this.pageTurnBean = pageTurnBean;
                }

                // A first page with no rows shows either the no-data text or a retry action. It
                // still hands the adapter a non-null list and scrolls to the top.
                if (curPage == 1 && (datas == null || datas.size() == 0)) {
                    if (errorMsg == null || errorMsg.equals(""))
                        emptyView.show("暂无相关数据", "");
                    else
                        emptyView.show(false, errorMsg, null, "点击重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry asks for page 1 again and shows the loading state while it
                                // waits.
                                getDatass(1, true);
                                emptyView.show(true);
                            }
                        });
                    this.list = datas == null ? new ArrayList<>() : datas;
                    recyclerView.setVisibility(View.VISIBLE);
                    SpeedMeasureUtil.getInstance().setValue(3);
                    adpter.notifyDataSetChanged(list);
                    adpter.MoveToPosition(manager, recyclerView, 0);
                } else if (curPage > 1 && (datas == null || datas.size() == 0)) {
                    Toast.show(getContext(), "暂无更多数据", 0);
                } else if (datas == null) {
                    emptyView.show("暂无相关数据", errorMsg);
                } else {
                    emptyView.hide();
                    // Later pages are appended to list, and page 1 replaces the reference. Either
                    // way the adapter receives the current list.
                    if (curPage > 1) {
                        list.addAll(datas);
                    } else {
                        list = datas;
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    SpeedMeasureUtil.getInstance().setValue(3);
                    adpter.notifyDataSetChanged(list);
                }
            }
        }
    }

    @Override
    public void setError(String errorMsg) {
        // emptyView is checked for null here because the views may already be unbound when the
        // error arrives.
        finishRefresh();
        if (emptyView != null)
            emptyView.show(errorMsg, "");
    }

    @Override
    public void showNoDataHint(String errorMsg) {
        super.showNoDataHint(errorMsg);
        finishRefresh();
        emptyView.show(errorMsg, "");
    }


    @Override
    public void qiandaoResult(String sign) {

    }

    @Override
    public void isNeedQiandao(boolean ifNeedSign) {
    }

    /**
     * Requests the page after the one the server last reported. For example, if page 2 was
     * reported, page 3 is requested. Before any report, curPage is requested again.
     */
    @Override
    protected void loadmoredata() {
        if (pageTurnBean != null) {
            curPage = pageTurnBean.getPageNo() + 1;
        }
        getDatass(curPage, false);
    }

    /**
     * curPage is set before the request goes out, so setDatas can tell a first page from a later
     * one.
     */
    private void getDatass(int pageNo, boolean isShowLoading) {
        curPage = pageNo;
        getGoodsList.setPageNo(curPage);
        loadData(isShowLoading);
    }

    /**
     * Fills the shared AddCar from the item, with custom type "1" and the goods id parsed as an
     * int. The presenter reports the outcome in addCarsResult.
     */
    private void submitAddCar(XhkdEntity item, int addNum, int position, View view) {
        addCar.setFqty(addNum);
        addCar.setFgoodsid(Integer.parseInt(item.getFgoodsid()));
        addCar.setFsizedesc(item.getFsizedesc());
        addCar.setFcustomtype("1");
        addCar.setFcartgoodstype(item.getfCartGoodsType());
        addCar.setFdiscountid(item.getFdiscountid());
        addCar.setFdiscount(ComTools.formatStringToInt(item.getFdiscount()));
        addCar.setFactivitydiscountitemid(item.getFactivitydiscountitemid());
        presenter.addCar(addCar);
    }

    @Override
    public void addCarsResult(boolean isSuccess, XhkdEntity item, String errorMsg) {
        // Only success gives feedback here. A failure shows nothing.
        if (isSuccess)
            Toast.show(getContext(), "商品已加入购物车", 0);
    }

    @Override
    public void backCartNum(boolean isHave, String errorMsg) {}

    @Override
    public void onClick(View v) {

    }

}
