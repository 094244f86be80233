/*
 * Shows image URLs as square thumbnails loaded with Glide. A tap passes the view, the whole URL
 * list and the position to itemClick. Unless mType is 2, a long press passes the same values to
 * deleteClick. The listener gets the live list, so after changing it the listener has to notify
 * the adapter itself.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 图片网格. type 2: 只看 (点击看大图); 其它: 长按删除
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final ArrayList<String> mUrls;
    private final int mType;
    private onItemClick mListener;

    public interface onItemClick {
        void itemClick(View view, ArrayList<String> list, int position);

        void deleteClick(View view, ArrayList<String> list, int position);
    }

    public PhotoAdapter(Context context, ArrayList<String> urls, int type) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and binding never see null.
        mUrls = urls == null ? new ArrayList<String>() : urls;
        mType = type;
    }

    public void setListener(onItemClick listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(mContext);
        // 80 dp converted to pixels; for example, at density 3.0 this gives 240 px per side.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        iv.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setPadding(4, 4, 4, 4);
        return new RecyclerView.ViewHolder(iv) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Glide.with(mContext).load(mUrls.get(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.itemClick(v, mUrls, holder.getAdapterPosition());
            }
        });
        if (mType != 2) {
            holder.itemView.setOnLongClickListener(v -> {
                if (mListener != null) {
                    mListener.deleteClick(v, mUrls, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so releasing it does not also fire the
                // normal click.
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return mUrls.size();
    }
}
