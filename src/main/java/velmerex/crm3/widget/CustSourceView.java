/*
 * Bottom chooser showing a three-column grid of TabBean items with a cancel button. Picking an
 * item reports it through CallBack.sure, and cancel reports through CallBack.cancle.
 * initCustSourceRecyclerView must run before any items appear, and it can be called again to swap
 * the list.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.TabBean;
import velmerex.crm4.customer.adapter.Crm4CustomTypeAdapter;

public class CustSourceView extends LinearLayout {

    RelativeLayout viewChoose;
    TextView tv_cancel;
    RecyclerView rv_customtype;
    GridLayoutManager gridLayoutManager;
    Crm4CustomTypeAdapter customTypeAdapter;
    List<TabBean> tabList;

    CallBack callBack;

    public interface CallBack{
        void cancle();
        void sure(TabBean tabBean);
    }

    public CustSourceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cancel listener is set here, so it reads whatever callback the latest init call
        // stored, and it does nothing before one is stored.
        View view = View.inflate(context, R.layout.view_choose_crm4_bottom, this);

        viewChoose = (RelativeLayout) view.findViewById(R.id.view_choose_bottom);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        rv_customtype = (RecyclerView) view.findViewById(R.id.rv_customtype_s);

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
    }

    /**
     * The grid and adapter are built only on the first call. Later calls just reload the list with
     * no selection (-1). Item clicks and cancel use the list and callback from the latest call.
     */
    public void initCustSourceRecyclerView(Context context,List<TabBean> list, CallBack mCallBack){
        callBack = mCallBack;
        tabList = list;
        // The layout manager doubles as the flag that the grid was already built.
        if(gridLayoutManager == null){
            gridLayoutManager = new GridLayoutManager(context,3);
            rv_customtype.setLayoutManager(gridLayoutManager);
            customTypeAdapter = new Crm4CustomTypeAdapter(context,list);
            customTypeAdapter.setListener(new Crm4CustomTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // The adapter is given the current list and the tapped position before the
                    // item is reported.
                    customTypeAdapter.notifyDataSetChanged(tabList,pos);
                    callBack.sure(tabList.get(pos));
                }
            });
            rv_customtype.setAdapter(customTypeAdapter);
        }else{
            customTypeAdapter.notifyDataSetChanged(list,-1);
        }
    }
}
