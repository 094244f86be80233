/*
 * Builds the training home screen from a single HomeBannerMenuView that holds the banner carousel,
 * an announcement marquee and a menu grid. Data flows from TrainingHomePresenter into the
 * ITrainingHomeView callbacks, which cache banners and announcements in the TrainingMainDataCompl
 * singleton and then redraw the view. initViews first paints whatever that cache already holds,
 * then asks the presenter for fresh menus and banners, so a returning user sees the last content
 * at once. Banner taps look positions up in the same cache, and menu taps open either a web page
 * or a native screen. onStart and onStop tie banner autoplay to the fragment's visibility.
 */
package velmerex.crm4.training.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import repository.base.BaseFragment;
import repository.model.knowledge.KnowledgeBean;
import repository.tools.DataTools;
import repository.tools.HomeSkipUtils;
import repository.tools.NoDoubleClickUtils;
import repository.ui.activity.web.ScanH5Activity;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.bean.BannerBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.training.presenter.IMenuAdapterListener;
import velmerex.crm4.training.presenter.ITrainingHomeView;
import velmerex.crm4.training.presenter.TrainingHomePresenter;
import velmerex.crm4.training.views.HomeBannerMenuView;
import velmerex.crm4.training.views.TrainingMainDataCompl;

public class TrainingHomeFragment extends BaseFragment<TrainingHomePresenter>
        implements ITrainingHomeView,View.OnClickListener, IMenuAdapterListener, OnBannerListener {

    /**
     * Assigned in onCreateView; initViews and every view callback dereference it, so they depend
     * on that lookup having run first.
     */
    private HomeBannerMenuView bannerView;
    @Override
    public void fetchData() {

    }

    @Override
    protected void initPresenter() {
        presenter = new TrainingHomePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_fragment_home, container, false);
        findViewById(view);
        return view;
    }

    @Override
    protected void initViews() {
        // Any exception ends the whole block quietly, so a failure while drawing cached data also
        // skips the presenter requests below.
        try {
            bannerView.initHomeBannerView(mActivity,this,this);
            // This list is whatever showBannerView stored last, possibly a single blank
            // placeholder bean.
            List<BannerBean> bannerList = TrainingMainDataCompl.getInstance().getBannerList();
            if (bannerList != null && bannerList.size() > 0) {
                bannerView.refreshBannerView(bannerList);
            }
            ArrayList<KnowledgeBean>  mAnnouncementBeans = TrainingMainDataCompl.getInstance().getAnnouncementList();
            if (mAnnouncementBeans != null && mAnnouncementBeans.size() > 0){
                // Titles are collected in the same order as the beans, so marquee text at index i
                // belongs to bean i.
                List<String> contents = new ArrayList<>();
                for (KnowledgeBean bean : mAnnouncementBeans){
                    contents.add(bean.getTitle());
                }
                bannerView.refreshMarquee(mAnnouncementBeans, contents);
            }
            presenter.getMenuList(mActivity, 0);
            presenter.getBanners(mActivity,true);

        }catch (Exception e){ }
    }

    private void findViewById(View v){
        bannerView = (HomeBannerMenuView) v.findViewById(R.id.view_home_banner);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A refresh repeats the same two requests made in initViews; announcements arrive only
        // through showAnnouncements.
        presenter.getMenuList(mActivity, 0);
        presenter.getBanners(mActivity,true);
    }

    @Override
    public void showHeadView(MeMineBean.DataBean dataBean) {

    }

    @Override
    public void showMenuList(List<NewHomeData> datas) {
        bannerView.refreshMenuView(datas);
        hideLoading();
    }

    @Override
    public void showBannerView(List<BannerBean> bannerDatas) {
        // A null or empty result becomes one blank BannerBean, so the carousel always has at least
        // one slide.
        if (bannerDatas == null){
            bannerDatas = new ArrayList<>();
        }
        if (bannerDatas.size() == 0){
            bannerDatas.add(new BannerBean());
        }
        // The list is cached before drawing so OnBannerClick indexes exactly the slides on screen.
        TrainingMainDataCompl.getInstance().setBannerList(bannerDatas);
        bannerView.refreshBannerView(bannerDatas);
    }

    @Override
    public void showAnnouncements(ArrayList<KnowledgeBean> bannerDatas, List<String> contents) {
        TrainingMainDataCompl.getInstance().setAnnouncementList(bannerDatas);
        bannerView.refreshMarquee(bannerDatas, contents);
    }

    @Override
    public void onLoadMenuImage(Activity activity, ImageView itemImg, MenuData data) {
        ImageUtils.loadImageWithCache(activity,data.getIcon(),itemImg,R.mipmap.zanuw);
    }

    @Override
    public void onItemListener(Activity activity, MenuData data, String Logotitle, String ShareUrl) {
        // A URL that is non-blank after trimming opens it as a web page; only the native-screen
        // branch is guarded against rapid repeat taps.
        if(!data.getUrl().trim().equals("")){
            ScanH5Activity.start(mActivity, DataTools.getH5Url(data.getUrl()),data.getDesc());
        }else{
            if(NoDoubleClickUtils.isDoubleClick())return;
            HomeSkipUtils.startTrainActivities(mActivity, data.getParentID(),data.getMenuID(), data.getValue(), data.getDesc(), false);
        }
    }

    @Override
    public void onLoadActBannerDatas() {
    }

    @Override
    public void OnBannerClick(int position) {
        List<BannerBean> bannerData = TrainingMainDataCompl.getInstance().getBannerList();
        // The size check skips positions beyond the cached list, and a banner whose URL is empty
        // opens nothing.
        if (bannerData != null && bannerData.size() > position){
           if (!bannerData.get(position).getUrl().equals("")) ScanH5Activity.start(mActivity, bannerData.get(position).getUrl(),"Banner");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, so the carousel stops cycling while the
        // fragment is not visible.
        if (bannerView != null) {
            bannerView.startBanner();
        }
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnableLoadmore(false);
            mSwipeRefresh.setEnableAutoLoadmore(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load-more is turned off again on resume as well as on start, so the swipe layout only
        // offers pull-to-refresh.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnableLoadmore(false);
            mSwipeRefresh.setEnableAutoLoadmore(false);
        }
    }
}
