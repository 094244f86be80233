/*
 * Drop-down list for choosing a knowledge category. The rows are built once in the constructor
 * from DataTools.fTypes and DataTools.sTypes; a tap stores the chosen pair in DataTools and calls
 * Refresh.refreshLayout, which reads them back. A cover image is shown while the window is open
 * and hidden on any dismissal.
 */
package repository.tools.popupwindow;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import repository.model.knowledge.CategoryBean;
import repository.tools.DataTools;

/**
 * 知识库分类选择: 列出一级分类及其二级分类, 选中后写入 DataTools.fType/sType 并回调 refreshLayout
 */
public class SelectClassifyPopupWindow extends PopupWindow {

    public interface Refresh {
        void refreshLayout();
    }

    private FragmentActivity activity;
    private ImageView cover;
    private Refresh refresh;

    public SelectClassifyPopupWindow(FragmentActivity activity, ImageView cover, Refresh refresh) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.cover = cover;
        this.refresh = refresh;
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(0xFFFFFFFF);
        // DataTools.fTypes must be filled before construction; later changes need a new window.
        for (CategoryBean fType : DataTools.fTypes) {
            List<CategoryBean> sTypes = DataTools.sTypes == null ? null : DataTools.sTypes.get(fType.getId());
            if (sTypes == null || sTypes.size() == 0) {
                // A first-level category without children gets one row with a made-up "all"
                // category that carries the parent's id and name, so sType is never null after a
                // tap.
                ll.addView(item(fType, new CategoryBean("all", "全部", fType.getId(), fType.getName()), fType.getName()));
            } else {
                for (CategoryBean sType : sTypes) {
                    // Otherwise there is one row per child, labelled "parent - child".
                    ll.addView(item(fType, sType, fType.getName() + " - " + sType.getName()));
                }
            }
        }
        ScrollView sv = new ScrollView(activity);
        sv.addView(ll);
        setContentView(sv);
        setFocusable(true);
        // Focusable plus outside-touchable lets an outside tap or the back key close the window.
        setOutsideTouchable(true);
    }

    private TextView item(final CategoryBean fType, final CategoryBean sType, String text) {
        TextView tv = new TextView(activity);
        tv.setPadding(30, 20, 30, 20);
        tv.setText(text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are written before refreshLayout so the callback sees the new
                // selection; the window itself stays open.
                DataTools.isSelecFirstLevlByClick = true;
                DataTools.fType = fType;
                DataTools.sType = sType;
                refresh.refreshLayout();
            }
        });
        return tv;
    }

    public void showPopupWindow(View anchor, FragmentActivity activity) {
        if (cover != null) cover.setVisibility(View.VISIBLE);
        // Opens below the anchor at full width.
        showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // Overridden so the cover also hides when the window closes through an outside tap or the
        // back key, since both go through dismiss.
        if (cover != null) cover.setVisibility(View.GONE);
        super.dismiss();
    }
}
