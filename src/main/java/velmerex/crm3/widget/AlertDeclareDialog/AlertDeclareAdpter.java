/*
 * Editable list of abnormal items, where each row shows an item's name and size, a selection
 * checkbox, and a quantity controller that is visible only while the item is selected. Row state
 * is kept in the Abnormalitem beans rather than in the views: checkbox clicks, the plus and minus
 * labels, and typed text all write to the bean, and the button handlers then rebind the row from
 * it. Because notifyDataSetChanged(List) copies references and not the objects, these edits change
 * the caller's own items, and the caller can read them back after OK.
 */
package velmerex.crm3.widget.AlertDeclareDialog;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Delivery.DeliveryDeclareDeatilBean;
import velmerex.crm3.tools.ExpandEditText;

public class AlertDeclareAdpter extends BaseAdapter {
    private Context context;
    private List<DeliveryDeclareDeatilBean.Abnormalitem> beans = new ArrayList<>();

    public AlertDeclareAdpter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.alert_selectitem, parent, false);
        return new AlertDeclareHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlertDeclareHolder viewholder = (AlertDeclareHolder) holder;

        DeliveryDeclareDeatilBean.Abnormalitem bean = beans.get(position);
        // Selection comes from the bean on every bind, so a recycled row never keeps another
        // item's state.
        viewholder.cbselect.setSelected(bean.getSelect());

        //数量调整区只在选中时显示
        viewholder.lyQty.setVisibility(bean.getSelect() ? View.VISIBLE : View.GONE);

        // 先移除旧的监听, 以免 setText 触发上一个绑定的 watcher
        if (viewholder.edQtyInput.getTag() != null) {
            viewholder.edQtyInput.removeTextChangedListener((TextWatcher) viewholder.edQtyInput.getTag());
        }
        // The new watcher is added only at the end of the bind, so this setText triggers no
        // watcher at all.
        viewholder.edQtyInput.setText(String.valueOf(bean.getFqty()));
        // The name and size are joined with no separator.
        viewholder.tvpackageNo.setText(bean.getFgoodsname() + bean.getFsizedesc());
        viewholder.tvpackagedesc.setText("数量");
        viewholder.edQtyInput.setMustNumber(true);


        viewholder.cbselect.setClickable(true);
        // position is captured at bind time; notifyItemChanged rebinds this row, which shows or
        // hides the quantity controller and replaces this listener.
        viewholder.cbselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.setSelect(!bean.getSelect());
                notifyItemChanged(position);
            }
        });

        viewholder.tvQtyUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with getApplyfqty() equal to 5: fqty 3 becomes 4; fqty 5 shows the toast
                // and stays 5; fqty 7, already above the maximum, is clamped down to 5.
                if (bean.getFqty() >= bean.getApplyfqty()) {
                    MyToast.showToast(context, "不能超过部件最大数");
                    bean.setFqty(bean.getApplyfqty());
                } else
                    bean.setFqty(bean.getFqty() + 1);
                notifyItemChanged(position);
            }
        });


        viewholder.tvQtydown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 1 or below nothing changes and no rebind happens; fqty 2 becomes 1.
                if (bean.getFqty() <= 1)
                    MyToast.showToast(context, "不能再减了喔!");
                else {
                    bean.setFqty(bean.getFqty() - 1);
                    notifyItemChanged(position);
                }

            }
        });


        TextWatcher qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field stores 1, but the field itself stays empty because this branch
                // does not rebind the row.
                if (TextUtils.isEmpty(editable.toString())) {
                    bean.setFqty(1);
                } else {
                    // Text that does not parse as an int, such as more than ten digits, is
                    // treated as above the maximum.
                    int value;
                    try {
                        value = Integer.valueOf(editable.toString());
                    } catch (NumberFormatException e) {
                        value = Integer.MAX_VALUE;
                    }
                    // Example with a maximum of 5: typing 8 shows the toast, stores 5 and later
                    // resets the field; typing 0 stores 1 while the field still shows 0.
                    if (value > bean.getApplyfqty()) {
                        MyToast.showToast(context, "不能超过部件最大数");
                        bean.setFqty(bean.getApplyfqty());
                        // The rebind is posted instead of called directly so that its setText runs
                        // after this afterTextChanged callback returns, not inside it.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(position);
                            }
                        });
                    } else
                        bean.setFqty(Math.max(1, value));
                }
            }
        };
        // The watcher is stored in the tag so the next bind of this recycled holder can remove it;
        // without that, watchers would pile up on the field and keep writing into earlier rows'
        // beans.
        viewholder.edQtyInput.setTag(qtyWatcher);
        viewholder.edQtyInput.addTextChangedListener(qtyWatcher);
    }


    @Override
    public void notifyDataSetChanged(List list) {
        // The list passed in must hold Abnormalitem objects, because onBindViewHolder reads them
        // as that type.
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holder for one row; the constructor's ButterKnife.bind fills these fields before any bind
     * uses them.
     */
    public class AlertDeclareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select)
        CheckBox cbselect;
        @BindView(R.id.tv_packageNo)
        TextView tvpackageNo;
        @BindView(R.id.tv_package_desc)
        TextView tvpackagedesc;
        @BindView(R.id.ly_qty)
        LinearLayout lyQty;
        @BindView(R.id.tv_qtydown)
        TextView tvQtydown;
        @BindView(R.id.tv_qtyup)
        TextView tvQtyUp;
        @BindView(R.id.ed_qtyinput)
        ExpandEditText edQtyInput;

        public AlertDeclareHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
