// Stand-in for QMUI's QMUIEmptyView (library not served): a centred column with a loading
// indicator, a title, a detail text and a button, each shown only when given.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUIEmptyView extends FrameLayout {
    private final ProgressBar loadingView;
    private final TextView titleView;
    private final TextView detailView;
    private final Button button;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Builds plain views in code, whereas QMUI's QMUIEmptyView inflates its own styled layout
        // and shows a QMUILoadingView where this uses a ProgressBar.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingView = new ProgressBar(context);
        titleView = new TextView(context);
        detailView = new TextView(context);
        button = new Button(context);
        column.addView(loadingView);
        column.addView(titleView);
        column.addView(detailView);
        column.addView(button);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setLoadingShowing(false);
        showText(titleView, null);
        showText(detailView, null);
        showText(button, null);
    }

    public void show(boolean loading, String title, String detail, String btnText, View.OnClickListener onButtonClick) {
        setLoadingShowing(loading);
        showText(titleView, title);
        showText(detailView, detail);
        showText(button, btnText);
        button.setOnClickListener(onButtonClick);
        setVisibility(VISIBLE);
    }

    public void show(boolean loading) {
        show(loading, null, null, null, null);
    }

    public void show(String title, String detail) {
        show(false, title, detail, null, null);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isLoading() {
        return loadingView.getVisibility() == VISIBLE;
    }

    public void setLoadingShowing(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}
