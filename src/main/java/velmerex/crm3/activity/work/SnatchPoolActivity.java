/*
 * Shows a paged list of grabbable tasks and lets the user either open a task's detail screen or
 * grab the task after confirming. Both network calls, GetGrabTasks for the list and GrabTask for a
 * grab, report back to success or fail with a sysCode that picks the branch to run.
 * pageTurnBeanBase holds the paging state: refresh and load-more read it to build a request, and
 * each list response replaces it. tmptb carries the task chosen in the confirm dialog across to
 * the grab reply, where the matching row is removed locally instead of reloading the list.
 */
package velmerex.crm3.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.shopkeeper.ActiveTrackingDetailActivity;
import velmerex.crm3.activity.shopkeeper.ReturnVisitActivity;
import velmerex.crm3.adapter.SnatchPoolAdpter;
import velmerex.crm3.bean.PageTurnBeanBase;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;

/**
 * 抢单池
 */
public class SnatchPoolActivity extends BaseActivity implements AsyncUtils.AsyncCallback {

    /**
     * Filled in by SnatchPoolActivity_ViewBinding before initViews uses it.
     */
    @BindView(R.id.rlvDatasList)
    RecyclerView rlvDatasList;

    GridLayoutManager manager;
    SnatchPoolAdpter adpter;
    /**
     * The same list instance is handed to the adapter and passed again on notify, so clearing or
     * appending here changes what the adapter shows.
     */
    List<StoreTaskBean> beans;
    /**
     * Replaced as a whole by the "pageTurn" object of every list response; the first instance
     * created in initViews only seeds the first request.
     */
    PageTurnBeanBase pageTurnBeanBase;
    /**
     * Set when a row's grab button is tapped and read again when the GRABTASK reply arrives, so a
     * later tap before that reply changes which row gets removed.
     */
    StoreTaskBean tmptb;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_snatch_pool;
    }

    @Override
    protected void initViews() {
        setHead(true, "抢单池");
        // A span count of 1 makes the grid a single-column list.
        manager = new GridLayoutManager(this, 1);
        rlvDatasList.setLayoutManager(manager);
        beans = new ArrayList<>();
        adpter = new SnatchPoolAdpter(this, beans, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is expected to tag each grab button with its row's StoreTaskBean.
                tmptb = (StoreTaskBean) v.getTag();
                new QMUIDialog.MessageDialogBuilder(SnatchPoolActivity.this)
                .setMessage("确定抢吗?")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(0, "抢啊!", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The loading dialog is closed in success or fail once the grab request
                        // answers.
                        showLoadingDialog();
                        Request.GrabTask(SnatchPoolActivity.this, tmptb.getTaskNo(), tmptb.getTaskType(), SnatchPoolActivity.this);
                    }
                }).create(R.style.QMUI_Dialog).show();
            }
        });
        rlvDatasList.setAdapter(adpter);

        // Row taps open a detail screen chosen by task type: "4" goes to
        // ActiveTrackingDetailActivity and "5" to ReturnVisitActivity, each with the same extras;
        // any other type does nothing.
        adpter.setListener(new SnatchPoolAdpter.AllTaskClickListener() {

            @Override
            public void onItemClick(int position) {
                String taskNo = "";
                if (beans != null)
                    taskNo = beans.get(position).getTaskNo();
                if (beans.get(position).getTaskType().equals("4")) {
                    Intent intent = new Intent();
                    intent.putExtra("ComeSourc", "抢单的");
                    intent.putExtra("taskNo", taskNo);
                    intent.putExtra("StoreTaskBean", beans.get(position));
                    intent.putExtra("isCanAssign", true);
                    ActiveTrackingDetailActivity.toActivity(SnatchPoolActivity.this, intent);
                } else if (beans.get(position).getTaskType().equals("5")) {
                    Intent intent = new Intent();
                    intent.putExtra("ComeSourc", "抢单的");
                    intent.putExtra("taskNo", taskNo);
                    intent.putExtra("StoreTaskBean", beans.get(position));
                    intent.putExtra("isCanAssign", true);
                    ReturnVisitActivity.toActivity(SnatchPoolActivity.this, intent);
                }
            }
        });


        // Load-more is enabled only for this screen's list; loadMore decides whether another page
        // exists.
        mSwipeRefresh.setEnableLoadmore(true);
        pageTurnBeanBase = new PageTurnBeanBase();
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // The server reports nextPage equal to pageNo on the last page, e.g. pageNo 3 and nextPage
        // 3 ends paging, while pageNo 2 and nextPage 3 requests page 3.
        if (pageTurnBeanBase.getNextPage() == pageTurnBeanBase.getPageNo()) {
            mSwipeRefresh.finishLoadmoreWithNoMoreData();
        } else {
            Request.GetGrabTasks(this, pageTurnBeanBase.getPageSize(), pageTurnBeanBase.getNextPage(), this);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        showLoadingDialog();
        mSwipeRefresh.resetNoMoreData();
        pageTurnBeanBase.setPageNo(1);
        loadData();
    }

    private void loadData() {
        Request.GetGrabTasks(this, pageTurnBeanBase.getPageSize(), pageTurnBeanBase.getPageNo(), this);
    }

    @Override
    public void success(int sysCode, JSONObject response) {
        Gson gson = new Gson();
        closeLoadingDialog();
        // Hidden first so that a reply with rows is not left covered by an earlier empty or error
        // message.
        mEmptyLayout.hide();
        switch (sysCode) {
            case Request.GETGRABTASKS:
                // 获取抢单列表
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            pageTurnBeanBase = gson.fromJson(
                                    jsonObj.getString("pageTurn"),
                                    new TypeToken<PageTurnBeanBase>() {
                                    }.getType()
                            );
                            // pageNo comes from the reply, not the request, so a page-1 reply
                            // replaces the list and finishes the refresh indicator while later
                            // pages append and finish load-more.
                            if (pageTurnBeanBase.getPageNo() == 1) {
                                beans.clear();
                                mSwipeRefresh.finishRefresh();
                            } else {
                                mSwipeRefresh.finishLoadmore();
                            }
                            List<StoreTaskBean> tmptbs = gson.fromJson(
                                    jsonObj.getString("list"),
                                    new TypeToken<List<StoreTaskBean>>() {
                                    }.getType()
                            );
                            beans.addAll(tmptbs);
                            // An empty result shows the empty layout instead of notifying the
                            // adapter.
                            if (beans.size() == 0) {
                                mEmptyLayout.show("没有数据", "");
                            } else {
                                adpter.notifyDataSetChanged(beans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A missing "pageTurn" or "list" key or bad JSON ends up here and
                            // shows the parse error in the empty layout.
                            mEmptyLayout.show("解析异常", e.getMessage());

                        }
                    }

                    @Override
                    public void backInFailure(String response) {
                        mEmptyLayout.show("请求失败", response);
                    }
                });
                break;
            case Request.GRABTASK: {
                // 抢单
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String response) {
                        try {
                            // Only the exact body "success" counts as a grab; the grabbed task is
                            // removed locally if a row with the same taskNo is still listed.
                            if (response.equals("success")) {
                                MyToast.showSuccessToast(SnatchPoolActivity.this, "抢单成功");
                                if(tmptb != null) {
                                    boolean isHave = false;
                                    for(StoreTaskBean tmptbtmp : beans) {
                                        if(tmptb.getTaskNo().equals(tmptbtmp.getTaskNo())){
                                            isHave = true;
                                            break ;
                                        }
                                    }
                                    if(isHave) {
                                        beans.remove(tmptb);
                                        adpter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void backInFailure(String response) {
                        MyToast.showFailToast(SnatchPoolActivity.this, "抢单失败, " + response);
                    }
                });

            }
            break;
            default:
                break;
        }
    }

    @Override
    public void fail(int sysCode, int status, Header[] headers, Throwable error, JSONObject response) {
        // Failures log and close the loading dialog. A failed list request also finishes the
        // refresh and load-more indicators, and a failed grab shows a message.
        NLogger.w(error.getMessage());
        closeLoadingDialog();
        if (sysCode == Request.GETGRABTASKS) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadmore();
        } else if (sysCode == Request.GRABTASK) {
            MyToast.showFailToast(SnatchPoolActivity.this, "抢单失败");
        }
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Bound to the back icon by the binding class; it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Retargets the caller's intent so that any extras it already carries reach this activity.
     */
    public static void toActivity(Activity activity, Intent intent) {
        intent.setClass(activity, SnatchPoolActivity.class);
        activity.startActivity(intent);
    }

}
