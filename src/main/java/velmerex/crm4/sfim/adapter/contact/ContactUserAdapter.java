/*
 * Lists contacts as rows showing an avatar, the nickname, and the department and duty on one line.
 * Data comes in through notifyDataSetChanged(list), and rows are inflated with the context given
 * to the constructor. Tapping a row hands that row's UserBean to the OnItemViewClickListener
 * registered with setItemClick.
 */
package velmerex.crm4.sfim.adapter.contact;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class ContactUserAdapter extends BaseAdapter<ContactUserAdapter.ViewHolder, UserBean> {
  public List<UserBean> mList;
  public OnItemViewClickListener itemClick;


  /**
   * This must be set before any row can be tapped, because the row click handler calls itemClick
   * without checking for null.
   */
  public void setItemClick(OnItemViewClickListener itemClick) {
    this.itemClick = itemClick;
  }

  public interface OnItemViewClickListener {
    void itemClick(UserBean bean);
  }

  private Context mContext;

  /**
   * Stores the list reference and redraws all rows; passing null leaves the adapter empty through
   * getItemCount.
   */
  @Override
  public void notifyDataSetChanged(List<UserBean> list) {
    this.mList = list;
    notifyDataSetChanged();
  }

  public ContactUserAdapter(Context context) {
    super(context);
    this.mContext = context;
  }


  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext)
        .inflate(R.layout.xfz_adapter_contacts, parent, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    final UserBean dataBean = mList.get(position);
    holder.setData(dataBean);
    // Each bind sets a fresh listener that captures this position's bean, so a recycled holder
    // reports the bean it was last bound to.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        itemClick.itemClick(dataBean);
      }
    });
  }

  @Override
  public int getItemCount() {
    // Returns zero until a list has been supplied.
    return mList == null ? 0 : mList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rlfMemberItem;
    public ImageView imgfMemberHeadPic;
    public TextView tvfMemberName, tvfMemberPost, tvfMemberDept;

    public ViewHolder(View itemView) {
      super(itemView);
      rlfMemberItem = itemView.findViewById(R.id.rlfMemberItem);
      imgfMemberHeadPic = itemView.findViewById(R.id.imgfMemberHeadPic);
      tvfMemberName = itemView.findViewById(R.id.tvfMemberName);
      tvfMemberPost = itemView.findViewById(R.id.tvfMemberPost);
      tvfMemberDept = itemView.findViewById(R.id.tvfMemberDept);
    }

    public void setData(UserBean bean) {
      ImageUtils.loadImage(context, bean.getAvatar(), imgfMemberHeadPic, R.drawable.chat_header_right);
      tvfMemberName.setText(bean.getNick());
      // Joins department and duty with three spaces, for example "Sales   Manager"; a null getter
      // shows as the text "null" through string concatenation.
      tvfMemberPost.setText(bean.getDeptName() + "   " + bean.getDutyName());

    }
  }

}
