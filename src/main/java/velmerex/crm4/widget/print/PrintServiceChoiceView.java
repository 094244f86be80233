/*
 * Provides a panel for choosing print services, built from an inflated layout with a close area
 * and a vertical RecyclerView list. The constructor inflates the layout and routes taps on the
 * close area to the callback's cancle. initPrintServiceChoiceView must be called after that to
 * supply the data and the callback. Only the first call creates the layout manager and the
 * adapter; later calls just push new data into the existing adapter. Check changes reported by the
 * adapter are forwarded as sure with the list of selected entries.
 */
package velmerex.crm4.widget.print;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm4.widget.print.adapter.PrintServiceListAdapter;
import velmerex.crm4.widget.print.bean.PrintServiceInfo;

/**
 * 选择打印机
 */
public class PrintServiceChoiceView extends LinearLayout {
    RelativeLayout
            viewChooseWay;
    RecyclerView rv_ways;
    LinearLayoutManager fllManager;
    PrintServiceListAdapter psAdapter;
    List<PrintServiceInfo> psiDatas;
    CallBack callBack;
    RelativeLayout rl_close_popup;
/**
 * sure receives the entries currently checked in the adapter; cancle fires when the close area is
 * tapped.
 */
public interface CallBack{
    void sure(ArrayList<PrintServiceInfo> printServiceIds);
    void cancle();

}
    public interface DataAdapterListener{
        void onSelected(int position);
    }

    /**
     * The choice mode is applied only on the first call, because the adapter is built once; a
     * different signleChoice on later calls has no effect.
     */
    public void initPrintServiceChoiceView(Activity activity, List<PrintServiceInfo> psiDatas, boolean signleChoice, final CallBack callBack) {
        this.psiDatas = psiDatas;
        rv_ways.setVisibility(View.VISIBLE);
        this.callBack = callBack;

        if (fllManager == null) {
            fllManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rv_ways.setLayoutManager(fllManager);
            // The listener captures the callBack parameter of the first call. Selections therefore
            // keep going to that first callback, while cancle uses the field, which each call
            // replaces.
            psAdapter = new PrintServiceListAdapter(activity, new PrintServiceListAdapter.DataAdapterListener() {
                @Override
                public void onCheckedChange(ArrayList<PrintServiceInfo> printServiceIds) {
                    if (callBack != null) {
                        callBack.sure(printServiceIds);
                    }
                }
            });
            psAdapter.setSigleChoice(signleChoice);
            rv_ways.setAdapter(psAdapter);
        }

        // Runs on every call, including the first, so reopening the panel with a new list
        // refreshes the rows without rebuilding the adapter.
        psAdapter.notifyDataSetChanged(this.psiDatas);

    }


    /**
     * Until initPrintServiceChoiceView runs, callBack is null, so a tap on the close area does
     * nothing.
     */
    public PrintServiceChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.view_choose_printservice, this);
        viewChooseWay = (RelativeLayout) view.findViewById(R.id.view_followway);
        rl_close_popup = (RelativeLayout) view.findViewById(R.id.rl_close_popup);
        rv_ways = (RecyclerView) view.findViewById(R.id.rv_ways);

        rl_close_popup.setOnClickListener(
                new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack!=null){
                                    callBack.cancle();
                                }
                            }
                        });
    }
}
