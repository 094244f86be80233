package repository.tools.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import repository.model.knowledge.CategoryBean;
import repository.tools.DataTools;

/**
 * 知识库分类选择: 左边一级分类 (DataTools.fTypes), 右边它的二级分类 (DataTools.sTypes, 第一项"全部");
 * 选中二级分类后写入 DataTools.fType / sType 并回调 Refresh.refreshLayout. 弹出时显示遮罩 cover
 */
public class SelectClassifyPopupWindow extends PopupWindow {

    public interface Refresh {
        void refreshLayout();
    }

    private final Activity activity;
    private final ImageView cover;
    private final Refresh refresh;
    private final List<CategoryBean> seconds = new ArrayList<>();
    private final ArrayAdapter<CategoryBean> secondAdapter;
    private CategoryBean first;

    public SelectClassifyPopupWindow(Activity activity, ImageView cover, Refresh refresh) {
        super(activity);
        this.activity = activity;
        this.cover = cover;
        this.refresh = refresh;
        LinearLayout root = new LinearLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        ListView firstList = new ListView(activity);
        ListView secondList = new ListView(activity);
        root.addView(firstList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(secondList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);

        final List<CategoryBean> firsts = DataTools.fTypes == null ? new ArrayList<CategoryBean>() : DataTools.fTypes;
        firstList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, firsts));
        secondAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, seconds);
        secondList.setAdapter(secondAdapter);
        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSeconds(firsts.get(position));
            }
        });
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataTools.fType = first;
                DataTools.sType = seconds.get(position);
                SelectClassifyPopupWindow.this.refresh.refreshLayout();
            }
        });
        if (DataTools.fType != null) showSeconds(DataTools.fType);
        else if (!firsts.isEmpty()) showSeconds(firsts.get(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (SelectClassifyPopupWindow.this.cover != null) SelectClassifyPopupWindow.this.cover.setVisibility(View.GONE);
            }
        });
    }

    /** 右边列出一级分类 f 的二级分类, 没有"全部"时补在最前 */
    private void showSeconds(CategoryBean f) {
        first = f;
        seconds.clear();
        List<CategoryBean> list = DataTools.sTypes == null ? null : DataTools.sTypes.get(f.getId());
        if (list == null || list.isEmpty() || !list.get(0).getId().equals("all")) {
            seconds.add(new CategoryBean("all", "全部", f.getId(), f.getName()));
        }
        if (list != null) seconds.addAll(list);
        secondAdapter.notifyDataSetChanged();
    }

    public void showPopupWindow(View anchor, Activity activity) {
        if (cover != null) cover.setVisibility(View.VISIBLE);
        showAsDropDown(anchor);
    }
}
