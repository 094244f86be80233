/*
 * Shows a Crm4BaseData list in a bottom sheet with cancel and sure actions and reports choices
 * through CallBack. initMultChoiceRecyclerView must run before sure is pressed, since it supplies
 * the data the sure button scans. The first call builds the layout manager and MultChoiceAdapter;
 * later calls reuse them and only update the single mode and the data. The list height is sized to
 * the item count.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import velmerex.crm4.widget.choise_widget.adapter.MultChoiceAdapter;

public class MultChoiceView extends LinearLayout {
    RecyclerView rv_multchoice;
    LinearLayoutManager fllManager;
    List<Crm4BaseData> cbdatas;
    MultChoiceAdapter mcAdapter;
    CallBack callBack;
    TextView tv_cancel;

    RelativeLayout viewChoose;
    LinearLayout ll_sure_pop;

    public MultChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_multchoose_crm4, this);
        viewChoose = (RelativeLayout) view.findViewById(R.id.view_choose_bottom);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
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
        // Sure returns every item whose getCheckedCode() is 1, in list order; an empty result is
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
    public void initMultChoiceRecyclerView(Activity activity, List<Crm4BaseData> cbdatas,boolean isSingle, CallBack back){
        this.cbdatas = cbdatas;

        rv_multchoice.setVisibility(View.VISIBLE);

        // Single mode hides sure, so picks reach the caller only through the adapter listener.
        if(isSingle){
            ll_sure_pop.setVisibility(View.GONE);
        } else {
            ll_sure_pop.setVisibility(View.VISIBLE);
        }
        this.callBack = back;
        // The adapter is built only once, so its listener keeps forwarding to the back passed on
        // this first call, while sure and cancel use the latest callBack.
        if (fllManager == null) {
            fllManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rv_multchoice.setLayoutManager(fllManager);
            mcAdapter = new MultChoiceAdapter(activity, new MultChoiceAdapter.DataAdapterListener() {
                @Override
                public void onCheckedChange(List<Crm4BaseData> cbdatas) {
                    if (back != null) {
                        back.sure(cbdatas);
                    }
                }
            });
            mcAdapter.setSigleChoice(isSingle);
            rv_multchoice.setAdapter(mcAdapter);
        }else{
            mcAdapter.setSigleChoice(isSingle);
        }
        mcAdapter.notifyDataSetChanged(cbdatas);


        // Width is the full real display width. Height is 50dp per row, capped at 6 rows: 4 items
        // give 200dp and 10 items give 300dp, so longer lists scroll.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int scrWidth = dm.widthPixels;

        int listHei;
        int heiNum = 6;
        if(cbdatas.size() > heiNum){
            listHei = ComTools.dip2px(activity, 50) * heiNum;
        }else{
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
