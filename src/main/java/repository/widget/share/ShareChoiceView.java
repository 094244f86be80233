/*
 * A bottom panel that lists share targets in a four-column grid and reports the user's choice or a
 * cancel through a CallBack. The constructor inflates the layout and wires the cancel text.
 * initPlamtformRecyclerView must then be called with an Activity: it builds the platform list,
 * sets the title, creates the grid and adapter on the first call, feeds them the list and sizes
 * the grid to fit its rows. A tap on a cell reaches the adapter's listener, which forwards the
 * PlatformBean to the current callBack.
 */
package repository.widget.share;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

public class ShareChoiceView extends LinearLayout {
    RecyclerView rv_platform;
    SharePlatformAdapter mcAdapter;
    TextView tv_choose_title, tv_cancel;
    RelativeLayout viewChoose;
    GridLayoutManager gridLayoutManager;

    /**
     * Filled by getPlatformList and kept between calls, so setting the panel up again reuses the
     * same entries.
     */
    List<PlatformBean> cbdatas;

    /**
     * The cancel handler reads the callBack field when it is clicked, so it does nothing until
     * initPlamtformRecyclerView has stored a callBack.
     */
    public ShareChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_share_view, this);
        viewChoose = (RelativeLayout) view.findViewById(R.id.view_choose_bottom);
        tv_choose_title = (TextView) view.findViewById(R.id.tv_choose_title);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        rv_platform = (RecyclerView) view.findViewById(R.id.rv_platform);

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
    }

    CallBack callBack;

    public void initPlamtformRecyclerView(final Activity activity, String title, final CallBack callBack) {
        getPlatformList();
        if (!TextUtils.isEmpty(title))//如果标题不为空，则设置标题
            tv_choose_title.setText(title);

        // Both the cancel handler and the adapter listener read this field rather than the
        // argument, so a later call can swap in a new callBack without rebuilding the adapter.
        this.callBack = callBack;

        // The layout manager and adapter are created only on the first call. Later calls reuse
        // them, along with the Activity passed the first time.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(activity, 4);
            rv_platform.setLayoutManager(gridLayoutManager);

            mcAdapter = new SharePlatformAdapter(activity, new SharePlatformAdapter.DataAdapterListener() {
                @Override
                public void onSelected(PlatformBean bean) {
                    if (ShareChoiceView.this.callBack != null) {
                        ShareChoiceView.this.callBack.sure(bean);
                    }
                }
            });
            rv_platform.setAdapter(mcAdapter);
        }


        // Runs on every call so the adapter shows the current cbdatas.
        mcAdapter.notifyDataSetChanged(cbdatas);


        // The grid height is the number of rows times 100dp, at the full real screen width, where
        // rows is the item count divided by four and rounded up. With the five built-in entries, 5
        // % 4 = 1, so n = 5 / 4 + 1 = 2 and the height is 200dp converted to pixels.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenWidth = dm.widthPixels;
        int yu = cbdatas.size() % 4;
        int n = yu > 0 ? cbdatas.size() / 4 + 1 : cbdatas.size() / 4;
        int squareHeight = ComTools.dip2px(activity, 100) * n;
        // These params replace any width and height the layout file gave the list.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, squareHeight);
        rv_platform.setLayoutParams(layoutParams);

    }

    /**
     * Fills cbdatas with five fixed targets only when it is null or empty. Their codes are 1, 2,
     * 3, 4 and 6.
     */
    private void getPlatformList() {
        // The null case and the empty case both end with a new empty list, which the check below
        // then fills.
        if (cbdatas == null || cbdatas.size() == 0) {
            cbdatas = new ArrayList<>();
        }
        if (cbdatas.size() == 0) {
            PlatformBean wxhy = new PlatformBean(1, R.mipmap.cuxiaohuodong_icon_weixinhaoyou, "微信好友");
            cbdatas.add(wxhy);
            PlatformBean pyq = new PlatformBean(2, R.mipmap.cuxiaohuodong_icon_pengyouquan, "朋友圈");
            cbdatas.add(pyq);
            PlatformBean qqhy = new PlatformBean(3, R.mipmap.cuxiaohuodong_icon_qqhaoyou, "QQ好友");
            cbdatas.add(qqhy);
            PlatformBean qqkj = new PlatformBean(4, R.mipmap.cuxiaohuodong_icon_qqkongjian, "QQ空间");
            cbdatas.add(qqkj);
            PlatformBean fzlj = new PlatformBean(6, R.mipmap.cuxiaohuodong_icon_fuzhilianjie, "复制链接");
            cbdatas.add(fzlj);
        }
    }

    /**
     * cancle is called from the cancel text, and sure is called with the tapped platform's bean.
     */
    public interface CallBack {
        void cancle();

        void sure(PlatformBean platformBean);
    }
}
