/*
 * Registers completion of a delivery note: it collects a finish time, a remark and photos, then
 * reports success to whichever screen opened it. Submit asks AddPhotosView to upload the photos.
 * Its afterUploadPics callback builds a PostDlvFinishBean and posts it through RequestV2 with this
 * activity as the AsyncCallback. success parses the reply and, if the reply succeeded, calls
 * FinishForResult, which returns RESULT_OK with an Intent chosen by the caller's token.
 */
package velmerex.crm3.activity.fastdelivery;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.model.file.FileUploadBean;
import repository.tools.DateTools;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.tools.Tokens;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.fastdelivery.PostDlvFinishBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.widget.AddPhotosView;

/**
 * 登记完工Activity
 */
public class FastCompletionRegistActivity extends BaseActivity implements AsyncUtilsV2.AsyncCallback,
        AddPhotosView.EventListener {
    private TextView tv_finish_time;
    private EditText et_finish_remark;
    private AddPhotosView view_addphotos;
    private TextView tv_submit;

    private Activity mActivity;
    /**
     * Holds the token from the Intent; the same value was used as the request code, and
     * FinishForResult branches on it.
     */
    private int tokenId = 0;//回调时判断的标识值
    private String dlvNo;
    private int positon;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fast_completion_regist;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        mActivity = this;
        setHead(true, "完工登记", null);
        tv_finish_time = (TextView) findViewById(R.id.tv_finish_time);
        et_finish_remark = (EditText) findViewById(R.id.et_finish_remark);
        view_addphotos = (AddPhotosView) findViewById(R.id.view_addphotos);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        //初始化AddPhotosView
        view_addphotos.initAddPhotosView(mActivity,this,9);
        et_finish_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isFastDoubleClick(R.id.tv_submit)){
                    // Does not submit directly; the submission continues in afterUploadPics once
                    // the upload finishes.
                    view_addphotos.postPics();
                }
            }
        });

        tv_finish_time.setText(DateTools.getTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        //这里需要监听onrestart的回调（即再次回到此界面后完工日期需要实时更新为当前时间，而不是进入界面后的时间的值），无界面传参
        dlvNo = getIntent().getStringExtra("data_dlvno");
        positon = getIntent().getIntExtra("data_position",-1);
        tokenId = getIntent().getIntExtra("data_tokenId",0);//多个地方有此activity需要根据不同的来源区分回调
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets the shown finish time to now when the user returns, because this text is the
        // finish date that is submitted.
        tv_finish_time.setText(DateTools.getTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 with data is passed on to the photo view; other results are
        // ignored.
        if (requestCode == 188&&data!=null) {  //图片返回
            view_addphotos.onActivityResult(data);
        }
    }

    @Override
    public void updateImagesCount(int count) {
    }

    @Override
    public void success(int tokenId, JSONObject jsonObject) {
        // The tokenId parameter is not checked; there is one request, and FinishForResult uses the
        // field taken from the Intent.
        JsonUtils.analysisJsonHead(jsonObject.toString(), new JsonUtils.OperateData() {
            @Override
            public void doingInSuccess(String object) {
                try {
                    closeLoadingDialog();
                    FinishForResult(dlvNo);
                } catch (Exception e) {
                    closeLoadingDialog();
                }
            }
            @Override
            public void backInFailure(String msg) {
                ToastUtil.show(mActivity, msg);
                closeLoadingDialog();
            }
        });
    }

    @Override
    public void fail(int tokenId, int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
            String errorStr = AsyncUtilsV2.showFailText(statusCode, throwable, jsonObject);
            // An empty error text leaves no toast and skips closing the dialog here.
            if (errorStr != null && !errorStr.trim().equals("")) {
                ToastUtil.show(mActivity, errorStr);
                closeLoadingDialog();
                return;
            }
    }

    //从列表进入下一个页面，接下来可能要返回列表页，此处需要回调更改数据，传值保存
    public static void start(Activity activity, String dlvNo, int position ,int tokenId) {
        Intent intent = new Intent(activity, FastCompletionRegistActivity.class);
        intent.putExtra("data_dlvno", dlvNo);
        intent.putExtra("data_position",position);
        intent.putExtra("data_tokenId",tokenId);
        // The tokenId doubles as the request code, so the caller's onActivityResult receives it as
        // requestCode.
        activity.startActivityForResult(intent,tokenId);
    }

    //上传完成后返回详情activity 或者列表Activity 详情或列表都需要刷新数据
    public void FinishForResult(String dlvNo) {
        Intent intent = new Intent();
        // The class set on the Intent only records the target; setResult delivers it to the
        // activity that called startActivityForResult. The list tokens add the row position, and
        // the detail token does not. An unknown token still returns RESULT_OK with an empty
        // Intent.
        if(tokenId==Tokens.TOKEN_DlVLIST_TO_FN) {
            intent.setClass(mActivity,FastDlvNoteListActivity.class);
            intent.putExtra("data_position",positon);
        }else if(tokenId==Tokens.TOKEN_DlVLIST_TO_FN1){
            intent.setClass(mActivity,FastDlvNoteListSearchOrderActivity.class);
            intent.putExtra("data_position",positon);
        }else if(tokenId==Tokens.TOKEN_CHECKVIE_TO_FN){
            intent.setClass(mActivity,FastCheckDlvNoteActivity.class);
            //更改上一页的标识，刷新数据
        }
        setResult(-1, intent);
        finish();//结束页面
    }

    @Override
    public void afterUploadOtherFile(boolean isSuccess, String imgId) {

    }

    @Override
    public void afterUploadPics(List<FileUploadBean> fileList, LoadingDailog loadingDailog) {
        // Opens the loading dialog for the submit request; success and fail close it.
        showLoadingDialog();

        List<PostDlvFinishBean.ImgItem> imgList = new ArrayList<>();
        // An empty upload list gives an empty image list, so completion can be posted without
        // photos.
        if(fileList.size()!=0){
            for(FileUploadBean bean:fileList){
                imgList.add(new PostDlvFinishBean.ImgItem(bean.getFilepath()));
            }
        }

        PostDlvFinishBean postDlvFinishBean = new PostDlvFinishBean();
        postDlvFinishBean.setDlvNo(dlvNo);
        // Sends the displayed "yyyy-MM-dd HH:mm" text as the finish date, so the value reset in
        // onRestart is what gets posted.
        postDlvFinishBean.setFinishDate(tv_finish_time.getText().toString());
        postDlvFinishBean.setFinishRemark(et_finish_remark.getText().toString().trim());
        postDlvFinishBean.setImgitem(imgList);
        RequestV2.getDlvFinish(mActivity, postDlvFinishBean, this);

    }
}
