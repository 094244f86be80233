/*
 * Lets the user pick a dealer shop and then a shop guide from lists fetched from the server. Each
 * choice is shown in its own text row and reported through CallBack. initDealerChoiseShopView must
 * run first, because it stores the Activity and callback and wires the two row clicks. A shop
 * click requests the shop list; success parses the reply and setGetShopList opens a picker. A
 * guide click is refused until a shop with a non-empty id is chosen; it then posts that id to
 * fetch guides, which are handled the same way. Picking a different shop clears the guide and
 * tells the callback so.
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

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.bean.DealerShopBean;
import velmerex.crm3.bean.ShopGuideBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.DoubleClickU;

/**
 * Serves as its own AsyncCallback, and success tells the two requests apart by the tag codes
 * declared below.
 */
public class EditDealerChoiseShopView extends LinearLayout implements AsyncUtilsV2.AsyncCallback{
    private LinearLayout ll_choise_dealer_shopguide,ll_dealer_shopguide; //导购员
    private TextView tv_dealer_shopguide; //导购员
    private LinearLayout ll_choice_dealer_shop,ll_dealer_shop; //经销商门店
    private TextView tv_dealer_shop; //经销商门店

    private UserBean userBean;//成员
    private CallBack callBack;

    /**
     * The name list and the shopList beans are rebuilt together on each fetch, so a picker index
     * points to the same shop in both.
     */
    List<String> shopnameList;//选择门店名称
    private List<DealerShopBean> shopList; //选择经销商门店
    /**
     * Currently chosen shop. It is null until the first pick and must be set before guides can be
     * requested.
     */
    private DealerShopBean dsBean = null;
    /**
     * Tag sent with the shop-list request, used in success to route its reply.
     */
    private final  int CODE_GETDEALERSHOPLIST = 303;

    List<String> guidenameList;//导购员名称
    private List<ShopGuideBean> guideList; //导购员列表
    /**
     * Chosen guide. It is reset to null whenever a different shop is picked.
     */
    private ShopGuideBean guideBean = null;//导购员
    /**
     * Tag sent with the guide-list request, used in success to route its reply.
     */
    private final int CODE_GETDEALERGUIDELIST = 314; //员工成员列表
    /**
     * Set by initDealerChoiseShopView and used for requests, toasts and pickers, so it is null
     * until that call.
     */
    private Activity mContext;
    public EditDealerChoiseShopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout directly into this LinearLayout. The constructor only looks views
        // up; their listeners are wired in initDealerChoiseShopView.
        View view =   View.inflate(context,R.layout.view_dealer_choiseshop_edit,this);
        ll_choice_dealer_shop = (LinearLayout) view.findViewById(R.id.ll_choice_dealer_shop);
        ll_dealer_shop = (LinearLayout) view.findViewById(R.id.ll_dealer_shop);
        ll_choise_dealer_shopguide = (LinearLayout) view.findViewById(R.id.ll_choise_dealer_shopguide);
        ll_dealer_shopguide = (LinearLayout) view.findViewById(R.id.ll_dealer_shopguide);
        tv_dealer_shop = (TextView) view.findViewById(R.id.tv_dealer_shop);
        tv_dealer_shopguide = (TextView) view.findViewById(R.id.tv_dealer_shopguide);

    }

    /**
     * updateShopInfo fires when a different shop is picked, followed by updateGuideInfo(null).
     * updateGuideInfo also fires with the bean on every guide pick.
     */
    public interface  CallBack{
        void updateShopInfo(DealerShopBean dsBean);
        void updateGuideInfo(ShopGuideBean guideBean);
    }
    public  void initDealerChoiseShopView(Activity context,CallBack callBack){
        this.mContext = context;
        this.callBack = callBack;

        userBean = Hawk.get(UserInfo.SHAREHEADUSER);

        ll_choice_dealer_shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that DoubleClickU reports as too fast on the same row id is dropped, so
                // one burst of taps sends one request.
                if(DoubleClickU.isFastDoubleClick(R.id.ll_choice_dealer_shop)){
                    return;
                }
                //经销商门店
                getShopList("");
            }
        });

        ll_choise_dealer_shopguide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickU.isFastDoubleClick(R.id.ll_choise_dealer_shopguide)){
                    return;
                }
                //导购员
                getGuideList();
            }
        });

    }

    //===========选择门店============================
    public void getShopList(String name){
        try {
            // The name is appended to the query as given and usrid is sent empty; the click
            // handler passes an empty name. The reply arrives in success under
            // CODE_GETDEALERSHOPLIST.
            AsyncUtilsV2 .get(mContext, "/sfapi/Users/GetMyShop?sname="+name+"&usrid="+"",CODE_GETDEALERSHOPLIST,true,this);
        }catch (Exception e){
            // Shown only when this call itself throws.
            ToastUtil.show(mContext,"请求门店列表失败");
        }
    }
    /**
     * Copies the shops into parallel lists and opens a picker of their names bound to
     * tv_dealer_shop. success calls this only with a non-empty list.
     */
    public void setGetShopList(List<DealerShopBean> mList){

        shopnameList = new ArrayList<>();
        shopList = new ArrayList<>();
        for(DealerShopBean shopBean : mList){
            shopList.add(shopBean);
            shopnameList.add(shopBean.getFsname());
        }
        OptionsViewUtils.showOptionsText(mContext, shopnameList, tv_dealer_shop, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int options1) {
                setShopText(shopnameList.get(options1));
                // Only a shop with a different id replaces dsBean and clears the guide, so
                // re-picking the same shop keeps the chosen guide. Example: with shop A and a
                // guide chosen, picking A again only resets the text. Picking B sets dsBean to B,
                // nulls guideBean, then calls updateShopInfo(B) and updateGuideInfo(null).
                if(dsBean==null||!dsBean.getFshopid().equals(shopList.get(options1).getFshopid())){
                    dsBean = shopList.get(options1);
                    guideBean = null;
                    if(callBack!= null){
                        callBack.updateShopInfo(dsBean);
                        callBack.updateGuideInfo(null);
                    }
                }
            }
        });
    }
    //===========选择导购员============================

    //导购员
    private void getGuideList(){
        // Guides are looked up per shop, so without a chosen shop id no request is made and a
        // prompt is shown.
        if(dsBean==null||dsBean.getFshopid().equals("")){
            ToastUtil.show(mContext,"请先选择门店");
            return;
        }

        // The body is {"shopid": id, "usrtype": ["1","2","3"]}, with the user types sent as
        // strings.
        JSONObject json = new JSONObject();
        try {
            json.put("shopid",dsBean==null?"":dsBean.getFshopid());
            JSONArray arraey = new JSONArray();
            arraey.put("1");
            arraey.put("2");
            arraey.put("3");
            json.put("usrtype",arraey);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The reply comes back in success under CODE_GETDEALERGUIDELIST.
        AsyncUtilsV2.post(mContext, UserInfo.GET_SHOP_USER,json.toString(),CODE_GETDEALERGUIDELIST,this);
    }

    /**
     * Same pattern as setGetShopList: index i of the name list stays aligned with guide i.
     */
    public void setGetGuideList(List<ShopGuideBean> mList){
        guidenameList = new ArrayList<>();
        guideList = new ArrayList<>();
        for(ShopGuideBean guideBean : mList){
            guideList.add(guideBean);
            guidenameList.add(guideBean.getName());
        }
        OptionsViewUtils.showOptionsText(mContext, guidenameList, tv_dealer_shopguide, new OptionsViewUtils.OptionsSelectTextListener() {
            @Override
            public void onOptionsSelect(int options1) {
                setGuideText(guidenameList.get(options1));
                // Every guide pick replaces guideBean and notifies, even when the same guide is
                // chosen again.
                guideBean = guideList.get(options1);
                if(callBack != null){
                    callBack.updateGuideInfo(guideBean);
                }

            }
        });
    }

    //设置选择门店
    public void setShopText(String text){
        // The row becomes visible on any call, even with blank text. Both null and the literal
        // text "null" are shown as an empty field.
        ll_dealer_shop.setVisibility(VISIBLE);
        if(text!=null&&!text.equals("null")){
            tv_dealer_shop.setText(text);
        }else{
            tv_dealer_shop.setText("");
        }
    }
    /**
     * Same rule as setShopText, applied to the guide row.
     */
    public void setGuideText(String text){
        ll_dealer_shopguide.setVisibility(VISIBLE);
        if(text!=null&&!text.equals("null")){
            tv_dealer_shopguide.setText(text);
        }else{
            tv_dealer_shopguide.setText("");
        }
    }
    @Override
    public void success(int tag, JSONObject jsonObject) {
        Gson gson = new Gson();
        // A shop reply carries its array directly as the JSON string in data.
        if(tag == CODE_GETDEALERSHOPLIST){ //门店列表
            List<DealerShopBean> mList = null;
            try {
                // If data is missing, the exception is printed and mList stays null, which leads
                // to the failure toast below.
                mList = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<DealerShopBean>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty list gets the same toast as a parse failure.
            if(mList!=null&&mList.size()!=0){
                setGetShopList(mList);
            }else{
                MyToast.showFailToast(mContext,"未获取到门店列表");
            }
        }else if(tag == CODE_GETDEALERGUIDELIST){ //导购员列表
            List<ShopGuideBean> mList = null;
            try {
                // A guide reply nests the array one level deeper, in data.list.
                JSONObject json = new JSONObject(jsonObject.getString("data"));
                mList = gson.fromJson(json.getString("list"), new TypeToken<List<ShopGuideBean>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(mList!=null&&mList.size()!=0){
                setGetGuideList(mList);
            }else{
                MyToast.showFailToast(mContext,"未获取到导购员列表");
            }
        }
    }

    @Override
    public void fail(int tag, int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
    }

    /**
     * Decides availability from the stored user. Outside CRM3, grpType must be non-empty and not
     * "2". In CRM3, usrType must be "3" and the stored sp_crm_updateversion must be at least 1.6.
     * That version defaults to 0.0, so if it is unset the result is false, and usrType "3" with
     * version 1.5 also gives false.
     */
    public static boolean isCanUse(){
        // Falls back to a new UserBean when nothing is stored.
        UserBean userBean = Hawk.get(UserInfo.SHAREHEADUSER, new UserBean());
        if(userBean == null) {
            return false;
        }
        if(!AppInscape.getInstance().isCrm3()){
            if(!userBean.getGrpType().equals("")&&!userBean.getGrpType().equals("2")){
                return true;
            }else{
                return false;
            }
        }else{
            if(!userBean.getUsrType().equals("3")){ //非经销商小b
                return false;
            }
            if(Hawk.get("sp_crm_updateversion",0.0)>=1.6){
                return true;
            }else{
                return false;
            }
        }
    }
}
