/*
 * Shows a Crm4BaseData list in a bottom sheet with a settable title and sure label, built on
 * MultChoice2Adapter. initMultChoiceRecyclerView must run before sure is pressed. Its first call
 * builds the layout manager and adapter, and later calls reuse them, updating only the mode, the
 * sure requirement and the data. Sure and cancel go through the stored callBack, while adapter
 * changes go to the back given on the first call. The list height is sized to the item count.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm4.widget.choise_widget.adapter.MultChoice2Adapter;

public class MultChoiceView2 extends LinearLayout {
    RecyclerView rv_multchoice;
    LinearLayoutManager fllManager;
    List<Crm4BaseData> cbdatas;
    MultChoice2Adapter mcAdapter;
    CallBack callBack;
    TextView tv_cancel;

    RelativeLayout viewChoose;
    LinearLayout ll_sure_pop;
    TextView tv_choose_title, tv_sure_name;

    public MultChoiceView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_multchoose2_crm4, this);
        viewChoose = (RelativeLayout) view.findViewById(R.id.view_choose_bottom);
        tv_choose_title = (TextView) view.findViewById(R.id.tv_choose_title);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure_name = (TextView) view.findViewById(R.id.tv_sure_name);
        rv_multchoice = (RecyclerView) view.findViewById(R.id.rv_customtype_s);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
        ll_sure_pop = (LinearLayout) view.findViewById(R.id.ll_sure_pop);
        // Sure returns the items whose getCheckedCode() is 1, in list order; an empty result is
        // still passed on.
        ll_sure_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Crm4BaseData> result = new ArrayList<>();
                for (Crm4BaseData cbd : cbdatas) {
                    if (cbd.getCheckedCode() == 1)
                        result.add(cbd);
                }
                if (callBack != null)
                    callBack.sure(result);
            }
        });
    }

    //activity:当前页面上下文
    //cbdatas:绑定数据
    public void initMultChoiceRecyclerView(Activity activity, String title, String sureName, List<Crm4BaseData> cbdatas, boolean isSingle, CallBack back) {
        this.cbdatas = cbdatas;

        rv_multchoice.setVisibility(View.VISIBLE);

        // An empty title keeps whatever the layout or an earlier call already set.
        if (!TextUtils.isEmpty(title)) {
            tv_choose_title.setText(title);
        }

        // The sure button appears only when sureName is non-empty, and isShowSure records that for
        // the adapter.
        boolean isShowSure = false;
        if (TextUtils.isEmpty(sureName)) {
            ll_sure_pop.setVisibility(View.GONE);
        } else {
            ll_sure_pop.setVisibility(View.VISIBLE);
            tv_sure_name.setText(sureName);
            isShowSure = true;
        }
        this.callBack = back;
        if (fllManager == null) {
            fllManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rv_multchoice.setLayoutManager(fllManager);
            mcAdapter = new MultChoice2Adapter(activity, new MultChoice2Adapter.DataAdapterListener() {
                @Override
                public void onCheckedChange(List<Crm4BaseData> cbdatas) {
                    if (back != null) {
                        back.sure(cbdatas);
                    }
                }
            });
            mcAdapter.setSigleChoice(isSingle);
            // Only single mode can require a sure press. isSingle with sureName set gives
            // setNeedClickSure(true), while multi mode or an empty sureName gives false, leaving
            // the adapter listener as the path back.
            if (isSingle) {
                mcAdapter.setNeedClickSure(isShowSure);
            } else {
                mcAdapter.setNeedClickSure(false);
            }

            rv_multchoice.setAdapter(mcAdapter);
        } else {
            // On later calls the existing adapter keeps its first listener and only receives the
            // new mode and sure requirement.
            mcAdapter.setSigleChoice(isSingle);
            if (isSingle) {
                mcAdapter.setNeedClickSure(isShowSure);
            } else {
                mcAdapter.setNeedClickSure(false);
            }
        }
        mcAdapter.notifyDataSetChanged(cbdatas);

        // Width is the full real display width. Height is 50dp per row, capped at 6 rows: 3 items
        // give 150dp and 9 items give 300dp, so longer lists scroll.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int scrWidth = dm.widthPixels;

        int listHei;
        int heiNum = 6;
        if (cbdatas.size() > heiNum) {
            listHei = ComTools.dip2px(activity, 50) * heiNum;
        } else {
            listHei = ComTools.dip2px(activity, 50) * cbdatas.size();
        }

        RelativeLayout.LayoutParams reParas = new RelativeLayout.LayoutParams(scrWidth, listHei);
        rv_multchoice.setLayoutParams(reParas);
    }

    public interface CallBack {
        void sure(List<Crm4BaseData> cbdatas);

        void cancle();
    }
}
