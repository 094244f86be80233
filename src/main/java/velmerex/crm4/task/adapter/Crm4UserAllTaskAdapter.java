/*
 * Feeds task beans into a RecyclerView list whose rows all use the item_wait_task_crm4 layout and
 * are held in WaitTaskViewHolder. The constructor reads two task-type codes from
 * TaskStoreDataUtil. Binding uses them to decide whether customer details show and which screen
 * the finish button opens. onBindViewHolder fills the texts and works out how the current user
 * relates to the task as the assignStatus value. It passes that value with the task status to
 * showStatus, which picks the visible buttons and their captions. Button listeners are created
 * once per holder and read the current bean through the holder stored in each button's tag; calls,
 * cancellations and row clicks go out through AdapterClickListener.
 */
package velmerex.crm4.task.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm4.customer.activity.Crm4AddFieldVisitActivity;
import velmerex.crm4.customer.activity.Crm4FnFollowTaskActivity;
import velmerex.crm4.task.activity.Crm4UpdateTaskActivity;
import velmerex.crm4.task.bean.Crm4TaskBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;

public class Crm4UserAllTaskAdapter extends BaseAdapter {
    /**
     * Current rows, replaced as a whole by notifyDataSetChanged(List, int); getBeans returns this
     * same list, not a copy.
     */
    private List<Crm4TaskBean> beans;

    public List<Crm4TaskBean> getBeans() {
        return beans;
    }

    /**
     * 任务查询类型
     */
    private int queryType = 1;
    /**
     * Receiver of row, call and cancel events; it may stay null, and most click handlers check for
     * that before calling it.
     */
    private AdapterClickListener adapterClickListener;
    /**
     * Used as the context for starting the follow-up and update screens, and for the cancel dialog
     * and its toast.
     */
    private Activity activity;
    /**
     * [0] 跟进类任务编码，[1] 普通任务编码
     */
    private Integer[] taskTypeCodes = {0, 0};

    public Crm4UserAllTaskAdapter(Activity context, List<Crm4TaskBean> matBeans) {
        super(context);
        this.activity = context;
        this.beans = matBeans;
        // The codes are found by matching the names "跟进" and "普通" among the stored task types,
        // then trimmed and parsed as integers. Any failure, such as no match, a null or a
        // non-numeric code, is caught, and any code not yet stored keeps its value of 0.
        try {
            String genjiuCode = OptionUtil.getCodeByHasName(TaskStoreDataUtil.getInstance().getTaskTypes(), "跟进").trim();
            String putongCode = OptionUtil.getCodeByHasName(TaskStoreDataUtil.getInstance().getTaskTypes(), "普通").trim();
            taskTypeCodes[0] = Integer.parseInt(genjiuCode);
            taskTypeCodes[1] = Integer.parseInt(putongCode);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    /**
     * onItemClick and onCall receive an adapter position. onCancle receives the task id and type
     * as strings, the typed reason and the caption of the button that was pressed.
     */
    public interface AdapterClickListener {
        void onItemClick(int index);

        void onCall(int index);

        void onCancle(String taskID, String taskType, String taskReason, String btnStr);
    }


    @Override
    public void notifyDataSetChanged(List list) {

    }

    /**
     * Swaps in a new list and query type and redraws every row. queryType only matters for tasks
     * the user both created and runs: a value of 1 shows the creator, and any other value shows
     * the operator.
     */
    public void notifyDataSetChanged(List<Crm4TaskBean> matBeans, int queryType) {
        this.beans = matBeans;
        this.queryType = queryType;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = mInflater.inflate(R.layout.item_wait_task_crm4, parent, false);
        return new WaitTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Crm4TaskBean bean = beans.get(position);
        WaitTaskViewHolder taskViewHolder = (WaitTaskViewHolder) holder;

        taskViewHolder.tvContent.setText(bean.getTitle());

        String mobile = bean.getMobile();
        // Call listeners are attached only when there is a number, and removed otherwise, so a
        // recycled row does not keep the previous row's listener.
        if (!TextUtils.isEmpty(mobile)) {
            taskViewHolder.tvPhone.setText(mobile);
            // The position is stored as the tag and read back as an int in the click handler, to
            // tell the listener which row was tapped.
            taskViewHolder.ivPhone.setTag(position);
            taskViewHolder.tvPhone.setTag(position);
            taskViewHolder.ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These two call buttons are guarded by DoubleUtils, while the holder's own
                    // buttons use NoDoubleClickUtils.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    int index = (int) v.getTag();
                    if (adapterClickListener != null) {
                        adapterClickListener.onCall(index);
                    }
                }
            });
            taskViewHolder.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    int index = (int) v.getTag();
                    if (adapterClickListener != null) {
                        adapterClickListener.onCall(index);
                    }
                }
            });
        } else {
            taskViewHolder.tvPhone.setText("");
            taskViewHolder.ivPhone.setOnClickListener(null);
            taskViewHolder.tvPhone.setOnClickListener(null);
        }

        /**
         * 跟进过来的任务才会有客户名字客户手机，客户地址
         */
        int assignStatus = 0;
        // Customer name, phone and address are hidden for the ordinary task type or when the
        // customer id is empty. The customer id, sex, building name and end date are all expected
        // to be non-null here, since equals is called on them directly.
        if (bean.getTaskType() == taskTypeCodes[1] || bean.getCstId().equals("")) {
            taskViewHolder.ll_customer_name_phone.setVisibility(View.GONE);
            taskViewHolder.rl_address.setVisibility(View.GONE);
        } else {
            taskViewHolder.ll_customer_name_phone.setVisibility(View.VISIBLE);
            taskViewHolder.rl_address.setVisibility(View.VISIBLE);
            // Sex "1" and "2" pick the male and female icons and add the matching suffix to the
            // name. An empty value or any other value restores the row's original head image,
            // which was captured in the holder constructor.
            if (bean.getSex().equals("")) {
                taskViewHolder.iv_customer_head.setImageDrawable(taskViewHolder.defaultHead);
                taskViewHolder.tvCustomer.setText(bean.getCstName());
            } else if (bean.getSex().equals("1")) {
                taskViewHolder.iv_customer_head.setImageResource(R.mipmap.icon_xiansheng);
                taskViewHolder.tvCustomer.setText(bean.getCstName()+"(先生)");
            } else if (bean.getSex().equals("2")) {
                taskViewHolder.iv_customer_head.setImageResource(R.mipmap.icon_nvshi);
                taskViewHolder.tvCustomer.setText(bean.getCstName()+"(女士)");
            } else {
                taskViewHolder.iv_customer_head.setImageDrawable(taskViewHolder.defaultHead);
                taskViewHolder.tvCustomer.setText(bean.getCstName());
            }
            // When a building name is present it is shown instead of the raw address.
            if (bean.getBuildName().equals(""))
                taskViewHolder.tvAddress.setText(bean.getAddress());
            else
                taskViewHolder.tvAddress.setText(bean.buildName);
        }
        // A task with an end date shows "start  ~  end", with both times in yyyy-MM-dd HH:mm; an
        // empty end date leaves just the start time.
        String time = DateTool.formatTime(bean.getStartDate(), "yyyy-MM-dd HH:mm");
        if (!bean.getEndDate().equals(""))
            time += "  ~  " + DateTool.formatTime(bean.getEndDate(), "yyyy-MM-dd HH:mm");
        taskViewHolder.tv_execute_time.setText(time);
        // Work points of zero or below hide the icon and blank the text; for example, 5 shows the
        // icon and the text "5".
        if (bean.getWorkPoint() <= 0) {
            taskViewHolder.iv_workpoint.setVisibility(View.GONE);
            taskViewHolder.tv_workpoint.setText("");

        } else {
            taskViewHolder.iv_workpoint.setVisibility(View.VISIBLE);
            taskViewHolder.tv_workpoint.setText(bean.getWorkPoint() + "");
        }

        taskViewHolder.tv_status.setText(bean.getTaskQueryStatusDesc());
        if (bean.isMyCreator() && bean.isMyOperator()) {
            //自发自收
            if (queryType == 1) {
                taskViewHolder.tv_assign.setText(bean.getCreatorName() + " 指派");
                assignStatus = 1;
            } else {
                taskViewHolder.tv_assign.setText("指派给 " + bean.getOperatorName());
                assignStatus = 2;
            }
        } else if (bean.isMyOperator()) {
            //别人发给我的
            taskViewHolder.tv_assign.setText(bean.getCreatorName() + " 指派");
            assignStatus = 3;
        } else if (bean.isMyCreator()) {
            //我发给别人的
            taskViewHolder.tv_assign.setText("指派给 " + bean.getOperatorName());
            assignStatus = 4;
        } else {
            taskViewHolder.tv_assign.setText("");
        }

        // Besides visibility, showStatus updates the holder's button captions, which the button
        // listeners compare against when clicked.
        taskViewHolder.showStatus(bean.getTaskQueryStatus(), bean.getTaskType(), assignStatus);
        taskViewHolder.setCrm4TaskBean(bean);
        // Button listeners created in the holder constructor read the holder back from these tags
        // to reach the bean bound last, so each bind refreshes the tags.
        taskViewHolder.fnBtn.setTag(taskViewHolder);
        taskViewHolder.cancelBtn.setTag(taskViewHolder);
        taskViewHolder.detailBtn.setTag(taskViewHolder);

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Holds the views filled in by the generated binding, plus the bean bound last and the current
     * captions of the finish and cancel buttons.
     */
    public class WaitTaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_customer_head)
        ImageView iv_customer_head;
        @BindView(R.id.tv_execute_time)
        TextView tv_execute_time;
        @BindView(R.id.tv_customer)
        TextView tvCustomer;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_phone)
        ImageView ivPhone;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.fnBtn)
        TextView fnBtn;
        @BindView(R.id.cancelBtn)
        TextView cancelBtn;
        @BindView(R.id.detailBtn)
        TextView detailBtn;
        @BindView(R.id.txtbzpr)
        TextView tv_assign;
        @BindView(R.id.rl_address)
        RelativeLayout rl_address;
        @BindView(R.id.tv_workpoint)
        TextView tv_workpoint;
        @BindView(R.id.iv_workpoint)
        ImageView iv_workpoint;
        @BindView(R.id.ll_customer_name_phone)
        LinearLayout ll_customer_name_phone;

        public Crm4TaskBean getCrm4TaskBean() {
            return crm4TaskBean;
        }

        public void setCrm4TaskBean(Crm4TaskBean crm4TaskBean) {
            this.crm4TaskBean = crm4TaskBean;
        }

        /**
         * Bean from the most recent bind; the finish and cancel handlers return early while it is
         * null.
         */
        public Crm4TaskBean crm4TaskBean;

        public TextView getTvContent() {
            return tvContent;
        }

        public void setTvContent(TextView tvContent) {
            this.tvContent = tvContent;
        }

        public String getFnBtnText() {
            return fnBtnText;
        }

        public void setFnBtnText(String fnBtnText) {
            this.fnBtnText = fnBtnText;
        }

        public String getCancelBtnText() {
            return cancelBtnText;
        }

        public void setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
        }

        /**
         * Captions last set by showStatus. The finish handler branches on fnBtnText, and
         * cancelBtnText is shown in the cancel dialog and passed to onCancle.
         */
        public String fnBtnText = "完成任务";
        public String cancelBtnText = "取消";
        /**
         * Image the layout gives iv_customer_head, kept so that binding can restore it after a
         * gendered icon was shown.
         */
        private Drawable defaultHead;

        public WaitTaskViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // Captured before any bind changes the image, so it holds the layout's own drawable.
            defaultHead = iv_customer_head.getDrawable();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    if (adapterClickListener != null) {
                        // Reports the holder's current adapter position at the time of the click.
                        adapterClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

            fnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    WaitTaskViewHolder holder = (WaitTaskViewHolder) v.getTag();
                    Crm4TaskBean bean = holder.getCrm4TaskBean();
                    if (bean == null)
                        return;
                    // Only the "完成任务" caption leads anywhere. Follow-up tasks open a screen chosen
                    // by follow type, with request code 1004, and ordinary tasks open the update
                    // screen with the whole bean.
                    if (holder.getFnBtnText().equals("完成任务")) {
                        // Follow type "2" opens the field-visit screen, "3" opens the follow
                        // screen with mode 3, and any other value opens it with mode 0; each
                        // passes the customer id, customer name and task id.
                        if (bean.getTaskType() == taskTypeCodes[0]) {
                            /**
                             * 跟进类任务
                             * 用户跟进类型 跟进类型 1-上门,2-到店,3-拜访,4-电访
                             */
                            if (bean.getFollowTaskType().equals("2")) {
                                //到店达成
                                Crm4AddFieldVisitActivity.fnFollowTaskActivity(activity, bean.getCstId(),
                                        bean.getCstName(), bean.getId(), 1004);
                            } else if (bean.getFollowTaskType().equals("3")) {
                                //拜访达成
                                Crm4FnFollowTaskActivity.startTActivity(activity, bean.getCstId(),
                                        bean.getCstName(), bean.getId(), 3, 1004);
                            } else {
                                //上门和电访达成
                                Crm4FnFollowTaskActivity.startTActivity(activity, bean.getCstId(),
                                        bean.getCstName(), bean.getId(), 0, 1004);
                            }
                        } else if (bean.getTaskType() == taskTypeCodes[1]) {
                            Crm4UpdateTaskActivity.start(activity, bean);
                        }
                    } else if (holder.getFnBtnText().equals("接收") || holder.getFnBtnText().equals("催单")) {
                    } else if (holder.getFnBtnText().equals("重新派工")) {
                    }

                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    WaitTaskViewHolder holder = (WaitTaskViewHolder) v.getTag();
                    final Crm4TaskBean bean = holder.getCrm4TaskBean();
                    if (bean == null)
                        return;
                    final WaitTaskViewHolder finalHolder = holder;
                    // The placeholder is built from cancelBtnText; for example, the caption "取消任务"
                    // gives "请描述下取消任务的原因".
                    final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(activity);
                    builder.setPlaceholder("请描述下" + holder.getCancelBtnText() + "的原因")
                            .setTitle("温馨提示")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // The dialog closes before the reason is checked, so an empty
                                    // reason only shows a warning toast, and the user must press
                                    // the cancel button again.
                                    dialog.dismiss();
                                    if (adapterClickListener!=null){
                                        String text = builder.getEditText().getText().toString();
                                        if (TextUtils.isEmpty(text)) {
                                            MyToast.showCaveatToast(activity,  finalHolder.getCancelBtnText()+ "原因不能为空");
                                            return;
                                        }
                                        // The id and the type are turned into strings by
                                        // concatenating them with an empty string.
                                        adapterClickListener.onCancle(bean.getId() + "", bean.getTaskType() + "",text,finalHolder.getCancelBtnText());
                                    }
                                }
                            }).create(R.style.QMUI_Dialog).show();

                }
            });
            detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    adapterClickListener.onItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * 按任务状态和指派关系显示按钮
         *
         * @param assignStatus 1、2 自发自收 3 我只执行了 4 我只创建了 0 其他
         */
        public void showStatus(int status, int type, int assignStatus) {

            //待办中
            if (status == 1) {
                // Status 1 and status 5 share the same button layout. With assignStatus 1 or 3,
                // only the finish button shows, captioned "完成任务"; with any other value, only the
                // cancel button shows, captioned "取消任务".
                tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_blue);
                if (assignStatus == 1 || assignStatus == 3) {
                    fnBtn.setVisibility(View.VISIBLE);
                    fnBtnText = "完成任务";
                    fnBtn.setText(fnBtnText);
                    cancelBtn.setVisibility(View.GONE);
                    detailBtn.setVisibility(View.GONE);
                } else {
                    fnBtn.setVisibility(View.GONE);
                    cancelBtnText = "取消任务";
                    cancelBtn.setText(cancelBtnText);
                    cancelBtn.setVisibility(View.VISIBLE);
                    detailBtn.setVisibility(View.GONE);
                }
            }
            //删除已取消
            else if (status == 2) {
                // Statuses 2, 3 and 4 differ only in badge colour; both branches here and the next
                // two statuses hide the action buttons and show only the detail button.
                tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_red);
                if (assignStatus == 1 || assignStatus == 3) {
                    fnBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    detailBtn.setVisibility(View.VISIBLE);
                } else {
                    fnBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    detailBtn.setVisibility(View.VISIBLE);
                }

            }
            //已处理
            else if (status == 3) {
                tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_green);
                fnBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                detailBtn.setVisibility(View.VISIBLE);
            }
            //已拒绝
            else if (status == 4) {
                tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_gray);
                fnBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                detailBtn.setVisibility(View.VISIBLE);
            }
            //已过期
            else if (status == 5) {
                tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_red2);
                if (assignStatus == 1 || assignStatus == 3) {
                    fnBtn.setVisibility(View.VISIBLE);
                    fnBtnText = "完成任务";
                    fnBtn.setText(fnBtnText);
                    cancelBtn.setVisibility(View.GONE);
                    detailBtn.setVisibility(View.GONE);
                } else {
                    fnBtn.setVisibility(View.GONE);
                    cancelBtnText = "取消任务";
                    cancelBtn.setText(cancelBtnText);
                    cancelBtn.setVisibility(View.VISIBLE);
                    detailBtn.setVisibility(View.GONE);
                }
            }
            //待接收
            else if (status == 6) {
                tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_yellow);
                // For a task awaiting receipt that the user runs, the accept and reject captions
                // show only when the type code is below 7. For example, type 8 leaves all three
                // buttons hidden.
                if (assignStatus == 1 || assignStatus == 3) {
                    fnBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    if (type < 7) {
                        fnBtnText = "接收";
                        cancelBtnText = "拒绝";
                        fnBtn.setText(fnBtnText);
                        cancelBtn.setText(cancelBtnText);
                        fnBtn.setVisibility(View.VISIBLE);
                        cancelBtn.setVisibility(View.VISIBLE);
                    }
                    detailBtn.setVisibility(View.GONE);
                } else {
                    // A user who only created the task, or is unrelated to it, gets the cancel
                    // button, as in statuses 1 and 5.
                    fnBtn.setVisibility(View.GONE);
                    cancelBtnText = "取消任务";
                    cancelBtn.setText(cancelBtnText);
                    cancelBtn.setVisibility(View.VISIBLE);
                    detailBtn.setVisibility(View.GONE);
                }

            }

        }
    }
}
