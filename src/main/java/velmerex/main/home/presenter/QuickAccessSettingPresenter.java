/*
 * Loads and saves the user's quick-access shortcuts for QuickAccessSettingActivity. getData
 * requests the saved list, and success pads it to at least four slots before handing it to
 * updateListView. Any failure to load shows four empty slots instead. saveSetting posts the edited
 * list, and afterSaveSetting tells the activity whether the save worked, with a toast on failure.
 */
package velmerex.main.home.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.widget.quick_access.bean.QuickAccessBean;
import velmerex.main.home.activity.QuickAccessSettingActivity;

public class QuickAccessSettingPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    private QuickAccessSettingActivity activity;

    public QuickAccessSettingPresenter(QuickAccessSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean isAgain) {
        Request.appQuickAddList(activity, this);
    }

    @Override
    public void getMoreData() {

    }

    public void saveSetting(List<QuickAccessBean> list, int type) {
        // type is passed unchanged to Request.appQuickAdd; the reply is handled in success under
        // POST_APPQUICKADD.
        Request.appQuickAdd(activity, list, type, this);
    }

    /**
     * Four empty shortcuts numbered 1 to 4, used whenever the saved list cannot be loaded.
     */
    private List<QuickAccessBean> getDefaultList() {
        List<QuickAccessBean> list = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            list.add(new QuickAccessBean("","","",i));
        }
        return list;
    }

    @Override
    public void success(int requestCode, JSONObject result) {
        switch (requestCode) {
            case Request.POST_APPQUICKADDLIST://获取全部数据
                JsonUtils.analysisJsonHead(result.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        List<QuickAccessBean> list = null;
                        try {
                            Gson gson = new Gson();
                            list = gson.fromJson(data, new TypeToken<List<QuickAccessBean>>() {
                            }.getType());
                        } catch (Exception e) {

                        }
                        // A parse exception is swallowed, and null or unparseable data starts from
                        // an empty list, so padding still gives four slots.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Adds the missing slots, numbered from the current size plus one, e.g.
                        // two saved shortcuts gain empty entries 3 and 4. Lists of four or more
                        // are passed on unchanged.
                        if (list.size() < 4) {
                            for (int i = list.size() + 1; i <= 4; i++) {
                                list.add(new QuickAccessBean("","","",i));
                            }
                        }
                        activity.updateListView(list);
                    }

                    @Override
                    public void backInFailure(String data) {
                        activity.updateListView(getDefaultList());
                    }
                });

                break;
            case Request.POST_APPQUICKADD://保存
                JsonUtils.analysisJsonHead(result.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        activity.afterSaveSetting(true);
                    }

                    @Override
                    public void backInFailure(String data) {
                        // The failure data from the head becomes the toast text before the
                        // activity is told the save failed.
                        MyToast.showFailToast(activity, data);
                        activity.afterSaveSetting(false);
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject result) {
        if (requestCode == Request.POST_APPQUICKADD) {
            // A save that fails at network level shows the derived error text only when it is
            // non-empty, but the activity is always told the save failed.
            String err_str = AsyncUtils.showFailText(statusCode, throwable, result);
            if (!TextUtils.isEmpty(err_str)) {
                MyToast.showFailToast(activity, err_str);
            }
            activity.afterSaveSetting(false);
        }else if (requestCode == Request.POST_APPQUICKADDLIST) {
            // A list load that fails at network level falls back to the same four empty slots as a
            // failed head.
            activity.updateListView(getDefaultList());
        }
    }
}
