/*
 * A scrolling home section with an image carousel, a scrolling announcement ticker and a menu
 * list. initHomeBannerView must run first: it stores the activity and listeners, creates the menu
 * adapter and makes the "more" area open the announcement screen. refreshBannerView and
 * refreshMarquee then fill the carousel and the ticker, and startBanner and stopBanner start and
 * halt both animations together. refreshMenuView fills the menu, stores the same list in
 * TrainingMainDataCompl and scrolls back to the top. A pull-to-refresh reloads the carousel from
 * the last banner list after a delay, through mHandler.
 */
package velmerex.crm4.training.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import repository.app.AppContext;
import repository.model.knowledge.KnowledgeBean;
import repository.tools.GlideImageLoader;
import repository.tools.NoDoubleClickUtils;
import repository.ui.activity.knowledge.KnowledgeDetailActivity;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.CustomListView;
import velmerex.crm3.widget.ScrollTextView;
import velmerex.crm4.training.activity.TrainAnnouncementActivity;
import velmerex.crm4.training.adapter.HomeListAdapter;
import velmerex.crm4.training.material_depot.bean.BannerBean;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.training.presenter.IMenuAdapterListener;

public class HomeBannerMenuView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout rl_more;
    private LinearLayout ll_banner;
    private NestedScrollView nscView;
    private ScrollTextView tvfBannerText;
    private HomeListAdapter hlAdapter;
    private CustomListView lvfMenu;
    private Banner banner;
    /**
     * The last banner list passed to refreshBannerView; the refresh handler rebuilds the image
     * URLs from it.
     */
    private List<BannerBean> imageResult;
    /**
     * Message code that onRefresh sends and mHandler handles.
     */
    static final int REFRESH_COMPLETE = 4370;
    private OnBannerListener bannerListener;
    private IMenuAdapterListener bmListener;
    private Activity mContext;

    public HomeBannerMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.train_view_poster, this);
        nscView = view.findViewById(R.id.nsc_View);
        ll_banner = view.findViewById(R.id.ll_banner);
        rl_more = view.findViewById(R.id.rl_gg);
        lvfMenu = view.findViewById(R.id.lvfMenu);
        tvfBannerText = (ScrollTextView) view.findViewById(R.id.tvf_banner_text);
        banner = view.findViewById(R.id.banner);
    }

    public void initHomeBannerView(Activity mContext, IMenuAdapterListener bmListener, OnBannerListener bannerListener) {
        this.mContext = mContext;
        this.bmListener = bmListener;
        this.bannerListener = bannerListener;
        // The adapter starts with null data and is filled later by refreshMenuView.
        hlAdapter = new HomeListAdapter(null, mContext, this.bmListener);
        lvfMenu.setAdapter(hlAdapter);
        rl_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap that comes right after the first, so the activity is not
                // opened twice.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                TrainAnnouncementActivity.enterActivity(mContext);
            }
        });
    }

    public void refreshBannerView(List<BannerBean> bearList) {
        this.imageResult = bearList;
        List<String> list = new ArrayList<>();
        for(int i=0; i < bearList.size(); i++){
            list.add(bearList.get(i).getImgUrl());
        }
        // Each slide stays for a fixed 5 seconds.
        banner.setDelayTime(5000);
        banner.setImages(list).setImageLoader(new GlideImageLoader()).setOnBannerListener(bannerListener).start();
        // Passes the screen width in pixels, together with 375 and 200 as the ratio arguments.
        ImageUtils.setWidthHeightWithRatio(banner, AppContext.getDm(mContext).widthPixels, 375, 200);
    }

    public void refreshMarquee(List<KnowledgeBean> kBeanList, List<String> midTitleList) {
        tvfBannerText.setList(kBeanList, midTitleList);
        tvfBannerText.setItemListener(new ScrollTextView.ItemListener() {
            @Override
            public void onClickItem(KnowledgeBean k) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Tapping a ticker item opens its knowledge detail, with its id, the item itself,
                // 0 and the "Announcement" tag.
                KnowledgeDetailActivity.startKDetailActivity(mContext, k.getId(), k, 0, "Announcement");
            }
        });
        // The ticker is restarted after each new list.
        tvfBannerText.startScroll();
    }

    /**
     * Null checks allow these calls at any point after construction.
     */
    public void startBanner() {
        if (banner != null)
            banner.startAutoPlay();
        if (tvfBannerText != null)
            tvfBannerText.startScroll();
    }
    /**
     * Restarts only the ticker and leaves the carousel as it is.
     */
    public void startScroll() {
        if (tvfBannerText != null)
            tvfBannerText.startScroll();
    }

    public void stopBanner() {
        if (banner != null)
            banner.stopAutoPlay();
        if (tvfBannerText != null)
            tvfBannerText.stopScroll();
    }

    public void refreshMenuView(List<NewHomeData> mDates) {
        hlAdapter.notifyDataSetChanged(mDates);
        TrainingMainDataCompl.getInstance().setHomeDataList(mDates);
        // new Handler() binds to the calling thread's looper. The reset to the top runs 200 ms
        // later, after the adapter update has been posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nscView.scrollTo(0, 0);
            }
        }, 200);

    }


    @Override
    public void onRefresh() {
        // The carousel is reloaded 2 seconds after the pull, through mHandler.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
    }

    /**
     * Created when the field is initialised, so it runs messages on the looper of the thread that
     * built this view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    // urls stays null if refreshBannerView has not run yet, and null is then
                    // passed to banner.update.
                    List<String> urls = null;
                    if (imageResult != null) {
                        urls = new ArrayList<>();
                        for (BannerBean b : imageResult) urls.add(b.getImgUrl());
                    }
                    banner.update(urls);
                    break;
                default:
                    break;
            }
        }
    };
}
