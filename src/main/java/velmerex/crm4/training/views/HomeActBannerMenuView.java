/*
 * A vertical layout that combines an image carousel, a list of buttons tied to the current slide,
 * and a menu list. The constructor inflates the layout. initBannerMenuView must run next: it sizes
 * the banner from the screen width, builds both adapters and asks bmListener to load banner data.
 * updateBannerView fills the carousel, while updateMenuData and updateMenuCornerMarker fill the
 * menu. updateBannerView also sets habeans and bbtnMap, which the page-change, slide-click and
 * button-click handlers all index by the same slide position. Slide images load through Glide,
 * with a placeholder and an error image.
 */
package velmerex.crm4.training.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.training.adapter.HomeBannerBtnAdapter;
import velmerex.crm4.training.adapter.NewHomeAdapter;
import velmerex.crm4.training.adapter.RvItemDecoration;
import velmerex.crm4.training.model.HomeActBnnerBean;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.training.presenter.ICrm4HomeBannerListener;
import velmerex.crm4.training.presenter.IMenuAdapterListener;

public class HomeActBannerMenuView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {
    private FrameLayout fl_home_banner;
    private int imageW = 0;//设备屏幕宽度
    private int imageH = 0;//按屏幕宽度比例计算的高度
    private ICrm4HomeBannerListener chbListener;
    private RecyclerView recyclerView;//导航菜单列表
    private HomeBannerBtnAdapter hbbAdapter;
    private Banner banner;
    private List<HomeActBnnerBean> habeans;
    /**
     * Maps each slide index to that slide's button list; it is rebuilt on each updateBannerView.
     */
    private Map<Integer, List<HomeActBnnerBean.BtnBean>> bbtnMap;
    static final int REFRESH_COMPLETE = 4370;
    private List<String> imageResults;
    private Activity mContext;
    private RecyclerView rv_bannerbtn;
    private NewHomeAdapter mAdapter;

    public HomeActBannerMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.train_view_act_poster, this);
        fl_home_banner = view.findViewById(R.id.fl_home_banner);
        banner = view.findViewById(R.id.banner);
        rv_bannerbtn = view.findViewById(R.id.rv_banner_button);

        recyclerView = view.findViewById(R.id.rv_new_fragment_home);
    }

    public void initBannerMenuView(final Activity mContext, IMenuAdapterListener bmListener, final ICrm4HomeBannerListener chbListener) {
        this.mContext = mContext;
        this.chbListener = chbListener;
        // Both sizes are computed only once, and later calls keep them. For a width of 1080 px the
        // height is 1080*10/23 = 469 after integer division.
        if (imageW == 0) {
            imageW = ComTools.getWidthPix(mContext);
        }
        if (imageH == 0) {
            imageH = imageW * 10 / 23;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置纵向
        rv_bannerbtn.setLayoutManager(linearLayoutManager);
        hbbAdapter = new HomeBannerBtnAdapter(mContext, new HomeBannerBtnAdapter.AdapterCallback() {
            @Override
            public void onItemClick(int position, HomeActBnnerBean.BtnBean btBean) {
                if (chbListener != null) {
                    // The position is used to index habeans, so this relies on updateBannerView
                    // having set habeans before any click.
                    chbListener.onItemBannerBtnClick(habeans.get(position), btBean);
                }
            }
        });
        rv_bannerbtn.setAdapter(hbbAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        //设置纵向
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        // 添加分割线
        recyclerView.setLayoutManager(manager2);
        recyclerView.addItemDecoration(new RvItemDecoration(mContext, 2));
        mAdapter = new NewHomeAdapter(mContext, bmListener, new NewHomeAdapter.ItemChangeListener() {
            @Override
            public void onLastPositon() {
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Runs last, once both adapters exist, so that loaded data has somewhere to go.
        bmListener.onLoadActBannerDatas();
    }

    public void updateBannerView(List<HomeActBnnerBean> habeans) {
        this.habeans = habeans;
        // The banner frame is set to the full screen width and the ratio height computed in
        // initBannerMenuView.
        ViewGroup.LayoutParams layoutParamsAD = fl_home_banner.getLayoutParams();
        layoutParamsAD.width = this.imageW;
        layoutParamsAD.height = this.imageH;
        fl_home_banner.setLayoutParams(layoutParamsAD);
        fl_home_banner.setVisibility(View.VISIBLE);

        bbtnMap = new HashMap<>();
        imageResults = new ArrayList<>();
        int interval = 0;
        for (int i = 0; i < habeans.size(); i++) {
            String picFile = habeans.get(i).getSimplePicFile();
            String bgurl;
            // Joins the base address and the path with exactly one slash: "img/a.png" and
            // "/img/a.png" both become base + "/img/a.png".
            if (picFile.startsWith("/")) {
                bgurl = DataTools.getServiceAddress(3) + picFile;
            } else {
                bgurl = DataTools.getServiceAddress(3) + "/" + picFile;
            }
            imageResults.add(bgurl);
            // Takes the interval of the first slide that has a positive one. For intervals 0, 3
            // and 8 the result is 3.
            if (interval <= 0)
                interval = habeans.get(i).getInterval();
            bbtnMap.put(i, habeans.get(i).getBtnList());
        }
        // The button list starts with slide 0's buttons. With an empty habeans list the loop never
        // runs and null is passed.
        hbbAdapter.notifyDataSetChanged(0, bbtnMap.get(0));
        // If no slide gives a positive interval, the default is 5 seconds.
        if (interval <= 0)
            interval = 5;
        // Seconds are turned into milliseconds for the banner, so 3 becomes 3000.
        int intervalSec = interval * 1000;
        banner.setDelayTime(intervalSec);
        // 给你的控件设置外轮廓
        banner.setOutlineProvider(outlineProvider);
        // 按圆角轮廓裁剪
        banner.setClipToOutline(true);
        // The listener must be set before start so that the first page changes update the buttons.
        banner.setOnPageChangeListener(pageChangeListener);
        banner.setImages(imageResults).setImageLoader(new GlideImageLoader()).setOnBannerListener(bannerListener).start();
        // The banner itself is 30 dp narrower than the screen and keeps the computed height.
        ImageUtils.setWidthHeightWithRatio(banner, imageW - ComTools.dip2px(mContext, 30), imageH);
    }

    public void updateMenuData(List<NewHomeData> mDates) {
        mAdapter.notifyDataSetChanged(mDates);
    }

    public void updateMenuCornerMarker(HashMap<Integer, Integer> hashMap, String enter, String exit) {
        // Before initBannerMenuView the adapter is null, so corner-marker updates that arrive
        // earlier are ignored.
        if (mAdapter != null) {
            mAdapter.setCount(hashMap, enter, exit);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 图片加载类
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * Loads one slide image into its ImageView. In the option chain, each later override and
         * diskCacheStrategy call replaces the earlier one, so the image loads at Integer.MIN_VALUE
         * for both sizes (Glide's original-size value) and is cached with RESOURCE.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zanuw)
                    .error(R.mipmap.zanuw).
                            override(imageW, imageW)
                    .fitCenter().skipMemoryCache(false).override(Integer.MIN_VALUE,
                            Integer.MIN_VALUE).
                            diskCacheStrategy(DiskCacheStrategy.ALL).diskCacheStrategy(DiskCacheStrategy.NONE).
                            diskCacheStrategy(DiskCacheStrategy.DATA).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(path)
                    .apply(options).into(imageView);
        }
    }

    /**
     * Each time a slide is selected, the button list switches to that slide's entry in bbtnMap.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            try {
                // Any exception from the adapter update is caught so that a page change does not
                // stop the carousel. bbtnMap.get returns null for an index that has no entry.
                hbbAdapter.notifyDataSetChanged(i, bbtnMap.get(i));
            } catch (Exception e) {
                e.fillInStackTrace();
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // The click position indexes habeans, which is the list that built imageResults in the
            // same order.
            if (chbListener != null)
                chbListener.onItemBannerClick(habeans.get(position));
        }
    };

    ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // The radius is in pixels. The outline covers the view's current full size, and
            // setClipToOutline uses it to round the banner's corners.
            float radius = 10;
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    };
}
