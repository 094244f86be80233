/*
 * Shows photos from a list of PhotoBean items, loading each one from a local file, through
 * ImageUtil, or through Picasso according to its type. Each item can have a delete button. The
 * click listener and the delete flag are read when a ViewHolder is created, so both must be set
 * before the RecyclerView creates its holders. Both callbacks receive the adapter's current list
 * and the holder's adapter position at click time. notifyDataSetChanged(ArrayList) swaps the list
 * and redraws.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.tools.BitmapUtils;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm4.customer.bean.PhotoBean;

public class UploadPhotoAdapter extends BaseAdapter<UploadPhotoAdapter.PhotoViewHolder> {
    private Context context;
    private ArrayList<PhotoBean> beans;
    /**
     * Set only by the three-argument constructor, so the two-argument form leaves it false and
     * hides every delete button.
     */
    private boolean isShowDelete;
    private onItemClick listener;

    public onItemClick getListener() {
        return listener;
    }

    public void setListener(onItemClick listener) {
        this.listener = listener;
    }

    public UploadPhotoAdapter(Context context, ArrayList<PhotoBean> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
    }

    public ArrayList<PhotoBean> getBeans() {
        return beans;
    }

    public UploadPhotoAdapter(Context context, ArrayList<PhotoBean> beans, boolean isShowDelete) {
        super(context);
        this.context = context;
        this.beans = beans;
        this.isShowDelete = isShowDelete;

    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_photo_crm4, viewGroup, false);

        // The listener is handed over when the holder is created, so a holder created before
        // setListener gets no click handlers.
        return new PhotoViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, final int i) {
        PhotoBean photoBean = beans.get(i);

        // Type 1 decodes a local file, type 2 goes through ImageUtil, and type 3 goes through
        // Picasso with placeholder and error images. Any other type leaves the ImageView as it
        // was, which in a recycled holder is the previous item's image.
        if (photoBean.getType() == 1) {//本地图片
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // ARGB_4444 stores two bytes per pixel, half of ARGB_8888, which cuts the memory
            // needed for the decode.
            opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
            // No inSampleSize is set, so the file is decoded at full pixel size before
            // getSmallerBitmap reduces it.
            Bitmap bitmap = BitmapFactory.decodeFile(photoBean.getLoaclPath(), opts);
            Bitmap newBitmap = BitmapUtils.getSmallerBitmap(bitmap);
            holder.iv.setImageBitmap(newBitmap);
        } else if(photoBean.getType()==2){//网路
            ImageUtil.loadImage(context, photoBean.getUrl(), holder.iv);
        }else if(photoBean.getType()==3){
            Picasso.with(context)
                    .load(photoBean.getUrl())
                    .placeholder(R.drawable.zanuw)
                    .error(R.drawable.zanuw)
                    .into(holder.iv);
        }
    }

    public void notifyDataSetChanged(ArrayList<PhotoBean> beans) {
        // The adapter keeps the passed list itself, and the click callbacks then hand out this
        // list.
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged(List<String> list) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built without photos.
        return beans == null ? 0 : beans.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public RelativeLayout rlfDelete;
        private onItemClick listener;

        public PhotoViewHolder(@NonNull View itemView, final onItemClick listener) {
            super(itemView);
            this.listener = listener;
            iv = itemView.findViewById(R.id.iv);
            rlfDelete = itemView.findViewById(R.id.rlfDelete);
            // Delete visibility follows isShowDelete as it was when this holder was built.
            if (isShowDelete) {
                rlfDelete.setVisibility(View.VISIBLE);
            } else {
                rlfDelete.setVisibility(View.GONE);
            }
            // With no listener, neither the image nor the delete button gets a click handler.
            if (listener != null) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so it reflects moves made
                        // since the bind. While a data change is still being laid out, it returns
                        // RecyclerView.NO_POSITION (-1).
                        listener.itemClick(v, beans, getAdapterPosition());
                    }
                });
                rlfDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.deleteClick(v, beans, getAdapterPosition());
                    }
                });

            }
        }
    }

    public interface onItemClick {
        void itemClick(View v, ArrayList<PhotoBean> beans, int position);

        void deleteClick(View v, ArrayList<PhotoBean> beans, int position);
    }
}
