/*
 * A compound view that lets the user pick a dealer shop and then a shop guide from drop-down
 * options filled by network requests. initDealerChoiseShopView must be called before any click,
 * since it stores the activity, the callback and the user read from Hawk that both requests rely
 * on. A click on the shop row sends a GET whose reply comes back through success with code 303, is
 * parsed with Gson and shown as options; the guide row sends a POST answered with code 314 the
 * same way. The chosen shop and guide are kept in dsBean and guideBean and reported to the
 * CallBack, and picking a different shop clears the guide.
 */
package velmerex.crm3.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.bean.DealerShopBean;
import velmerex.crm3.bean.ShopGuideBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.DoubleClickU;

public class ShowDealerChoiseShopView extends LinearLayout implements AsyncUtilsV2.AsyncCallback{

    private Activity mContext;
    private CallBack callBack;
    private LinearLayout ll_choice_dealer_shop,ll_dealer_shop,ll_choise_dealer_shopguide,ll_dealer_shopguide;
    private TextView tv_dealer_shop,tv_dealer_shop_ch,tv_dealer_shopguide,tv_dealer_shopguide_ch;
    private UserBean userBean;
    /**
     * When false, clicks on both rows do nothing and setShopText/setGuideText hide the text rows;
     * initDealerChoiseShopView sets it to true.
     */
    private boolean isCanEnable;
    /**
     * Currently selected shop, null until one is picked or set through setDsBean; guide requests
     * refuse to run without it.
     */
    private DealerShopBean dsBean=null;
    /**
     * Selected guide; when its code is non-empty it replaces the user id in the shop request, and
     * it is reset to null whenever the shop changes.
     */
    private ShopGuideBean guideBean=null;
    /**
     * Display names kept index-aligned with shopList and guideList, so the index returned by the
     * options picker selects the matching bean.
     */
    List<String> shopnameList,guidenameList;
    private List<DealerShopBean> shopList;
    private List<ShopGuideBean> guideList;
    /**
     * Request codes handed to AsyncUtilsV2 and matched in success to tell the two replies apart.
     */
    private final int CODE_GETDEALERSHOPLIST=303;
    private final int CODE_GETDEALERGUIDELIST=314;
    /**
     * Inflates the layout with this view as root and caches its rows and text views; listeners and
     * user data are only set up later by initDealerChoiseShopView.
     */
    public ShowDealerChoiseShopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view= View.inflate(context, R.layout.view_dealer_choiseshop_show,this);
        ll_choice_dealer_shop=view.findViewById(R.id.ll_choice_dealer_shop);
        ll_dealer_shop=view.findViewById(R.id.ll_dealer_shop);
        ll_choise_dealer_shopguide=view.findViewById(R.id.ll_choise_dealer_shopguide);
        ll_dealer_shopguide=view.findViewById(R.id.ll_dealer_shopguide);
        tv_dealer_shop=view.findViewById(R.id.tv_dealer_shop);
        tv_dealer_shop_ch=view.findViewById(R.id.tv_dealer_shop_ch);
        tv_dealer_shopguide=view.findViewById(R.id.tv_dealer_shopguide);
        tv_dealer_shopguide_ch=view.findViewById(R.id.tv_dealer_shopguide_ch);
    }
    public void initDealerChoiseShopView(Activity mContext,CallBack callBack){
        this.mContext=mContext;
        this.callBack=callBack;
        isCanEnable=true;
        // Read once here; getShopList calls getUserId on it inside its try block, so a missing
        // stored user ends in the failure toast.
        userBean= Hawk.get(UserInfo.SHAREHEADUSER);
        ll_choice_dealer_shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes through only when DoubleClickU does not report a fast repeat for
                // this row id and the view is enabled.
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_choice_dealer_shop)){
                    if(isCanEnable){
                        getShopList("");
                    }
                }
            }
        });
        ll_choise_dealer_shopguide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_choise_dealer_shopguide)){
                    if(isCanEnable){
                        getGuideList();
                    }
                }
            }
        });
    }
    /**
     * Changes only the stored selection, not the displayed text, which setShopText handles
     * separately.
     */
    public void setDsBean(DealerShopBean dealerShopBean){
        this.dsBean=dealerShopBean;
    }
    public void setGuideBean(ShopGuideBean guideBean){
        this.guideBean=guideBean;
    }
    /**
     * Takes effect on the next click or the next setShopText/setGuideText call; it does not redraw
     * the rows by itself.
     */
    public void setCanEnable(boolean isCanEnable){
        this.isCanEnable=isCanEnable;
    }

    /**
     * 下拉框-------------门店选择
     */
    public void getShopList(String sname){
        try {
            // Defaults to the logged-in user's id; a guide with a non-empty code takes its place,
            // e.g. guide code "G7" sends usrid=G7.
            String userId=userBean.getUserId();
            if(guideBean!=null&&!guideBean.getCode().equals("")){
                userId=guideBean.getCode();
            }
            // sname is appended exactly as given; the reply arrives in success under
            // CODE_GETDEALERSHOPLIST.
            AsyncUtilsV2.get(mContext,"/sfapi/Users/GetMyShop?sname="+sname+"&usrid="+userId,CODE_GETDEALERSHOPLIST,true,this);
        }catch (Exception e){
            ToastUtil.show(mContext,"请求门店列表失败");
        }
    }

    //获取门店列表，并赋值
    public void setGetShopList(List<DealerShopBean> getShopList){
        // Fresh lists on each reply, filled in the same order so entry i of shopnameList names
        // entry i of shopList.
        shopnameList = new ArrayList<>();
        shopList = new ArrayList<>();
        for (DealerShopBean shop:getShopList) {
            shopList.add(shop);
            shopnameList.add(shop.getFsname());
        }
        //--------------------------------门店下拉列表
        OptionsViewUtils.showOptionsText(mContext, shopnameList, tv_dealer_shop, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int options1) {
                setShopText(shopnameList.get(options1));
                // Only a different shop id counts as a change: it replaces dsBean, clears
                // guideBean and reports the new shop plus a null guide; picking the same shop
                // again only refreshes the text.
                if(dsBean==null||!dsBean.getFshopid().equals(shopList.get(options1).getFshopid())){
                    dsBean=shopList.get(options1);
                    guideBean=null;
                    if(callBack!=null){
                        callBack.updateShopInfo(dsBean);
                        callBack.updateGuideInfo(null);
                    }
                }
            }
        });
    }

    /**
     * 下拉框-------------导购员选择
     */
    private void getGuideList(){
        // A missing shop or one whose id is "0" stops the request with a toast.
        if(dsBean==null||dsBean.getFshopid().equals("0")){
            ToastUtil.show(mContext,"请先选择门店");
            return;
        }
        JSONObject o = new JSONObject();
        try {
            o.put("shopid", dsBean==null?"":dsBean.getFshopid());//门店ID
            // usrtype is sent as the string array ["1","2","3"].
            JSONArray a = new JSONArray();
            a.put("1");
            a.put("2");
            a.put("3");
            o.put("usrtype", a);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON body; the reply comes back in success under CODE_GETDEALERGUIDELIST.
        AsyncUtilsV2.post(mContext, UserInfo.GET_SHOP_USER, o.toString(), CODE_GETDEALERGUIDELIST, this);
    }

    /**
     * Rebuilds the guide lists from each reply and opens the picker; every pick replaces guideBean
     * and is reported, without comparing it to the previous guide.
     */
    public void setGetGuideList(List<ShopGuideBean> getGuideList){
        guidenameList = new ArrayList<>();
        guideList = new ArrayList<>();
        for (ShopGuideBean user:getGuideList) {
            guideList.add(user);
            guidenameList.add(user.getName());
        }
        OptionsViewUtils.showOptionsText(mContext, guidenameList, tv_dealer_shopguide, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int options1) {
                setGuideText(guidenameList.get(options1));
                guideBean=guideList.get(options1);
                if(callBack!=null){
                    callBack.updateGuideInfo(guideBean);
                }
            }
        });
    }

    /**
     * When enabled, the shop row is shown and a null or the literal string "null" empties the text
     * and shows tv_dealer_shop_ch; when disabled the row is hidden but the text is still set. E.g.
     * setShopText("null") on an enabled view shows an empty name with tv_dealer_shop_ch visible.
     */
    public void setShopText(String sh){
        if(isCanEnable){
            ll_dealer_shop.setVisibility(VISIBLE);
            if (sh!=null&&!sh.equals("null")){
                tv_dealer_shop.setText(sh);
                tv_dealer_shop_ch.setVisibility(GONE);
            }else {
                tv_dealer_shop.setText("");
                tv_dealer_shop_ch.setVisibility(VISIBLE);
            }
        }else{
            ll_dealer_shop.setVisibility(GONE);
            if (sh!=null&&!sh.equals("null")){
                tv_dealer_shop.setText(sh);
            }else{
                tv_dealer_shop.setText("");
            }
        }
    }
    /**
     * Same rules as setShopText, applied to the guide row and its two text views.
     */
    public void setGuideText(String sh){
        if(isCanEnable){
            ll_dealer_shopguide.setVisibility(VISIBLE);
            if (sh!=null&&!sh.equals("null")){
                tv_dealer_shopguide.setText(sh);
                tv_dealer_shopguide_ch.setVisibility(GONE);
            }else {
                tv_dealer_shopguide.setText("");
                tv_dealer_shopguide_ch.setVisibility(VISIBLE);
            }
        }else{
            ll_dealer_shopguide.setVisibility(GONE);
            if (sh!=null&&!sh.equals("null")){
                tv_dealer_shopguide.setText(sh);
            }else{
                tv_dealer_shopguide.setText("");
            }
        }

    }

    @Override
    public void success(int code, JSONObject response) {
        List<DealerShopBean> getShopList;
        List<ShopGuideBean> getGuideList;
        Gson gson = new Gson();
        if (code == CODE_GETDEALERSHOPLIST) {
            getShopList = null;
            try {
                getShopList = gson.fromJson(response.getString("data"), new TypeToken<List<DealerShopBean>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A parse error leaves the list null, so a malformed reply and an empty list both end
            // in the same failure toast.
            if(getShopList!=null&&getShopList.size()!=0){//门店对象集合获取成功
                setGetShopList(getShopList);
            }else {
                MyToast.showFailToast(mContext,"未获取到门店列表");
            }
        } else if(code == CODE_GETDEALERGUIDELIST){//获取导购员
            getGuideList=null;
            try {
                JSONObject data=new JSONObject(response.getString("data"));
                getGuideList=gson.fromJson(data.getString("list"), new TypeToken<List<ShopGuideBean>>() {}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(getGuideList!=null&&getGuideList.size()!=0){
                setGetGuideList(getGuideList);
            }else{
                MyToast.showFailToast(mContext,"未获取到导购员列表");
            }
        }
    }

    @Override
    public void fail(int code, int status, Header[] headers, Throwable throwable, JSONObject response) {

    }

    /**
     * Implemented by the host to receive selections; updateGuideInfo(null) signals that a shop
     * change cleared the guide.
     */
    public interface CallBack{
        void updateGuideInfo(ShopGuideBean bean);
        void updateShopInfo(DealerShopBean bean);
    }
}
