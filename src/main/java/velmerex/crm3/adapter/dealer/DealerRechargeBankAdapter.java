/*
 * Shows recharge payment channels, one row per DealerRechargeBankBean, each with a logo loaded
 * through Glide, a checked or unchecked mark, and the imgfGeDang image on every row but the first.
 * Selection is not handled here: each row's clickable area carries its position as a tag and
 * forwards taps to the listener given by the caller, so the marks change only when data is passed
 * in again and rebound.
 */
package velmerex.crm3.adapter.dealer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Dealer.DealerRechargeBankBean;
import velmerex.crm3.http.api.UserInfo;

public class DealerRechargeBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One listener shared by every row; it can read the tapped row's position from the item_id_p
     * tag.
     */
    private View.OnClickListener checkListener;
    private Context mContext;
    /**
     * Null until the first notifyDataSetChanged(List), which getItemCount treats as no rows.
     */
    private List<DealerRechargeBankBean> mDatas;

    /**
     * Built by the first showPic call with a non-empty path and kept for the adapter's lifetime.
     */
    RequestOptions options = null;

    public DealerRechargeBankAdapter(Context mContext, View.OnClickListener checkListener) {
        this.mContext = mContext;
        this.checkListener = checkListener;
    }

    public void notifyDataSetChanged(List<DealerRechargeBankBean> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dealer_itme_rechargebank, parent, false);
        return new DepositViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DepositViewHolder depositHolder = (DepositViewHolder) holder;

        DealerRechargeBankBean item = mDatas.get(position);
        // Set in both directions because a recycled holder may come from a row at another
        // position.
        if (position == 0) {
            depositHolder.imgfGeDang.setVisibility(View.GONE);
        } else {
            depositHolder.imgfGeDang.setVisibility(View.VISIBLE);
        }
        depositHolder.bindData(item);

        // fpaytype must be a numeric string; a non-numeric value throws here.
        int type = Integer.parseInt(item.getFpaytype());
        int defaultIcon = R.drawable.zanuw;
        // Type 4 picks one logo, 0 and 1 share another, and any other number keeps the generic
        // zanuw icon.
        switch (type) {
            case 4:
                defaultIcon = R.mipmap.tonglian;
                break;
            case 0:
            case 1:
                defaultIcon = R.mipmap.shanrong;
                break;
        }
        // The chosen icon is the fallback while loading, on error, or when the bean has no icon
        // path.
        showPic(mContext, depositHolder.imgBankLogo, item.getFiconpath(), defaultIcon);
        if (item.isChecked()) {
            depositHolder.imgfCheck.setBackgroundResource(R.mipmap.check);
        } else {
            depositHolder.imgfCheck.setBackgroundResource(R.mipmap.uncheck);
        }
        // The tag holds the position at bind time, which is what the shared listener reads.
        depositHolder.rlfThisPayType.setTag(R.id.item_id_p, position);
        depositHolder.rlfThisPayType.setOnClickListener(checkListener);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private void showPic(Context context, ImageView image, String imgurl, int defaultIcon) {
        // An empty path cancels any pending load and shows defaultIcon. A null
        // path throws.
        if (!imgurl.equals("")) {
            // The relative icon path is appended to the download base from UserInfo.
            imgurl = UserInfo.getDownloadFile() + imgurl;

            // The options are built once and reused. The placeholder and error icon are then set
            // per request from the current row's defaultIcon.
            if (options == null) {
                options = new RequestOptions().placeholder(defaultIcon)//加载成功之前占位图
                        .error(defaultIcon)//加载错误之后的错误图
                        .fitCenter()//指定图片的缩放类型为fitCenter （等比例缩放图片，宽或者高等于ImageView的宽或者高）
                        .skipMemoryCache(true)//不使用内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//磁盘只缓存解码处理后的图片
            }

            Glide.with(context)
                    .load(imgurl)//图片地址
                    .apply(options)
                    .apply(new RequestOptions().placeholder(defaultIcon).error(defaultIcon))
                    .into(image);//显示图片的ImageView

        } else {
            Glide.with(context).clear(image);
            image.setImageResource(defaultIcon);
        }
    }
}
