/*
 * Renders a row of banner buttons, each showing its text, and reports a tap to an AdapterCallback
 * along with the parentId supplied with the list. Data and parentId come in only through
 * notifyDataSetChanged(int, List). Until that call, parentId is 0 and the list is null, so no
 * items are shown.
 */
package velmerex.crm4.training.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.training.model.HomeActBnnerBean;

public class HomeBannerBtnAdapter extends BaseAdapter<HomeBannerBtnAdapter.ViewHolder, HomeActBnnerBean.BtnBean> {
    private List<HomeActBnnerBean.BtnBean> bbtnList;
    private AdapterCallback adapterCallback;
    private int parentId;

    public HomeBannerBtnAdapter(Context context, AdapterCallback adapterCallback) {
        super(context);
        this.adapterCallback=adapterCallback;
    }

    @Override
    public void notifyDataSetChanged(List<HomeActBnnerBean.BtnBean> list) {
    }

    public void notifyDataSetChanged(int parentId, List<HomeActBnnerBean.BtnBean> bbtnList) {
        this.parentId = parentId;
        this.bbtnList = bbtnList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_banner_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(bbtnList.get(position), position);
        // The position is stored on the view and read back at click time, so the handler looks up
        // the list as it stands when the button is tapped.
        holder.tv_banner_btn.setTag(position);
        holder.tv_banner_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position= (int) v.getTag();
                // Guards against a stale tag. If the list was replaced by a shorter one before
                // this view is rebound (for example tag 3 with only 2 items), the click is ignored
                // instead of throwing.
                if (position >= 0 && position < bbtnList.size()){
                    adapterCallback.onItemClick(parentId,bbtnList.get(position));

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bbtnList == null ? 0 : bbtnList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_banner_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_banner_btn = (TextView) itemView.findViewById(R.id.tv_banner_btn);
        }

        public void setData(HomeActBnnerBean.BtnBean data, int position) {
            tv_banner_btn.setText(data.getBtnText());
        }
    }


    public interface AdapterCallback{
        void onItemClick(int parentId,HomeActBnnerBean.BtnBean buttons);
    }
}
