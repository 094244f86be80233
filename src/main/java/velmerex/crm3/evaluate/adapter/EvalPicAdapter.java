/*
 * Shows a row of image thumbnails from a list of address strings, loading each one with Glide into
 * the item's image view.
 */
package velmerex.crm3.evaluate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;

/**
 * 评价/回复中的图片缩略图（图片地址列表）。
 */
public class EvalPicAdapter extends BaseAdapter<EvalPicAdapter.Holder, String> {
    private List<String> mList = new ArrayList<>();

    public EvalPicAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged(List<String> list) {
        // A null list becomes an empty one, so getItemCount never sees null; any other list is
        // kept by reference.
        mList = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_eval_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each position's string goes to Glide as the load source.
        Glide.with(context).load(mList.get(position)).into(holder.imgfPic);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView imgfPic;

        Holder(View v) {
            super(v);
            imgfPic = v.findViewById(R.id.imgfPic);
        }
    }
}
