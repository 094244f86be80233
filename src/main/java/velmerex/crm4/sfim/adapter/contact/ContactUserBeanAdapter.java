/*
 * Shows the members of one department inside the framework tree, with behaviour chosen by type.
 * With type 1, tapping a row opens a group chat for that user. With type 2, each row has a check
 * icon, and tapping flips the bean's checkCode and reports the new value through
 * CheckItemListener. The adapter is the single click listener for all rows and finds the tapped
 * bean from a position tag on the row. List and type are set in the constructor or by
 * notifyDataSetChanged(list, type).
 */
package velmerex.crm4.sfim.adapter.contact;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.websocket.bean.UserBean;

public class ContactUserBeanAdapter extends BaseAdapter<ContactUserBeanAdapter.ViewHolder, UserBean>
    implements View.OnClickListener {
  private List<UserBean> mlist;
  /**
   * Type 1 means tap to chat and type 2 means selectable with a check icon; any other value only
   * shows name and duty.
   */
  private int type;
  private FrameworkAdapter.UpdateListdata ul;
  private CheckItemListener mCheckItemListener;

  public ContactUserBeanAdapter(Context context, List<UserBean> list, int type, FrameworkAdapter.UpdateListdata ul) {
    super(context);
    this.mlist = list;
    this.type = type;
    this.ul = ul;
  }

  /**
   * This is the refresh path this adapter uses itself; it replaces both list and type before
   * redrawing.
   */
  public void notifyDataSetChanged(List<UserBean> list, int type) {
    this.mlist = list;
    this.type = type;
    notifyDataSetChanged();
  }


  /**
   * Leaves the list and type untouched and does not redraw, so refreshes must use the two-argument
   * form.
   */
  @Override
  public void notifyDataSetChanged(List<UserBean> list) {

  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.xfz_adapter_framework_member, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    UserBean bean = mlist.get(position);
    holder.setData(bean);
    // A checkCode of 0 shows the unchecked icon and any other value shows the checked one.
    if (type == 2) {
      if (bean.getCheckCode() == 0) {
        holder.imgfCheck.setImageResource(R.mipmap.uncheck);
      } else {
        holder.imgfCheck.setImageResource(R.mipmap.check);
      }
    }
    // The position is stored on the row so the shared onClick can find which bean was tapped.
    holder.rlfMemberItem.setTag(R.id.xfz_listchild_id, position);
    holder.rlfMemberItem.setOnClickListener(ContactUserBeanAdapter.this);
  }

  @Override
  public int getItemCount() {
    return mlist == null ? 0 : mlist.size();
  }

  @Override
  public void onClick(View v) {
    try {
      // The tag is read back as the boxed Integer stored at bind time.
      int position = (int) v.getTag(R.id.xfz_listchild_id);
      if (type == 1) {
        // The context is cast to Activity; if it is not one, the ClassCastException is caught
        // below and the tap does nothing.
        ActivityStartUtils.startGroupChatActivity((Activity) context, 2, mlist.get(position).getId(),mlist.get(position).getUserName(),mlist.get(position).getDeptName(),mlist.get(position).getDutyName());
      } else if (type == 2) {
        // Flips checkCode between 0 and 1. For example, a bean at 0 becomes 1 and is reported as
        // itemChecked(bean, 1).
        if (mlist.get(position).getCheckCode() == 0) {
          mlist.get(position).setCheckCode(1);
        } else {
          mlist.get(position).setCheckCode(0);
        }
        // addCheckItemListener must have been called first; FrameworkAdapter registers a listener
        // on every member adapter it creates.
        mCheckItemListener.itemChecked(mlist.get(position),mlist.get(position).getCheckCode());
        // Redraws all rows so the check icon matches the flipped checkCode.
        notifyDataSetChanged(mlist,type);
      }

    } catch (Exception e) {
      // Any failure in the tap is printed and swallowed, so the UI stays as it was apart from a
      // checkCode that was already flipped.
      e.printStackTrace();
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rlfMemberItem;
    public ImageView imgfCheck, imgfMemberHeadPic;
    public TextView tvfMemberName, tvfMemberPost;

    public ViewHolder(View itemView) {
      super(itemView);
      rlfMemberItem = itemView.findViewById(R.id.rlfMemberItem);
      imgfCheck = itemView.findViewById(R.id.imgfCheck);
      imgfMemberHeadPic = itemView.findViewById(R.id.imgfMemberHeadPic);
      tvfMemberName = itemView.findViewById(R.id.tvfMemberName);
      tvfMemberPost = itemView.findViewById(R.id.tvfMemberPost);
    }

    public void setData(UserBean bean) {
      ImageUtils.loadImage(context, bean.getAvatar(), imgfMemberHeadPic, R.drawable.chat_header_left);
      tvfMemberName.setText(bean.getRealName());
      tvfMemberPost.setText(bean.getDutyName());
      // The check icon is only ever made visible here, for type 2; this method never hides it.
      if (type == 2) {
        imgfCheck.setVisibility(View.VISIBLE);
      }

    }
  }

  public void addCheckItemListener(CheckItemListener listener) {
    mCheckItemListener = listener;
  }

  public interface CheckItemListener {
    void itemChecked(UserBean bean, int checkCode);
  }
}
