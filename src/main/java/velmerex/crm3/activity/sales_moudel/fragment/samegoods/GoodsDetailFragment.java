/*
 * Shows a product's picture-and-text detail in a WebView, or an empty-state message when there is
 * none. initViews reads the product and the reception flag from the arguments that newInstance
 * stored, sets up the WebView, and then calls showWebView with an empty string and false. In crm4
 * mode that first call returns at once, so content appears only when showWebView is called again
 * with HTML and isCrm4 set to true. In the other mode the page URL is built from the stored server
 * path and the product id, and the WebView loads it directly.
 */
package velmerex.crm3.activity.sales_moudel.fragment.samegoods;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import repository.widget.web.JavascriptInterface;
import repository.widget.web.MyWebViewClient;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.base.BaseFragment;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.CommonUtils;

/**
 * @ Describe 商品-详情页
 */
public class GoodsDetailFragment extends BaseFragment {
    /**
     * These argument keys have the same values as the keys in SameArrangeGoodsFragment, so one
     * bundle layout suits both fragments.
     */
    public static final String DETAILBEAN = "data_detailBean";
    public static final String ISFROMRECEPTIONVIE = "data_boolean";

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.webView1)
    WebView webView1;
    XhkdEntity detailBean;//客户端传递的值
    boolean isFromReceptionView=false;

    /**
     * This relative page path is appended to the stored server path to build the detail URL
     * outside crm4 mode.
     */
    private String PicTxtDetail="Web/Independent/SaleDetailView.aspx";






    /**
     * The product and the flag travel in the arguments bundle, so they are read back in initViews.
     * putSerializable requires XhkdEntity to be Serializable.
     */
    public static GoodsDetailFragment newInstance(XhkdEntity detailBean,boolean isFromReceptionView) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DETAILBEAN, detailBean);
        bundle.putBoolean(ISFROMRECEPTIONVIE, isFromReceptionView);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_goodsdetail;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        Bundle arg = getArguments();
        if (arg != null) {
            isFromReceptionView=arg.getBoolean(ISFROMRECEPTIONVIE, false);
            detailBean = (XhkdEntity) arg.getSerializable(DETAILBEAN);
        }


        webView1.getSettings().setJavaScriptEnabled(true);// 设置支持Java script脚本
        webView1.getSettings().setSupportZoom(false);// 设置支持缩放
        webView1.getSettings().setBuiltInZoomControls(false);// 设置出现缩放工具
        webView1.getSettings().setUseWideViewPort(false);// 让webview读取网页设置的viewport，true-支持双击，以及页面上的缩放按钮
        //设置单列
        webView1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容讯显，默认情况下不会自动调整，网页上有放大缩小的功能键
        webView1.getSettings().setLoadWithOverviewMode(true);


        // In crm4 mode this call does nothing because isCrm4 is false. In the other mode it loads
        // the URL built from the arguments.
        showWebView("",false);
    }


    public void showWebView(String goodsDetail,boolean isCrm4) {
        if (AppInscape.getInstance().isCrm4()) {
            if(!isCrm4){
                return;
            }

            // In crm4 mode goodsDetail must be non-null, because equals is called on it. An empty
            // string shows the empty view instead of the page.
            if (!goodsDetail.equals("")) {
                webView1.setVisibility(View.VISIBLE);
                MyWebViewClient webViewClient = new MyWebViewClient();

                // The HTML comes from the same client instance that is then installed on the view,
                // so the loaded page and its client belong together.
                String html = webViewClient.getSettedUrl(goodsDetail);
                webView1.setWebViewClient(webViewClient);

                // Scripts in the loaded page can call the interface object under the name
                // "imglistener".
                webView1.addJavascriptInterface(new JavascriptInterface(getActivity()), "imglistener");//设置 js调用java接口

                webView1.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8",null, null);

            } else {
                webView1.setVisibility(View.GONE);
                emptyView.show("没有图文详情", "");
            }

        } else {
            /**
             * 从SP file中获取后台路径（登录成功的时候存储的）
             */
            String  crmPath = Hawk.get(UserInfo.CRMPATH, "");
            // An empty stored path or a missing product hides the WebView and shows the empty
            // message. The method returns, so no URL is built.
            if (crmPath == null || crmPath.equals("") || detailBean == null) {
                //没有图文详情，直接隐藏，并展示提示
                webView1.setVisibility(View.GONE);
                emptyView.show("没有图文详情", "");
                return;

            }



            webView1.setVisibility(View.VISIBLE);


           // A type code of "package" selects datatype=2 and anything else selects 1. For example,
           // a package with id 105 gives
           // ".../Web/Independent/SaleDetailView.aspx?datatype=2&id=105".
           String url=CommonUtils.isUrlHaveXieGan(crmPath)+PicTxtDetail;
            if(detailBean!=null&&detailBean.getFtBean(false).getFtypecode().equals("package")){
                //组合包
                url=url+"?datatype=2&id="+detailBean.getFgoodsid();
            }else{
                //单件商品
                url=url+"?datatype=1&id="+detailBean.getFgoodsid();
            }


            webView1.loadUrl(url);
            emptyView.hide();        }



    }


}
