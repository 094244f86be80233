package repository.ui.activity.knowledge;

import android.support.v7.app.AppCompatActivity;

/**
 * 知识库搜索页 (part J); IM 的 ActivityStartUtils.startSearchActivity 打开它
 */
public class SearchActivity extends AppCompatActivity {
}
