/*
 * Lists attendance staff from AttendanceStaffsBean.getData() in a RecyclerView, showing each
 * person's name and status type. changeEditStatus sets a list type and an edit flag and then
 * rebinds all rows. Those two values decide whether the status text, the edit-status button and
 * the delete button show. Both buttons report the row position to the itemMoveListener, and the
 * holder's views are filled by ButterKnife.bind.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velmerex.com.cn.R;
import velmerex.crm3.bean.AttendanceStaffsBean;
import velmerex.crm3.widget.RoundImageView;

public class PersonnelListAdapter extends RecyclerView.Adapter<PersonnelListAdapter.ViewHolder> {
    /**
     * Must be set before a delete or edit-status button is tapped, because both clicks call it
     * directly.
     */
    public itemMoveListener itemMoveListener;
    private AttendanceStaffsBean dataBean;
    private Context mContext;
    /**
     * While null, binding leaves the visibility of the status text and both buttons as the layout
     * or a previous bind left them.
     */
    private String type = null;
    private boolean editModel = false;

    public PersonnelListAdapter(Context mContext, AttendanceStaffsBean dataBean) {
        this.mContext = mContext;
        this.dataBean = dataBean;
    }

    public AttendanceStaffsBean getBeans() {
        return dataBean;
    }

    public void changeData(AttendanceStaffsBean purchaseSearchBean) {
        this.dataBean = purchaseSearchBean;
        notifyDataSetChanged();
    }

    /**
     * type selects the list mode and isOrNot turns edit mode on or off. Every row is rebound to
     * apply them.
     */
    public void changeEditStatus(String type, boolean isOrNot) {
        this.type = type;
        this.editModel = isOrNot;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personne_llist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (type != null) {
            // editModel then decides both buttons. For "notReached" with edit mode off, the status
            // shows while the edit and delete buttons are hidden; with edit mode on, all three
            // show.
            if (type.equals("notReached") || type.equals("tomorrowNotReached")) {
                holder.tvWorkStatus.setVisibility(View.VISIBLE);
                holder.btEditStatus.setVisibility(View.VISIBLE);
            }

            if (editModel) {
                holder.ibtDel.setVisibility(View.VISIBLE);
                holder.btEditStatus.setVisibility(View.VISIBLE);
            } else {
                holder.ibtDel.setVisibility(View.GONE);
                holder.btEditStatus.setVisibility(View.GONE);
            }
        }

        // getData() is non-null here, because getItemCount returns zero otherwise.
        AttendanceStaffsBean.DataBean bean = dataBean.getData().get(position);
        holder.tvName.setText(bean.getUserName());

        // A non-null status only sets the text; its visibility stays as set above or by an earlier
        // bind.
        if (bean.getStatusType() != null) {
            holder.tvWorkStatus.setText(bean.getStatusType());
        } else {
            holder.tvWorkStatus.setVisibility(View.GONE);
        }

        // The delete and edit-status buttons report the same callback, with the position captured
        // at bind time.
        holder.ibtDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemMoveListener.itemMove(position);
            }
        });

        holder.btEditStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemMoveListener.itemMove(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null bean or a null data list means no rows.
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.getData() == null) {
            return 0;
        }
        return dataBean.getData().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundImageView avatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvWorkStatus)
        TextView tvWorkStatus;
        @BindView(R.id.btEditStatus)
        Button btEditStatus;
        @BindView(R.id.ibtDel)
        ImageButton ibtDel;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; a missing or mistyped view throws here.
            ButterKnife.bind(this, itemView);
        }
    }


    public void setItemMoveListener(PersonnelListAdapter.itemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    public interface itemMoveListener {
        void itemMove(int position);
    }
}
