/*
 * Shows a one-column list of goods sharing the style of an item passed in, and lets the user add
 * entries to the cart, customise them or open their detail pages. The item and a reception-view
 * flag travel as fragment arguments written by newInstance and read in initViews. updateViews
 * builds the GetGoodsList query from that item, and the presenter fetches pages and answers
 * through setDatas. Paging state in curPage and pageTurnBean is shared by getDatass, loadmoredata
 * and setDatas. Taps on list rows go through itemOnClick; cart adds check activity purchase limits
 * before submitAddCar hands an AddCar to the presenter, and addCarsResult reports the outcome.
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
import velmerex.crm3.adapter.XhKdAdpter;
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

public class SameGoodsFragment extends BaseFragment
        implements View.OnClickListener, IXhkdView
{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;

    /**
     * Null until initViews reads the arguments; updateViews dereferences it without a check, so
     * the fragment has to be built through newInstance with a non-null item.
     */
    XhkdEntity detailBean;  //父Activity传递过来的

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and initViews, which reads
     * them back.
     */
    public static final String ISFROMRECEPTIONVIE = "data_boolean";

    public static final String DETAILBEAN = "data_detailBean";

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    GetGoodsList getGoodsList;
    GridLayoutManager manager;
    XhKdAdpter adpter;
    /**
     * Backing rows for the adapter and the index source for cart taps; setDatas may swap this
     * reference for the server's list, so every update passes the current reference back to the
     * adapter.
     */
    List<XhkdEntity> list;
    //--分页
    PageTurnBean pageTurnBean;
    /**
     * Page last requested or reported by the server; when it is 1, results replace the list
     * instead of appending.
     */
    int curPage = 1;

    SameGoodsPresenter presenter;
    AddCar addCar;

    /**
     * Stays false when no arguments are set; when true, cart taps add to a wish list instead of
     * the cart.
     */
    boolean isFromReceptionView = false;

    public static SameGoodsFragment newInstance(XhkdEntity detailBean, boolean isFromReceptionView)
    {

        SameGoodsFragment sameGoodsFragment = new SameGoodsFragment();
        Bundle argument = new Bundle();
        argument.putSerializable(DETAILBEAN, detailBean);
        argument.putBoolean(ISFROMRECEPTIONVIE, isFromReceptionView);
        sameGoodsFragment.setArguments(argument);
        return sameGoodsFragment;
    }

    @Override
    protected void initPresenter()
    {
        presenter = new SameGoodsPresenter(getContext(), this);
    }


    @Override
    protected int attachLayoutRes()
    {
        return R.layout.fragment_singlegoods;
    }

    @Override
    protected void updateViews(boolean isUpdate)
    {
        // The query object is reused across updates, and every field is reset on each call, so the
        // request restarts at page 1 with 10 rows per page.
        if (getGoodsList == null)
            getGoodsList = new GetGoodsList();
        getGoodsList.setfCartGoodsType("1");
        getGoodsList.setIsPage("1");
        getGoodsList.setFstyleids(detailBean.getFstyleid());
        getGoodsList.setFgoodstype("");
        getGoodsList.setPageNo(1);
        getGoodsList.setPageSize(10);

        // Passes the shown item's goods id through setFnotgoodsids on the query.
        getGoodsList.setFnotgoodsids(detailBean.getFgoodsid());
        loadData(true);
    }

    /**
     * The flag is not used; every load simply sends the current query, including whatever page
     * number getDatass last set.
     */
    private void loadData(boolean isUpdate)
    {
        presenter.getData(getGoodsList);
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    protected void initViews()
    {
        // Shows the loading state until the first result or error replaces it.
        emptyView.show(true);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            isFromReceptionView = bundle.getBoolean(ISFROMRECEPTIONVIE, false);
            detailBean = (XhkdEntity) bundle.getSerializable(DETAILBEAN);
        }

        // A span count of 1 makes the grid lay out as a single column.
        manager = new GridLayoutManager(getContext(), 1);
        list = new ArrayList<>();
        // The adapter gets the same list reference and the shared itemOnClick handler for all row
        // buttons.
        adpter = new XhKdAdpter(getContext(), list, itemOnClick, true, recyclerView, manager);
        adpter.setFromReceptionView(isFromReceptionView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adpter);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on every resume starting again from page 1.
        RefreshData(true);
    }

    @Override
    public void RefreshData(boolean isUpdate)
    {
        super.RefreshData(isUpdate);
        // Always restarts at page 1, so a refresh replaces rather than extends the list.
        getDatass(1, isUpdate);


    }

    /**
     * Cart badge, sign-in result and sign-in prompt callbacks are ignored by this screen.
     */
    @Override
    public void backCartNum(boolean isSuccess, String setBadgeViewNumber)
    {
    }

    @Override
    public void qiandaoResult(String result)
    {
    }

    @Override
    public void isNeedQiandao(boolean isNeedQiandao)
    {
    }

    /**
     * Callback for each page result; it returns early if the view is already torn down
     * (recyclerView null).
     */
    @Override
    public void setDatas(PageTurnBean pagebean, List<XhkdEntity> datalist, String msg)
    {
        if (recyclerView != null)
        {
            pageTurnBean = pagebean;
            finishRefresh();
            // A non-empty message on the first page is treated as an error: it is toasted, shown
            // in the empty view, the list is hidden, and the page info below is not read.
            if (curPage == 1 && (msg != null && !msg.equals("")))
            {
                velmerex.crm3.tools.Toast.show(getContext(), msg, 0);
                if (emptyView != null)
                    emptyView.show(msg, "");
                recyclerView.setVisibility(View.GONE);
                return;
            }


            // The server's page number overrides the requested one, so the checks below use what
            // was actually returned.
            if (pagebean != null)
            {
                curPage = pagebean.getPageNo();
                pageTurnBean = pagebean;
            }

            if (curPage == 1 && (datalist == null || datalist.size() == 0))
            {
                if (msg == null || msg.equals(""))
                    emptyView.show("暂无相关数据", "");
                else
                    emptyView.show(false, msg, null, "点击重试", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            getDatass(1, true);
                            emptyView.show(true);
                        }
                    });
                // An empty first page still resets the adapter to an empty list and scrolls to the
                // top, clearing rows from an earlier load.
                list = datalist == null ? new ArrayList<XhkdEntity>() : datalist;
                recyclerView.setVisibility(View.VISIBLE);
                SpeedMeasureUtil.getInstance().setValue(3);
                adpter.notifyDataSetChanged(list);
                adpter.MoveToPosition(manager, recyclerView, 0);
                return;
            } else if (curPage > 1 && (datalist == null || datalist.size() == 0))
            {
                velmerex.crm3.tools.Toast.show(getContext(), "暂无更多数据", 0);
            } else if (datalist == null)
            {
                emptyView.show("暂无相关数据", msg);
            } else
            {
                // For example, page 2 with 10 rows after a full page 1 gives 20 rows; page 1
                // discards earlier rows.
                emptyView.hide();
                // Page 1 replaces the list; later pages append to it.
                if (curPage > 1)
                    list.addAll(datalist);
                else
                    list = datalist;
                recyclerView.setVisibility(View.VISIBLE);
                SpeedMeasureUtil.getInstance().setValue(3);
                adpter.notifyDataSetChanged(list);
                return;
            }
        }
    }


    /**
     * Sets curPage before sending, so setDatas knows which page was asked for even if the response
     * carries no page info.
     */
    private void getDatass(int pageNo, boolean isRefresh)
    {
        curPage = pageNo;
        getGoodsList.setPageNo(curPage);
        loadData(isRefresh);
    }


    @Override
    protected void loadmoredata()
    {
        // Asks for the page after the last one the server reported, e.g. reported page 2 leads to
        // a request for 3; with no response yet it repeats curPage.
        if (pageTurnBean != null)
            curPage = pageTurnBean.getPageNo() + 1;
        getDatass(curPage, false);
    }

    /**
     * One handler serves every row button; the cart button's tag holds the row position as text,
     * while the other buttons and the row itself carry the XhkdEntity as their tag.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                // 加入购物车
                case R.id.txt_jrgwc:
                    // The position indexes into list, so it must match the adapter's current rows.
                    int pos = Integer.parseInt(v.getTag().toString());

                    XhkdEntity xhKdData = list.get(pos);


                    // From the reception view nothing is sent to the server; packages (cart type
                    // "2") and single goods go to their own wish lists.
                    if (isFromReceptionView)
                    {
                        if (xhKdData.getfCartGoodsType().equals("2"))
                        {
                            PackageDetailActivity.addToWishList(xhKdData);
                        } else
                        {
                            GoodsDetailActivity.addToWishList(xhKdData);
                        }

                        return;
                    }
                    // The requested quantity is the current cart quantity plus one, e.g. Fcarqty
                    // "2" gives 3.
                    String strNum = xhKdData.getFcarqty();
                    int intNum = Integer.parseInt(strNum);
                    int fqty = intNum + 1;

                    // submitAddCar fills this object, so it must be created before any of the
                    // calls below.
                    addCar = new AddCar();

                    if (CustomizationUtils.isHuoDong(xhKdData.getfCartGoodsType(), xhKdData.getFdiscountid(), xhKdData.getFactivitydiscountitemid()))
                    {   //当前商品有参与活动
                        // Activity objects "1" and "2" are submitted with no limit check.
                        if (xhKdData.getFactobj().equals("1") || xhKdData.getFactobj().equals("2"))
                        { // 指定商品
                            submitAddCar(xhKdData, fqty, pos, v);
                        } else
                        { //其他商品
                            // A limit of 0 means unlimited; otherwise, with a limit of 3, a
                            // quantity of 4 opens the dialog and nothing is sent, while 3 is
                            // submitted.
                            if (ComTools.formatStringToInt(xhKdData.getFlimitqty()) == 0)
                            {
                                submitAddCar(xhKdData, fqty, pos, v);
                            }
                            //判断是否限定了数量
                            else if (fqty > ComTools.formatStringToInt(xhKdData.getFlimitqty()))
                            { //输入的数量超过了限制数量
                                //提示框
                                new QMUIDialog.MessageDialogBuilder(getContext())
                                        .setTitle("提示")
                                        .setMessage(
                                                "每人限购 " + xhKdData.getFlimitqty() + " 件"
                                        )
                                        .addAction("确定", new QMUIDialogAction.ActionListener()
                                        {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index)
                                            {
                                                dialog.dismiss();
                                            }
                                        }).create(mCurrentDialogStyle).show();
                            } else
                            { //没有超过设置的限制数量
                                submitAddCar(xhKdData, fqty, pos, v);
                            }
                        }
                    } else
                    { //其他商品
                        submitAddCar(xhKdData, fqty, pos, v);
                    }
                    break;

                case R.id.txt_dz:
                    XhkdEntity xhkdEntity = (XhkdEntity) v.getTag();
                    // Package goods go to SuiteCustomActivity only when the version check passes;
                    // all others use CustomizationActivity.
                    if (AppCrmVersions.isCanUse(1.0, 1.4) && xhkdEntity.getfCartGoodsType().equals("2"))
                    {
                        //自由组合套餐
                        SuiteCustomActivity.enterActivity(getActivity(), xhkdEntity);
                    } else
                    {
                        CustomizationActivity.open(getContext(), xhkdEntity);
                    }
                    break;
                case R.id.txt_goodsapply:
                    //物料申请
                    XhkdEntity goodsApplyEntity = (XhkdEntity) v.getTag();
                    GoodsApplyFillinActivity.putGoodsApplyData(getContext(), goodsApplyEntity);
                    break;
                case R.id.txt_samegoods:
                    //同款
                    XhkdEntity xhkdEntity1 = (XhkdEntity) v.getTag();
                    SameGoodsActivity.goSameGoods(getContext(), xhkdEntity1);
                    // Closes the current screen after opening a new same-goods screen, so these
                    // screens do not stack.
                    getActivity().finish();
                    break;
                // 商品详情
                case R.id.rlfItem:
                    XhkdEntity data = (XhkdEntity) v.getTag();
                    if (data != null)
                    {
                        // Goods type "6" is checked before the package type, so such items always
                        // open the goods-apply form.
                        if (data.getFgoodstype().equals("6"))
                        { // 物料赠品申请
                            GoodsApplyFillinActivity.putGoodsApplyData(getActivity(), data);
                        } else if (data.getfCartGoodsType().equals("2"))
                            PackageDetailActivity.enterActivity(getActivity(), data, false, isFromReceptionView);
                        else //非套餐
                            GoodsDetailActivity.enterActivity(getActivity(), data, false, isFromReceptionView);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies the item's ids, size, cart type and discount fields into the shared addCar with the
     * new quantity, fixes the custom type at "1", and turns the discount text into an int before
     * sending it to the presenter.
     */
    private void submitAddCar(XhkdEntity data, int fqty, int positinn, View v)
    {   //加入购物车
        addCar.setFqty(fqty);
        addCar.setFgoodsid(data.getFgoodsid());
        addCar.setFsizedesc(data.getFsizedesc());
        addCar.setFcustomtype("1");
        addCar.setFcartgoodstype(data.getfCartGoodsType());
        addCar.setFdiscountid(data.getFdiscountid());
        addCar.setFdiscount(ComTools.formatStringToInt(data.getFdiscount()));
        addCar.setFactivitydiscountitemid(data.getFactivitydiscountitemid());
        presenter.addCar(addCar);
    }

    @Override
    public void addCarsResult(boolean isSuccess, XhkdEntity xhkdEntity, String msg)
    {
        // Only success is reported; a failed add shows nothing here.
        if (isSuccess)
        {
            velmerex.crm3.tools.Toast.show(getContext(), "商品已加入购物车", 0);
        }
    }

    @Override
    public void setError(String msg)
    {
        finishRefresh();
        emptyView.show(msg, "");
    }

    @Override
    public void showNoDataHint(String msg)
    {
        super.showNoDataHint(msg);
        finishRefresh();
        emptyView.show(msg, "");

    }
}
