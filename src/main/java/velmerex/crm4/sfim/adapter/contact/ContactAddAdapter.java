/*
 * Shows each UserBean from the supplied list as a single avatar image. The image is loaded through
 * the caching image helper, with a default header drawable. The list arrives through
 * notifyDataSetChanged(list), and until then the adapter reports no items.
 */
package velmerex.crm4.sfim.adapter.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class ContactAddAdapter extends BaseAdapter<ContactAddAdapter.ViewHolder, UserBean> {
    private List<UserBean> mlist;
    private int type;
    private CheckItemListener mCheckItemListener;

    public ContactAddAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list reference and redraws every row, so later changes the caller makes
     * to that list appear on the next refresh.
     */
    public void notifyDataSetChanged(List<UserBean> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.xfz_adapter_add_member,parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserBean bean = mlist.get(position);
        holder.setData(bean);

    }

    @Override
    public int getItemCount() {
        // A null list, as before the first notifyDataSetChanged(list), counts as empty, so
        // onBindViewHolder never reads a null mlist.
        return mlist == null ? 0 : mlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgf_addPic;

        public ViewHolder(View itemView) {
            super(itemView);
            imgf_addPic = itemView.findViewById(R.id.imgf_addPic);
        }

        public void setData(UserBean bean) {
            // Passes the avatar value and the chat_header_left drawable to the caching loader.
            ImageUtils.loadImageWithCache(context, bean.getAvatar(), imgf_addPic, R.drawable.chat_header_left);

        }
    }

    public void addCheckItemListener(CheckItemListener listener) {
        mCheckItemListener = listener;
    }

    public interface CheckItemListener {
        void itemChecked(UserBean bean, int checkCode);
    }
}
