/*
 * Renders goods-application rows in a RecyclerView, each showing title, status text in a per-item
 * colour, date, size, source and goods code, and turns taps into callbacks on an AdapterBack
 * listener. The numeric application status decides which of the return-reason, submit and modify
 * buttons are visible. Submit goes through a confirmation dialog before the listener hears of it,
 * while a tap on the row itself opens the detail screen with the item's id. The list comes in from
 * outside through setMlist or the notifyDataSetChanged overload.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.goodsapply.GoodsApplyDetailActivity;
import velmerex.crm3.bean.GoodsApplyBean;

public class ApplyGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * Row data; while it is null getItemCount reports zero rows.
     */
    private List<GoodsApplyBean> mlist;
    /**
     * Receiver of button taps; setData reads it at bind time, so replacing it affects only rows
     * bound afterwards.
     */
    private AdapterBack adapterBack;

    public ApplyGoodsAdapter(Context mContext,AdapterBack adapterBack) {
        this.mContext = mContext;
        this.adapterBack = adapterBack;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must refresh the view
     * itself for the change to show.
     */
    public void setMlist(List<GoodsApplyBean> mlist) {
        this.mlist = mlist;
    }

    /**
     * Overload that swaps the list and redraws every row in one call.
     */
    public void notifyDataSetChanged(List<GoodsApplyBean> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_applygoods,parent,false);
        return new ApplyGoodsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    public AdapterBack getAdapterBack() {
        return adapterBack;
    }

    public void setAdapterBack(AdapterBack adapterBack) {
        this.adapterBack = adapterBack;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_pitem;
        TextView tvf_title;
        TextView tvf_apply_status;
        TextView tvf_apply_date;
        TextView tvf_sizedesc;
        TextView tvf_source;
        TextView tvf_rtnreason;
        TextView tvf_submit_application;
        TextView tvf_modify_application;
        TextView tvf_goodscode;

        public ViewHolder(View view) {
            super(view);
            ll_pitem = (LinearLayout) view.findViewById(R.id.ll_pitem);
            tvf_title = (TextView) view.findViewById(R.id.tvf_title);
            tvf_apply_status = (TextView) view.findViewById(R.id.tvf_apply_status);
            tvf_apply_date = (TextView) view.findViewById(R.id.tvf_apply_date);
            tvf_sizedesc = (TextView) view.findViewById(R.id.tvf_sizedesc);
            tvf_source = (TextView) view.findViewById(R.id.tvf_source);
            tvf_rtnreason = (TextView) view.findViewById(R.id.tvf_rtnreason);
            tvf_submit_application = (TextView) view.findViewById(R.id.tvf_submit_application);
            tvf_modify_application = (TextView) view.findViewById(R.id.tvf_modify_application);
            tvf_goodscode = (TextView) view.findViewById(R.id.tvf_goodscode);

        }

        /**
         * Binds the item at position; the position captured here is the bind-time index handed to
         * every callback.
         */
        public void setData(final int position) {

            final GoodsApplyBean gaBean = mlist.get(position);
            tvf_title.setText(gaBean.getTitle());
            tvf_apply_status.setText(gaBean.getApplystatusdesc());
            // Color.parseColor throws IllegalArgumentException when the string is not a colour it
            // recognises, so the bean must supply one such as "#FF0000".
            tvf_apply_status.setTextColor(Color.parseColor(gaBean.getStatusColorString()));
            tvf_apply_date.setText(gaBean.getApplydate());
            tvf_sizedesc.setText(gaBean.getSizedesc());
            tvf_source.setText(gaBean.getSrctypedesc());
            tvf_goodscode.setText(gaBean.getGoodscode());

            // Status 1 shows submit and modify but hides the return reason; status 3 shows all
            // three; every other status hides all three. Setting visibility in each branch also
            // resets recycled holders.
            if (gaBean.getApplystatus() == 1) {
                tvf_rtnreason.setVisibility(View.GONE);
                tvf_submit_application.setVisibility(View.VISIBLE);
                tvf_modify_application.setVisibility(View.VISIBLE);
            } else if (gaBean.getApplystatus() == 3) {
                tvf_rtnreason.setVisibility(View.VISIBLE);
                tvf_submit_application.setVisibility(View.VISIBLE);
                tvf_modify_application.setVisibility(View.VISIBLE);
            } else {
                tvf_rtnreason.setVisibility(View.GONE);
                tvf_submit_application.setVisibility(View.GONE);
                tvf_modify_application.setVisibility(View.GONE);
            }

            // Button listeners are attached only when a receiver exists; with none, the buttons
            // get no new listeners on this bind.
            if (adapterBack != null) {
                tvf_rtnreason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapterBack.rtnreasonBack(position, gaBean);
                    }
                });
                tvf_submit_application.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Submit does not call the receiver directly; showDialog calls submitBack
                        // only once the user confirms.
                        showDialog(position,gaBean);
                    }
                });
                tvf_modify_application.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapterBack.modifyBack(position, gaBean);
                    }
                });
            }

            // The row tap is wired whatever adapterBack holds and opens the detail screen for the
            // bean's id.
            ll_pitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsApplyDetailActivity.putGoodsId(mContext,false,gaBean.getId(),null);
                }
            });
        }
    }

    public interface AdapterBack{
        void rtnreasonBack(int position,GoodsApplyBean gaBean);
        void submitBack(int position,GoodsApplyBean gaBean);
        void modifyBack(int position,GoodsApplyBean gaBean);
    }

    /**
     * Builds a two-action confirmation dialog: the first action only dismisses it, the second,
     * styled with the negative action property, dismisses it and then passes position and bean to
     * submitBack. setData calls this from the submit button, which it wires only when adapterBack
     * is non-null.
     */
    public void showDialog(final int position, final GoodsApplyBean gaBean) {
        QMUIDialog.MessageDialogBuilder mBuilder = new QMUIDialog.MessageDialogBuilder(mContext);
        mBuilder.setTitle("提示")
                .setMessage("确认提交商品申请？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(0, "确认", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                adapterBack.submitBack(position,gaBean);
            }
        }).create(R.style.QMUI_Dialog).show();
    }




}
