/*
 * Lists relatives' portraits, one row each with name, relation, QQ and mobile, a flow of tag
 * chips, and an edit button that opens the portrait editor. The data lives in the public beans
 * list, which starts empty. The list-taking notifyDataSetChanged is a no-op, so callers must
 * change beans directly and then call the no-argument notify for rows to update.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm4.customer.activity.EditCustomerPortrait4_0Activity;
import velmerex.crm4.customer.base.BaseAdapter4_0;
import velmerex.crm4.customer.bean.CustomerPortraitBean;
import velmerex.crm4.customer.bean.RelativesPortraitBean;
import velmerex.crm4.customer.tools.MyUtils;

public class CustomerPortraitAdapter extends BaseAdapter4_0 {

    /**
     * Public and changed directly by callers; the constructor makes it an empty list, so it is not
     * null unless a caller assigns null.
     */
    public List<RelativesPortraitBean> beans;
    private Context context;

    public CustomerPortraitAdapter(Context context) {
        super(context);
        this.context = context;
        this.beans = new ArrayList<>();
    }

    /**
     * The argument is ignored and nothing is refreshed.
     */
    @Override
    public void notifyDataSetChanged(List beans) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item4_0_customerportrait, parent, false);
        CustomerPortraitHolder portraitHolder = new CustomerPortraitHolder(view);

        return portraitHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomerPortraitHolder holder1 = (CustomerPortraitHolder) holder;
        // The position indexes beans directly, so beans must not shrink without a notify.
        final RelativesPortraitBean bean = beans.get(position);
        holder1.tvName.setText(bean.getName());
        holder1.tvQQ.setText(bean.getQq());
        holder1.tvPhone.setText(bean.getMobile());

        // TextUtils.isEmpty is true for both null and "", so either value hides the field.
        holder1.tvQQ.setVisibility(TextUtils.isEmpty(bean.getQq()) ? View.GONE : View.VISIBLE);
        holder1.tvPhone.setVisibility(TextUtils.isEmpty(bean.getMobile()) ? View.GONE : View.VISIBLE);
        holder1.tvRelation.setText(bean.getRelation());


        final LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // A new tag adapter is built on every bind from this person's tag list.
        holder1.tagFlow.setAdapter(new TagAdapter<CustomerPortraitBean>(bean.getLinkManTagDto()) {

            @Override
            public View getView(FlowLayout parent, int position, CustomerPortraitBean customerPortraitBean) {
                View inflate = mLayoutInflater.inflate(R.layout.item_tag_text,
                        parent, false);
                TextView view = (TextView) inflate.findViewById(R.id.tv);
                view.setText(customerPortraitBean.getName());

                // Each chip gets a rounded background built from the pale fill colour with 35 dp
                // converted to pixels, plus red text.
                view.setBackground(MyUtils.createDrawale(Color.parseColor("#FFF1F0"), Color.parseColor("#FFF1F0"), 2, DensityUtils.dp2fpx(context, 35)));
                int eb433a = Color.parseColor("#EB433A");
                view.setTextColor(eb433a);
                return view;
            }
        });

        // 点击编辑进入画像编辑界面
        holder1.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCustomerPortrait4_0Activity.toActivity(context, bean.getLinkManTagDto(), 2, bean.getCid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the follow adapter, there is no null check on beans here.
        return beans.size();
    }

    /**
     * Inner class whose constructor binds all views, so they are ready before onBindViewHolder
     * runs.
     */
    public class CustomerPortraitHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_relationDesc)
        TextView tvRelation;
        @BindView(R.id.tv_qq)
        TextView tvQQ;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.tag_flow)
        TagFlowLayout tagFlow;
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        public CustomerPortraitHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
