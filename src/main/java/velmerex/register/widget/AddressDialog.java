/*
 * Shows a bottom-anchored dialog that walks the user through a three-step address pick: province,
 * then city, then district, one child fragment per ViewPager page with a matching tab row. The
 * callbacks wired in initFragments drive the flow: each pick writes its label into the static
 * tabTitle array, blanks or prompts the later slots, refreshes the pager adapter and pages
 * forward, and the province and city pages hand an id to the next page. Finishing the district
 * step or tapping close passes tabTitle to the OnPermanentAddress listener and cancels the dialog.
 * The listener must be set through setOnPernamentAddress before either can happen, since it is
 * called without a null check.
 */
package velmerex.register.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.register.CityFragment;
import velmerex.register.DistrictFragment;
import velmerex.register.ProvinceFragment;
import velmerex.register.adapter.MyAdapter;

public class AddressDialog extends DialogFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Static, so every instance of this dialog shares it. Slots 0 to 2 hold the province, city and
     * district labels. The prompt text marks the step awaiting a choice and an empty string marks
     * a step not yet reached. It is reset to prompt, empty, empty after finishing, closing or
     * cancelling, so the next showing starts at step one.
     */
    public static final String[] tabTitle = {"请选择","",""};
    public static final String[] tabId = {"","",""};

    private ImageView iv_close;
    /**
     * List order is page order: index 0 province, 1 city, 2 district. The callbacks below page by
     * these indexes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private ProvinceFragment provinceFragment;
    private CityFragment cityFragment;
    private DistrictFragment districtFragment;

    private MyAdapter adapter;
    private OnPermanentAddress onPermanentAddressListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.pop_address_select,container);
        // Must run before initView, because initView builds the adapter from fragmentList and the
        // list has to be filled by then.
        initFragments();
        initView(view);
        // Drops the dialog's title bar. A DialogFragment installs the window content only after
        // onCreateView returns, so requesting the feature here is still early enough.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    private void initFragments() {
        provinceFragment = new ProvinceFragment();
        cityFragment = new CityFragment();
        districtFragment = new DistrictFragment();

        fragmentList.add(provinceFragment);
        fragmentList.add(cityFragment);
        fragmentList.add(districtFragment);

        // Province chosen: for a pick P the titles become {P, prompt, ""}, the tabs are refreshed
        // and the pager moves to the city page.
        provinceFragment.setTabLayoutTitle(new ProvinceFragment.TabLayoutTitle() {
            @Override
            public void setTitle(String provinceTitle) {
                tabTitle[0] = provinceTitle;
                tabTitle[1] = "请选择";
                tabTitle[2] = "";
                adapter.notifyDataSetChanged();
                viewPager.setCurrentItem(1);
            }

        });

        // Forwards the id reported by the province page to the city page through setId, before the
        // user lands on that page.
        provinceFragment.setCityDataListener(new ProvinceFragment.CityData() {
                    @Override
                    public void setCityData(int cityId) {
                cityFragment.setId(cityId);
            }
        });

        // City chosen: the city page supplies its own page index, so from page 1 the pager moves
        // to page 1 + 1 = 2, the district page.
        cityFragment.setTabLayoutTitle(new CityFragment.TabLayoutTitle() {
            @Override
            public void setTitle(String cityTitle, int currentItem) {
                tabTitle[1] = cityTitle;
                tabTitle[2] = "请选择";
                adapter.notifyDataSetChanged();
                viewPager.setCurrentItem(currentItem+1);
            }
        });

        //把区级地址传递给区级选择界面
        cityFragment.setCityAddressList(new CityFragment.TownData() {
            @Override
            public void setTownData(int cityId) {
                districtFragment.setCityId(cityId);
            }
        });


        // District chosen, which ends the flow. tabTitle[2] is written before the listener runs,
        // so the listener sees the full triple. The listener receives the shared static array
        // itself, so it must copy the values if it keeps them, because the reset below overwrites
        // the same array.
        districtFragment.setTabLayoutTitle(new DistrictFragment.TabLayoutTitle() {
            @Override
            public void setTitle(String towmTitle) {
                tabTitle[2] = towmTitle;
                provinceFragment.provinceAddressList.clear();
                adapter.notifyDataSetChanged();
                onPermanentAddressListener.setPermanentAddress(tabTitle);
                getDialog().cancel();
                // The same reset also runs in onCancel. Doing it here as well leaves the array
                // cleared as soon as this callback returns.
                tabTitle[0] = "请选择";
                tabTitle[1] = "";
                tabTitle[2] = "";
            }
        });
    }

    private void initView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab);
        iv_close = (ImageView) view.findViewById(R.id.imageView_close);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_address);
        // With three pages, a limit of 3 keeps every page alive, so the city and district
        // fragments keep the ids pushed into them while the user moves between tabs.
        viewPager.setOffscreenPageLimit(3);

        adapter = new MyAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The tab labels come from the adapter's page titles, which is why each callback calls
        // notifyDataSetChanged after editing tabTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing reports whatever has been picked so far. After choosing only a province
                // P, the listener gets {P, prompt, ""}.
                onPermanentAddressListener.setPermanentAddress(tabTitle);
                getDialog().cancel();
                tabTitle[0] = "请选择";
                tabTitle[1] = "";
                tabTitle[2] = "";
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width in pixels, fixed height of 700 pixels.
        getDialog().getWindow().setLayout(dm.widthPixels,700);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Anchors the window to the bottom edge. The width is re-set to MATCH_PARENT through the
        // attributes so the sheet spans the screen.
        layoutParams.gravity= Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Covers cancels that skip the close button, such as the back key, so a half-finished pick
        // does not carry into the next showing.
        tabTitle[0] = "请选择";
        tabTitle[1] = "";
        tabTitle[2] = "";
    }

    //为fragment提供接口，回调永久地址
    public interface OnPermanentAddress{
        /**
         * Called with the static tabTitle array, in province, city, district order.
         */
        void setPermanentAddress(String[] tabTitles);
    }
    public void setOnPernamentAddress(OnPermanentAddress onPermanentAddress){
        this.onPermanentAddressListener = onPermanentAddress;
    }

}
