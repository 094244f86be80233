/*
 * Lists a customer's process records as a vertical timeline: each ProcessBean.DataBean.ListBean
 * becomes one item_custom_deal_record row with an icon, a connecting line, the step name from
 * AppCache and a start time. When the record's stage has no sub-process, the row shows a label and
 * a deposit price. Otherwise it draws a step bar from AppCache's step names for that sub-process,
 * plus a person label chosen by the main process code. Item and pandian click listeners must be
 * set before rows are created, since each holder copies them once; callbacks report the holder's
 * adapter position.
 */
package velmerex.crm3.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.ProcessBean;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.GravityStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class CustomDealRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference: getBeans returns the same list, and notifyDataSetChanged(List) replaces
     * it. A null list gives zero rows.
     */
    private List<ProcessBean.DataBean.ListBean> beans;
    /**
     * Both listeners are read only in onCreateViewHolder, so a listener set after rows exist
     * reaches only holders created later.
     */
    private OnClick listener;
    private OnPanDianItemClickListener onPanDianItemClickListener;
    /**
     * When true, the pandian action bar starts visible on each row, though several process codes
     * below still hide it.
     */
    private boolean isFromPandian = false;

    public List<ProcessBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    public void setOnPanDianItemClickListener(OnPanDianItemClickListener onPanDianItemClickListener) {
        this.onPanDianItemClickListener = onPanDianItemClickListener;
    }

    public OnClick getListener() {
        return listener;
    }

    public void setListener(OnClick listener) {
        this.listener = listener;
    }

    public CustomDealRecordAdapter(Context context, List<ProcessBean.DataBean.ListBean> beans, boolean isFromPandian) {
        super(context);
        this.context = context;
        this.beans = beans;
        this.isFromPandian = isFromPandian;
    }

    @Override
    public void notifyDataSetChanged(List data) {
        this.beans = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_custom_deal_record, parent, false);
        return new CustomDealRecordViewHolder(view, listener, onPanDianItemClickListener);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProcessBean.DataBean.ListBean bean = beans.get(position);
        CustomDealRecordViewHolder viewHolder = (CustomDealRecordViewHolder) holder;


        // Visibility of the optional views is reset first because holders are recycled and the
        // branches below only hide what they need.
        if (isFromPandian) {
            viewHolder.llPandian.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llPandian.setVisibility(View.GONE);
        }
        // These four may have been hidden by the A10 branch in an earlier bind, so they are made
        // visible again here.
        viewHolder.tvPersonType.setVisibility(View.VISIBLE);
        viewHolder.tvPersonName.setVisibility(View.VISIBLE);
        viewHolder.tvTimeTpye.setVisibility(View.VISIBLE);
        viewHolder.tvTime.setVisibility(View.VISIBLE);


        //线条
        if (position == beans.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        //图标
        if (position == 0) {
            viewHolder.ivAvatar.setImageResource(R.drawable.flow_waiting);
        } else {
            viewHolder.ivAvatar.setImageResource(R.drawable.flow_finish);
        }
        // Rows without a customer stage stop here, after visibility, line and icon. mainProcess is
        // read without a null check below, so any stage that is present needs a non-null main
        // process.
        if (bean.getCustomerStage() == null) {
            return;
        }

        String mainProcess = bean.getCustomerStage().getMainProcess();
        String subProcess = bean.getCustomerStage().getSubProcess();
        // A null, empty or whitespace-only sub-process selects the text layout; anything else
        // selects the step-bar layout.
        if (subProcess == null || subProcess.trim().equals("")) {
            //只显示主流程 不加载进度条
            viewHolder.rlFlow.setVisibility(View.GONE);
            viewHolder.llText.setVisibility(View.VISIBLE);
            // A04 and A06 differ only in the label text, and both hide the pandian bar. A01 and
            // A07 hide the text block, the flow area and the pandian bar, so only the step name
            // and time remain.
            if (mainProcess.equalsIgnoreCase("A04")) {
                viewHolder.tvText1.setText("已收订金：");
                viewHolder.llPandian.setVisibility(View.GONE);
            } else if (mainProcess.equalsIgnoreCase("A06")) {
                viewHolder.tvText1.setText("已收定金：");
                viewHolder.llPandian.setVisibility(View.GONE);
            } else if (mainProcess.equalsIgnoreCase("A01") ||
                    mainProcess.equalsIgnoreCase("A07")) {
                viewHolder.llText.setVisibility(View.GONE);
                viewHolder.rlFlow.setVisibility(View.GONE);
                viewHolder.llPandian.setVisibility(View.GONE);
            }
            // Price text is a currency sign followed by getDepositPrice, shown in red, and it is
            // set even when the text block was hidden above.
            viewHolder.tvText2.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.tvText2.setText("￥" + bean.getDepositPrice());

            viewHolder.tvStepName.setText(AppCache.getProcessName(mainProcess));
            viewHolder.tvTime.setText(DateTool.getTimeDefault4(bean.getTaskStartDate()));
            // Returning here skips the step bar and person labels used for records with a
            // sub-process.
            return;
        } else {
            //画进度条
            viewHolder.llText.setVisibility(View.GONE);
            viewHolder.rlFlow.setVisibility(View.VISIBLE);
            viewHolder.stepView.setVisibility(View.VISIBLE);

            // Each step starts at state 1. The step whose name equals
            // AppCache.getSubProcessName(subProcess) takes the stage status, with status 2 turned
            // into -1, and every step after it becomes 2. For names [a, b, c] with b current and
            // status 0, the states are [1, 0, 2]; with status 2 they are [1, -1, 2]; if no name
            // matches, all stay 1.
            List<String> names = AppCache.getProcessLineNames(subProcess);
            List<StepBean> list = new ArrayList<>();
            if (names != null && names.size() > 0) {
                // -1 means no current step has been found yet, so the i > unfinishedPos test
                // cannot mark steps before a match.
                int unfinishedPos = -1;
                for (int i = 0; i < names.size(); i++) {
                    StepBean stepBean = new StepBean();
                    stepBean.setName(names.get(i));
                    stepBean.setState(1);
                    if (AppCache.getSubProcessName(subProcess).equals(names.get(i))) {
                        //正在进行中
                        stepBean.setState(bean.getCustomerStage().getStatus() != 2 ? bean.getCustomerStage().getStatus() : -1);
                        unfinishedPos = i;
                    }
                    if (unfinishedPos != -1 && i > unfinishedPos) {
                        stepBean.setState(2);
                    }
                    list.add(stepBean);
                }
                // The step view is rebuilt only when there is at least one name for the
                // sub-process.
                StepViewUtils.initCommonStep(viewHolder.stepView, list, context);
            }

            //人
            if (mainProcess.equalsIgnoreCase("A01")) {
                //预订单
                viewHolder.tvTimeTpye.setText("创建日期");
                viewHolder.tvPersonType.setText("预订单：");
                viewHolder.tvPersonName.setText(TextUtils.isEmpty(bean.getOrderNo()) ? "" : bean.getOrderNo());
                viewHolder.llPandian.setVisibility(View.GONE);
            } else if (mainProcess.equalsIgnoreCase("A02") || mainProcess.equalsIgnoreCase("A05")) {
                //测量
                viewHolder.tvPersonType.setText("测量员：");
                viewHolder.tvPersonName.setText(TextUtils.isEmpty(bean.getPersonName()) ? "" : bean.getPersonName());

            } else if (mainProcess.equalsIgnoreCase("A03")) {
                //设计
                viewHolder.tvPersonType.setText("设计员：");
                viewHolder.tvPersonName.setText(TextUtils.isEmpty(bean.getPersonName()) ? "" : bean.getPersonName());

            } else if (mainProcess.equalsIgnoreCase("A08")) {
                //放样
                viewHolder.tvPersonType.setText("放样人员：");
                viewHolder.tvPersonName.setText(TextUtils.isEmpty(bean.getPersonName()) ? "" : bean.getPersonName());
            } else if (mainProcess.equalsIgnoreCase("A18")) {
                viewHolder.tvPersonType.setText("设计人员：");
                viewHolder.tvPersonName.setText(TextUtils.isEmpty(bean.getPersonName()) ? "" : bean.getPersonName());
            } else if (mainProcess.equalsIgnoreCase("A09")) {
                viewHolder.tvTimeTpye.setText("创建日期");
            } else if (mainProcess.equalsIgnoreCase("A11") || mainProcess.equalsIgnoreCase("A19")) {
                //送货
                viewHolder.tvPersonType.setText("送货人员：");
                viewHolder.tvPersonName.setText(TextUtils.isEmpty(bean.getPersonName()) ? "" : bean.getPersonName());
            } else if (mainProcess.equalsIgnoreCase("A10")) {
                //到货
                viewHolder.tvPersonType.setText("收货人员：");
                viewHolder.tvPersonName.setText(TextUtils.isEmpty(bean.getPersonName()) ? "" : bean.getPersonName());

                //没有名字的时候不显示人员、时间和时间类型
                if (TextUtils.isEmpty(bean.getPersonName())) {
                    viewHolder.tvPersonType.setVisibility(View.GONE);
                    viewHolder.tvPersonName.setVisibility(View.GONE);
                    viewHolder.tvTimeTpye.setVisibility(View.GONE);
                    viewHolder.tvTime.setVisibility(View.GONE);
                } else {
                    viewHolder.tvPersonType.setVisibility(View.VISIBLE);
                    viewHolder.tvPersonName.setVisibility(View.VISIBLE);
                    viewHolder.tvTimeTpye.setVisibility(View.VISIBLE);
                    viewHolder.tvTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTimeTpye.setText("收货日期");
                }
            } else if (mainProcess.equalsIgnoreCase("A12")) {
                //安装
                viewHolder.tvPersonType.setText("安装人员：");
                viewHolder.tvPersonName.setText(TextUtils.isEmpty(bean.getPersonName()) ? "" : bean.getPersonName());
            }
            // Unlike the text layout, this path checks the start date for null and shows an empty
            // time in that case.
            viewHolder.tvStepName.setText(AppCache.getProcessName(mainProcess));
            //时间
            if (bean.getTaskStartDate() != null) {
                viewHolder.tvTime.setText(DateTool.getTimeDefault4(bean.getTaskStartDate()));
            } else {
                viewHolder.tvTime.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    /**
     * Fields are package-private and annotated so the ButterKnife binding can assign them in
     * ButterKnife.bind. Click handlers are wired once here rather than on each bind.
     */
    public class CustomDealRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_step_name)
        TextView tvStepName;
        @BindView(R.id.tv_time_tpye)
        TextView tvTimeTpye;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_person_type)
        TextView tvPersonType;
        @BindView(R.id.tv_person_name)
        TextView tvPersonName;
        @BindView(R.id.step_view)
        GravityStepView stepView;
        @BindView(R.id.rl_flow)
        RelativeLayout rlFlow;
        @BindView(R.id.tv_text1)
        TextView tvText1;
        @BindView(R.id.tv_text2)
        TextView tvText2;
        @BindView(R.id.ll_text)
        LinearLayout llText;
        @BindView(R.id.tv_at)
        TextView tvAt;
        @BindView(R.id.tv_add_task)
        TextView tvAddTask;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.ll_pandian)
        LinearLayout llPandian;
        private OnClick listener;
        private OnPanDianItemClickListener onPanDianItemClickListener;

        public CustomDealRecordViewHolder(View view, OnClick listener, OnPanDianItemClickListener onPanDianItemClickListener) {
            super(view);
            ButterKnife.bind(CustomDealRecordViewHolder.this, view);
            this.listener = listener;
            this.onPanDianItemClickListener = onPanDianItemClickListener;
            // Each handler is attached only if its listener was non-null when the holder was
            // created. getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item
            // is being removed or before layout, so listeners may receive -1.
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
            if (onPanDianItemClickListener != null) {
                tvAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPanDianItemClickListener.onAtClick(getAdapterPosition());
                    }
                });
                tvAddTask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPanDianItemClickListener.onAddTaskClick(getAdapterPosition());
                    }
                });
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPanDianItemClickListener.onFocusClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Receives the adapter position of the tapped row, which indexes the list returned by
     * getBeans.
     */
    public interface OnClick {
        void onItemClick(int pos);
    }

    /**
     * Each callback gets the adapter position of the row whose at, add-task or focus view was
     * tapped.
     */
    public interface OnPanDianItemClickListener {
        void onAtClick(int pos);

        void onAddTaskClick(int pos);

        void onFocusClick(int pos);
    }
}
