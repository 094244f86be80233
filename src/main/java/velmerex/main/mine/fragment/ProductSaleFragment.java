/*
 * Provides a fragment that shows the fragment_product_sale layout; it is created through
 * getInstance and inflates its view at most once per instance.
 */
package velmerex.main.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velmerex.com.cn.R;

public class ProductSaleFragment extends Fragment {
    private View rootView;

    /**
     * Sets an empty Bundle, so getArguments() is non-null for fragments built here.
     */
    public static ProductSaleFragment getInstance() {
        Bundle bundle = new Bundle();
        ProductSaleFragment mTabFragment = new ProductSaleFragment();
        mTabFragment.setArguments(bundle);
        return mTabFragment;
    }

    private TextView tv_product_saleName, tv_product_salesNum,tv_product_stock,tv_product_stock_name,tv_product_phb,tv_phb_productName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView and returned again on later calls. attachToRoot
        // is false because the fragment manager adds the returned view to container itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product_sale, container, false);
        }
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
    }
}
