/*
 * Runs a keyword search and lists each hit as a tappable row that opens its detail screen.
 * initViews decides once between material search and knowledge search, based on whether the Intent
 * carries a data_id key at all. onClick sends the matching request, and success parses the list
 * field of the answer into that mode's bean type. The isMaterial flag ties the request, the
 * parsing and the detail screen together.
 */
package repository.ui.activity.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import repository.base.BaseActivity;
import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.model.knowledge.KnowledgeBean;
import repository.tools.HomeSkipUtils;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.activity.MaterialDetailActivity;
import velmerex.crm4.training.material_depot.bean.MaterialBean;

/**
 * 知识搜索: 按标题关键字搜索 (data_id 为分类时只搜该分类), 点结果打开详情.
 * 素材库/色板/配件库打开时不带 data_id: 搜素材库的单品, 点结果打开素材详情
 */
public class SearchActivity extends BaseActivity implements AsyncUtils.AsyncCallback, View.OnClickListener {
    private EditText edtSearch;
    private LinearLayout llResult;
    private String categoryId;
    private boolean isMaterial;

    public static void startSearchActivity(Activity context, String categoryId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("data_id", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.repository_activity_search;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        toolbar.initToolbarView(this, "搜索", 0, null, null, null);
        categoryId = getIntent().getStringExtra("data_id");
        // True only when the key is absent. startSearchActivity always puts the key, even with a
        // null id, so launches through it select knowledge search.
        isMaterial = !getIntent().hasExtra("data_id");
        edtSearch = findViewById(R.id.edt_search);
        llResult = findViewById(R.id.ll_search_result);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    /**
     * Nothing is loaded up front; results come only from a tap on the search button.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onClick(View v) {
        // The search button is the only view given this listener, so every click here means
        // search.
        String keyword = edtSearch.getText().toString().trim();
        if (keyword.length() == 0) {
            MyToast.showToast(this, "请输入关键字");
            return;
        }
        if (isMaterial) {
            Request.Training.getMaterialList(this, keyword, "", "1", "20", "", this);
        } else {
            // A null category is sent as an empty string rather than null.
            Request.Knowledge.searchKnowledge(this, categoryId == null ? "" : categoryId, keyword, 1, this);
        }
    }

    @Override
    public void success(int requestCode, String result) throws JSONException {
        // Both modes read the array under list and turn it back into text so Gson can map it to a
        // typed list. A missing list throws JSONException before the old rows are cleared.
        String list = new JSONObject(result).getJSONArray("list").toString();
        llResult.removeAllViews();
        if (isMaterial) {
            List<MaterialBean> materials = new Gson().fromJson(list, new TypeToken<List<MaterialBean>>() {
            }.getType());
            for (int i = 0; i < materials.size(); i++) {
                final MaterialBean bean = materials.get(i);
                // Copied into final locals because the anonymous listener captures them; position
                // is the row index within this result list.
                final int position = i;
                addResult(bean.getTitle(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDetailActivity.startActivity(SearchActivity.this, position, "Search", bean.getTitle(), bean, HomeSkipUtils.simpleSpace_code, 0);
                    }
                });
            }
        } else {
            List<KnowledgeBean> knowledges = new Gson().fromJson(list, new TypeToken<List<KnowledgeBean>>() {
            }.getType());
            for (int i = 0; i < knowledges.size(); i++) {
                final KnowledgeBean bean = knowledges.get(i);
                final int position = i;
                addResult(bean.getTitle(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KnowledgeDetailActivity.startKDetailActivity(SearchActivity.this, bean.getId(), bean, position, "Search");
                    }
                });
            }
        }
        // Counting child rows covers both modes, so an empty result in either mode leaves the area
        // blank and shows the not-found toast.
        if (llResult.getChildCount() == 0) {
            MyToast.showToast(this, "没有找到相关内容");
        }
    }

    /**
     * Builds one padded text row; both modes use it, so their rows look alike.
     */
    private void addResult(String title, View.OnClickListener open) {
        TextView tv = new TextView(this);
        tv.setPadding(30, 24, 30, 24);
        tv.setText(title);
        tv.setOnClickListener(open);
        llResult.addView(tv);
    }

    @Override
    public void fail(int requestCode, int statusCode, String result) {
        // Errors only show the result text; earlier results stay on screen.
        MyToast.showFailToast(this, result);
    }
}
