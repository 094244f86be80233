/*
 * Shows one material item passed in through the launch bundle: an image banner, an HTML body in a
 * WebView, the title, a comment list and a bar with view, collect and like counts. The first
 * onResume reads the bundle and fills the screen from the passed bean. It then asks the presenter
 * for detail data, and showMaterialDetailView refreshes the counts and fills the banner or body
 * only where the first pass left them empty. Like and collect changes arrive through
 * refreshComentEditBean or onActivityResult and are written into materialBean. finish sends that
 * bean back to the caller with the list position.
 */
package velmerex.crm4.training.material_depot.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import repository.app.AppContext;
import repository.base.BaseActivity;
import repository.tools.DataTools;
import repository.tools.GlideImageLoader;
import repository.tools.HomeSkipUtils;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.MyToast;
import repository.widget.web.JavascriptInterface;
import repository.widget.web.MyWebViewClient;

import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.material_depot.presenter.MaterialDetailPresenter;
import velmerex.crm4.training.material_depot.view.IMaterialDetailView;
import velmerex.crm4.training.model.CommentEditBean;
import velmerex.crm4.training.views.comment.CommentEditView;
import velmerex.crm4.training.views.comment.CommentListViewView;

/**
 * description：素材详情
 * <p/>
 */
public class MaterialDetailActivity extends BaseActivity<MaterialDetailPresenter> implements IMaterialDetailView, View.OnClickListener, CommentEditView.CommentEditCallBack {
    //轮播图网格
    Banner banfDetail;
    //主内容
    NestedScrollView svfDetail;
    //标题
    TextView tv_title, tv_desc, tv_detail_title;
    //网页内容
    WebView webView;
    //评论区域
    CommentListViewView viewfCommentList;
    //点赞收藏区
    CommentEditView viewfCommentEdit;
    //广告图片URL集合
    ArrayList<String> imgUrlList;

    //数据
    //类型id 标题
    int typeid = 0;
    String title;
    //内容
    String htmlContent;
    //是否有图广告
    boolean isShowBanner, isPassCreate = true;
    /**
     * Read from the bundle and matched in finish to choose the result's target class; when it
     * stays empty, the result intent carries no class.
     */
    private String activityName = "";
    /**
     * Position of the item in the caller's list, echoed back in finish; stays -1 when the bundle
     * has none.
     */
    private int list_position = -1;
    //数据实体
    MaterialBean materialBean;
    //回调的数据
    CommentEditBean editBean;
    //上下文
    Activity mContext;


    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_material_detail;
    }

    private void findVeiwById() {
        banfDetail = (Banner) findViewById(R.id.banfDetail);
        svfDetail = (NestedScrollView) findViewById(R.id.sv_material_detail);
        tv_title = (TextView) findViewById(R.id.txttitle);
        tv_desc = (TextView) findViewById(R.id.txtdesc);
        tv_detail_title = (TextView) findViewById(R.id.tvfDetailTitle);
        webView = (WebView) findViewById(R.id.webView);
        viewfCommentList = (CommentListViewView) findViewById(R.id.view_comment_list);
        viewfCommentEdit = (CommentEditView) findViewById(R.id.view_comment_edit);
        // Set true only by showBanner when it gets at least one image, so showMaterialDetailView
        // retries the banner from server data when the launch bean had none.
        isShowBanner = false;
    }

    @Override
    protected MaterialDetailPresenter initPresenter() {
        presenter = new MaterialDetailPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        findVeiwById();
        mContext = this;
        // Makes the first onResume do the full bundle setup; later resumes, such as returning from
        // another page, only reload comments.
        isPassCreate = true;
    }

    @Override
    protected void updateViews(boolean isRefresh) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivfLeft://返回
                finish();
                break;
            case R.id.imgfRight:
                // The bean is null if the bundle carried none, and sharing is then skipped.
                if (materialBean != null)
                    CommentEditView.share(mContext, materialBean.getId(), materialBean.getName(), materialBean.getRemark());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The full setup runs once per instance because isPassCreate is cleared at the end of this
        // branch.
        if (isPassCreate) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("data_title", "素材");
            // Appends the suffix only when it is missing: "X" becomes "X详情", while "X详情" stays as
            // it is.
            String toolbarTitle = !title.endsWith("详情") ? title + "详情" : title;
            toolbar.initToolbarView(mContext, toolbarTitle, R.mipmap.biaotilan_anniu_fenxiang
                    , null, this, this);
            activityName = bundle.getString("data_activity", "");
            list_position = bundle.getInt("data_item_position", -1);
            String dataId = bundle.getString("data_id", "");
            tv_detail_title.setVisibility(View.VISIBLE);
            // Maps the incoming id code to typeid 1, 2 or 3, and to 0 for anything else; the same
            // typeid goes to the comment bean, the comment views and the presenter.
            if (dataId.equalsIgnoreCase(HomeSkipUtils.colour_code)) {
                typeid = 1;
            } else if (dataId.equalsIgnoreCase(HomeSkipUtils.simpleSpace_code)) {
                typeid = 2;
            } else if (dataId.equalsIgnoreCase(HomeSkipUtils.part_code)) {
                typeid = 3;
            } else {
                typeid = 0;
            }

            materialBean = bundle.getParcelable("data_bean");
            if (materialBean != null) {
                //显示banner
                showBanner(materialBean.getImgUrlList());
                //内容显示
                htmlContent = materialBean.getContent();
                // An empty body is not shown here; showMaterialDetailView fills it later from the
                // server copy.
                if (!htmlContent.equals("")) {
                    showHtmlContent();
                }

                tv_title.setText(materialBean.getTitle());
                //评论区域
                viewfCommentList.initCommentListViewView(mContext);
                editBean = new CommentEditBean(materialBean.getId(), materialBean.getName(), materialBean.getRemark(), typeid);
                viewfCommentEdit.initCommentEditView(mContext, editBean, typeid, this);
                //浏览数
                viewfCommentEdit.setReadTextView(materialBean.getViews() + "");
                //收藏数
                viewfCommentEdit.setCollectTextView(materialBean.getCollects() + "", materialBean.getIfCollect());
                //赞数
                viewfCommentEdit.setThumbTextView(materialBean.getLikes(), materialBean.getIfLike());

                //异步需要延迟滑动到顶部
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Posted 300 ms later so the reset to the top happens after the
                        // asynchronously loaded banner and web content have changed the layout.
                        svfDetail.scrollTo(0, 0);
                    }
                }, 300);

                // The result comes back through showMaterialDetailView.
                presenter.getDetailData(mContext, typeid, materialBean.getId());
                viewfCommentList.refreshData(materialBean.getId(), typeid, true);
            }
            isPassCreate = false;
        } else {
            // Only the comment list is reloaded on later resumes, passing false where the first
            // load passed true.
            if (materialBean != null)
                viewfCommentList.refreshData(materialBean.getId(), typeid, false);
        }


    }

    //刷新页面
    @Override
    public void showMaterialDetailView(MaterialBean materialBean) {
        // Any exception is shown as a toast, and the remaining steps are skipped, including the
        // field replacement, which comes last.
        try {
            viewfCommentEdit.setReadTextView(materialBean.getViews() + "");
            viewfCommentEdit.setCollectTextView(materialBean.getCollects() + "", materialBean.getIfCollect());
            viewfCommentEdit.setThumbTextView(materialBean.getLikes(), materialBean.getIfLike());
            if (!isShowBanner)
                showBanner(materialBean.getImgUrlList());
            // Loads the body only if the launch bean had none, so a body already shown is not
            // reloaded.
            if (htmlContent.equals("")) {
                htmlContent = materialBean.getContent();
                showHtmlContent();
            }
            tv_title.setText(materialBean.getTitle());
            // The description line is hidden when the server sends an empty type name.
            if (materialBean.getTypename().equals("")) {
                tv_desc.setVisibility(View.GONE);
            } else {
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(materialBean.getTypename());
            }
            // Replaces the launch bean, so later like/collect updates and the result sent back in
            // finish use the server copy.
            this.materialBean = materialBean;
        } catch (Exception ex) {
            showMsg(ex.toString());
        }

    }

    /**
     * 更新Banner广告
     */
    private void showBanner(ArrayList<String> list) {
        //显示Banner
        imgUrlList = new ArrayList<>();
        // Builds a fresh list each call, and prefixes each relative path with the service address
        // and "/", so "a.jpg" becomes "<address>/a.jpg". With an empty list, the banner is started
        // with no images and isShowBanner is left unchanged.
        if (list.size() > 0) {
            isShowBanner = true;
            imgUrlList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                imgUrlList.set(i, DataTools.getServiceAddress(3) + "/" + list.get(i));
            }
        }
        // The click listener reads the imgUrlList field, so the preview receives the full URLs for
        // the tapped position.
        banfDetail.setImages(imgUrlList)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        //点击预览大图
                        ImageUtils.previewLargerImage(mContext, imgUrlList, position);
                    }
                })
                .start();
        // Sizes the banner to the screen width at a 16:9 ratio.
        ImageUtils.setWidthHeightWithRatio(banfDetail, AppContext.getDm(mContext).widthPixels, 16, 9);
    }

    /**
     * 显示内容
     */
    private void showHtmlContent() {
        if (htmlContent.equals("")) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            MyWebViewClient myWebViewClient = new MyWebViewClient();
            // The rewritten HTML replaces htmlContent, so later empty checks see the rewritten
            // text.
            htmlContent = myWebViewClient.getSettedUrl(htmlContent);

            webView.setWebViewClient(myWebViewClient);
            // Exposes a JavaScript bridge named "imglistener" that scripts in the loaded page can
            // call.
            webView.addJavascriptInterface(new JavascriptInterface(this), "imglistener");
            webView.loadDataWithBaseURL(null, htmlContent, "text/html; charset=UTF-8", null, null);
        }
    }

    public void showMsg(String msg) {
        MyToast.showToast(mContext, msg);
    }


    /**
     * 自定义的监听事件
     */
    @Override
    public void refreshComentEditBean(CommentEditBean bean, int index, int buttontype) {
        //1：点赞 2：收藏
        if (buttontype == 1) {
            // Type 1 updates the like state and type 2 the collect state; any other type is
            // ignored. Writing into materialBean makes finish return the current counts.
            materialBean.setIfLike(bean.getIsLike());
            materialBean.setLikes(bean.getLikes());
            viewfCommentEdit.setThumbTextView(materialBean.getLikes(), materialBean.getIfLike());
        } else if (buttontype == 2) {
            materialBean.setIfCollect(bean.getIsCollect());
            materialBean.setCollects(bean.getCollects());
            viewfCommentEdit.setCollectTextView(materialBean.getCollects() + "", materialBean.getIfCollect());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1101 with BUTTON_TYPE 5 is handled, and it copies both the like and
        // collect state. If anything throws, such as a missing DATA_BEAN, the counts stay as they
        // were.
        if (resultCode == RESULT_OK && requestCode == 1101) {
            if (data != null) {
                int buttontype = data.getIntExtra("BUTTON_TYPE", 0);
                if (buttontype == 5) {
                    CommentEditBean bean = (CommentEditBean) data.getSerializableExtra("DATA_BEAN");
                    try {
                        materialBean.setIfLike(bean.getIsLike());
                        materialBean.setLikes(bean.getLikes());
                        viewfCommentEdit.setThumbTextView(materialBean.getLikes(), materialBean.getIfLike());
                        materialBean.setIfCollect(bean.getIsCollect());
                        materialBean.setCollects(bean.getCollects());
                        viewfCommentEdit.setCollectTextView(materialBean.getCollects() + "", materialBean.getIfCollect());
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * 跳转到该页面
     * <p>
     * activityName 上一个activity名称
     * position 列表的位置
     * title    上个页面的标题简称
     * dataBean 该详细信息
     * dataId  类型 id
     */
    public static void startActivity(Activity mContext, int position, String activityName, String title, MaterialBean dataBean, String dataId, int REQUEST_CODE) {
        // These bundle keys must match the ones onResume reads; startActivityForResult lets the
        // caller receive the intent built in finish.
        Intent intent = new Intent(mContext, MaterialDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("data_item_position", position);
        bundle.putString("data_activity", activityName);
        bundle.putString("data_title", title);
        bundle.putString("data_id", dataId);
        bundle.putParcelable("data_bean", dataBean);
        intent.putExtras(bundle);
        mContext.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void finish() {
        //点赞，收藏，浏览
        Intent intent = new Intent();
        // An unrecognised activityName leaves the intent without a component, so only the extras
        // are returned.
        if (activityName.equalsIgnoreCase("TintplateDepot")) {
            intent.setClass(mContext, TintplateDepotActivity.class);
        } else if (activityName.equalsIgnoreCase("MaterialDepot")) {
            intent.setClass(mContext, MaterialDepotActivity.class);
        } else if (activityName.equalsIgnoreCase("PartsDepot")) {
            intent.setClass(mContext, PartsDepotActivity.class);
        }
        intent.putExtra("data_item_position", list_position);
        // This may be the server copy set by showMaterialDetailView, with any like or collect
        // changes applied.
        intent.putExtra("data_bean", materialBean);
        mContext.setResult(RESULT_OK, intent);
        super.finish();
    }
}
