/*
 * Builds the case-library filter drawer in code: five headed groups of tappable condition rows,
 * plus a confirm row. Conditions come from the list the page passes in or, when that is null, from
 * one request whose parsed result goes back through savePostData before the groups are drawn.
 * showGroups splits the conditions by type into the five groups and restores earlier picks from
 * selectedMap. Each tap flips a flag in the group's GroupAdapter, and confirm hands the current
 * MessageEvent, which holds those same arrays, to onClickAffirm.
 */
package velmerex.crm4.training.material_depot.activity.drawlayout;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import velmerex.crm4.training.material_depot.bean.cehua.DesignCehuaBean;

/**
 * 案例库侧滑筛选: 优点(2)/风格(3)/面积(4)/户型(5)/价格(6) 五组条件, 每组可多选.
 * 条件只请求一次 (savePostData 交给页面缓存); selectedMap 为 组号 -> 选中的序号, 用来恢复上次的选择
 */
@SuppressLint("ValidFragment")
public class DesignDrawLayoutFragment extends Fragment implements AsyncUtils.AsyncCallback {
    /**
     * Header texts; index g matches condition type g + 2, so this array's length fixes how many
     * groups showGroups builds.
     */
    private static final String[] GROUP_NAMES = {"优点", "风格", "面积", "户型", "价格"};
    private Activity mActivity;
    private List<DesignCehuaBean> dcBeanList;
    /**
     * Keys are condition types 2 to 6; values are positions within that type's filtered list, not
     * condition ids.
     */
    private Map<Integer, List<Integer>> selectedMap;
    private ButtonListener bl;
    private LinearLayout llGroups;
    /**
     * Replaced by showGroups on every build, so confirm always sends the event of the groups drawn
     * last.
     */
    private MessageEvent event = new MessageEvent();

    public interface ButtonListener {
        void onClickAffirm(MessageEvent messageEvent, boolean isCloseDrawWidth);

        void savePostData(List<DesignCehuaBean> MseasageBeans);
    }

    /** 一组条件的选中状态, 与该组的条件列表同序 */
    public static class GroupAdapter {
        /**
         * One flag per row of the group. Row clicks flip them in place, and MessageEvent keeps the
         * same array, so no copy step is needed before confirm.
         */
        private boolean[] selecteds;

        GroupAdapter(int size) {
            selecteds = new boolean[size];
        }

        public boolean[] getSelecteds() {
            return selecteds;
        }
    }

    /**
     * Group lists and their GroupAdapters in type order: position 0 holds type 2 and position 4
     * holds type 6, which is why getLt2 reads index 0. Both lists stay empty until showGroups has
     * filled them.
     */
    public static class MessageEvent {
        private List<List<DesignCehuaBean>> lts = new ArrayList<>();
        private List<GroupAdapter> adpters = new ArrayList<>();

        public List<DesignCehuaBean> getLt2() {
            return lts.get(0);
        }

        public List<DesignCehuaBean> getLt3() {
            return lts.get(1);
        }

        public List<DesignCehuaBean> getLt4() {
            return lts.get(2);
        }

        public List<DesignCehuaBean> getLt5() {
            return lts.get(3);
        }

        public List<DesignCehuaBean> getLt6() {
            return lts.get(4);
        }

        public GroupAdapter getAdpter2() {
            return adpters.get(0);
        }

        public GroupAdapter getAdpter3() {
            return adpters.get(1);
        }

        public GroupAdapter getAdpter4() {
            return adpters.get(2);
        }

        public GroupAdapter getAdpter5() {
            return adpters.get(3);
        }

        public GroupAdapter getAdpter6() {
            return adpters.get(4);
        }
    }

    @SuppressLint("ValidFragment")
    public DesignDrawLayoutFragment(Activity mActivity, List<DesignCehuaBean> dcBeanList, Map<Integer, List<Integer>> selectedMap, ButtonListener bl) {
        this.mActivity = mActivity;
        this.dcBeanList = dcBeanList;
        this.selectedMap = selectedMap;
        this.bl = bl;
    }

    /** 仅供系统重建界面 (如旋转) 时恢复用: 这份副本没有页面交来的数据, 不建视图; 页面每次打开筛选都会新建并替换本页 */
    public DesignDrawLayoutFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-argument instance has no activity, so it shows nothing.
        if (mActivity == null) return null;
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        llGroups = new LinearLayout(mActivity);
        llGroups.setOrientation(LinearLayout.VERTICAL);
        root.addView(llGroups);
        TextView affirm = new TextView(mActivity);
        affirm.setText("确定");
        affirm.setPadding(30, 30, 30, 30);
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bl.onClickAffirm(event, true);
            }
        });
        root.addView(affirm);
        // A null list means nothing is cached yet; success or fail draws the groups instead.
        if (dcBeanList == null) {
            Request.Training.getCaseDataList(mActivity, this);
        } else {
            showGroups();
        }
        return root;
    }

    private void showGroups() {
        event = new MessageEvent();
        llGroups.removeAllViews();
        // Example: a bean with type 3 lands in g = 1, under the header GROUP_NAMES[1].
        for (int g = 0; g < GROUP_NAMES.length; g++) {
            List<DesignCehuaBean> lt = new ArrayList<>();
            for (DesignCehuaBean bean : dcBeanList) {
                if (bean.getType() == g + 2) lt.add(bean);
            }
            final GroupAdapter adapter = new GroupAdapter(lt.size());
            List<Integer> selected = selectedMap == null ? null : selectedMap.get(g + 2);
            // Stored positions at or past the group's size are skipped, so a shorter condition
            // list from the server still keeps the remaining restored picks.
            for (int i = 0; selected != null && i < selected.size(); i++) {
                if (selected.get(i) < lt.size()) adapter.selecteds[selected.get(i)] = true;
            }
            event.lts.add(lt);
            event.adpters.add(adapter);
            TextView tvGroup = new TextView(mActivity);
            tvGroup.setText(GROUP_NAMES[g]);
            tvGroup.setPadding(30, 20, 30, 10);
            llGroups.addView(tvGroup);
            for (int i = 0; i < lt.size(); i++) {
                // Copied to final locals so each click listener toggles the row it was built for.
                final int index = i;
                final TextView tv = new TextView(mActivity);
                tv.setText(lt.get(i).getName());
                tv.setPadding(60, 10, 30, 10);
                tv.setTextColor(adapter.selecteds[i] ? Color.rgb(0xE0, 0x3A, 0x3A) : Color.DKGRAY);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.selecteds[index] = !adapter.selecteds[index];
                        tv.setTextColor(adapter.selecteds[index] ? Color.rgb(0xE0, 0x3A, 0x3A) : Color.DKGRAY);
                    }
                });
                llGroups.addView(tv);
            }
        }
    }

    @Override
    public void success(int requestCode, String result) {
        dcBeanList = new Gson().fromJson(result, new TypeToken<List<DesignCehuaBean>>() {
        }.getType());
        bl.savePostData(dcBeanList);
        showGroups();
    }

    @Override
    public void fail(int requestCode, int statusCode, String result) {
        // An empty list lets showGroups draw five empty headers and give confirm a full five-group
        // event; resetting to null afterwards keeps the state as not loaded.
        dcBeanList = new ArrayList<>();
        showGroups();
        dcBeanList = null;
        TextView retry = new TextView(mActivity);
        retry.setText("加载失败, 点击重试");
        retry.setPadding(30, 30, 30, 30);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the retry row and the headers; success or fail redraws them.
                llGroups.removeAllViews();
                Request.Training.getCaseDataList(mActivity, DesignDrawLayoutFragment.this);
            }
        });
        // Index 0 puts the retry row above the empty headers.
        llGroups.addView(retry, 0);
    }
}
