/*
 * Supplies a fixed five pages of an approval-details card to a Gallery, each sized from the screen
 * width. Each card has a radio group that switches among three panels (details, process,
 * attachments) and four action buttons. getView inflates or reuses a card, sets its listeners
 * again, gives its RecyclerView a new attachment adapter, and shows the date and opinion sections
 * according to position. Button clicks go through this adapter's onClick: turn-around starts
 * TurnAroundActivity, and the other three create an ApprovalDialog in the shared dialog field,
 * which showDialog then configures and shows.
 */
package velmerex.crm3.gallery;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velmerex.com.cn.R;
import velmerex.crm3.activity.work.TurnAroundActivity;
import velmerex.crm3.tools.ApprovalDialog;
import velmerex.crm3.tools.SpaceItemDecoration;

public class GalleryAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Static, so the metrics are read once from the first context and then shared by all
     * instances.
     */
    private static DisplayMetrics displayMetrics; // 屏幕
    private ApprovalDialog dialog; //驳回/拒审/通过 弹框

    public GalleryAdapter(Context context) {
        this.mContext=context;
    }

    @Override
    public int getCount() {
        // A fixed page count; getItem and getItemId return placeholders that nothing here reads.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView==null){
            // Inflated without a parent, so the Gallery.LayoutParams set next decide the card
            // size.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_details, null, false);
            Gallery.LayoutParams params = new Gallery.LayoutParams(getWidth(parent.getContext()), getHeight(parent.getContext()));
            convertView.setLayoutParams(params);
            // The holder is kept as the tag so that recycled views skip the ButterKnife lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();

        }
        // The listener is set again on every getView so that its closure refers to this holder. On
        // each change, all three panels are hidden first, then the one for the checked button is
        // shown.
        holder.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setVisible(holder);
                switch (checkedId){
                    case R.id.rbApprovalDetails: holder.linearApprovalDetails.setVisibility(View.VISIBLE);//审批详情
                        break;
                    case R.id.rbProcess:holder.linearProcess.setVisibility(View.VISIBLE); //审批进程
                        break;
                    case R.id.rbAnnex: holder.linearAnnex.setVisibility(View.VISIBLE); //附件
                        break;
                    default:
                        break;
                }
            }
        });
        // All four buttons share this adapter as their listener; onClick tells them apart by view
        // id.
        holder.btTurnAround.setOnClickListener(this);
        holder.btDisallowance.setOnClickListener(this);
        holder.btPass.setOnClickListener(this);
        holder.btRejected.setOnClickListener(this);
        // A layout manager, a SpaceItemDecoration and a new AnnexAdapter are set on every getView
        // call, including for recycled views.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        holder.recyclerView.addItemDecoration(new SpaceItemDecoration(16));
        AnnexAdapter adapter = new AnnexAdapter();
        holder.recyclerView.setAdapter(adapter);

        // 模拟审批单不同状态
        if (position <=1){ //待审状态
            holder.linearApprovalDate.setVisibility(View.VISIBLE);
        }
        // Positions 0 and 1 show only the date section, and 4 shows date and opinion; positions 2
        // and 3 leave both sections as they already were.
        if (position >3){
            holder.linearApprovalDate.setVisibility(View.VISIBLE);
            holder.linearApprovalOpinion.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * description：获取条目宽度(屏幕宽度的520/640)
     * param context
     * return
     */
    public int getWidth(Context context){
        // Cached on the first call; later calls ignore the context argument.
        if (displayMetrics == null){
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        // Multiplying before dividing keeps precision under integer division. Example: a
        // 1080-pixel-wide screen gives 1080*520/640 = 877.
        return displayMetrics.widthPixels * 520 / 640;
    }

    /**
     * description：获取条目高度(宽度的960/570)
     * param context
     * return
     */
    public int getHeight(Context context){
        // Example: a width of 877 gives 877*960/570 = 1477, so each card is taller than it is
        // wide.
        return getWidth(context) * 960 / 570;
    }

    /**
     * description：initvisible
     * param holder
     * return
     */
    private void setVisible(ViewHolder holder){
        // Hides all three panels so that only the one chosen in onCheckedChanged ends up visible.
        holder.linearApprovalDetails.setVisibility(View.GONE);//审批详情
        holder.linearProcess.setVisibility(View.GONE);//审批进程
        holder.linearAnnex.setVisibility(View.GONE);//附件

    }

    /**
     * description：click
     * param v
     * return
     */
    @Override
    public void onClick(View v) {
        // Each dialog case stores a new ApprovalDialog in the field before showDialog, which reads
        // that field to configure and show it.
        switch (v.getId()){
            case R.id.btTurnAround: //转办
                mContext.startActivity(new Intent(mContext, TurnAroundActivity.class));
                break;
            case R.id.btDisallowance: //驳回
                dialog = new ApprovalDialog(mContext);
                showDialog("驳回");
                break;
            case R.id.btPass: //通过
                dialog = new ApprovalDialog(mContext);
                showDialog("通过");
                break;
            case R.id.btRejected: //拒审
                dialog = new ApprovalDialog(mContext);
                showDialog("拒审");
                break;
            default:
                break;
        }
    }

    /**
     * description：
     * param type        驳回/通过/拒审
     * return
     */
    private void showDialog(final String type){
        // type is final so the confirm listener can match it against the label passed from
        // onClick; the listener dismisses the dialog after that check.
        dialog.setLeftButton("取消");
        dialog.setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TODO: 判定驳回/拒审/通过具体点击事件
                if (type.equals("通过")){

                }else if (type.equals("驳回")){

                }else if (type.equals("拒审")){

                }
                dialog.dismiss();
            }
        });
        dialog.setPromptHint("请输入审批意见(选填)");
        dialog.show();
    }

    /**
     * @描述：审批单详情附件显示
     */
    class AnnexAdapter extends RecyclerView.Adapter<AnnexAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for its layout params but not attached, because the
            // RecyclerView adds the view itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annex, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // Always three rows of item_annex, each keeping its inflated content, since
            // onBindViewHolder sets nothing.
            return 3;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            public ViewHolder(View view) {
                super(view);
                // tvName is looked up once per holder so later binds can reuse it.
                tvName = (TextView) view.findViewById(R.id.tvName);
            }
        }
    }
    /**
     * Holds the card's views, filled by ButterKnife.bind through
     * GalleryAdapter$ViewHolder_ViewBinding; the field names and types must match that binding.
     */
    class ViewHolder {
        @BindView(R.id.rbApprovalDetails)
        RadioButton rbApprovalDetails;
        @BindView(R.id.rbProcess)
        RadioButton rbProcess;
        @BindView(R.id.rbAnnex)
        RadioButton rbAnnex;
        @BindView(R.id.rg)
        RadioGroup rg;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvDepartment)
        TextView tvDepartment;
        @BindView(R.id.tvWriteDate)
        TextView tvWriteDate;
        @BindView(R.id.tvUse)
        TextView tvUse;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.TvMore)
        TextView TvMore;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.btPass)
        TextView btPass;
        @BindView(R.id.btDisallowance)
        TextView btDisallowance;
        @BindView(R.id.btTurnAround)
        TextView btTurnAround;
        @BindView(R.id.btRejected)
        TextView btRejected;
        @BindView(R.id.linearApprovalDetails)
        RelativeLayout linearApprovalDetails;
        @BindView(R.id.linearApprovalDate)
        LinearLayout linearApprovalDate;
        @BindView(R.id.linearApprovalOpinion)
        LinearLayout linearApprovalOpinion;
        @BindView(R.id.linearBottom)
        LinearLayout linearBottom;
        @BindView(R.id.linearProcess)
        LinearLayout linearProcess;
        @BindView(R.id.linearAnnex)
        LinearLayout linearAnnex;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.imgStatus)
        ImageView imgStatus;

        ViewHolder(View view) {
            // Every @BindView id must exist in item_approval_details, because the binding looks up
            // each one as required.
            ButterKnife.bind(this, view);
        }
    }

}
