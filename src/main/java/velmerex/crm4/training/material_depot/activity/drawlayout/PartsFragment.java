/*
 * Builds the spare-parts filter drawer in code: each brand is a header with its part categories
 * below, and one category across all brands can be picked. The brand list comes from the caller
 * or, when null, from a request whose parsed result goes to saveTabBeans before drawing. A pick
 * clears selectedMap, stores the brand name with the row position and redraws everything. Confirm
 * looks that pair up again and sends the brand name and the category id, together with the map
 * itself.
 */
package velmerex.crm4.training.material_depot.activity.drawlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import velmerex.crm4.training.material_depot.bean.PartsBean;
import velmerex.crm4.training.material_depot.bean.cehua.SparePartsPinpaiBean;

/**
 * 配件库侧滑筛选: 品牌及其配件分类, 单选一个配件分类; 确定时交回品牌名和分类 id.
 * 品牌列表只请求一次 (saveTabBeans 交给页面缓存), selectedMap 为 品牌名 -> 选中的序号
 */
@SuppressLint("ValidFragment")
public class PartsFragment extends Fragment implements AsyncUtils.AsyncCallback {
    private Context mContext;
    private ButtonListener bl;
    private List<SparePartsPinpaiBean> tabBeans;
    /**
     * Holds at most one entry after any tap, since taps clear it first; it is the caller's own
     * map, so taps change it directly.
     */
    private Map<String, Integer> selectedMap;
    private LinearLayout llBrands;

    public interface ButtonListener {
        void saveTabBeans(List<SparePartsPinpaiBean> tabBeans);

        void onClickAffirm(MessageEvent event, Map<String, Integer> selectedMap);
    }

    public static class MessageEvent {
        private String brandname;
        private String pid;

        public MessageEvent(String brandname, String pid) {
            this.brandname = brandname;
            this.pid = pid;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getPid() {
            return pid;
        }
    }

    @SuppressLint("ValidFragment")
    public PartsFragment(Context mContext, ButtonListener bl, List<SparePartsPinpaiBean> tabBeans, Map<String, Integer> selectedMap) {
        this.mContext = mContext;
        this.bl = bl;
        this.tabBeans = tabBeans;
        // A null map becomes an empty one, so the later get, clear and put calls need no null
        // checks.
        this.selectedMap = selectedMap == null ? new HashMap<String, Integer>() : selectedMap;
    }

    /** 仅供系统重建界面 (如旋转) 时恢复用: 这份副本没有页面交来的数据, 不建视图; 页面每次打开筛选都会新建并替换本页 */
    public PartsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-argument instance has no context, so it shows nothing.
        if (mContext == null) return null;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        llBrands = new LinearLayout(mContext);
        llBrands.setOrientation(LinearLayout.VERTICAL);
        root.addView(llBrands);
        TextView affirm = new TextView(mContext);
        affirm.setText("确定");
        affirm.setPadding(30, 30, 30, 30);
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both stay empty strings when nothing is picked or the brand list is not loaded.
                String brand = "", pid = "";
                // A null brand list is treated as empty, so confirm still reaches onClickAffirm.
                for (SparePartsPinpaiBean b : tabBeans == null ? new java.util.ArrayList<SparePartsPinpaiBean>() : tabBeans) {
                    Integer index = selectedMap.get(b.getName());
                    if (index != null) {
                        brand = b.getName();
                        // The stored position indexes the brand's own category list. Example: the
                        // map {"A": 2} yields the id of brand A's third category.
                        pid = b.getList().get(index).getId();
                    }
                }
                bl.onClickAffirm(new MessageEvent(brand, pid), selectedMap);
            }
        });
        root.addView(affirm);
        if (tabBeans == null) {
            Request.Training.getBrandList(mContext, this);
        } else {
            showBrands();
        }
        return root;
    }

    private void showBrands() {
        // Called again on every tap, so the whole list is rebuilt and only the picked row stays
        // red.
        llBrands.removeAllViews();
        for (final SparePartsPinpaiBean brand : tabBeans) {
            TextView tvBrand = new TextView(mContext);
            tvBrand.setText(brand.getName());
            tvBrand.setPadding(30, 20, 30, 10);
            llBrands.addView(tvBrand);
            // A brand with a null category list shows only its header.
            for (int i = 0; brand.getList() != null && i < brand.getList().size(); i++) {
                final int index = i;
                PartsBean part = brand.getList().get(i);
                TextView tv = new TextView(mContext);
                tv.setText(part.getName());
                tv.setPadding(60, 10, 30, 10);
                Integer sel = selectedMap.get(brand.getName());
                tv.setTextColor(sel != null && sel == i ? Color.rgb(0xE0, 0x3A, 0x3A) : Color.DKGRAY);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedMap.clear();
                        // Clearing first drops a pick made under another brand, which keeps the
                        // choice single across all brands.
                        selectedMap.put(brand.getName(), index);
                        showBrands();
                    }
                });
                llBrands.addView(tv);
            }
        }
    }

    @Override
    public void success(int requestCode, String result) {
        tabBeans = new Gson().fromJson(result, new TypeToken<List<SparePartsPinpaiBean>>() {
        }.getType());
        // The caller caches this list, so the next drawer can be built without a request.
        bl.saveTabBeans(tabBeans);
        showBrands();
    }

    @Override
    public void fail(int requestCode, int statusCode, String result) {
        // The retry row stays until a later success redraws the brands; a repeated failure
        // replaces it.
        llBrands.removeAllViews();
        TextView tvRetry = new TextView(mContext);
        tvRetry.setText("品牌加载失败，点击重试");
        tvRetry.setPadding(30, 20, 30, 10);
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Request.Training.getBrandList(mContext, PartsFragment.this);
            }
        });
        llBrands.addView(tvRetry);
    }
}
