/*
 * Shows pending tasks in a RecyclerView, one item_wait_task row per
 * WaitTaskBean.DataBean.ListBean, and turns taps on a row and its buttons into navigation or
 * listener calls. onBindViewHolder fills the row's texts and chooses visible sections and buttons
 * from the bean's task type, status code and the adapter's type field. It then stores the bean as
 * the tag of the update, cancel and deal-detail buttons. The click handlers, attached once per
 * holder in its constructor, read that tag back, so they act on the bean last bound to that row.
 * Row taps and confirmed cancellations go to the AdapterClickListener, while update and detail
 * taps open activities directly.
 */
package velmerex.crm3.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.shopkeeper.StoreTaskDetail2Activity;
import velmerex.crm3.activity.shopkeeper.StoreTaskDetailActivity;
import velmerex.crm3.activity.task.activity.TaskDetailActivity;
import velmerex.crm3.activity.task.activity.UpdateTaskActivity;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.bean.TaskDetailBean;
import velmerex.crm3.bean.WaitTaskBean;
import velmerex.crm3.evaluate.activity.UpdateOtherTaskResultActivity;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;

public class WaitTaskAdapter extends BaseAdapter {
    /**
     * Passed to super for inflation and used as the context for the cancel dialog and for every
     * screen the buttons start.
     */
    private Activity activity;

    /**
     * Backing rows. notifyDataSetChanged(List) replaces the reference and getBeans hands back the
     * same reference.
     */
    private List<WaitTaskBean.DataBean.ListBean> beans;
    private AdapterClickListener adapterClickListener;

    /**
     * Mode flag read only in onBindViewHolder. 3 shows llfbzp and hides the update button for
     * statuses 1 and 3, while 1 hides the cancel button on every row. A change through setType
     * shows only when rows are bound again.
     */
    private int type;

    public List<WaitTaskBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WaitTaskAdapter(Activity activity, List<WaitTaskBean.DataBean.ListBean> beans, int type) {
        super(activity);
        this.activity = activity;
        this.beans = beans;
        this.type = type;
    }

    /**
     * Swaps in the new list reference and redraws every row; a null list yields zero rows through
     * getItemCount.
     */
    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_wait_task, parent, false);
        return new WaitTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WaitTaskBean.DataBean.ListBean bean = beans.get(position);
        WaitTaskViewHolder taskViewHolder = (WaitTaskViewHolder) holder;
        // A null or empty building shows as an empty string.
        taskViewHolder.tvAddress.setText(TextUtils.isEmpty(bean.getBuilding()) ? "" : bean.getBuilding());
        taskViewHolder.tvContent.setText(CommonUtils.formatStr(bean.getTitle()));
        taskViewHolder.tvCustomer.setText(CommonUtils.formatStr(bean.getCustomerName()));
        // Task types "8" and "9" show the planned time from getFplantime, while every other type
        // shows the exec date. Both are formatted as year-month-day hour:minute.
        if(bean.getTaskType().equals("8")||bean.getTaskType().equals("9")){
            taskViewHolder.tvStartTime.setText(DateTool.formatTime(bean.getFplantime(), "yyyy-MM-dd HH:mm"));
        }else {
            taskViewHolder.tvStartTime.setText(DateTool.formatTime(bean.getExecDate(), "yyyy-MM-dd HH:mm"));
        }
        // A null sex and any code other than "1" or "2" both end on the uncertainty icon.
        if (bean.getCustomerSex() == null) {
            taskViewHolder.iv_gender.setImageResource(R.mipmap.uncertainty);
        } else {
            //性别[未知0,男1,女2]
            if (bean.getCustomerSex().equals("1")) {
                taskViewHolder.iv_gender.setImageResource(R.drawable.ic_male);
            } else if (bean.getCustomerSex().equals("2")) {
                taskViewHolder.iv_gender.setImageResource(R.drawable.ic_female);
            } else {
                taskViewHolder.iv_gender.setImageResource(R.mipmap.uncertainty);
            }
        }
        taskViewHolder.tvFrom.setText(CommonUtils.formatStr(bean.getStatus()));
        taskViewHolder.tvPhone.setText(CommonUtils.formatStr(bean.getMobilePhone()));
        taskViewHolder.taskmiaoshu.setText(CommonUtils.formatStr(bean.getCustomerNeeds()));


        taskViewHolder.txtgf.setText(bean.getWorkPoints());
        // The work points text is hidden when it parses to 0, so "0" hides it and "5" shows it;
        // the value must be a decimal integer string for Integer.valueOf.
        taskViewHolder.txtgf.setVisibility(Integer.valueOf(bean.getWorkPoints()) == 0 ? View.GONE : View.VISIBLE);
        // The "指派" suffix is added only when the formatted assigner is non-empty, so an empty
        // assigner leaves txtzp blank instead of showing the suffix alone.
        taskViewHolder.txtzp.setText(CommonUtils.formatStr(bean.getAssigner()) + (TextUtils.isEmpty(CommonUtils.formatStr(bean.getAssigner())) == true ? "" : "指派"));
        taskViewHolder.txtqxr.setText(bean.getEcecuterName());

        // llfqxr appears only for status code "4".
        taskViewHolder.llfqxr.setVisibility(bean.getStatusCode().equals("4") ? View.VISIBLE : View.GONE);
        taskViewHolder.txtbzpr.setText(bean.getEcecuterName());
        taskViewHolder.llfbzp.setVisibility((type == 3) ? View.VISIBLE : View.GONE);

        taskViewHolder.taskmiaoshu.setText(bean.getTaskdesc());
        // Task type "8" hides llf1 and llf2 and shows llf3; other types do the reverse. Each case
        // is set both ways because holders are reused for rows of other types.
        taskViewHolder.llf1.setVisibility(bean.getTaskType().equals("8")?View.GONE:View.VISIBLE);
        taskViewHolder.llf2.setVisibility(bean.getTaskType().equals("8")?View.GONE:View.VISIBLE);
        taskViewHolder.llf3.setVisibility(bean.getTaskType().equals("8")?View.VISIBLE:View.GONE);
        taskViewHolder.llf4.setVisibility(View.VISIBLE);

        // Status "0" and "4" hide both buttons, "1" and "3" show update unless type is 3, and "2"
        // shows only deal detail. A code outside these five leaves both buttons as the reused row
        // last had them.
        if (bean.getStatusCode().equals("0")) {
            taskViewHolder.updateBtn.setVisibility(View.GONE);
            taskViewHolder.dealDetailBtn.setVisibility(View.GONE);
        } else if (bean.getStatusCode().equals("1")) {
            taskViewHolder.updateBtn.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
            taskViewHolder.dealDetailBtn.setVisibility(View.GONE);
        } else if (bean.getStatusCode().equals("2")) {
            taskViewHolder.updateBtn.setVisibility(View.GONE);
            taskViewHolder.dealDetailBtn.setVisibility(View.VISIBLE);
        } else if (bean.getStatusCode().equals("3")) {
            taskViewHolder.updateBtn.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
            taskViewHolder.dealDetailBtn.setVisibility(View.GONE);
        } else if (bean.getStatusCode().equals("4")) {
            taskViewHolder.updateBtn.setVisibility(View.GONE);
            taskViewHolder.dealDetailBtn.setVisibility(View.GONE);
        }

        //取消按钮仅在type不为1、任务类型为8/9且状态为0/1/3时显示
        boolean cancelBtnVisibility = (type == 1)|| !(bean.getTaskType().equals("8")||bean.getTaskType().equals("9")) ||!(bean.getStatusCode().equals("0") || bean.getStatusCode().equals("1") || bean.getStatusCode().equals("3"));

        taskViewHolder.cancelBtn.setVisibility(  cancelBtnVisibility    ? View.GONE : View.VISIBLE);
        // The tags carry this row's bean to the listeners made once in the holder constructor;
        // binding the holder again overwrites them, so clicks use the current row.
        taskViewHolder.updateBtn.setTag(bean);
        taskViewHolder.cancelBtn.setTag(bean);
        taskViewHolder.dealDetailBtn.setTag(bean);
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    /**
     * Holds one row's views, filled from the annotated IDs in the constructor, which also attaches
     * the row, update, cancel and deal-detail click handlers once per holder.
     */
    public class WaitTaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_from)
        TextView tvFrom;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_customer)
        TextView tvCustomer;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_priority)
        TextView tvPriority;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.cancelPersonDes)
        TextView cancelPersonDesTv;
        @BindView(R.id.updateBtn)
        Button updateBtn;
        @BindView(R.id.cancelBtn)
        Button cancelBtn;
        @BindView(R.id.llfbzp)
        LinearLayout llfbzp;
        @BindView(R.id.txtgf)
        TextView txtgf;
        @BindView(R.id.txtzp)
        TextView txtzp;
        @BindView(R.id.llfqxr)
        LinearLayout llfqxr;
        @BindView(R.id.llf1)
        LinearLayout llf1;
        @BindView(R.id.llf2)
        LinearLayout llf2;
        @BindView(R.id.llf3)
        LinearLayout llf3;
        @BindView(R.id.llf4)
        LinearLayout llf4;
        @BindView(R.id.dealDetailBtn)
        Button dealDetailBtn;
        @BindView(R.id.taskmiaoshu)
        TextView taskmiaoshu;
        @BindView(R.id.txtqxr)
        TextView txtqxr;
        @BindView(R.id.txtbzpr)
        TextView txtbzpr;

        @BindView(R.id.iv_gender)
        ImageView iv_gender;
        public WaitTaskViewHolder(View view) {
            super(view);
            // bind must run before the listeners are attached, since updateBtn, cancelBtn and
            // dealDetailBtn are null until it fills them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    if (adapterClickListener != null) {
                        // getAdapterPosition is read at click time, so the index follows later
                        // inserts or removals. It is RecyclerView.NO_POSITION while the row has no
                        // settled position.
                        adapterClickListener.onItemClick(getAdapterPosition());
                    }

                }
            });
            updateBtn.setOnClickListener(new View.OnClickListener() {
                //跳转更新的点击事件
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    WaitTaskBean.DataBean.ListBean bean = (WaitTaskBean.DataBean.ListBean) v.getTag();
                    // Task types "4" and "5" go to UpdateOtherTaskResultActivity with a
                    // StoreTaskBean built from the row, and every other type goes to
                    // UpdateTaskActivity with a TaskDetailBean whose DataBean is created here.
                    if (bean.getTaskType().equals("4") || bean.getTaskType().equals("5")) {
                        StoreTaskBean storeTaskBean = new StoreTaskBean();
                        // An empty task number falls back to the task id, so a row with task
                        // number "" is sent under getTaskId(). The parseInt two lines down needs
                        // the status code to be a decimal integer.
                        storeTaskBean.setTaskNo(bean.getTaskNo().equals("")?bean.getTaskId():bean.getTaskNo());
                        storeTaskBean.setTaskType(bean.getTaskType());
                        storeTaskBean.setOrderNo(bean.getOrderNo());
                        storeTaskBean.setCustomerId(bean.getCustomerId());
                        storeTaskBean.setStatusCode(Integer.parseInt(bean.getStatusCode()));
                        storeTaskBean.setStatus(bean.getStatus());
                        UpdateOtherTaskResultActivity.start(activity, -1,bean.getExecType(),bean.getFserviceprjid(), storeTaskBean);
                    } else {
                        TaskDetailBean taskDetailBean = new TaskDetailBean();
                        taskDetailBean.setData(new TaskDetailBean.DataBean());
                        taskDetailBean.getData().setTaskTitle(bean.getTitle());
                        taskDetailBean.getData().setCustomerName(bean.getCustomerName());
                        taskDetailBean.getData().setHouseAddress(bean.getAddress());
                        taskDetailBean.getData().setPhone(bean.getPhone());
                        taskDetailBean.getData().setTaskNo(bean.getTaskNo().equals("")?bean.getTaskId():bean.getTaskNo());
                        UpdateTaskActivity.start(activity, taskDetailBean);
                    }

                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    final WaitTaskBean.DataBean.ListBean bean = (WaitTaskBean.DataBean.ListBean) v.getTag();
                    // The dialog's first action only dismisses it. The second dismisses and then
                    // reports the cancellation, so nothing reaches the listener unless the user
                    // confirms.
                    if (bean != null) {
                        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(activity);
                        builder.setPlaceholder("请描述下取消的原因")
                                .setTitle("温馨提示")
                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        if (adapterClickListener != null) {
                                            // Appending "" turns the task id into a string
                                            // whatever its type, and an empty reason field is sent
                                            // as "".
                                            adapterClickListener.onCancle(bean.getTaskId() + "", bean.getTaskType(), TextUtils.isEmpty(builder.getEditText().getText().toString()) == true ? "" : builder.getEditText().getText().toString());
                                        }
                                    }
                                })
                                .create(R.style.QMUI_Dialog).show();
                    }
                }
            });
            dealDetailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    final WaitTaskBean.DataBean.ListBean bean = (WaitTaskBean.DataBean.ListBean) v.getTag();

                    // Type "4" opens StoreTaskDetailActivity and "5" opens
                    // StoreTaskDetail2Activity with the same arguments. The array's third element
                    // is true unless the status is "2" or "4": status "2" gives
                    // {false,false,false,false} and status "1" gives {false,false,true,false}.
                    // Other types open TaskDetailActivity with only the id.
                    if (bean.getTaskType().equals("4")) {
                        StoreTaskDetailActivity.toActivity(activity, bean.getStatusCode(), bean.getTaskType(), bean.getTaskId() + "", null, 1, false, new boolean[]{false, false, !(bean.getStatusCode().equals("2") || bean.getStatusCode().equals("4")) ? true : false, false});

                    } else if (bean.getTaskType().equals("5")) {
                        StoreTaskDetail2Activity.toActivity(activity, bean.getStatusCode(), bean.getTaskType(), bean.getTaskId() + "", null, 1, false, new boolean[]{false, false, !(bean.getStatusCode().equals("2") || bean.getStatusCode().equals("4")) ? true : false, false});
                    } else {
                        TaskDetailActivity.start(activity, String.valueOf(bean.getTaskId()), false);
                    }
                }
            });
        }
    }




    /**
     * onItemClick gets the adapter position of a tapped row, and onCancle gets task id, task type
     * and the typed reason only after the user confirms the cancel dialog.
     */
    public interface AdapterClickListener {
        void onItemClick(int index);

        void onCancle(String id, String type, String context);
    }
}
