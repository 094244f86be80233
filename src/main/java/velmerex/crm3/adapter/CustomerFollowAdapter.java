/*
 * Lists follow-up customers in a RecyclerView. Each row shows a checkbox, avatar, name, phone, a
 * translate figure and a track count from its GuideInfoBean. Rows are bound by position from the
 * held list, and tapping a row passes that position to the OnItemclick listener. Avatars are
 * fetched with Picasso from UserInfo.getDownloadFile() followed by the bean's head picture path.
 * notifyDatasetChange swaps the list and redraws all rows.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.GuideInfoBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.widget.RoundImageView;

public class CustomerFollowAdapter extends RecyclerView.Adapter<CustomerFollowAdapter.ViewHolder> {

    private Context context;
    private List<GuideInfoBean> beans;
    private LayoutInflater mInflater;
    private OnItemclick listener;

    /**
     * Replaces the list reference without copying and redraws all rows; a null list shows no rows.
     */
    public void notifyDatasetChange(List<GuideInfoBean> info) {
        this.beans = info;
        this.notifyDataSetChanged();
    }

    public List<GuideInfoBean> getBeans() {
        return beans;
    }

    /**
     * Read only when a row is tapped, so setting it after rows exist still takes effect.
     */
    public void setListener(OnItemclick listener) {
        this.listener = listener;
    }

    public CustomerFollowAdapter(Context context, List<GuideInfoBean> beans) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_customer_follow, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GuideInfoBean bean = beans.get(position);
        // The handler is replaced on every bind and reports the position captured at bind time
        // rather than the holder's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.click(position);
            }
        });

        holder.checkBox.setChecked(bean.isCheck());
        // Clearing the change listener leaves the checkbox with no callback, so toggling it does
        // not update the bean from here.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.tvName.setText(bean.getPersonName());
        holder.tvPhone.setText(bean.getPhone());
        holder.tvAbsoluteConversionRate.setText(bean.getTranslate() + "");//绝对转化率
        holder.tvCustomerFollow.setText(bean.getTrackCount() + "");//跟进次数
        // A null head picture is passed as an empty string, so it takes the fallback branch.
        avatarLoading(bean.getHeadPic() == null ? "" : bean.getHeadPic() + "", holder.avatar);
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    /**
     * Static holder that finds its views by id once, in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private OnItemclick listener;
        CheckBox checkBox;
        RoundImageView avatar;
        TextView tvName;
        TextView tvPhone;
        TextView tvCustomerFollow;
        TextView tvAbsoluteConversionRate;

        public ViewHolder(View itemView, OnItemclick listener) {
            super(itemView);
            this.itemView = itemView;
            checkBox = itemView.findViewById(R.id.checkbox);
            avatar = itemView.findViewById(R.id.avatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvCustomerFollow = itemView.findViewById(R.id.tvCustomerFollow);
            tvAbsoluteConversionRate = itemView.findViewById(R.id.tvAbsoluteConversionRate);
            this.listener = listener;
        }

    }

    public interface OnItemclick {
        void click(int position);
    }

    /**
     * With a non-empty path it loads UserInfo.getDownloadFile() + url; for example, a path "a.jpg"
     * is appended to that prefix. With an empty path it loads UserInfo.DOWNLOAD_FILE alone. Both
     * cases fit and center-crop into the view, and show user2 while loading or on error.
     */
    public void avatarLoading(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            // Logs the full request address at error level on each avatar load that has a path.
            Log.e("图片显示", UserInfo.getDownloadFile() + url);
            Picasso.with(context).load(UserInfo.getDownloadFile() + url)
                    .fit()
                    .placeholder(R.drawable.user2)
                    .error(R.drawable.user2)
                    .centerCrop()
                    .into(view);
        } else {
            Picasso.with(context).load(UserInfo.DOWNLOAD_FILE)
                    .fit()
                    .placeholder(R.drawable.user2)
                    .error(R.drawable.user2)
                    .centerCrop()
                    .into(view);
        }
    }

}
