/*
 * Drives the suite customization screen. It sends every request through RequestV2 with itself as
 * the callback, then routes each parsed result, chosen by request code in success or fail, back to
 * the SuiteCustomActivity. Request bodies are built from suite properties (Gsuiteprop) and
 * component items (Gsuiteitem, whose child list holds Gsuitegoodsprop). Along the way, items may
 * get fresh UUID custids, and the activity is asked to rewrite its copies. Helper methods merge
 * linkage results into those lists, move the stepwise checked property, validate values before
 * pricing, and build value maps and Propmst menus. Most of them mutate the caller's lists in
 * place.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ComTools;

import velmerex.crm3.activity.sales_moudel.SuiteCustomActivity;
import velmerex.crm3.adapter.customzation.CustomLinearLayoutManager;
import velmerex.crm3.adapter.customzation.suite.SuiteItemsAdapter;
import velmerex.crm3.adapter.customzation.suite.SuitePropAdpter;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.Customized.Propmst;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.AddCar;
import velmerex.crm3.bean.suitecustom.CalSuitePropBean;
import velmerex.crm3.bean.suitecustom.CalSuitePropResultBean;
import velmerex.crm3.bean.suitecustom.GoodsUpResultBean;
import velmerex.crm3.bean.suitecustom.Gsuitegoodsprop;
import velmerex.crm3.bean.suitecustom.Gsuiteitem;
import velmerex.crm3.bean.suitecustom.Gsuitemst;
import velmerex.crm3.bean.suitecustom.Gsuiteprop;
import velmerex.crm3.bean.suitecustom.MulaGoodsPropdata;
import velmerex.crm3.bean.suitecustom.MulaSuiteGoodsPropdata;
import velmerex.crm3.bean.suitecustom.SuiteBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;

/**
 * Every request passes this presenter as its callback, so each response, good or bad, comes back
 * through success or fail and is dispatched there by its request code.
 */
public class SuiteCustomPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    private static final int REQUESTCODE_CALGOODSPROP = 299;

    /**
     * The only shared state here. It serves as the context for every RequestV2 call and as the
     * target of every result callback, so the presenter cannot outlive the activity it was built
     * with.
     */
    SuiteCustomActivity activity;

    public SuiteCustomPresenter(SuiteCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean isRequestLocalAdress) {
    }

    @Override
    public void getMoreData() {
    }

    /**
     * 获取套件详情
     *
     * @param xhkdEntity
     */
    public void getSuiteDetail(XhkdEntity xhkdEntity) {
        // The loading dialog is shown before either request goes out. Both branches report back
        // through success or fail with their own request codes.
        activity.showLoadingDialog();
        // Items that come from the cart are looked up by their cart id. All others are looked up
        // by goods id.
        if (xhkdEntity.isShopCarIn()) {//需要获取套件成品详情
            RequestV2.getCarDetail(activity, xhkdEntity.getFcartId(), this);
        } else {
            RequestV2.getFgsuit(activity, xhkdEntity.getFgoodsid(), this);
        }
    }

    /**
     * 获取成品套件属性
     *
     * @param goodsId
     */
    public void getSuiteProps(String goodsId) {
        //网络请求以获取成品属性
        if (!goodsId.equals("0")) {
            // The request is sent only when goodsId is not "0". For "0", nothing is requested and
            // setSuiteProp is never called. A null id throws before this line.
            RequestV2.getFgsuitProps(activity, goodsId, this);
        }
    }

    /**
     * 获取组件商品属性
     *
     * @param fgoodsid 组件商品id
     */
    public void getMoreGoodsProps(String fgoodsid) {
        if (!fgoodsid.equals("")) {
            // An empty goods id sends nothing, so setSuiteGoodsProp is not called for it.
            RequestV2.getMoreGoodsProps(activity, fgoodsid, this);
        }
    }

    /**
     * 成品属性变动后，调用计算成品套件属性接口（联动计算）
     *
     * @param editType       编辑类型--成品类型=1/组件商品类型=0
     * @param suiteId        成品id
     * @param fpropertyid    当前属性的id
     * @param gsuiteprops    当前的成品所有套件属性
     * @param gsuiteItemList 当前成品的组件商品及其商品属性
     */
    public void calSuiteProps(int editType, String suiteId, String fpropertyid, List<Gsuiteprop> gsuiteprops, List<Gsuiteitem> gsuiteItemList) {
        // The request carries the edit type as a string ("1" or "0"), the suite id and the id of
        // the property that changed. It is followed by two flat lists: the suite properties and
        // every component property.
        CalSuitePropBean calSuitePropBean = new CalSuitePropBean();
        calSuitePropBean.setFedittype(editType + "");
        calSuitePropBean.setFfgsuiteid(suiteId);
        calSuitePropBean.setFpropertyid(fpropertyid);
        //成品属性
        List<CalSuitePropBean.SuiteProp> suiteProps = new ArrayList<>();
        // A null or empty property list still sends an empty suiteprop list. The request is never
        // skipped.
        if (gsuiteprops != null && gsuiteprops.size() > 0) {
            for (int i = 0; i < gsuiteprops.size(); i++) {
                Gsuiteprop gsuiteprop = gsuiteprops.get(i);
                CalSuitePropBean.SuiteProp suitePropBbean = new CalSuitePropBean.SuiteProp();
                suitePropBbean.setFpropertyid(gsuiteprop.getFpropertyid());
                suitePropBbean.setFcode(gsuiteprop.getFprovaluecode());
                suitePropBbean.setFdesc(gsuiteprop.getFprovaluedesc());
                suiteProps.add(suitePropBbean);
            }
        }
        calSuitePropBean.setSuiteprop(suiteProps);
        //组件属性
        List<CalSuitePropBean.SuitGoodsProp> suiteGoodsProps = new ArrayList<>();
        // With a null or empty item list, suitegoodsprop goes out empty and the activity is not
        // asked to rewrite anything.
        if (gsuiteItemList != null && gsuiteItemList.size() > 0) {
            boolean gencustid = false;
            for (int i = 0; i < gsuiteItemList.size(); i++) {
                Gsuiteitem gsuiteitem = gsuiteItemList.get(i);
                List<Gsuitegoodsprop> gsuitegoodsprops = gsuiteitem.getChild();
                // Items with no child properties get no new custid and add nothing to the request.
                // A null child list would throw here.
                if (gsuitegoodsprops.size() > 0) {
                    // Each item with properties gets a brand-new UUID on every call, even if it
                    // already had one. For example, an item with 3 properties adds 3 SuitGoodsProp
                    // entries that share one fpkid.
                    String custid = "" + UUID.randomUUID();
                    for (int j = 0; j < gsuitegoodsprops.size(); j++) {
                        Gsuitegoodsprop gsuitegoodsprop = gsuitegoodsprops.get(j);
                        //重新为该商品下的所有属性赋值custid
                        gsuitegoodsprop.setFcustid(custid);
                        // The property object was already changed in place, so this stores the
                        // same reference back. It is the caller's child list that now holds the
                        // new custid.
                        gsuitegoodsprops.set(j, gsuitegoodsprop);
                        CalSuitePropBean.SuitGoodsProp suitPropBbean = new CalSuitePropBean.SuitGoodsProp();
                        suitPropBbean.setFgoodsid(gsuiteitem.getFgoodsid());
                        suitPropBbean.setFpropertyid(gsuitegoodsprop.getFpropertyid());
                        // The generated custid travels as fpkid. getAfterCalSuiteProp later copies
                        // the fpkid from each result back into the property's fcustid.
                        suitPropBbean.setFpkid(custid);
                        suitPropBbean.setFcode(gsuitegoodsprop.getFprovaluecode());
                        suitPropBbean.setFdesc(gsuitegoodsprop.getFprovaluedesc());
                        suiteGoodsProps.add(suitPropBbean);
                    }
                    gsuiteitem.setFcustid(custid);//重新为商品的custid赋值
                    gsuiteitem.setChild(gsuitegoodsprops);
                    // The caller's list is modified directly, so the new custids are in place
                    // before the activity is told.
                    gsuiteItemList.set(i, gsuiteitem);
                    gencustid = true;
                }
            }
            // The activity is only asked to rewrite custids when at least one item had properties
            // and so received a new id.
            if (gencustid) {//该成品下有需要重新生成custid的商品
                //需要重写录入套件界面的组件商品custid
                activity.rewriteGoodsCustId(gsuiteItemList);
            }
        }
        calSuitePropBean.setSuitegoodsprop(suiteGoodsProps);
        // The reply is handled in success. There, the branch that parses a CalSuitePropResultBean
        // list hands it to activity.calSuiteProps, or passes null on any failure.
        RequestV2.getCalSuiteProps(activity, calSuitePropBean, this);
    }

    /**
     * Applies linkage results to the lists in place, then, in step mode, moves the checked mark to
     * the next property. The index arguments are primitives, so the increment stays local. The
     * caller learns the new position only from which entry has checkedcode 1, and learns that the
     * end was reached only from lastItem.
     */
    public SuiteBean getAfterCalSuiteProp(int editType, List<CalSuitePropResultBean> calSuitePropResultBeans,
                                          List<Gsuiteprop> gsuiteprops, List<Gsuiteitem> gsuiteitems,
                                          int firstIsNeedEdit, int firstIsNeedEdit_suite, int firstIsNeedEdit_goodsprop,
                                          boolean ismStepChekProp, SuitePropAdpter suitePropAdpter, SuiteItemsAdapter suiteItemsAdapter) {
        SuiteBean suiteBean = new SuiteBean();
        if (calSuitePropResultBeans != null && calSuitePropResultBeans.size() > 0) {
            for (int i = 0; i < calSuitePropResultBeans.size(); i++) {
                CalSuitePropResultBean resultBean = calSuitePropResultBeans.get(i);
                // An ftype of "1" means a suite property. Any other value is treated as a
                // component goods property.
                if (resultBean.getFtype().equals("1")) {//成品属性
                    for (int j = 0; j < gsuiteprops.size(); j++) {
                        Gsuiteprop gsuiteprop = gsuiteprops.get(j);
                        // Only the first suite property with a matching id is updated, because of
                        // the break. A null property id in the list would throw.
                        if (gsuiteprop.getFpropertyid().equals(resultBean.getFpropertyid())) {
                            gsuiteprop.setFprovaluecode(resultBean.getFcode());
                            gsuiteprop.setFprovaluedesc(resultBean.getFdesc());
                            // isLinkage 1 marks the value as set by the server's linkage
                            // calculation. getPropMstList copies this flag into the menu entries.
                            gsuiteprop.setIsLinkage(1);
                            gsuiteprops.set(j, gsuiteprop);
                            break;
                        }
                    }
                } else {//商品属性
                    for (int j = 0; j < gsuiteitems.size(); j++) {
                        Gsuiteitem gsuiteitem = gsuiteitems.get(j);
                        // There is no break after a goods id match. If several items share the
                        // goods id, each of them gets its first matching property updated.
                        if (gsuiteitem.getFgoodsid().equals(resultBean.getFgoodsid())) {
                            List<Gsuitegoodsprop> gsuitegoodsprops = gsuiteitem.getChild();
                            for (int k = 0; k < gsuitegoodsprops.size(); k++) {
                                Gsuitegoodsprop gsuitegoodsprop = gsuitegoodsprops.get(k);
                                if (gsuitegoodsprop.getFpropertyid().equals(resultBean.getFpropertyid())) {
                                    gsuitegoodsprop.setFprovaluecode(resultBean.getFcode());
                                    gsuitegoodsprop.setFprovaluedesc(resultBean.getFdesc());
                                    // The component property takes the custid echoed back as
                                    // fpkid, which keeps it tied to the id generated in
                                    // calSuiteProps.
                                    gsuitegoodsprop.setFcustid(resultBean.getFpkid());
                                    gsuitegoodsprop.setIsLinkage(1);
                                    gsuitegoodsprops.set(k, gsuitegoodsprop);
                                    gsuiteitem.setChild(gsuitegoodsprops);
                                    gsuiteitems.set(j, gsuiteitem);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        //联动之后，处理需要录入的属性
        boolean lastItem = false;
        // An editType of 1 steps through suite properties and 0 through one item's properties. Any
        // other value leaves every checkedcode alone and returns lastItem false.
        if (editType == 1) {//成品属性
            if (ismStepChekProp) {
                // For example, with 4 properties and index 2: 3 < 4, so index 3 becomes the
                // checked one. With index 3: 4 is not < 4, so lastItem is true and the checks stay
                // as they were.
                if (firstIsNeedEdit_suite + 1 < gsuiteprops.size()) {
                    firstIsNeedEdit_suite++;
                } else {
                    lastItem = true;
                }
            }
            // Exactly one property ends up with checkedcode 1. When stepping is off or the last
            // property was reached, the existing marks are kept.
            if (ismStepChekProp && !lastItem) {
                for (int n = 0; n < gsuiteprops.size(); n++) {
                    Gsuiteprop gsuiteprop = gsuiteprops.get(n);
                    if (n == firstIsNeedEdit_suite) {
                        gsuiteprop.setCheckedcode(1);
                    } else {
                        gsuiteprop.setCheckedcode(0);
                    }
                    gsuiteprops.set(n, gsuiteprop);
                }
            }
        } else if (editType == 0) {//商品属性
            if (ismStepChekProp) {
                // firstIsNeedEdit picks the item being edited. An index outside gsuiteitems throws
                // IndexOutOfBoundsException.
                if (firstIsNeedEdit_goodsprop + 1 < gsuiteitems.get(firstIsNeedEdit).getChild().size()) {
                    firstIsNeedEdit_goodsprop++;
                } else {
                    lastItem = true;
                }
            }
            if (ismStepChekProp && !lastItem) {
                // Only the edited item's children are re-marked. Properties of other items keep
                // whatever checkedcode they had.
                Gsuiteitem gsuiteitem = gsuiteitems.get(firstIsNeedEdit);
                List<Gsuitegoodsprop> gsuitegoodsprops = gsuiteitem.getChild();
                for (int j = 0; j < gsuitegoodsprops.size(); j++) {
                    Gsuitegoodsprop gsuitegoodsprop = gsuitegoodsprops.get(j);
                    if (j == firstIsNeedEdit_goodsprop) {
                        gsuitegoodsprop.setCheckedcode(1);
                    } else {
                        gsuitegoodsprop.setCheckedcode(0);
                    }
                    gsuitegoodsprops.set(j, gsuitegoodsprop);
                }
                gsuiteitem.setChild(gsuitegoodsprops);
                gsuiteitems.set(firstIsNeedEdit, gsuiteitem);
            }
        }
        // The returned bean holds the same list objects the caller passed in, not copies.
        suiteBean.setGsuiteprop(gsuiteprops);
        suiteBean.setGsuiteitem(gsuiteitems);
        suiteBean.setLastItem(lastItem);
        return suiteBean;
    }

    /**
     * 计算价格前检测
     *
     * @param activity
     */
    public void checkBeforeCalSuitePrice(Activity activity, List<Gsuiteprop> gsuiteProps, SuitePropAdpter suitePropAdpter) {
        // An empty Propitem is passed through unchanged to the activity's report.
        Propitem mproItem = new Propitem();
        boolean isHaveEdit = false;
        // The scan stops at the first failing property, so at most one toast or dialog is shown
        // per call.
        for (int i = 0; i < gsuiteProps.size(); i++) {
            Gsuiteprop gsuiteProp = gsuiteProps.get(i);
            // Properties that are shown and editable are judged by the typed input value. All
            // others are judged by their stored value code.
            if (gsuiteProp.getFifordshow().equals("1") && gsuiteProp.getFifordcanedit().equals("1")) {
                if (gsuiteProp.getFprotype().equals("1")) {//输入类型属性
                    // With a built-in value, an empty input is rejected. Otherwise, an input that
                    // differs from the stored description opens a confirmation dialog for index i,
                    // e.g. input "120" against stored "100".
                    if (gsuiteProp.getFifbuildinpropvalue().equals("1")) {//有内置值
                        if (gsuiteProp.getInputfdefvaldesc().equals("")) {
                            Toast.show(activity, gsuiteProp.getFpropertyname() + "不能为空", 0);
                            isHaveEdit = true;
                            break;
                        } else if (!gsuiteProp.getInputfdefvaldesc().equals(gsuiteProp.getFprovaluedesc())) {
                            //弹出提示框
                            suitePropAdpter.showNormalDialog(gsuiteProp.getFpropertyname(), gsuiteProp.getInputfdefvaldesc(), i, false);
                            isHaveEdit = true;
                            break;
                        }
                    } else {
                        // Input properties without a built-in value only need a non-empty input.
                        // No dialog is shown for them.
                        if (gsuiteProp.getInputfdefvaldesc().equals("")) {
                            Toast.show(activity, gsuiteProp.getFpropertyname() + "不能为空", 0);
                            isHaveEdit = true;
                            break;
                        }
                    }
                } else if (gsuiteProp.getFprotype().equals("3")) {//选择类型属性
                    // Selection-type properties ("3") need a chosen value code. Types other than
                    // "1" and "3" always pass.
                    if (gsuiteProp.getFprovaluecode().equals("")) {
                        Toast.show(activity, gsuiteProp.getFpropertyname() + "不能为空", 0);
                        isHaveEdit = true;
                        break;
                    }
                }
            } else {
                // Here, for hidden or read-only properties, both input and selection types fail
                // only when the value code is empty.
                if (gsuiteProp.getFprotype().equals("1")) {//输入类型属性
                    if (gsuiteProp.getFprovaluecode().equals("")) {
                        Toast.show(activity, gsuiteProp.getFpropertyname() + "不能为空", 0);
                        isHaveEdit = true;
                        break;
                    }
                } else if (gsuiteProp.getFprotype().equals("3")) {//选择类型属性
                    if (gsuiteProp.getFprovaluecode().equals("")) {
                        Toast.show(activity, gsuiteProp.getFpropertyname() + "不能为空", 0);
                        isHaveEdit = true;
                        break;
                    }
                }
            }
        }
        // The result always goes to the field activity, not the parameter used for toasts. The
        // first argument 1 marks a suite-property check, and isHaveEdit true means a problem was
        // found.
        this.activity.checkPropsIsExsitNull(1, isHaveEdit, -1, -1, mproItem);
    }

    /**
     * 计算价格前检测
     *
     * @param activity
     */
    public void checkBeforeCalGoodsPrice(Activity activity, int editType, Propitem currentEditingItem, List<Gsuiteitem> gsuiteItemList,
                                         RecyclerView goodsexteral, SuiteItemsAdapter suiteItemsAdapter, CustomLinearLayoutManager goodsExteralManager) {
        // Same rules as the suite check, applied to every child property of every item in order.
        Propitem mproItem = new Propitem();
        boolean isHaveEdit = false;
        // An inner break only leaves the property loop. The isHaveEdit test at the top of the next
        // item is what ends the outer scan.
        for (int k = 0; k < gsuiteItemList.size(); k++) {
            if (!isHaveEdit) {
                Gsuiteitem gsuiteitem = gsuiteItemList.get(k);
                List<Gsuitegoodsprop> goodsprops = gsuiteitem.getChild();
                if (goodsprops != null && goodsprops.size() > 0) {
                    for (int l = 0; l < goodsprops.size(); l++) {
                        Gsuitegoodsprop gsuitegoodsprop = goodsprops.get(l);
                        if (gsuitegoodsprop.getFifordshow().equals("1") && gsuitegoodsprop.getFifordcanedit().equals("1")) {
                            if (gsuitegoodsprop.getFprotype().equals("1")) {//输入类型属性
                                if (gsuitegoodsprop.getFifbuildInpropvalue().equals("1")) {//有内置值
                                    if (gsuitegoodsprop.getInputfdefvaldesc().equals("")) {
                                        Toast.show(activity, gsuitegoodsprop.getFpropertyname() + "不能为空", 0);
                                        isHaveEdit = true;
                                        break;
                                    } else if (!gsuitegoodsprop.getInputfdefvaldesc().equals(gsuitegoodsprop.getFprovaluedesc())) {
                                        //弹出提示框
                                        SuiteItemsAdapter.GroupHolder groupHolder = (SuiteItemsAdapter.GroupHolder) goodsexteral.getChildViewHolder(goodsExteralManager.getChildAt(k));
                                        // The holder is taken from the k-th attached child view of
                                        // the goods RecyclerView. The dialog is given the item
                                        // index k and property index l so the adapter can locate
                                        // the value.
                                        suiteItemsAdapter.showNormalDialog(groupHolder, gsuitegoodsprop.getFpropertyname(), gsuitegoodsprop.getInputfdefvaldesc(), k, l, false);
                                        isHaveEdit = true;
                                        break;
                                    }
                                } else {
                                    if (gsuitegoodsprop.getInputfdefvaldesc().equals("")) {
                                        Toast.show(activity, gsuitegoodsprop.getFpropertyname() + "不能为空", 0);
                                        isHaveEdit = true;
                                        break;
                                    }
                                }
                            } else if (gsuitegoodsprop.getFprotype().equals("3")) {//选择类型属性
                                if (gsuitegoodsprop.getFprovaluecode().equals("")) {
                                    Toast.show(activity, gsuitegoodsprop.getFpropertyname() + "不能为空", 0);
                                    isHaveEdit = true;
                                    break;
                                }
                            }
                        } else {
                            if (gsuitegoodsprop.getFprotype().equals("1")) {//输入类型属性
                                if (gsuitegoodsprop.getFprovaluecode().equals("")) {
                                    Toast.show(activity, gsuitegoodsprop.getFpropertyname() + "不能为空", 0);
                                    isHaveEdit = true;
                                    break;
                                }
                            } else if (gsuitegoodsprop.getFprotype().equals("3")) {//选择类型属性
                                if (gsuitegoodsprop.getFprovaluecode().equals("")) {
                                    Toast.show(activity, gsuitegoodsprop.getFpropertyname() + "不能为空", 0);
                                    isHaveEdit = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // This is reached on the item after the one where a problem was found, ending the
                // scan.
                break;
            }
        }
        // The first argument 0 marks a goods-property check. The -1 indices and empty Propitem are
        // passed as fixed values.
        this.activity.checkPropsIsExsitNull(0, isHaveEdit, -1, -1, mproItem);
    }

    /**
     * 批量创建成品及批量生成组件商品属性描述
     *
     * @param gsuitemst
     * @param gsuiteItemList
     */
    public void batchGenCstGoodsUp(Gsuitemst gsuitemst, List<Gsuiteprop> gsuiteItemList) {
        String fcustid = "";
        // An empty suite custid gets a new UUID, which is handed to the activity through
        // rewriteSuiteCustId. gsuitemst itself is not changed here. A null custid would throw.
        if (gsuitemst.getFcustid().equals("")) {
            fcustid = "" + UUID.randomUUID();
            //需要重写录入套件界面的成品custid
            activity.rewriteSuiteCustId(fcustid);
        } else {
            fcustid = gsuitemst.getFcustid();
        }
        // The chosen custid, the suite master and the given list of Gsuiteprop values go in one
        // request.
        RequestV2.batchGenCstGoodsUp(activity, fcustid, gsuitemst, gsuiteItemList, this);
    }

    /**
     * 实时自动获取组件属性生成名称及主档信息
     *
     * @param fgoodssuitid
     * @param groupGenerateGoodsBeanList
     */
    public void getSuiteGoodsUp(String fgoodssuitid, List<Gsuiteitem> groupGenerateGoodsBeanList) {
        // A null or empty list sends nothing, so no result callback follows.
        if (groupGenerateGoodsBeanList != null && groupGenerateGoodsBeanList.size() > 0) {
            List<MulaSuiteGoodsPropdata.ItemBean> suiteItems = new ArrayList<>();
            List<MulaSuiteGoodsPropdata.Propdata> suiteGoodsProps = new ArrayList<>();
            boolean gencustid = false;
            for (int i = 0; i < groupGenerateGoodsBeanList.size(); i++) {
                Gsuiteitem gsuiteitem = groupGenerateGoodsBeanList.get(i);
                List<Gsuitegoodsprop> gsuitegoodsprops = gsuiteitem.getChild();
                // Every item gets an ItemBean with suite id, goods id and quantity, including
                // items without properties. Those items get no custid, though.
                MulaSuiteGoodsPropdata.ItemBean suiteItemBean = new MulaSuiteGoodsPropdata.ItemBean();
                suiteItemBean.setFfgsuiteid(fgoodssuitid);
                suiteItemBean.setFgoodsid(gsuiteitem.getFgoodsid());
                suiteItemBean.setFqty(gsuiteitem.getFqty());
                if (gsuitegoodsprops.size() > 0) {
                    // Unlike calSuiteProps, an existing custid is kept and only an empty one is
                    // replaced. For example, items A (custid "x", 2 props), B (empty, 1 prop) and
                    // C (no props) give 3 ItemBeans and 3 Propdata entries, with only B getting a
                    // new UUID.
                    String custid = gsuiteitem.getFcustid();
                    if (custid.equals("")) {
                        custid = "" + UUID.randomUUID();
                        gencustid = true;
                    }
                    suiteItemBean.setFcustid(custid);
                    for (int j = 0; j < gsuitegoodsprops.size(); j++) {
                        Gsuitegoodsprop gsuitegoodsprop = gsuitegoodsprops.get(j);
                        //重新为该商品下的所有属性赋值custid
                        gsuitegoodsprop.setFcustid(custid);
                        gsuitegoodsprops.set(j, gsuitegoodsprop);
                        MulaSuiteGoodsPropdata.Propdata suitPropBbean = new MulaSuiteGoodsPropdata.Propdata();
                        suitPropBbean.setFcode(gsuitegoodsprop.getFprovaluecode());
                        suitPropBbean.setFdesc(gsuitegoodsprop.getFprovaluedesc());
                        suitPropBbean.setFcustid(custid);
                        suitPropBbean.setFfgsuiteid(fgoodssuitid);
                        suitPropBbean.setFgoodsid(gsuiteitem.getFgoodsid());
                        suitPropBbean.setFjoinfiletype(gsuitegoodsprop.getFjoinfiletype());
                        suitPropBbean.setFpropertycode(gsuitegoodsprop.getFpropertycode());
                        suitPropBbean.setFpropertyid(gsuitegoodsprop.getFpropertyid());
                        suitPropBbean.setFpropertyname(gsuitegoodsprop.getFpropertyname());
                        suitPropBbean.setFprotype(gsuitegoodsprop.getFprotype());
                        suitPropBbean.setFsno(gsuitegoodsprop.getFsno());
                        suiteGoodsProps.add(suitPropBbean);
                    }
                    gsuiteitem.setChild(gsuitegoodsprops);
                    groupGenerateGoodsBeanList.set(i, gsuiteitem);
                }
                suiteItems.add(suiteItemBean);
            }
            // The activity rewrites its copies only when some item actually received a new UUID.
            if (gencustid) {//该成品下有需要重新生成custid的商品
                //需要重写录入套件界面的组件商品custid
                activity.rewriteGoodsCustId(groupGenerateGoodsBeanList);
            }
            MulaSuiteGoodsPropdata mulaGoodsPropdata = new MulaSuiteGoodsPropdata();
            mulaGoodsPropdata.setItems(suiteItems);
            mulaGoodsPropdata.setPropdata(suiteGoodsProps);
            // Items and their flattened property rows go out in one MulaSuiteGoodsPropdata body.
            RequestV2.getSuiteGoodsUp(activity, mulaGoodsPropdata, this);
        }
    }

    /**
     * 一键生成订制商品相关主档信息
     *
     * @param fprobegin
     * @param fprotype
     */
    public void CustomsizeFinish(int fprobegin, String fprotype) {
        // A single request built from the start value and property type. The activity is the
        // request context.
        RequestV2.genCstGoodsUp(activity, fprobegin, fprotype, this);
    }

    /**
     * 生成订制商品相关主档信息(货号实时改变触发)
     *
     * @param fprobegin
     * @param fprotype
     */
    public void creategoodsnamebysch(int fprobegin, String fprotype) {
        // A thin wrapper like CustomsizeFinish, but calling createGoodsNameBySch with the same two
        // arguments.
        RequestV2.createGoodsNameBySch(activity, fprobegin, fprotype, this);
    }

    /**
     * 删除购物车中的商品
     *
     * @param soutStock
     */
    public void deletCartGoods(String soutStock) {
        // The argument is passed as the cart id to removeCar.
        RequestV2.removeCar(activity, soutStock, this);
    }

    /**
     * 添加商品到购物车(成品套件订制自动转式)
     */
    public void addCar(Gsuitemst gsuitemst, List<Gsuiteprop> gsuiteProps, List<Gsuiteitem> gsuiteItems, int addNum) {
        // Any tip already showing is hidden first, so only the adding message is visible.
        activity.hideQMTipLoading();
        activity.showQMTipLoading("正在添加到购物车,请稍后..", 1);
        // A cart id other than "0" means this suite is already in the cart. The delete request is
        // issued first, but this method does not wait for its outcome before sending the add.
        if (!gsuitemst.getFcartId().equals("0")) {//为购物车中商品，先删除再重新添加
            deletCartGoods(gsuitemst.getFcartId());
        }
        AddCar addCar = new AddCar();
        // The goods id and fcusup are parsed as numbers. A non-numeric or empty value throws
        // NumberFormatException before any add request is sent.
        addCar.setFgoodsid(Integer.parseInt(gsuitemst.getFgoodsid()));
        addCar.setFgoodsname(gsuitemst.getFgoodsname());
        addCar.setFcustomtype("5");
        addCar.setFcartgoodstype("2");
        addCar.setFqty(addNum);
        addCar.setFcustid(gsuitemst.getFcustid());
        addCar.setfCustID(gsuitemst.getFcustid());
        // The request keeps the current custid in both custid fields. Right after, gsuitemst is
        // given a fresh UUID, so the caller's master no longer matches what was sent.
        addCar.setFcstafup(Double.parseDouble(gsuitemst.getFcusup()));
        //重新为成品custid赋值
        gsuitemst.setFcustid(UUID.randomUUID() + "");
        //成品属性
        List<AddCar.Cartsuiteprop> cartsuiteprops = new ArrayList<>();
        // Each suite property contributes its value code, description and property code. A null or
        // empty list sends an empty list.
        if (gsuiteProps != null && gsuiteProps.size() > 0) {
            for (Gsuiteprop gsuiteprop : gsuiteProps) {
                AddCar.Cartsuiteprop cartsuiteprop = new AddCar.Cartsuiteprop();
                cartsuiteprop.setFcode(gsuiteprop.getFprovaluecode());
                cartsuiteprop.setFdesc(gsuiteprop.getFprovaluedesc());
                cartsuiteprop.setFpropertycode(gsuiteprop.getFpropertycode());
                cartsuiteprops.add(cartsuiteprop);
            }
        }
        addCar.setCartsuiteprop(cartsuiteprops);
        //组件商品属性
        List<AddCar.Cartpropmst> cartpropmsts = new ArrayList<>();
        List<AddCar.Cartsuiteitem> cartsuiteitems = new ArrayList<>();
        List<MulaGoodsPropdata.Propdata> propdatas = new ArrayList<>();
        if (gsuiteItems != null && gsuiteItems.size() > 0) {
            // Each item yields one Cartpropmst and one Cartsuiteitem, even when it has no
            // properties. The line's price comes from the item's famt.
            for (Gsuiteitem gsuiteitem : gsuiteItems) {
                AddCar.Cartpropmst cartpropmst = new AddCar.Cartpropmst();
                cartpropmst.setFcustid(gsuiteitem.getFcustid());
                cartpropmst.setFgoodsid(gsuiteitem.getFgoodsid());
                AddCar.Cartsuiteitem cartsuiteitem = new AddCar.Cartsuiteitem();
                cartsuiteitem.setFgoodsid(gsuiteitem.getFgoodsid());
                cartsuiteitem.setFqty(gsuiteitem.getFqty());
                cartsuiteitem.setFup(gsuiteitem.getFamt());
                cartsuiteitems.add(cartsuiteitem);
                List<Gsuitegoodsprop> gsuitegoodsprops = gsuiteitem.getChild();
                if (gsuitegoodsprops.size() > 0) {
                    for (Gsuitegoodsprop gsuitegoodsprop : gsuitegoodsprops) {
                        // Properties with join type A, B or C fill length, width and height from
                        // getFcode. The Propdata rows below use the value code and description
                        // instead.
                        if (gsuitegoodsprop.getFjoinfiletype().equals("A")) {//长
                            cartpropmst.setFnl(gsuitegoodsprop.getFcode());
                        } else if (gsuitegoodsprop.getFjoinfiletype().equals("B")) {//宽
                            cartpropmst.setFnw(gsuitegoodsprop.getFcode());
                        } else if (gsuitegoodsprop.getFjoinfiletype().equals("C")) {//高
                            cartpropmst.setFnh(gsuitegoodsprop.getFcode());
                        }
                        // Every component property is also copied into a flat Propdata list,
                        // tagged with its goods id.
                        MulaGoodsPropdata.Propdata propdata = new MulaGoodsPropdata.Propdata();
                        propdata.setFcode(gsuitegoodsprop.getFprovaluecode());
                        propdata.setFdesc(gsuitegoodsprop.getFprovaluedesc());
                        propdata.setFgoodsid(gsuiteitem.getFgoodsid());
                        propdata.setFjoinfiletype(gsuitegoodsprop.getFjoinfiletype());
                        propdata.setFpropertycode(gsuitegoodsprop.getFpropertycode());
                        propdata.setFpropertyid(gsuitegoodsprop.getFpropertyid());
                        propdata.setFpropertyname(gsuitegoodsprop.getFpropertyname());
                        propdata.setFprotype(gsuitegoodsprop.getFprotype());
                        propdata.setFsno(gsuitegoodsprop.getFsno());
                        propdatas.add(propdata);
                    }
                }
                cartpropmsts.add(cartpropmst);
            }
        }
        addCar.setCartpropmst(cartpropmsts);
        addCar.setCartsuiteitem(cartsuiteitems);
        addCar.setPropdata(propdatas);
        // The result arrives in success; that branch reports a fixed success message through
        // addCarsResult.
        RequestV2.addCar(activity, addCar, this);
    }

    /**
     * 获取购物车商品数量
     */
    public void getCartNum() {
        // The count arrives in success and is passed as the raw string to backCartNum.
        RequestV2.getCartNum(activity, this);
    }

    @Override
    public void success(int requestCode, JSONObject object) {
        // The raw response is handed to JsonUtils.analysisJsonHead. The anonymous OperateData then
        // receives either the payload string in doingInSuccess or a message in backInFailure.
        JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {

            @Override
            public void doingInSuccess(String s) {
                Gson gson = new Gson();
                // Both codes deliver suite detail. 2013 maps a whole SuiteBean, while 2026
                // assembles one from a single object and its nested arrays.
                if (requestCode == 2013 || requestCode == 2026) {
                    try {
                        if (requestCode == 2013) {
                            JSONObject obj = new JSONObject(s);
                            // Keys pass through transToLowerObject before Gson maps them onto
                            // SuiteBean.
                            obj = JsonUtils.transToLowerObject(obj);
                            SuiteBean suiteBean = gson.fromJson(obj.toString(), new TypeToken<SuiteBean>() {
                            }.getType());
                            // Detail is only reported as found when the master list is non-empty.
                            // Otherwise the activity gets false and null.
                            if (suiteBean != null && suiteBean.getGsuitemst().size() > 0) {
                                activity.setSuiteDetail(true, suiteBean);
                            } else {
                                activity.setSuiteDetail(false, null);
                            }
                        } else if (requestCode == 2026) {
                            JSONObject obj = new JSONObject(s);
                            obj = JsonUtils.transToLowerObject(obj);
                            SuiteBean suiteBean = new SuiteBean();
                            Gsuitemst gsuitemst = gson.fromJson(obj.toString(), new TypeToken<Gsuitemst>() {
                            }.getType());
                            // fqty is copied into fcarqty. A missing key throws JSONException,
                            // which ends in setSuiteDetail(false, null).
                            gsuitemst.setFcarqty(obj.getString("fqty"));
                            List<Gsuitemst> gsuitemsts = new ArrayList<>();
                            gsuitemsts.add(gsuitemst);
                            suiteBean.setGsuitemst(gsuitemsts);
                            // The keys suiteprop, suiteitem and goodscustprop must all exist. Any
                            // missing one drops into the catch and reports failure.
                            suiteBean.setGsuiteprop(gson.fromJson(obj.getString("suiteprop"), new TypeToken<List<Gsuiteprop>>() {
                            }.getType()));
                            suiteBean.setGsuiteitem(gson.fromJson(obj.getString("suiteitem"), new TypeToken<List<Gsuiteitem>>() {
                            }.getType()));
                            suiteBean.setGsuitegoodsprop(gson.fromJson(obj.getString("goodscustprop"), new TypeToken<List<Gsuitegoodsprop>>() {
                            }.getType()));
                            // The master list was just given one entry, so this branch always
                            // reports success.
                            if (suiteBean.getGsuitemst().size() > 0) {
                                activity.setSuiteDetail(true, suiteBean);
                            } else {
                                activity.setSuiteDetail(false, null);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, whether a JSON parse or a Gson mapping error, is reported
                        // as no detail.
                        activity.setSuiteDetail(false, null);
                    }
                } else if (requestCode == 5001) {
                    try {
                        JSONObject object = new JSONObject(s);
                        // The property values are read from the propitem key. A null or empty
                        // result reports false.
                        List<Propitem> listProps = gson.fromJson(object.getString("propitem"), new TypeToken<List<Propitem>>() {
                        }.getType());
                        if (listProps != null && listProps.size() > 0) {
                            activity.setSuiteProp(true, listProps);
                        } else {
                            activity.setSuiteProp(false, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.setSuiteProp(false, null);
                    }
                } else if (requestCode == 5002) {
                    try {
                        Map<String, List<Propitem>> propItemMap = new HashMap<>();
                        JSONArray array = new JSONArray(s);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                // Goods ids go through ComTools.formatNum, and entries whose id
                                // comes out as "0" are skipped.
                                String goodsId = ComTools.formatNum(object.getString("fgoodsid"));
                                if (!goodsId.equals("0")) {
                                    List<Propitem> listProps = gson.fromJson(object.getString("propitem"), new TypeToken<List<Propitem>>() {
                                    }.getType());
                                    // A null propitem list becomes an empty list, so the goods id
                                    // still gets a key in the map.
                                    if (listProps == null) {
                                        listProps = new ArrayList<>();
                                    }
                                    propItemMap.put(goodsId, listProps);
                                }
                            }
                        }
                        // An empty array still reports success, with an empty map. Only
                        // JSONException is caught here.
                        activity.setSuiteGoodsProp(true, propItemMap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        activity.setSuiteGoodsProp(false, null);
                    }
                } else if (requestCode == 5003) {//计算成品属性
                    try {
                        // The whole payload is a JSON array of linkage results. Any parse failure
                        // passes null to calSuiteProps.
                        List<CalSuitePropResultBean> calSuitePropResultBeans = gson.fromJson(s, new TypeToken<List<CalSuitePropResultBean>>() {
                        }.getType());
                        activity.calSuiteProps(calSuitePropResultBeans);
                    } catch (Exception e) {
                        activity.calSuiteProps(null);
                    }
                } else if (requestCode == 5005) {
                    try {
                        List<GoodsUpResultBean> goodsUpResultBeans = gson.fromJson(s, new TypeToken<List<GoodsUpResultBean>>() {
                        }.getType());
                        // Mode 0 hands the raw result list to the activity. setGetGoodsUpBean
                        // later reports the merged items with mode 1.
                        activity.setGetSuiteGoodsUp(0, goodsUpResultBeans, null, 0);
                    } catch (Exception e) {
                        // On a parse error, the tip is replaced with the failure message and the
                        // activity still gets mode 0 with null lists.
                        activity.hideQMTipLoading();
                        activity.showQMTipLoading("计算价格失败", 3);
                        Toast.show(activity, "计算价格出错 " + e.getMessage(), 0);
                        activity.setGetSuiteGoodsUp(0, null, null, 0);
                    }
                } else if (requestCode == 2009) {
                    // The add result carries a fixed message, and the payload s is not read.
                    activity.addCarsResult(true, "已成功加入购物车！");
                } else if (requestCode == 2020) {
                    activity.backCartNum(true, s);
                }
            }

            @Override
            public void backInFailure(String s) {
                // Each code gets the same failure callback as in fail. Only 5005 also shows the
                // message s as a toast.
                if (requestCode == 2013 || requestCode == 2026) {
                    activity.setSuiteDetail(false, null);
                } else if (requestCode == 5001) {
                    activity.setSuiteProp(false, null);
                } else if (requestCode == 5002) {
                    activity.setSuiteGoodsProp(false, null);
                } else if (requestCode == 5003) {//计算成品属性
                    activity.calSuiteProps(null);
                } else if (requestCode == 5005) {
                    activity.hideQMTipLoading();
                    activity.showQMTipLoading("计算价格失败", 3);
                    Toast.show(activity, s, 0);
                    activity.setGetSuiteGoodsUp(0, null, null, 0);
                } else if (requestCode == 2009) {
                    activity.addCarsResult(false, s);
                } else if (requestCode == 2020) {
                    activity.backCartNum(false, s);
                }
                // Any exception thrown while hiding the tip is swallowed, so the failure callbacks
                // above are never undone.
                try {
                    activity.hideQMTipLoading();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
        // Transport failures map to the same callbacks as backInFailure. The difference is that
        // 2009 gets a fixed message and 2020 gets null instead of a server message.
        if (requestCode == 2013 || requestCode == 2026) {
            activity.setSuiteDetail(false, null);
        } else if (requestCode == 5001) {
            activity.setSuiteProp(false, null);
        } else if (requestCode == 5002) {
            activity.setSuiteGoodsProp(false, null);
        } else if (requestCode == 5003) {//计算成品属性
            activity.calSuiteProps(null);
        } else if (requestCode == 5005) {
            activity.hideQMTipLoading();
            activity.showQMTipLoading("计算价格失败", 3);
            activity.setGetSuiteGoodsUp(0, null, null, 0);
        } else if (requestCode == 2009) {
            activity.addCarsResult(false, "加入购物车失败");
        } else if (requestCode == 2020) {
            activity.backCartNum(false, null);
        }
        try {
            activity.hideQMTipLoading();
        } catch (Exception e) {

        }
    }

    /**
     * 设置成品属性对应的选择值属性
     *
     * @param gsuiteProps 成品属性
     * @param listProps   返回的属性值
     * @return
     */
    public Map<String, List<Propitem>> setSuitePropMap(List<Gsuiteprop> gsuiteProps, List<Propitem> listProps) {
        // Keys are suite property ids. Each value lists the Propitems with that id, e.g. ids "7"
        // and "0" with values for 7 give one key "7". A property with no matching values maps to
        // an empty list.
        Map<String, List<Propitem>> propMap = new HashMap<>();
        for (int i = 0; i < gsuiteProps.size(); i++) {
            Gsuiteprop gsuiteprop = gsuiteProps.get(i);
            List<Propitem> childList = new ArrayList<>();
            // Properties whose id is "0" get no entry, so a later propMap.get for them returns
            // null.
            if (!gsuiteprop.getFpropertyid().equals("0")) {
                for (int j = 0; j < listProps.size(); j++) {
                    if (listProps.get(j).getFpropertyid().equals(gsuiteprop.getFpropertyid())) {
                        childList.add(listProps.get(j));
                    }
                }
                propMap.put(gsuiteprop.getFpropertyid(), childList);
            }
        }
        return propMap;
    }

    /**
     * 设置商品属性对应的选择值属性
     *
     * @param gsuiteitems 所有的商品和商品属性
     * @param propMap     所有商品的属性值
     * @return
     */
    public Map<String, Map<String, List<Propitem>>> setGoodsPropMap(List<Gsuiteitem> gsuiteitems, Map<String, List<Propitem>> propMap) {
        // The result maps goods id to a map of property id to its values. Goods whose value list
        // is null or empty get no entry at all.
        Map<String, Map<String, List<Propitem>>> SuiteItemsMap = new HashMap<>();
        //处理套件和商品属性
        for (Map.Entry<String, List<Propitem>> propItemset : propMap.entrySet()) {
            List<Propitem> propItems = propItemset.getValue();
            if (propItems != null && propItems.size() > 0) {
                for (int i = 0; i < gsuiteitems.size(); i++) {
                    Gsuiteitem gsuiteitem = gsuiteitems.get(i);
                    // The propMap key is matched against each item's goods id. If two items share
                    // a goods id, the later one's map replaces the earlier.
                    if (gsuiteitem.getFgoodsid().equals(propItemset.getKey())) {
                        List<Gsuitegoodsprop> gsuitegoodsProps = gsuiteitem.getChild();
                        Map<String, List<Propitem>> goodsPropMap = new HashMap<>();
                        if (gsuitegoodsProps.size() > 0) {
                            for (int j = 0; j < gsuitegoodsProps.size(); j++) {
                                Gsuitegoodsprop goodsprop = gsuitegoodsProps.get(j);
                                // As in setSuitePropMap, an id of "0" is left out and ids without
                                // values map to an empty list.
                                if (!goodsprop.getFpropertyid().equals("0")) {
                                    List<Propitem> childList = new ArrayList<>();
                                    for (int k = 0; k < propItems.size(); k++) {
                                        if (goodsprop.getFpropertyid().equals(propItems.get(k).getFpropertyid())) {
                                            childList.add(propItems.get(k));
                                        }
                                    }
                                    goodsPropMap.put(goodsprop.getFpropertyid(), childList);
                                }
                            }
                        }
                        SuiteItemsMap.put(gsuiteitem.getFgoodsid(), goodsPropMap);
                    }
                }
            }
        }
        return SuiteItemsMap;
    }

    /**
     * 设置返回的成品和商品价格相关属性
     *
     * @param goodsUpResultBeans
     */
    public void setGetGoodsUpBean(List<Gsuiteitem> groupGenerateGoodsBeanList, List<GoodsUpResultBean> goodsUpResultBeans, SuiteItemsAdapter suiteItemsAdapter) {
        // The total adds famt × fqty for each item, e.g. "12.5" × "2" gives 25. Items with no
        // matching result keep their old values, and a non-numeric string throws.
        double sutiamt = 0;
        List<Gsuiteitem> gsuiteItems = new ArrayList<>();
        // A null or empty result list skips the merge entirely. The activity then gets an empty
        // list and a total of 0.
        if (goodsUpResultBeans != null && goodsUpResultBeans.size() > 0) {
            for (int i = 0; i < groupGenerateGoodsBeanList.size(); i++) {
                Gsuiteitem gsuiteitem = groupGenerateGoodsBeanList.get(i);
                for (int j = 0; j < goodsUpResultBeans.size(); j++) {
                    GoodsUpResultBean goodsUpResultBean = goodsUpResultBeans.get(j);
                    // Only the first result with the same goods id is applied to each item.
                    if (gsuiteitem.getFgoodsid().equals(goodsUpResultBean.getFgoodsid())) {
                        gsuiteitem.setFcustid(goodsUpResultBean.getFcustid());
                        gsuiteitem.setFqty(goodsUpResultBean.getFqty());
                        gsuiteitem.setFup(goodsUpResultBean.getFup());
                        gsuiteitem.setFamt(goodsUpResultBean.getFamt());
                        break;
                    }
                }
                sutiamt += Double.parseDouble(gsuiteitem.getFamt()) * Double.parseDouble(gsuiteitem.getFqty());
                gsuiteItems.add(gsuiteitem);
            }
        }
        // Mode 1 carries the merged items and the summed amount. The items are the same objects as
        // in the caller's list.
        activity.setGetSuiteGoodsUp(1, null, gsuiteItems, sutiamt);
    }

    /**
     * 成品或商品属性变动时，获取带子菜单的属性列表
     *
     * @param gsuiteProps 成品属性
     * @param editIndex   变动的属性下标
     * @return
     */
    public List<Propmst> getPropMstList(List<Gsuiteprop> gsuiteProps, int editIndex, Map<String, List<Propitem>> propMap) {
        // The property at editIndex becomes the checked one and every other is cleared in place.
        // An index such as -1 clears them all.
        List<Propmst> propMsts = new ArrayList<>();
        if (gsuiteProps != null && gsuiteProps.size() > 0) {
            for (int i = 0; i < gsuiteProps.size(); i++) {
                Gsuiteprop gsuiteProp = gsuiteProps.get(i);
                if (i == editIndex) {
                    gsuiteProp.setCheckedcode(1);
                } else {
                    gsuiteProp.setCheckedcode(0);
                }
                gsuiteProps.set(i, gsuiteProp);
                Propmst propmst = new Propmst();
                propmst.setFprotype(gsuiteProps.get(i).getFprotype());
                propmst.setFpropertyid(gsuiteProps.get(i).getFpropertyid());
                propmst.setFpropertyname(gsuiteProps.get(i).getFpropertyname());
                propmst.setFifbuildinpropvalue(gsuiteProps.get(i).getFifbuildinpropvalue());
                propmst.setFprovaluecode(gsuiteProps.get(i).getFprovaluecode());
                propmst.setFprovaluedesc(gsuiteProps.get(i).getFprovaluedesc());
                propmst.setIsLinkage(gsuiteProps.get(i).getIsLinkage());
                // The submenu comes from propMap by property id. A property without a key, such as
                // one with id "0", gets a null child list.
                propmst.setChild(propMap.get(gsuiteProp.getFpropertyid()));
                propMsts.add(propmst);
            }
        }
        return propMsts;
    }

    /**
     * 成品或商品属性变动时，获取带子菜单的属性列表
     *
     * @param gsuiteItems   所有的商品信息
     * @param editGoodsPosi 当前编辑的属性属于哪个商品
     * @param editPropPosi  当前属性在商品列表中的下标
     * @return
     */
    public List<Propmst> getPropMstList(List<Gsuiteitem> gsuiteItems, int editGoodsPosi, int editPropPosi, Map<String, List<Propitem>> goodsPropMap) {
        // editGoodsPosi must be a valid index into gsuiteItems, or this throws.
        Gsuiteitem gsuiteitem = gsuiteItems.get(editGoodsPosi);
        List<Gsuitegoodsprop> suitegoodsProps = gsuiteitem.getChild();
        List<Propmst> propMsts = new ArrayList<>();
        if (suitegoodsProps != null && suitegoodsProps.size() > 0) {
            for (int i = 0; i < suitegoodsProps.size(); i++) {
                Gsuitegoodsprop gsuitegoodsprop = suitegoodsProps.get(i);
                // Only the edited item's properties are re-marked, with exactly editPropPosi set
                // to 1.
                if (i == editPropPosi) {
                    gsuitegoodsprop.setCheckedcode(1);
                } else {
                    gsuitegoodsprop.setCheckedcode(0);
                }
                // This is repeated on every pass with the same list reference, so the item ends up
                // as before, apart from the in-place check marks.
                gsuiteitem.setChild(suitegoodsProps);
                gsuiteItems.set(editGoodsPosi, gsuiteitem);
                Propmst propmst = new Propmst();
                propmst.setFprotype(suitegoodsProps.get(i).getFprotype());
                propmst.setFpropertyid(suitegoodsProps.get(i).getFpropertyid());
                propmst.setFpropertyname(suitegoodsProps.get(i).getFpropertyname());
                propmst.setFifbuildinpropvalue(suitegoodsProps.get(i).getFifbuildInpropvalue());
                propmst.setFprovaluecode(suitegoodsProps.get(i).getFprovaluecode());
                propmst.setFprovaluedesc(suitegoodsProps.get(i).getFprovaluedesc());
                propmst.setIsLinkage(suitegoodsProps.get(i).getIsLinkage());
                // The submenu is looked up by property id in the map for this one goods item, and
                // is null when no key exists.
                propmst.setChild(goodsPropMap.get(gsuitegoodsprop.getFpropertyid()));
                propMsts.add(propmst);
            }
        }
        return propMsts;
    }

}
