/*
 * Holds the views of one deposit payment-type row, found by id when the holder is built. bindData
 * sets only the payment description text from a DealerRechargeBankBean. The layout and the three
 * images are public so other code can change them.
 */
package velmerex.crm3.adapter.dealer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Dealer.DealerRechargeBankBean;

public class DepositViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rlfThisPayType;
    public ImageView imgfGeDang;
    public ImageView imgBankLogo;
    public ImageView imgfCheck;
    private TextView tvfPayTypeDesc;

    public DepositViewHolder(View view) {
        super(view);
        rlfThisPayType = (RelativeLayout) view.findViewById(R.id.rlfThisPayType);
        imgfGeDang = (ImageView) view.findViewById(R.id.imgfGeDang);
        imgBankLogo = (ImageView) view.findViewById(R.id.imgBankLogo);
        imgfCheck = (ImageView) view.findViewById(R.id.imgfCheck);
        // The description text goes into the tvfBankName view. If that id is missing, the field
        // stays null and bindData throws.
        tvfPayTypeDesc = (TextView) view.findViewById(R.id.tvfBankName);

    }

    public void bindData(DealerRechargeBankBean rechargeBankBean) {

        tvfPayTypeDesc.setText(rechargeBankBean.getFpaydesc());
    }
}
