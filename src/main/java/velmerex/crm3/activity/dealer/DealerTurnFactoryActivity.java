/*
 * Lists engineers for an order, filters them by typed text and hands the chosen one to the
 * presenter. allBeans keeps the full list given to showViewUI, while shown and rows hold the
 * subset now on screen in the same order, so a tapped position finds its bean in shown. Each text
 * change passes the trimmed text and the full list to the presenter. Confirming in the dialog
 * sends the engineer's details together with orderId.
 */
package velmerex.crm3.activity.dealer;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.Dealer.DealerTurnFactoryBean;
import velmerex.crm3.presenter.dealer.DealerTurnFactoryPresenter;

/**
 * 转工厂：列出工程师（可按姓名、电话、排期搜索），选一位后确认转工厂。
 * extras：class（来源页）、sfimOrdType（订单类型）、orderId。
 */
public class DealerTurnFactoryActivity extends BaseActivity<DealerTurnFactoryPresenter> {
    private final List<DealerTurnFactoryBean> allBeans = new ArrayList<>();
    private final List<DealerTurnFactoryBean> shown = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText etSearch;
    private String orderId;
    private String ordType;

    /**
     * The caller builds the intent and fills its extras; setClass only points it at this activity.
     */
    public static void startTActivity(Context context, Intent intent) {
        intent.setClass(context, DealerTurnFactoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dealer_turn_factory;
    }

    @Override
    protected void initViews() {
        setHead(true, "转工厂");
        orderId = getIntent().getStringExtra("orderId");
        // ordType feeds the engineer request in refreshData, and orderId feeds the final transfer
        // request.
        ordType = getIntent().getStringExtra("sfimOrdType");
        etSearch = findViewById(R.id.et_search);
        ListView listView = findViewById(R.id.lv_engineer);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                confirm(shown.get(position));
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full list is passed on every change, not the one on screen, so deleting
                // characters can bring back entries that an earlier filter hid.
                presenter.requestSearch(s.toString().trim(), allBeans);
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new DealerTurnFactoryPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        refreshData();
    }

    public void refreshData() {
        // Reached through updateViews, so the engineers are fetched again each time the base class
        // runs it.
        presenter.requestEngineer(ordType, 0);
    }

    /**
     * Replaces the master list before showing it, so any later search works on this new list.
     */
    public void showViewUI(List<DealerTurnFactoryBean> list) {
        allBeans.clear();
        allBeans.addAll(list);
        showViewUIAfterSearch(list);
    }

    /**
     * Rebuilds shown and rows together so their positions stay aligned; each row is the name,
     * phone and schedule description joined by two spaces.
     */
    public void showViewUIAfterSearch(List<DealerTurnFactoryBean> list) {
        shown.clear();
        shown.addAll(list);
        rows.clear();
        for (DealerTurnFactoryBean bean : list) {
            rows.add(bean.getEngineername() + "  " + bean.getPhone() + "  " + bean.getIfcanschdesc());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * bean is final so that the dialog's listener can still use it after this method returns.
     */
    private void confirm(final DealerTurnFactoryBean bean) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("确定转给 " + bean.getEngineername() + " 吗?")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The loading dialog opens only after the confirm dialog is dismissed and
                        // before the request is sent.
                        showLoadingDialog();
                        presenter.requestTurn(bean.getEngineerid(), bean.getEngineername(), bean.getPhone(), bean.getEngineerno(), orderId);
                    }
                })
                .show();
    }
}
