/*
 * A LinearLayout that inflates its own layout and shows relatives' portraits in a vertical
 * RecyclerView. initLinkmanPortraitView creates the adapter and layout manager on its first call
 * only. Every call replaces the adapter's data with the given list.
 */
package velmerex.crm4.customer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm4.customer.adapter.CustomerPortraitAdapter;
import velmerex.crm4.customer.bean.RelativesPortraitBean;

public class LinkmanPortraitView extends LinearLayout {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CustomerPortraitAdapter adapter;

    public LinkmanPortraitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View root = inflate(getContext(), R.layout.view_linkmanportrait, this);
        // Binding must follow inflation so that recyclerView is found in the inflated layout.
        ButterKnife.bind(this,root);
    }

    public void initLinkmanPortraitView( Context context, List<RelativesPortraitBean> relatives){
        if (adapter == null) {
            adapter = new CustomerPortraitAdapter(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
        // Clearing first makes repeated calls replace the shown list instead of appending to it.
        adapter.beans.clear();
        adapter.beans.addAll(relatives);
        adapter.notifyDataSetChanged();
    }
}
