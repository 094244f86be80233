/*
 * Hosts the training home fragment inside this activity. startTActivity copies every entry of the
 * given bundle into the Intent extras, and initViews puts a new TrainingHomeFragment into the
 * container.
 */
package repository.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import repository.base.BaseActivity;
import repository.base.BasePresenter;
import velmerex.com.cn.R;
import velmerex.crm4.training.fragment.TrainingHomeFragment;

/**
 * 知识库 (云仓) 入口: 培训首页 (轮播图, 公告, 菜单), 菜单经 HomeSkipUtils 打开知识库、素材库、案例库;
 * extras 里可带 "MINEINFO" (PersonInfo)
 */
public class RepositoryMainActivity extends BaseActivity {

    public static void startTActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RepositoryMainActivity.class);
        // putExtras copies all keys, so whatever the caller set, such as MINEINFO, can be read
        // from getIntent().
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.repository_activity_main;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Uses replace rather than add, so the container holds this fragment instead of stacking
        // another on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_repository_main, new TrainingHomeFragment()).commit();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
}
