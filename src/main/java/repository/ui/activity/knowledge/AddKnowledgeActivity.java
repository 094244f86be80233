/*
 * Form for posting a knowledge entry. The save button checks both fields, then sends them through
 * Request.Knowledge.addKnowledge with the category picked in SelectClassifyPopupWindow, and this
 * activity receives the result as the AsyncCallback. Success closes the screen; failure keeps the
 * text for another try.
 */
package repository.ui.activity.knowledge;

import android.view.View;
import android.widget.EditText;

import repository.base.BaseActivity;
import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.tools.DataTools;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;

/**
 * 分享经验: 在当前分类 (DataTools.sType, "全部"时为其上级分类) 下发布标题和正文
 */
public class AddKnowledgeActivity extends BaseActivity implements AsyncUtils.AsyncCallback, View.OnClickListener {
    private EditText edtTitle, edtContent;

    @Override
    protected int attachLayoutRes() {
        return R.layout.repository_activity_add_knowledge;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // The title comes from the "data_title" extra of the starting intent.
        toolbar.initToolbarView(this, getIntent().getStringExtra("data_title"), 0, null, null, null);
        edtTitle = findViewById(R.id.edt_knowledge_title);
        edtContent = findViewById(R.id.edt_knowledge_content);
        findViewById(R.id.tv_knowledge_save).setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onClick(View v) {
        String title = edtTitle.getText().toString().trim();
        String content = edtContent.getText().toString().trim();
        if (title.length() == 0 || content.length() == 0) {
            MyToast.showToast(this, "请填写标题和内容");
            return;
        }
        // First id of the selected category, or "" when nothing is selected; optString also
        // returns "" for a missing index.
        String categoryId = DataTools.sType == null ? "" : DataTools.sType.getIds().optString(0);
        // Closed again in both success and fail.
        showLoadingDialog();
        Request.Knowledge.addKnowledge(this, categoryId, title, content, this);
    }

    @Override
    public void success(int requestCode, String result) {
        closeLoadingDialog();
        MyToast.showSuccessToast(this, "发布成功");
        // requestCode is ignored because only one request is sent.
        finish();
    }

    @Override
    public void fail(int requestCode, int statusCode, String result) {
        closeLoadingDialog();
        MyToast.showFailToast(this, result);
    }
}
