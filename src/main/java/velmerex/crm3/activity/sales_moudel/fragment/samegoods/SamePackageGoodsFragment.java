/*
 * Shows a paged list of goods that share the style of one entity passed in through the fragment
 * arguments, leaving out that entity's own goods id, and sends item taps to detail, customization,
 * same-goods, subscription-form or cart actions. initViews reads the arguments and wires the
 * adapter to a shared list. updateViews fills the GetGoodsList request, and onResume, RefreshData
 * and loadmoredata send it to the presenter. The presenter answers through setDatas, setError or
 * showNoDataHint. updateViews needs detailBean, so the arguments must have been read first.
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
import velmerex.crm3.activity.sales_moudel.SuiteCustomActivity;
import velmerex.crm3.adapter.SameGoodsPackageAdpter;
import velmerex.crm3.base.BaseFragment;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.post.GetGoodsList;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.presenter.sales_moudel.IXhkdView;
import velmerex.crm3.presenter.sales_moudel.SameGoodsPresenter;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.SpeedMeasureUtil;
import velmerex.crm3.tools.Toast;

/***
 * 同款商品数据展示
 */
public class SamePackageGoodsFragment extends BaseFragment implements View.OnClickListener, IXhkdView {

    /**
     * Argument keys written by newInstance and read back in initViews.
     */
    public static final String DETAILBEAN = "data_detailbean";
    public static final String ISFROMRECEPTIONVIE = "data_boolean";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;

    SameGoodsPresenter presenter;
    SameGoodsPackageAdpter adpter;
    GridLayoutManager manager;
    AddCar addCar;
    List<XhkdEntity> list;
    XhkdEntity detailBean;
    GetGoodsList getGoodsList;
    PageTurnBean pageTurnBean;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * Page of the last result; setDatas replaces the list when this is 1 and appends when it is
     * greater.
     */
    int curPage = 1;
    boolean isFromReceptionView = false;

    /**
     * Putting both values in the arguments Bundle lets them be restored when Android recreates the
     * fragment.
     */
    public static SamePackageGoodsFragment newInstance(XhkdEntity xhkdEntity1, boolean isFromReceptionView) {
        SamePackageGoodsFragment fragment = new SamePackageGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DETAILBEAN, xhkdEntity1);
        bundle.putBoolean(ISFROMRECEPTIONVIE, isFromReceptionView);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        presenter = new SameGoodsPresenter(getContext(), this);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_packagegoods;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

        // The request object is reused across loads; only its page number is changed later, by
        // getDatass and onResume.
        if (getGoodsList == null) {
            getGoodsList = new GetGoodsList();
        }
        // These filters ask for 10 goods per page, starting at page 1, with detailBean's style id,
        // and exclude detailBean's own goods id.
        getGoodsList.setfCartGoodsType("2");
        getGoodsList.setIsPage("1");
        getGoodsList.setFstyleids(detailBean.getFstyleid());
        getGoodsList.setFgoodstype("");
        getGoodsList.setPageNo(1);
        getGoodsList.setPageSize(10);
        getGoodsList.setFnotgoodsids(detailBean.getFgoodsid());//剔除当前商品
        loadData(true);
    }

    /**
     * isRefresh is ignored here; the page number already stored in getGoodsList decides which page
     * comes back.
     */
    private void loadData(boolean isRefresh) {
        presenter.getData(getGoodsList);
    }

    @Override
    protected void initViews() {
        // Shows the loading state until the presenter calls back.
        emptyView.show(true);
        Bundle arg = getArguments();
        if (arg != null) {
            isFromReceptionView = arg.getBoolean(ISFROMRECEPTIONVIE, false);
            detailBean = (XhkdEntity) arg.getSerializable(DETAILBEAN);
        }
        // A span count of 1 lays the grid out as a single column.
        manager = new GridLayoutManager(getContext(), 1);
        list = new ArrayList<>();
        adpter = new SameGoodsPackageAdpter(getContext(), list, itemOnClick);
        adpter.setFromReceptionView(isFromReceptionView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adpter);
    }

    @Override
    public void onClick(View v) {

    }

    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Most buttons carry their XhkdEntity as the view tag, but the cart button carries the
            // adapter position as a string.
            int posttion = -1;
            switch (v.getId()) {
                case R.id.rlfItem:
                    XhkdEntity item = (XhkdEntity) v.getTag();
                    if (item != null) {
                        // Goods type "6" is checked first and goes to the subscription form;
                        // otherwise cart goods type "2" opens package detail, and anything else
                        // opens goods detail.
                        if (item.getFgoodstype().equals("6")) {
                            GoodsApplyFillinActivity.putGoodsApplyData(getActivity(), item);
                        } else if (item.getfCartGoodsType().equals("2")) {
                            PackageDetailActivity.enterActivity(getActivity(), item, false, isFromReceptionView);
                        } else {
                            GoodsDetailActivity.enterActivity(getActivity(), item, false, isFromReceptionView);
                        }
                    }
                    break;
                case R.id.txt_dz:
                    XhkdEntity detailBean = (XhkdEntity) v.getTag();
                    // Suite customization is used only when the version check passes and the cart
                    // goods type is "2"; every other case uses the generic customization screen.
                    if (AppCrmVersions.isCanUse(1.0, 1.4) && detailBean.getfCartGoodsType().equals("2")) {
                        SuiteCustomActivity.enterActivity(getActivity(), detailBean);
                    } else {
                        CustomizationActivity.open(getContext(), detailBean);
                    }
                    break;
                case R.id.txt_samegoods://点击同款商品
                    XhkdEntity samedetailBean = (XhkdEntity) v.getTag();
                    SameGoodsActivity.goSameGoods(getContext(), samedetailBean);
                    // Finishing the host activity means the newly opened same-goods screen is not
                    // stacked on top of this one.
                    getActivity().finish();
                    break;
                case R.id.txt_goodsapply://点击填写申购单按钮
                    XhkdEntity goodsapplyItem = (XhkdEntity) v.getTag();
                    GoodsApplyFillinActivity.putGoodsApplyData(getContext(), goodsapplyItem);
                    break;
                case R.id.txt_jrgwc:
                    // The parsed position indexes this.list, so it must match the order the
                    // adapter shows.
                    posttion = Integer.parseInt(v.getTag().toString());
                    final XhkdEntity item_gw = list.get(posttion);
                    // From the reception view the item goes to a local wish list, and the return
                    // skips the whole server cart path.
                    if (isFromReceptionView) {
                        if (item_gw.getfCartGoodsType().equals("2")) {
                            PackageDetailActivity.addToWishList(item_gw);
                        } else {
                            GoodsDetailActivity.addToWishList(item_gw);
                        }
                        return;
                    }
                    // The requested quantity is the current cart quantity plus one; for example,
                    // Fcarqty "2" gives 3.
                    int qty = Integer.parseInt(item_gw.getFcarqty()) + 1;
                    // submitAddCar fills this field, so it has to be set to a new object before
                    // every call.
                    addCar = new AddCar();
                    // Activity items with factobj "1" or "2", or with a limit of 0, skip the limit
                    // check. Otherwise, with a limit of "3", a cart quantity of 3 gives qty 4 and
                    // shows the dialog, while a cart quantity of 2 gives 3 and is submitted.
                    if (CustomizationUtils.isHuoDong(item_gw.getfCartGoodsType(), item_gw.getFdiscountid(), item_gw.getFactivitydiscountitemid())) {//活动点
                        if (item_gw.getFactobj().equals("1") || item_gw.getFactobj().equals("2") || ComTools.formatStringToInt(item_gw.getFlimitqty()) == 0) {//不限购
                            // 可加入购物车
                            submitAddCar(item_gw, qty, posttion, v);
                        } else {
                            if (qty > ComTools.formatStringToInt(item_gw.getFlimitqty())) {
                                new QMUIDialog.MessageDialogBuilder(getContext())
                                        .setTitle("提示")
                                        .setMessage("每人限购 " + item_gw.getFlimitqty() + " 件")
                                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create(mCurrentDialogStyle).show();
                            } else {
                                submitAddCar(item_gw, qty, posttion, v);
                            }
                        }
                    } else {//非活动点
                        submitAddCar(item_gw, qty, posttion, v);
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment becomes visible.
        if (getGoodsList != null) {
            getGoodsList.setPageNo(1);
        }
        // Resetting to 1 makes setDatas treat the next result as a fresh first page instead of
        // appending to it.
        curPage = 1;
        RefreshData(true);
    }
    @Override
    public void RefreshData(boolean isPull) {
        super.RefreshData(isPull);
        loadData(isPull);
    }


    @Override
    public void backCartNum(boolean isSuccess, String msg) {

    }

    @Override
    public void setDatas(PageTurnBean pageTurnBean, List<XhkdEntity> list, String msg) {
        // After unbind the bound views are null, so a result that arrives late is dropped here.
        if (recyclerView == null) {
            return;
        }
        this.pageTurnBean = pageTurnBean;
        finishRefresh();
        // A message on the first page is treated as a failure: it is shown both as a toast and in
        // the empty view, and the list is hidden.
        if (curPage == 1 && msg != null && !msg.equals("")) {
            Toast.show(getContext(), msg, 0);
            emptyView.show(msg, "");
            recyclerView.setVisibility(View.GONE);
            return;
        }
        if (pageTurnBean != null) {
            // From here on the page number comes from the server's PageTurnBean rather than the
            // value that was requested.
            this.curPage = pageTurnBean.getPageNo();
            this.pageTurnBean = pageTurnBean;
        }
        // An empty first page swaps in an empty list and scrolls to the top, so old rows
        // disappear. When a message is present, a retry button reloads page 1.
        if (curPage == 1 && (list == null || list.size() == 0)) {
            if (msg == null || msg.equals("")) {
                emptyView.show("暂无相关数据", "");
            } else {
                emptyView.show(false, msg, null, "点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDatass(1, true);
                        emptyView.show(true);
                    }
                });
            }
            this.list = list == null ? new ArrayList<>() : list;
            recyclerView.setVisibility(View.VISIBLE);
            SpeedMeasureUtil.getInstance().setValue(3);
            adpter.notifyDataSetChanged(this.list);
            adpter.MoveToPosition(manager, recyclerView, 0);
        } else if (curPage > 1 && (list == null || list.size() == 0)) {
            Toast.show(getContext(), "暂无更多数据", 0);
        } else if (list == null) {
            emptyView.show("暂无相关数据", msg);
        } else {
            emptyView.hide();
            // Later pages are appended to the current list, while page 1 replaces the reference
            // with the list the presenter returned.
            if (curPage > 1) {
                this.list.addAll(list);
            } else {
                this.list = list;
            }
            recyclerView.setVisibility(View.VISIBLE);
            SpeedMeasureUtil.getInstance().setValue(3);
            adpter.notifyDataSetChanged(this.list);
        }
    }

    /**
     * Sets the field and the request page together so the two stay in step.
     */
    private void getDatass(int curPage, boolean isPull) {
        this.curPage = curPage;
        getGoodsList.setPageNo(this.curPage);
        loadData(isPull);
    }

    @Override
    protected void loadmoredata() {
        // Asks for the page after the one the server last reported, so a reported page of 2
        // requests 3; without a PageTurnBean it requests curPage again.
        int curPage = pageTurnBean != null ? pageTurnBean.getPageNo() + 1 : this.curPage;
        getDatass(curPage, false);
    }

    /**
     * position and v are not used. The request is built from the entity with custom type "1", and
     * the goods id is parsed with Integer.parseInt.
     */
    private void submitAddCar(XhkdEntity xhkdEntity, int quantity, int position, View v) {
        addCar.setFqty(quantity);
        addCar.setFgoodsid(Integer.parseInt(xhkdEntity.getFgoodsid()));
        addCar.setFsizedesc(xhkdEntity.getFsizedesc());
        addCar.setFcustomtype("1");
        addCar.setFcartgoodstype(xhkdEntity.getfCartGoodsType());
        addCar.setFdiscountid(xhkdEntity.getFdiscountid());
        addCar.setFdiscount(ComTools.formatStringToInt(xhkdEntity.getFdiscount()));
        addCar.setFactivitydiscountitemid(xhkdEntity.getFactivitydiscountitemid());
        presenter.addCar(addCar);
    }


    @Override
    public void addCarsResult(boolean isSuccess, XhkdEntity xhkdEntity, String msg) {
        // Only success is reported to the user; a failed add shows nothing here.
        if (isSuccess) {
            Toast.show(getContext(), "商品已加入购物车", 0);
        }
    }

    @Override//签到
    public void isNeedQiandao(boolean isNeed) {

    }

    @Override
    public void qiandaoResult(String msg) {

    }

    @Override
    public void setError(String msg) {
        // Drops the error if the views were already unbound.
        if (emptyView == null) {
            return;
        }
        finishRefresh();
        emptyView.show(msg, "");
    }

    @Override
    public void showNoDataHint(String msg) {
        if (emptyView == null) {
            return;
        }
        super.showNoDataHint(msg);
        finishRefresh();
        emptyView.show(msg, "");
    }
}
