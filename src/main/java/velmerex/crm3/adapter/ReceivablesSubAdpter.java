/*
 * Renders the goods lines of one receivable order in a RecyclerView and sends row taps and
 * gift-application actions back to the owning screen through AdapterBack. The owner sets parentId
 * and the order status, and can pass a fallback order number with a data refresh. onBindViewHolder
 * hands each entity to ViewHolder.setData. setData fills the row, shows or hides the application
 * buttons by goods type and apply status, and wires click listeners that capture the bound entity
 * and its position. Modify builds a GoodsApplyBean for modifyApply, while submit goes through the
 * confirmation in showDialog before submitApply is called.
 */
package velmerex.crm3.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.bean.ReceivablesSubEntity;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.widget.TextViewDialog;

public class ReceivablesSubAdpter extends velmerex.crm3.base.BaseAdapter<ReceivablesSubAdpter.ViewHolder, ReceivablesSubEntity> {

    Activity mContext;
    private List<ReceivablesSubEntity> list;
    private AdapterBack adapterBack;
    /**
     * Identifies the parent list this adapter belongs to and is passed back unchanged as the first
     * argument of every AdapterBack call.
     */
    private int parentId;
    /**
     * Order status appended to each row's click tag; it stays "0" until setForderStatus is called.
     */
    private String forderStatus = "0";
    private String receiceState = "0";
    /**
     * Fallback order number copied into entities whose own order number is empty; only the
     * two-argument notifyDataSetChanged sets it.
     */
    private String orderNo = "";


    public ReceivablesSubAdpter(Activity mContext, List<ReceivablesSubEntity> list, AdapterBack adapterBack) {
        super(mContext);
        this.mContext = mContext;
        this.list = list;
        this.adapterBack = adapterBack;
    }

    /**
     * Does not notify, so rows already bound keep their old click tag until they are bound again.
     */
    public void setForderStatus(String forderStatus, String receiceState) {
        this.forderStatus = forderStatus;
        this.receiceState = receiceState;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adpter_receivablessub, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(list.get(position), position);
    }

    @Override
    public void notifyDataSetChanged(List<ReceivablesSubEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows and the fallback order number together, then rebinds every row so setData
     * can copy orderNo into entities with an empty order number.
     */
    public void notifyDataSetChanged(List<ReceivablesSubEntity> list, String orderNo) {
        this.list = list;
        this.orderNo = orderNo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rlfItem;
        ImageView img_spimg;
        TextView tvf_goodstype;
        TextView txt_title;
        TextView txt_size;
        TextView txt_price;
        TextView txt_count;
        TextView txt_zhehou;
        Button btn_gift;
        ImageView img_botton_line;

        LinearLayout ll_haveapply;//是否申请赠品
        TextView tvf_apply_status;//赠品申请状态
        TextView tvf_modify_application;//修改申请
        TextView tvf_submit_application;//提交申请
        TextView tvf_return_application;//退回原因
        Dialog inputDialog = null;

        public ViewHolder(View view) {
            super(view);
            rlfItem = (LinearLayout) view.findViewById(R.id.rlfItem);
            img_spimg = (ImageView) view.findViewById(R.id.img_spimg);

            tvf_goodstype = (TextView) view.findViewById(R.id.tvf_goodstype);

            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_size = (TextView) view.findViewById(R.id.txt_size);

            txt_price = (TextView) view.findViewById(R.id.txt_price);
            txt_count = (TextView) view.findViewById(R.id.txt_count);
            txt_zhehou = (TextView) view.findViewById(R.id.txt_zhehou);
            btn_gift = (Button) view.findViewById(R.id.btn_gift);

            ll_haveapply = (LinearLayout) view.findViewById(R.id.ll_haveapply);
            tvf_apply_status = (TextView) view.findViewById(R.id.tvf_apply_status);
            tvf_modify_application = (TextView) view.findViewById(R.id.tvf_modify_application);
            tvf_submit_application = (TextView) view.findViewById(R.id.tvf_submit_application);
            tvf_return_application = (TextView) view.findViewById(R.id.tvf_return_application);


            img_botton_line = (ImageView) view.findViewById(R.id.img_botton_line);
        }

        public void setData(final ReceivablesSubEntity gpBean, final int position) {

            // getOrdNo must not return null, because equals is called on it. The fill writes into
            // the entity held in the list, so later binds of the same item see the copied order
            // number.
            if (gpBean.getOrdNo().equals("")) {
                gpBean.setOrdNo(orderNo);
            }
            // The tag joins the order ID and the order status with '@'; for example, ID 1024 with
            // status "2" gives "1024@2". The listener reads the tag back from the view and passes
            // it on to onClickItem.
            rlfItem.setTag(gpBean.getOrdID() + "@" + forderStatus);
            rlfItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tag = (String) view.getTag();
                    adapterBack.onClickItem(parentId, position, tag);
                }
            });

            ComTools.loadPicByGlide(mContext, img_spimg, gpBean.getSimplePicFile());
            FgoodsTypeBean ftBean = gpBean.getFtBean();
            // getFtBean must not return null. INVISIBLE rather than GONE keeps the badge's space,
            // so rows with and without a type badge line up the same way.
            if (ftBean.getFtypecode().equals("unknown")) {
                tvf_goodstype.setVisibility(View.INVISIBLE);
            } else {
                tvf_goodstype.setVisibility(View.VISIBLE);
                tvf_goodstype.setText(ftBean.getFtypename());
                tvf_goodstype.setBackgroundResource(ftBean.getFbackgroundres());
            }
            txt_title.setText(gpBean.getGoodsName());
            txt_size.setText("规格: " + gpBean.getSizeDesc());
            txt_price.setText("¥ " + ComTools.big2(gpBean.getUpBfDis()));
            // The discounted amount may be absent. The text is then cleared so that a recycled row
            // does not keep the previous item's value.
            if (gpBean.getAmt() != null) {
                txt_zhehou.setText("¥ " + ComTools.big2(gpBean.getAmt()));
            } else {
                txt_zhehou.setText("");
            }
            txt_count.setText("x" + gpBean.getQty());
            // Visibility is set in both branches because holders are reused; setting it in only
            // one branch would carry the state of one row into another.
            if ("3".equals(gpBean.getSaleType())) {
                btn_gift.setVisibility(View.VISIBLE);
            } else {
                btn_gift.setVisibility(View.GONE);
            }


            //商品类型为6需要申请赠品功能
            if ("6".equals(gpBean.getGoodsType())) {
                ll_haveapply.setVisibility(View.VISIBLE);
                // 按申请状态显示退回原因、修改申请、提交申请按钮
                if ("3".equals(gpBean.getApplystatus())) {
                    tvf_return_application.setVisibility(View.VISIBLE);
                    tvf_modify_application.setVisibility(View.VISIBLE);
                    tvf_submit_application.setVisibility(View.VISIBLE);
                } else if ("1".equals(gpBean.getApplystatus())) {
                    tvf_return_application.setVisibility(View.GONE);
                    tvf_modify_application.setVisibility(View.VISIBLE);
                    tvf_submit_application.setVisibility(View.VISIBLE);
                } else {
                    tvf_return_application.setVisibility(View.GONE);
                    tvf_modify_application.setVisibility(View.GONE);
                    tvf_submit_application.setVisibility(View.GONE);
                }
            } else {
                ll_haveapply.setVisibility(View.GONE);
            }

            //1=待评审 2=已通过 3=未通过
            if ("2".equals(gpBean.getApplystatus())) {
                //已通过
                tvf_apply_status.setTextColor(Color.parseColor("#FF8C40"));

            } else {

                tvf_apply_status.setTextColor(Color.parseColor("#888888"));

            }

            // The description comes straight from the entity; only its color depends on the
            // numeric status.
            tvf_apply_status.setText(gpBean.getApplystatusdesc());
            // Falls back to a fixed message when the return reason is null or empty. The dialog is
            // kept in the holder's inputDialog field so that its cancel callback can dismiss it; a
            // later dialog from the same row replaces that reference.
            tvf_return_application.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String msg = "评审人太懒了，没有写退回原因哦！";
                    if (gpBean.getFgapplyrtnreason() != null && !gpBean.getFgapplyrtnreason().equals("")) {
                        msg = gpBean.getFgapplyrtnreason();
                    }
                    inputDialog = DialogUtils.textDialog(mContext, "退回原因", msg, new TextViewDialog.CallBack() {
                        @Override
                        public void cancle() {
                            inputDialog.dismiss();
                        }

                    });
                    inputDialog.show();
                }
            });
            // Copies the entity's application fields into a new GoodsApplyBean and hands it to
            // modifyApply; the entity itself is left unchanged.
            tvf_modify_application.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GoodsApplyBean bean = new GoodsApplyBean();
                    bean.setGoodsid(gpBean.getGoodsCode());
                    bean.setGoodsname(gpBean.getGoodsName());
                    bean.setSizedesc(gpBean.getSizeDesc());
                    // parseInt throws on a null or non-numeric status. The modify button is
                    // visible only for status 1 or 3, so in practice this only sees those.
                    bean.setApplystatus(Integer.parseInt(gpBean.getApplystatus()));
                    bean.setApplystatusdesc(gpBean.getApplystatusdesc());
                    bean.setId(gpBean.getFgapplyid());
                    bean.setFgapplyrtnreason(gpBean.getFgapplyrtnreason());
                    bean.setSchemeinfo(gpBean.getFgapplyschemeinfo());
                    // Concatenating with an empty string turns the source type into its string
                    // form for the bean.
                    bean.setSrctype(gpBean.getFgapplysrctype() + "");
                    bean.setSyndate(gpBean.getFgapplysyndate());
                    bean.setSynempname(gpBean.getFgapplysynempname());
                    bean.setFqty(gpBean.getQty());
                    // Any failure to parse the unit price, including a null value, falls back to
                    // 0.0, so the modify callback still runs.
                    try {
                        bean.setUp(Double.parseDouble(gpBean.getUp()));
                    } catch (Exception e) {
                        bean.setUp(0.0d);
                    }
                    if (adapterBack != null) {
                        adapterBack.modifyApply(parentId, position, bean);
                    }
                }
            });
            tvf_submit_application.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Under status 3, submit shows a prompt and returns without submitting.
                    if ("3".equals(gpBean.getApplystatus())) {
                        inputDialog = DialogUtils.textDialog(mContext, "提示", "请先修改申请后再提交", new TextViewDialog.CallBack() {
                            @Override
                            public void cancle() {
                                inputDialog.dismiss();
                            }

                        });
                        inputDialog.show();
                        return;
                    }
                    // The confirm action in showDialog calls adapterBack directly, so the dialog
                    // is only opened when a callback exists.
                    if (adapterBack != null) {
                        // The first argument of showDialog goes straight into the position
                        // argument of submitApply; here it is 0.
                        showDialog(0, gpBean);
                    }

                }
            });

            //list最后一个itemView不显示约束线
            if (position == list.size() - 1) {
                // For example, with 4 rows only position 3 hides its divider. list.size() is read
                // at bind time, so after rows are appended the previous last row keeps its divider
                // hidden until it is bound again.
                img_botton_line.setVisibility(View.GONE);
            } else {
                img_botton_line.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and then calls submitApply with the
     * adapter's parentId, the given position and the entity. The dialog is built on mContext, so
     * it needs an Activity that is still alive.
     */
    public void showDialog(final int position, final ReceivablesSubEntity gpBean) {
        QMUIDialog qmuiDialog = new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("提示")
                .setMessage("确认提交商品申请？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确认", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        adapterBack.submitApply(parentId, position, gpBean);
                    }
                }).create(R.style.QMUI_Dialog);
        qmuiDialog.show();
    }

    /**
     * Callbacks to the owning screen. The third argument of onClickItem is the row tag, the order
     * ID and order status joined by '@', and not a bare status.
     */
    public interface AdapterBack {
        void onClickItem(int parentId, int postion, String status);

        void modifyApply(int parentId, int position, GoodsApplyBean bean);//修改申请

        void submitApply(int parentId, int position, ReceivablesSubEntity bean);//提交申请
    }
}
