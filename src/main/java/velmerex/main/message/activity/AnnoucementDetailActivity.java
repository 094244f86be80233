/*
 * Shows one announcement: its thumbnail, top flag, title, date, HTML body, view count and
 * attachment list. start passes a partial bean carrying an id and a title. initViews takes the
 * header title and noticeId from it, and updateViews asks the presenter for the full detail by
 * that id. The presenter's result arrives in setData, which replaces detailBean and fills every
 * view. Tapping the thumbnail opens a picture viewer showing that single image.
 */
package velmerex.main.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import velmerex.crm3.adapter.ItemFileAdapter;
import repository.model.knowledge.FileBean;
import repository.tools.DataTools;
import repository.tools.DateTools;
import repository.tools.FileUtils;
import repository.tools.NoDoubleClickUtils;
import repository.widget.image.ShowPicActivity;
import repository.widget.web.JavascriptInterface;
import repository.widget.web.MyWebViewClient;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.AnnoucementDetailBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.ImageUtil;
import velmerex.main.message.presenter.announcement.AnnoucementDetailPresenter;

public class AnnoucementDetailActivity extends BaseActivity<AnnoucementDetailPresenter> {
	@BindView(R.id.imgfDetail)
    ImageView imgDetail;
	@BindView(R.id.tv_announcement_top)
	TextView tvAnnouncementTop;
	@BindView(R.id.tv_annoucement_title)
    TextView tvAnnoucementTitle;
    @BindView(R.id.img_jz)
    ImageView img_jz;
    @BindView(R.id.tv_time)
    TextView tvTime;

	@BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.tv_content)
    TextView tvContent;
	@BindView(R.id.webView)
	WebView webView;
    @BindView(R.id.llfFj)
	LinearLayout llfFj;
	@BindView(R.id.fjRecyclerView)
	RecyclerView fjRecyclerView;

	private GridLayoutManager manager1;

	private BaseActivity activity;
	private String noticeId;
	/**
	 * Holds the partial bean from the intent until setData swaps in the full one. The thumbnail
	 * click handler reads it, so its thumbnail must not be null.
	 */
	private AnnoucementDetailBean.DataBean detailBean;
	private ItemFileAdapter filelListAdapter;
	private List<FileBean> fileList;

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_anoucement_detail;
	}

	@Override
	protected void initViews() {
		activity = this;
		detailBean = (AnnoucementDetailBean.DataBean) getIntent().getSerializableExtra("data_bean");
		// Without the extra, the header and noticeId stay unset, and updateViews then requests
		// detail with a null id.
		if (detailBean == null)return;
		// An empty title falls back to the header "公告详情". A null title would throw here.
		setHead(true, detailBean.getTitle().equals("")?"公告详情":detailBean.getTitle());
		noticeId = detailBean.getNoticeId();
	}

	@Override
	protected void initPresenter() {
		presenter = new AnnoucementDetailPresenter(this);
	}

	@Override
	protected void updateViews(boolean isMore) {
		presenter.getDetail(noticeId);
	}
	
	public static void start(Context activity , AnnoucementDetailBean.DataBean bean) {
    	Intent intent = new Intent(activity, AnnoucementDetailActivity.class);
    	intent.putExtra("data_bean", bean);
		activity.startActivity(intent);
	}


	public void setData(AnnoucementDetailBean.DataBean dataBean) {
    	detailBean = dataBean;
		// An empty thumbnail path skips image loading. The path is passed to ImageUtil as it is,
		// while the click handler prepends UserInfo.getDownloadFile().
		if (!detailBean.getThumbnail().isEmpty()) {
			ImageUtil.loadImage(activity, detailBean.getThumbnail(), imgDetail);
		}
		tvAnnouncementTop.setVisibility(detailBean.getIsTop() == 1? View.VISIBLE : View.GONE);
		tvAnnoucementTitle.setText(detailBean.getTitle());
    	img_jz.setVisibility(View.GONE);

    	// When noticeTime is 0, the date line shows "至" plus endTime. endTime is a string parsed
    	// with Long.parseLong as epoch milliseconds and formatted as yyyy-MM-dd, and img_jz
    	// becomes visible only in this case. If endTime is empty too, tvTime keeps its previous
    	// text.
    	if(detailBean.getNoticeTime()==0){
			if(detailBean.getEndTime()!=null && !detailBean.getEndTime().isEmpty()){
				img_jz.setVisibility(View.VISIBLE);
				tvTime.setText("至"+ android.text.format.DateFormat.format("yyyy-MM-dd",new Date(Long.parseLong(detailBean.getEndTime()))));
			}
		}else{
			tvTime.setText(DateTools.getTimestamp(detailBean.getNoticeTime(),"yyyy-MM-dd"));
		}
    	// The HTML rendering is wrapped, so a failure there still lets the view count and
    	// attachments be filled.
    	try{
			showHtmlContentw(detailBean.getContent());
		}catch (Exception e){
    		e.printStackTrace();
		}

    	tvViews.setText("阅读量："+detailBean.getViews());
   // 设置附件
		manager1 =new GridLayoutManager(activity,1);
		fjRecyclerView.setLayoutManager(manager1);
		List<AnnoucementDetailBean.AttachBean> attach = detailBean.getAttach();
		if (attach!=null && attach.size()>0){
			fileList = new ArrayList<>();
			for (AnnoucementDetailBean.AttachBean attachBean : attach){
				FileBean fileBean =new FileBean();

				// Each attachment URL is service address 5 with the stored path appended as a
				// filepath query parameter.
				fileBean.setFileUrl(DataTools.getServiceAddress(5) + "?filepath=" +attachBean.getfPath());
				fileBean.setFileName(attachBean.getfFileName());
				// fSize is a megabyte count held as a string, converted to bytes. For example,
				// "2.5" gives 2.5*1024*1024 = 2621440 bytes and the label "2.5MB". "0.5" is under
				// 1, so FileUtils formats its 524288 bytes instead, as it also does for sizes of
				// 1024 MB or more. A non-numeric fSize throws NumberFormatException.
				double sizeM = Double.parseDouble(attachBean.getfSize());
				fileBean.setFileSize(((long) (sizeM*1024*1024)));
				if (sizeM >=1024 || sizeM<1){
					fileBean.setFileSizeDesc(FileUtils.formetFileSize(fileBean.getFileSize()));
				}else{
					fileBean.setFileSizeDesc(attachBean.getfSize()+"MB");
				}
				fileList.add(fileBean);
			}
			llfFj.setVisibility(View.VISIBLE);
			filelListAdapter = new ItemFileAdapter(activity,fileList,mLoadingDialog,false);
			fjRecyclerView.setAdapter(filelListAdapter);
			// Turns off the list's own nested scrolling.
			fjRecyclerView.setNestedScrollingEnabled(false);
		}else{
			llfFj.setVisibility(View.GONE);
		}
    }
    
    /**
     * Enables JavaScript and lets MyWebViewClient rewrite the content before loading. It exposes a
     * JavascriptInterface to page scripts under the name "imglistener", then loads the result as
     * UTF-8 HTML with no base URL. The client must be set before loading so it handles the page.
     */
    private void showHtmlContentw(String content){
    	WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		MyWebViewClient webViewClient = new MyWebViewClient();
		content = webViewClient.getSettedUrl(content);
		webView.setWebViewClient(webViewClient);
		webView.addJavascriptInterface(new JavascriptInterface(this), "imglistener");
		webView.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", null, null);
    }
    
    @OnClick(R.id.imgfDetail)
	void clicklistener(){
		// Runs only when the double-click guard passes and a thumbnail exists. The viewer receives
		// a one-item list of the download prefix plus the thumbnail path, opened at position 0.
		if (!NoDoubleClickUtils.isDoubleClick() && !detailBean.getThumbnail().equals("")) {
			Bundle bundle = new Bundle();
			ArrayList<String> list = new ArrayList<>();
			String str = UserInfo.getDownloadFile() + detailBean.getThumbnail();
			list.add(str);
			bundle.putStringArrayList("piclists", list);
			bundle.putInt("position", 0);
			Intent intent = new Intent(activity, ShowPicActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
