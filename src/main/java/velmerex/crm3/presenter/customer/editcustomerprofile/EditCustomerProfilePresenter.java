/*
 * Builds the grid of customer profile tags, marks the ones the customer already has, and saves
 * edits, for either EditCustomerProfileActivity or CheckInHuaXiangFragment. getData(list) uses the
 * locally stored option groups when there are any and otherwise asks the server for them. A
 * GET_OPTION reply goes through the same colouring and check-marking, and both paths end in
 * showProfiles and set isGotOptions. Only the activity path then requests the customer's own
 * profile, and a GET_CUSTOM_PROFILE reply is forwarded to notifyData. Each constructor sets one of
 * view and viewF, and every method branches on which one is non-null, checking the activity first.
 */
package velmerex.crm3.presenter.customer.editcustomerprofile;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.tools.JsonUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.activity.customer.fragment.CheckInHuaXiangFragment;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomerProfileBean;
import velmerex.crm3.bean.CustomerSelfProfileBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.ProfileItemsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;

/**
 * @class:描述:编辑客户画像的逻辑层
 */

public class EditCustomerProfilePresenter implements IEditCustomerProfilePresenter, AsyncUtils.AsyncCallback {

    /**
     * Each constructor fills one of these two fields and leaves the other null; the null checks
     * below pick the host.
     */
    private EditCustomerProfileActivity view;
    private CheckInHuaXiangFragment viewF;
    private String customerId;
    /**
     * Becomes true once the option groups have been shown, whether they came from the local store
     * or from the server.
     */
    public boolean isGotOptions;
    /**
     * Four resource ids read by index: entries 0 and 2 become an item's colorId pair, and entries
     * 1 and 3 its colorbgId pair. Crm4 mode fixes them once in the constructor; otherwise they are
     * replaced per group, so any array from getProtrayColorIds needs at least four entries.
     */
    private int[] colodId;
    private boolean isCrm4 = false;
    /**
     * Tags the customer already has; an item whose code matches one of these is shown checked. It
     * is set by getData(list), and the GET_OPTION branch of success also reads it.
     */
    private List<ProfileItemsBean> selectedList;

    public EditCustomerProfilePresenter(EditCustomerProfileActivity view, String customerId,boolean isCrm4) {
        this.view = view;
        this.customerId = customerId;
        isGotOptions = false;
        this.isCrm4 = isCrm4;
        if (isCrm4){
            colodId = new int[]{
                    R.color.text, R.drawable.bg_round_gray_15, R.color.white, R.drawable.bg_round_blue_15
            };
        }
    }

    public EditCustomerProfilePresenter(CheckInHuaXiangFragment view, String customerId,boolean isCrm4) {
        this.viewF = view;
        this.customerId = customerId;
        isGotOptions = false;
        this.isCrm4 = isCrm4;
        if (isCrm4){
            colodId = new int[]{
                    R.color.text, R.drawable.bg_round_gray_15, R.color.white, R.drawable.bg_round_blue_15
            };
        }
    }

    /**
     * No-op; loading starts from getData(list) instead.
     */
    @Override
    public void getData(boolean refresh) {


    }

    @Override
    public void getMoreData() {

    }

    /**
     * Entry point for loading the tags; a null list becomes empty so that the matching loops can
     * iterate it.
     */
    public void getData(List<ProfileItemsBean> list) {
        this.selectedList = list;
        if (selectedList == null) {
            selectedList = new ArrayList<ProfileItemsBean>();
        }
        //从本地获取
        List<OptionBean> custPortraitTypes = CustomerStoreDataUtil.getInstance().getOptionStore().getCustPortraitTypes();
        // A non-empty local store is used directly; a null or empty one falls back to a server
        // request for the options.
        if (custPortraitTypes != null && custPortraitTypes.size() > 0) {
            List<CustomerProfileBean.ListBean> listBeans = new ArrayList<>();
            for (int i = 0; i < custPortraitTypes.size(); i++) {
                CustomerProfileBean.ListBean listBean = new CustomerProfileBean.ListBean();
                // In crm4 mode the group colour is one id per index. In the other mode it is the
                // first entry of a per-index array, and that array also replaces colodId for this
                // group's items. For example, group 2 in the other mode takes
                // getProtrayColorIds(2)[0] for the group and entries 0 to 3 of the same array for
                // its items.
                if (isCrm4){
                    listBean.setColorId(CommonUtils.getProtrayColorId(i));
                }else{
                    colodId = CommonUtils.getProtrayColorIds(i);
                    listBean.setColorId(colodId[0]);
                }
                listBean.setCode(custPortraitTypes.get(i).getCode());
                listBean.setName(custPortraitTypes.get(i).getName());
                List<OptionBean> optionBeans = custPortraitTypes.get(i).getItems();

                List<ProfileItemsBean> itemsBeen = new ArrayList<>();

                if (optionBeans != null && optionBeans.size() > 0) {
                    for (int j = 0; j < optionBeans.size(); j++) {
                        ProfileItemsBean bean = new ProfileItemsBean();
                        bean.setColorId(new int[]{colodId[0], colodId[2]});
                        bean.setColorbgId(new int[]{colodId[1], colodId[3]});
                        bean.setCode(optionBeans.get(j).getCode());
                        bean.setName(optionBeans.get(j).getName());
                        // Every item starts unchecked and is checked only when its code matches
                        // one in selectedList; the first match ends the search.
                        bean.setChecked(false);

                        //标记已选中的画像
                        for (ProfileItemsBean profileItemsBean : selectedList) {
                            if (profileItemsBean.getCode() == optionBeans.get(j).getCode()) {
                                bean.setChecked(true);
                                break;
                            }
                        }

                        itemsBeen.add(bean);
                    }
                }
                listBean.setItems(itemsBeen);
                listBeans.add(listBean);
            }
            if (view != null) {
                view.showProfiles(listBeans);
                //先显示画像再获取客户画像
                Request.getSingleCustomerProfie(view, this, customerId);
            } else if (viewF != null) {
                viewF.showProfiles(listBeans);
            }
            isGotOptions = true;
        } else {
            if (view != null) {
                Request.getCustomProfile(view, this);
            } else if (viewF != null) {
                Request.getCustomProfile(viewF.getContext(), this);
            }
        }
    }

    /**
     * Saves through whichever host is set; the reply is handled in the default case of success.
     */
    @Override
    public void saveProfile(String data) {
        if (view != null) {
            Request.saveCustomProfile(view, data, this);
        } else if (viewF != null) {
            Request.saveCustomProfile(viewF.getContext(), data, this);
        }
    }

    @Override
    public void success(int requestCode, JSONObject result) {
        final Gson gson = new Gson();
        // Only the activity has a loading dialog to close; the fragment just logs the reply.
        if (view != null) {
            LogUtils.e(result.toString());
            view.closeLoadingDialog();
        } else if (viewF != null) {
            LogUtils.e(result.toString());
        }
        switch (requestCode) {
            case Request.GET_OPTION:
                //解析数据进行处理
                HeadBean bean = JsonUtils.getHeadBean(result.toString());
                if (bean != null && bean.getMsgCode() == 0 && bean.getData() != null) {
                    CustomerProfileBean portraitBean = gson.fromJson(bean.getData(), CustomerProfileBean.class);
                    if (portraitBean != null && portraitBean.getList() != null) {
                        List<CustomerProfileBean.ListBean> listBeans = portraitBean.getList();
                        for (int i = 0; i < listBeans.size(); i++) {
                            CustomerProfileBean.ListBean listBean = listBeans.get(i);
                            if (isCrm4){
                                listBean.setColorId(CommonUtils.getProtrayColorId(i));
                            }else{
                                colodId = CommonUtils.getProtrayColorIds(i);
                                listBean.setColorId(colodId[0]);
                            }
                            if (listBean.getItems() != null) {
                                List<ProfileItemsBean> itemsBeanList = listBean.getItems();
                                if (itemsBeanList != null && itemsBeanList.size() > 0) {
                                    for (int j = 0; j < itemsBeanList.size(); j++) {
                                        // The server's items are reused as they are, with their
                                        // colours and checked flag overwritten by the same rules
                                        // as the local path.
                                        itemsBeanList.get(j).setColorId(new int[]{colodId[0],colodId[2]});
                                        itemsBeanList.get(j).setColorbgId(new int[]{colodId[1], colodId[3]});
                                        itemsBeanList.get(j).setChecked(false);

                                        //标记已选中的画像
                                        for (ProfileItemsBean profileItemsBean : selectedList) {
                                            if (profileItemsBean.getCode() == itemsBeanList.get(j).getCode()) {
                                                itemsBeanList.get(j).setChecked(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                                listBean.setItems(itemsBeanList);
                            }
                            listBeans.set(i, listBean);
                        }
                        if (view != null) {
                            view.showProfiles(listBeans);
                            //先显示画像再获取客户画像
                            Request.getSingleCustomerProfie(view, this, customerId);
                        } else if (viewF != null) {
                            viewF.showProfiles(listBeans);
                        }
                        isGotOptions = true;
                    }
                }
                break;
            // Any request code other than the two named cases is treated as the save reply. On
            // msgcode 0 the activity gets saveSuccess, and otherwise the fragment shows a toast; a
            // non-zero code shows nothing.
            default:
                BaseResultBean baseResultBean = gson.fromJson(result.toString(), BaseResultBean.class);
                if (baseResultBean.getMsgcode() == 0) {
                    if (view != null) {
                        view.saveSuccess();
                    } else {
                        MyToast.showToast(viewF.getContext(), "保存成功");
                    }
                }
                break;
            // The customer's own profile is forwarded without checking its msgcode.
            case Request.GET_CUSTOM_PROFILE:
                CustomerSelfProfileBean profileBean = gson.fromJson(result.toString(), CustomerSelfProfileBean.class);
                if (view != null) {
                    view.notifyData(profileBean);
                } else if (viewF != null) {
                    viewF.notifyData(profileBean);
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject result) {
        // The activity's loading dialog closes first; a null or empty failure text means no toast
        // is shown.
        String error = AsyncUtils.showFailText(statusCode, throwable, result);
        if (view != null) {
            view.closeLoadingDialog();
        }
        if (error != null && !error.equals("")) {
            if (view != null) {
                MyToast.showToast(view, error);
            } else if (viewF != null) {
                MyToast.showToast(viewF.getContext(), error);
            }
        }

    }
}
