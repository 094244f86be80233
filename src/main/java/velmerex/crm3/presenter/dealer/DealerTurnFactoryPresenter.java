/*
 * Backs the screen that moves an order to a factory engineer: it fetches the engineer list,
 * filters it locally by keyword and sends the transfer. Both requests pass this presenter as the
 * callback, and success tells them apart by Request.POSTENGINEERINFO and Request.POSTTURNFACTORY.
 * requestSearch filters whatever list the caller passes and sends no request. A completed transfer
 * opens a modal dialog and posts an EventBus event. Pressing the dialog's button asks the activity
 * to refresh.
 */
package velmerex.crm3.presenter.dealer;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.dealer.DealerTurnFactoryActivity;
import velmerex.crm3.bean.Dealer.DealerTurnFactoryBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.widget.dialog.normal.OnBtnClickL;
import velmerex.update.CustomDialog;

public class DealerTurnFactoryPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private DealerTurnFactoryActivity view;
    /**
     * Held in a field so the dialog's own button listener can dismiss it; replaced on each
     * successful transfer.
     */
    Dialog normalDia;
    public DealerTurnFactoryPresenter(DealerTurnFactoryActivity turnFactoryActivity) {
        this.view = turnFactoryActivity;
    }

    @Override
    public void getData(boolean refresh) {


    }

    @Override
    public void getMoreData() {

    }

    /**
     * The engineer list is requested with the order type and the ifcansch flag as a JSON body; the
     * reply lands in success under POSTENGINEERINFO.
     */
    public void requestEngineer(String ordtype, int ifcansch) {
        try {
                JSONObject jb = new JSONObject();
                jb.put("ordtype",ordtype);
                jb.put("ifcansch",ifcansch);
                Request.requestEngineerInfo(view,this,jb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void requestTurn(String engineerid, String engineername,String phone,String engineerno, String ordid) {
        try {
              // Sends the chosen engineer's id, name, phone and number with the order id; the
              // engineer id goes under the key enginneerid exactly as written.
              JSONObject jb = new JSONObject();
                jb.put("engineername",engineername);
                jb.put("enginneerid",engineerid);
                jb.put("phone",phone);
                jb.put("engineerno",engineerno);
                jb.put("ordid",ordid);
                Request.requestTurnFactory(view,this,jb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // Refresh is ended for every request code before the branch is chosen.
        view.finishRefresh();
        switch (requestCode) {
            case Request.POSTENGINEERINFO:
                try {
                 if (response.getInt("msgcode") == 0) {
                    view.mEmptyLayout.hide();
                     Gson gson = new Gson();
                     // The data array is mapped straight to beans by Gson; an empty list still
                     // reaches showViewUI after the empty message is shown.
                     List<DealerTurnFactoryBean> results = gson.fromJson(response.getJSONArray("data").toString(), new TypeToken<List<DealerTurnFactoryBean>>() {
                     }.getType());
                     if(results.size() == 0){
                         view.mEmptyLayout.show("暂无数据","");
                     }
                     view.showViewUI(results);
                 }else {
                     // On a non-zero msgcode the data field itself is shown as the empty-state
                     // message.
                     view.mEmptyLayout.show(response.getString("data"),"");
                 }
             } catch (JSONException e) {
                 // A missing msgcode or data field hides the empty layout and skips showViewUI, so
                 // the shown list is not updated.
                 view.mEmptyLayout.hide();
                  e.printStackTrace();
             }
                break;
            case Request.POSTTURNFACTORY:
                view.closeLoadingDialog();
                try {
                    if(response.getInt("msgcode") == 0){
                        // The dialog can't be cancelled, so the only way out is its button, which
                        // dismisses it and refreshes the screen.
                        normalDia = CustomDialog.getNormalDialog(view, "温馨提示", "已成功转工厂", false, new OnBtnClickL[]{new OnBtnClickL() {
                            @Override
                            public void onBtnClick(View v) {
                                normalDia.dismiss();
                                view.refreshData();
                            }
                        }});
                        normalDia.setCancelable(false);
                        normalDia.show();
                        // The event is posted right after the dialog opens, not when the button is
                        // pressed.
                        EventBus.getDefault().post(new EventMessageBean(null,
                                EventMessageBean.EVENT_TRABSFERFACTORY_FINSH));
                    }else{
                        MyToast.showToast(view,response.getString("data"));
                    }
                } catch (JSONException e) {
                    view.closeLoadingDialog();
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statueCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Every failure, whatever its request code, resets all three UI states and shows the same
        // fixed timeout message.
        view.mEmptyLayout.hide();
        view.finishRefresh();
        view.closeLoadingDialog();
         MyToast.showFailToast(view, "网络请求超时");
    }



//    -----------------------------------------实现搜索功能--------------------------------------------

    public void requestSearch(String keyword, List<DealerTurnFactoryBean> beanList) {
        // A new list is built so beanList is never changed; an empty or null keyword copies it
        // whole.
        List<DealerTurnFactoryBean> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            result.addAll(beanList);
        } else {
            for (DealerTurnFactoryBean bean : beanList) {
                // Case-sensitive substring match on name, phone or the ifcanschdesc text; e.g.
                // keyword "138" keeps any engineer whose phone contains 138.
                if (bean.getEngineername()
                        .contains(keyword) || bean
                        .getPhone().contains(keyword) || bean
                        .getIfcanschdesc()
                        .contains(keyword)) {
                    result.add(bean);
                }
            }
        }
        // The empty-state message follows the filtered size before the result is shown.
        if(result.size() == 0){
            view.mEmptyLayout.show("暂无搜索数据,换个条件试试吧", "");
        }else {
            view.mEmptyLayout.hide();
        }

        view.showViewUIAfterSearch(result);
    }
}
