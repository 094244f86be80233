/*
 * Runs a two-step pick on one list: first the dealer's shops, then the sales users of the tapped
 * shop, then one assignment request per customer. Every request reports back to this activity's
 * success and fail methods, which tell the replies apart by request code. rows feeds the single
 * adapter and is rebuilt from shops or from users at each step, and pickingUser tells which of the
 * two lists a tapped position indexes.
 */
package velmerex.crm3.activity.dealer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.DealerShopBean;
import velmerex.crm3.bean.SeaCustomerBean;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 经销商分配公海客户：先选门店（GetMyShop），再选该店导购（GetShopSalesUsr），
 * 然后把选中的客户逐个分配给该导购（AssignCustomer），完成后打开分配结果页。
 * extra：customerIds（toActivity 从选中的客户取）。
 */
public class DealerSelectShopActivity extends BaseActivity implements AsyncUtils.AsyncCallback {
    /**
     * shops, users and rows are filled in the same order, so a list position maps straight to the
     * shop or user at that index.
     */
    private final List<DealerShopBean> shops = new ArrayList<>();
    private final List<ShopUserBean> users = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ArrayList<String> customerIds;
    private boolean pickingUser;
    private ShopUserBean chosen;
    /**
     * Number of assignment replies still expected: allot sets it to the customer count and success
     * counts it down.
     */
    private int pending;

    /**
     * Only the customer ids travel in the intent, not the beans themselves.
     */
    public static void toActivity(Activity activity, List<SeaCustomerBean.DataBean.ListBean> list) {
        ArrayList<String> ids = new ArrayList<>();
        for (SeaCustomerBean.DataBean.ListBean bean : list) {
            ids.add(bean.getCustomerId());
        }
        Intent intent = new Intent(activity, DealerSelectShopActivity.class);
        intent.putStringArrayListExtra("customerIds", ids);
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dealer_select_shop;
    }

    @Override
    protected void initViews() {
        setHead(true, "选择门店");
        customerIds = getIntent().getStringArrayListExtra("customerIds");
        // A missing extra becomes an empty list, so the later size and loop calls never meet null.
        if (customerIds == null) customerIds = new ArrayList<>();
        ListView listView = findViewById(R.id.lv_shop);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pickingUser stays false until the user list has loaded, so the first tap picks a
                // shop and requests its sales users.
                if (!pickingUser) {
                    showLoadingDialog();
                    Request.getAllPersonWithShop(DealerSelectShopActivity.this, DealerSelectShopActivity.this,
                            shops.get(position).getFshopid(), "");
                } else {
                    allot(users.get(position));
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The shop list is requested here rather than in initViews, so it is fetched each time
        // updateViews runs.
        showLoadingDialog();
        Request.getAllShopList(this, this, "");
    }

    private void allot(ShopUserBean user) {
        chosen = user;
        pending = customerIds.size();
        showLoadingDialog();
        // Every assignment is sent at once without waiting for earlier replies, and the pending
        // counter lets them come back in any order.
        for (String id : customerIds) {
            Request.assignDaogou(this, this, id, user.getId());
        }
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // A reply without msgcode counts as -1 and so as a failure; the toast shows data when
        // present, otherwise msg.
        if (response.optInt("msgcode", -1) != 0) {
            closeLoadingDialog();
            MyToast.showToast(this, response.optString("data", response.optString("msg")));
            return;
        }
        Gson gson = new Gson();
        // An absent data field is read as an empty JSON array, so parsing still yields a list.
        String data = response.optString("data", "[]");
        if (requestCode == Request.POSTGETMYALLSHOP) {
            closeLoadingDialog();
            List<DealerShopBean> list = gson.fromJson(data, new TypeToken<List<DealerShopBean>>() {
            }.getType());
            shops.clear();
            rows.clear();
            if (list != null) shops.addAll(list);
            for (DealerShopBean shop : shops) rows.add(shop.getFsname());
            adapter.notifyDataSetChanged();
        } else if (requestCode == Request.GETGETSHOPSALESUSR) {
            closeLoadingDialog();
            List<ShopUserBean> list = gson.fromJson(data, new TypeToken<List<ShopUserBean>>() {
            }.getType());
            users.clear();
            rows.clear();
            if (list != null) users.addAll(list);
            for (ShopUserBean user : users) rows.add(user.getName());
            // From here on, taps go to allot; nothing in this class switches the list back to
            // shops.
            pickingUser = true;
            setHead(true, "选择导购");
            adapter.notifyDataSetChanged();
        } else if (requestCode == Request.ASSIGN_DAOGOU) {
            // Only the last reply continues. With three customers, pending goes 2, 1, 0, and the
            // third reply opens the result page with the chosen user's name and the count 3.
            if (--pending > 0) return;
            closeLoadingDialog();
            Intent intent = new Intent(this, DealerAllotFinshActivity.class);
            intent.putExtra("saleName", chosen.getName());
            intent.putExtra("clientNum", String.valueOf(customerIds.size()));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // Any failed request, including one of several assignments, closes the loading dialog and
        // shows the same toast.
        closeLoadingDialog();
        MyToast.showFailToast(this, "网络请求失败");
    }
}
