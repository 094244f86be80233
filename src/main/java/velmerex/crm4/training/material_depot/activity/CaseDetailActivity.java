/*
 * Shows one case record passed in the launching intent: a banner of its effect images, its HTML
 * body in a WebView, and the read, like and collect counters of the comment bar. It then requests
 * a fresh copy of the same record by id and overwrites the text fields and counters with the
 * reply. Only the first onResume with a bean does this full setup; later resumes just reload the
 * comment list. Like and collect changes arrive through refreshComentEditBean or onActivityResult
 * and are written into caseBean, which finish() hands back to the calling list together with the
 * row position.
 */
package velmerex.crm4.training.material_depot.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pkmmte.view.CircularImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.json.JSONException;

import repository.app.AppContext;
import repository.base.BaseActivity;
import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.tools.DataTools;
import repository.tools.DateTools;
import repository.tools.GlideImageLoader;
import repository.tools.HomeSkipUtils;
import repository.ui.activity.web.ScanH5Activity;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.MyToast;
import repository.widget.web.JavascriptInterface;
import repository.widget.web.MyWebViewClient;

import velmerex.com.cn.R;
import velmerex.crm4.training.activity.TrainCollectActivity;
import velmerex.crm4.training.material_depot.bean.CaseBean;
import velmerex.crm4.training.model.CommentEditBean;
import velmerex.crm4.training.views.comment.CommentEditView;
import velmerex.crm4.training.views.comment.CommentListViewView;

public class CaseDetailActivity extends BaseActivity implements AsyncUtils.AsyncCallback, View.OnClickListener, CommentEditView.CommentEditCallBack {
    Activity mContext;//上下文
    /**
     * Gates the one-time setup in onResume; it is cleared only after a non-null bean has been
     * shown.
     */
    boolean isPassCreate = true;
    /**
     * Becomes true only when showBanner receives a non-empty list, so setDataToView rebuilds the
     * banner from the fetched record only if the intent's bean had no images.
     */
    boolean isShowBanner;

    /**
     * An empty string means no body has been shown yet, which lets the fetched record fill it in
     * setDataToView.
     */
    String htmlContent;

    TextView txttitle, txtdesc, txtchangjing, txtfengge, txtloupan, txtfujian, txthuxing, txtjiawei;

    Banner banfDetail;
    CircularImageView ivhead;
    TextView designerName, postDate;
    //综合页面：收藏，点赞
    CommentEditView viewfCommentEdit;
    RelativeLayout rlpanorama;

    CaseBean caseBean;

    CommentEditBean editBean;
    CommentListViewView viewfCommentList;
    LinearLayout ll_detail;
    WebView webView;

    NestedScrollView svfDetail;

    /**
     * Read from the extras in onResume; finish() uses activityName to pick the result target and
     * echoes list_position back unchanged.
     */
    String activityName = "";
    int list_position = -1;
    /**
     * Compared with HomeSkipUtils.rooms_code to decide whether the panorama entry is visible, and
     * passed on when the attachment screen opens.
     */
    String code = "";
    String title;

    /**
     * This no-argument overload binds every view once and registers this activity as click
     * listener for the attachment text and the panorama row; it must run before onResume touches
     * any view.
     */
    private void findViewById(){
        txttitle = (TextView) findViewById(R.id.txttitle);
        svfDetail = (NestedScrollView) findViewById(R.id.viewNestedScroll);
        banfDetail = (Banner) findViewById(R.id.banfDetail);

        ivhead = (CircularImageView) findViewById(R.id.ivhead);
        designerName = (TextView) findViewById(R.id.designerName);
        postDate = (TextView) findViewById(R.id.postDate);

        txtdesc = (TextView) findViewById(R.id.txtdesc);
        txtchangjing = (TextView) findViewById(R.id.txtchangjing);
        txtfengge = (TextView) findViewById(R.id.txtfengge);
        txtloupan = (TextView) findViewById(R.id.txtloupan);
        txtfujian = (TextView) findViewById(R.id.txtfujian);
        txthuxing = (TextView) findViewById(R.id.txthuxing);
        txtjiawei = (TextView) findViewById(R.id.txtjiawei);
        rlpanorama = (RelativeLayout) findViewById(R.id.rlpanorama);


        viewfCommentList = (CommentListViewView)findViewById(R.id.view_comment_list);
        viewfCommentEdit = (CommentEditView) findViewById(R.id.view_comment_editview);

        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        webView = (WebView) findViewById(R.id.webView);
        //点击监听
        txtfujian.setOnClickListener(this);
        rlpanorama.setOnClickListener(this);
        isShowBanner = false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_design_case_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        findViewById();//实例化
        mContext = this;
        isPassCreate = true;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // First resume after creation: read all extras and build the page.
        if (isPassCreate) {
            Bundle extras = getIntent().getExtras();
            code = extras.getString("data_code", "");
            title = extras.getString("data_title", "");
            toolbar.initToolbarView(mContext, (title == null ? "材料库详情" : title+"详情"), R.mipmap.biaotilan_anniu_fenxiang, null, this, this); //标题栏
            list_position = extras.getInt("data_item_position", -1);
            activityName = extras.getString("data_activity", "");
            caseBean = extras.getParcelable("CaseBean");

            //判断是否是样板房
            if (code.equals(HomeSkipUtils.rooms_code)){
                rlpanorama.setVisibility(View.VISIBLE);
            }else{
                rlpanorama.setVisibility(View.GONE);
            }
            // Without a bean nothing is filled and isPassCreate stays true, so the extras are read
            // again on every resume.
            if (caseBean!=null){
                showBanner(caseBean.getEffectImageUrlList());//显示广告Banner
                htmlContent = caseBean.getContent();
                showHtmlContentw();

                viewfCommentList.initCommentListViewView(mContext);

                editBean = new CommentEditBean(caseBean.getId(),title,caseBean.getTitle(),0);

                //综合刷新数据（评论列表，收藏点赞布局）
                viewfCommentEdit.initCommentEditView(mContext, editBean, 0, this);
                viewfCommentEdit.setReadTextView(caseBean.getViews()+"");
                viewfCommentEdit.setCollectTextView(caseBean.getCollects()+"", caseBean.getFlagCollect());
                viewfCommentEdit.setThumbTextView(caseBean.getLikes(), caseBean.getFlagLike()) ;

                //延时自上而下显示
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        svfDetail.scrollTo(0, 0);
                    }
                }, 300);

                // The tag 1409 comes back in success(), which uses it to route the reply to
                // setDataToView.
                Request.Training.getCaseDetailById(this, caseBean.getId(), 1409, this);
                // The first load passes true here, while later resumes pass false.
                viewfCommentList.refreshData(caseBean.getId(),0 , true);
                isPassCreate = false;
            }
        }else if (caseBean!=null){
            viewfCommentList.refreshData(caseBean.getId(),0 , false);
        }
    }

    @Override
    public void onClick(View v) {
        // ivfLeft and imgfRight belong to the toolbar, which got this activity as its listener in
        // initToolbarView.
        switch (v.getId()) {//根据组件触发相应事件
            case R.id.ivfLeft:
                finish();
                break;
            case R.id.imgfRight:
                if (caseBean!=null){
                    CommentEditView.share(mContext, caseBean.getId(), (title == null ? "" : title), caseBean.getTitle());
                }
                break;
            case R.id.txtfujian://附件资料
                CaseDepotActivity.startActivity(mContext, code, caseBean.getId(), title, caseBean.getBuildName(),false);
                break;
            case R.id.rlpanorama://全景图
                // An empty panorama address shows a toast instead of opening the H5 viewer.
                if (caseBean.getPanorama().equals("")){
                    MyToast.showToast(mContext,"全景图未配置");
                }else {
                    ScanH5Activity.start(mContext, caseBean.getPanorama(), title+"全景图");
                }
                break;

        }
    }
    public void showMsg(String msg){
        MyToast.showToast(mContext, msg);
    }
    @Override
    public void success(int tag, String json) throws JSONException {

        Gson gson=new Gson();
        if (tag == 1409) {//案例详情
            try {
                CaseBean bean = gson.fromJson(json, CaseBean.class);
                if (bean!=null){
                    setDataToView(bean);
                }
            }catch (Exception e){showMsg(e.toString());}
        }
    }

    @Override
    public void fail(int tag, int statusCode, String json) {

    }

    /**
     * Counters are always overwritten from the fetched record, while the banner and HTML body are
     * replaced only if nothing was shown yet. The fetched bean then replaces caseBean, so later
     * like and collect changes and the result of finish() use it.
     */
    private void setDataToView(CaseBean bean){
        if (bean == null) return;
        viewfCommentEdit.setReadTextView(bean.getViews()+"");
        viewfCommentEdit.setCollectTextView(bean.getCollects()+"", bean.getFlagCollect());
        viewfCommentEdit.setThumbTextView(bean.getLikes(), bean.getFlagLike());

        //图片加载
        if (!isShowBanner) showBanner(bean.getEffectImageUrlList());//显示广告Banner
        //富文本框文字内容缓存加载
        if (htmlContent.equals("")){
            htmlContent = bean.getContent();
            showHtmlContentw();
        }
        //文字内容
        txttitle.setText(bean.getTitle());//标题
        designerName.setText(bean.getCreator());//创建人
        try {
            postDate.setText(DateTools.getTimeTimestamp(bean.getCreateTime(), "yyyy-MM-dd"));//创建时间
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtdesc.setText(bean.getRemark()); //附加描述
        txtchangjing.setText(bean.getSpaceName());//场景
        txtfengge.setText(bean.getStyleName());//风格
        String buildName = bean.getBuildName();
        // Building names longer than 12 characters are cut: a 15-character name becomes its first
        // 12 characters plus "...", and names of 12 or fewer are shown whole.
        if (buildName.length() > 12) buildName = buildName.substring(0, 12)+"...";
        txtloupan.setText(buildName);//楼盘
        // Layout and area share one field, joined by a single space.
        txthuxing.setText(bean.getHouseName()+" "+ bean.getAreaName());//户型面积
        txtjiawei.setText(bean.getPriceName());//价格
        caseBean = bean;
    }

    /**
     * Kept as a field so the banner click listener previews the same full addresses the banner
     * shows.
     */
    ArrayList<String> imgUrlList;
    private void showBanner(ArrayList<String> bannerList){
        // A new list is built on each call; with an empty input it stays empty, the banner starts
        // with no images and isShowBanner is not set.
        imgUrlList = new ArrayList<>();
        if (bannerList.size()>0) {//判断是否配置广告
            isShowBanner = true;
            imgUrlList.addAll(bannerList);
            for (int i=0; i<bannerList.size(); i++){//拼接图片完整地址
                // Each relative path gets the service address and a slash in front, so "a/b.jpg"
                // becomes that address followed by "/a/b.jpg".
                imgUrlList.set(i, DataTools.getServiceAddress(3)+"/"+bannerList.get(i));
            }
        }
        //设置banner样式
        banfDetail.setImages(imgUrlList)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() { //监听图片点击
                    @Override
                    public void OnBannerClick(int position) {
                        ImageUtils.previewLargerImage(mContext, imgUrlList, position);//实现图片的预览（某个位置显示）
                    }
                })
                .start();
        //按16:9设置banner尺寸
        ImageUtils.setWidthHeightWithRatio(banfDetail, AppContext.getDm(mContext).widthPixels, 16, 9);
    }

    //富文本框文字内容缓存加载
    private void showHtmlContentw() {
        // An empty body hides the whole detail panel.
        if (htmlContent.equals("")) {
            ll_detail.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            // 设置setWebViewClient对象
            MyWebViewClient webClient = new MyWebViewClient();
            // The rewritten HTML is stored back into htmlContent, so it is no longer empty and
            // setDataToView will not load the body a second time.
            htmlContent = webClient.getSettedUrl(htmlContent);
            webView.setWebViewClient(webClient);
            // 载入js
            webView.addJavascriptInterface(new JavascriptInterface(this), "imglistener");
            // 加载需要显示的HTML内容
            webView.loadDataWithBaseURL(null, htmlContent, "text/html; charset=UTF-8", null, null);
        }
    }

    @Override
    public void refreshComentEditBean(CommentEditBean commentEditBean, int type, int btn_type) {
        if (btn_type == 1){//点赞
            caseBean.setFlagLike(commentEditBean.getIsLike());
            caseBean.setLikes(commentEditBean.getLikes());
            viewfCommentEdit.setThumbTextView(caseBean.getLikes(), caseBean.getFlagLike()) ;
        }else if (btn_type == 2){//收藏
            caseBean.setFlagCollect(commentEditBean.getIsCollect());
            caseBean.setCollects(commentEditBean.getCollects());
            viewfCommentEdit.setCollectTextView(caseBean.getCollects()+"", caseBean.getFlagCollect());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; anything else is dropped.
        switch (resultCode){
            case Activity.RESULT_OK:
                switch (requestCode){
                    case 1101://评论
                        if (data!= null){
                            int button_type = data.getIntExtra("BUTTON_TYPE", 0);//刷新按钮
                            // Only button type 5 copies both like and collect state back. Any
                            // exception inside, such as a missing bean in the intent, is swallowed
                            // and leaves the counters as they were.
                            if (button_type == 5) {
                                CommentEditBean commentEditBean = null;
                                commentEditBean = (CommentEditBean) data.getSerializableExtra("DATA_BEAN");
                                try {
                                    caseBean.setFlagLike(commentEditBean.getIsLike());
                                    caseBean.setLikes(commentEditBean.getLikes());
                                    viewfCommentEdit.setThumbTextView(caseBean.getLikes(), caseBean.getFlagLike()) ;
                                    caseBean.setFlagCollect(commentEditBean.getIsCollect());
                                    caseBean.setCollects(commentEditBean.getCollects());
                                    viewfCommentEdit.setCollectTextView(caseBean.getCollects()+"", caseBean.getFlagCollect());
                                }catch (Exception e){

                                }
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Launches this screen with the extra keys onResume reads. button_type is used as the request
     * code, so the caller gets the result of finish() in its own onActivityResult under that code.
     */
    public static void startCaseDetailActivity(Activity mContext, String code,int item_position, String activity, String title, CaseBean bean, int button_type){
        Intent intent = new Intent(mContext, CaseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data_code", code);
        bundle.putString("data_activity", activity);
        bundle.putInt("data_item_position", item_position);
        bundle.putString("data_title", title);
        bundle.putParcelable("CaseBean", bean);
        intent.putExtras(bundle);
        mContext.startActivityForResult(intent, button_type);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        if (activityName.equalsIgnoreCase("CaseDepotActivity")){//材料库列表界面
            intent.setClass(mContext, CaseDepotActivity.class);
        }else {//我的培训-我的收藏
            intent.setClass(mContext, TrainCollectActivity.class);
        }
        intent.putExtra("data_item_position", list_position);
        intent.putExtra("data_bean", caseBean); //通过回传参数把数据传给列表
        // mContext is this activity, so this sets this screen's own result before it closes.
        mContext.setResult(RESULT_OK, intent);
        super.finish();
    }


}
