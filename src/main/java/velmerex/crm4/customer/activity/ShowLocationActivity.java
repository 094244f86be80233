/*
 * Shows one given location on the map, read-only, with its address below. The caller passes a
 * "longitude,latitude" string and an address text. When both parsed coordinates are positive the
 * map is centered on that point; otherwise it is positioned from the address. Of the map view's
 * callbacks only the province/city one is used, and it replaces the address label with the city
 * text.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm4.widget.map.MapLocationView;

public class ShowLocationActivity extends FragmentActivity
{
    Activity activity;
    @BindView(R.id.title)
    TextView tvMRTitle;//头部中间文字
    @BindView(R.id.view_maplocation)
    MapLocationView viewMapLocation;//地图展示
    @BindView(R.id.tv_location_address)
    TextView tv_location_address;
    /**
     * Both stay 0.0 unless parsing succeeds, and a 0 sends onCreate to the address path.
     */
    private double latitude=0.0;
    private double longitude=0.0;
    private String address="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showlocation);
        StatusBarUtils.statusBarColor(this,0);
        ButterKnife.bind(this);
        activity=this;
        initHead();//头部
        viewMapLocation.setIfLatPointHear(false);//不显示中心点
        viewMapLocation.initMapSetting(activity, savedInstanceState, new MapLocationView.CallBack()
        {
            @Override
            public void showPrviceAndCity(String pcdString, String cityString)
            {
                tv_location_address.setText(cityString);
            }

            @Override
            public void showPoiList(List<PoiItem> poiItemList, int pageNum, int pageCount, boolean noResult)
            {

            }

            @Override
            public void showLadAndAddress(double longitude, double latitude, String address) {

            }
        });
        String itudeStr= getIntent().getStringExtra("data_itudes");
        // Example: "116.4, 39.9" splits into longitude 116.4 and latitude 39.9 after trimming.
        // Text without a comma is not parsed at all, and parts beyond the second are ignored.
        if(itudeStr!=null&&itudeStr.contains(","))
        {
            String[] strings=itudeStr.split(",");
            try
            {
                // Longitude is parsed first, so if only the latitude part fails, the longitude
                // keeps its value while latitude stays 0.
                longitude= Double.parseDouble(strings[0].trim());
                latitude= Double.parseDouble(strings[1].trim());
            }catch (Exception e)
            {
                e.fillInStackTrace();
            }
        }
        address=getIntent().getStringExtra("data_location");
        // Only strictly positive values count as coordinates; zero, negative or unparsed values
        // fall back to the address, with null treated as empty.
        if(latitude>0&&longitude>0)
        {
            viewMapLocation.initAMapByPoint(longitude,latitude,true);
        }
        else
        {
            viewMapLocation.initAMapByAddress(address==null?"":address);
        }
        // The label first shows the passed address; showPrviceAndCity may overwrite it with city
        // text once the map view reports it.
        tv_location_address.setText(address==null?"":address);

    }
    private void initHead()
    {
        tvMRTitle.setText("位置");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        viewMapLocation.resume();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        viewMapLocation.pause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        viewMapLocation.saveInstanceState(outState);
    }
    @OnClick(R.id.iv_back)
    void clickevent(View view)
    {
        if(view.getId()==R.id.iv_back)
        {
            finish();
        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        viewMapLocation.destory();
    }

    /**
     * Started without a result, since this screen only displays a location.
     */
    public static void startTActivity(Activity activity ,String itudes,String fromlocations) {
        Intent intent = new Intent(activity, ShowLocationActivity.class);
        intent.putExtra("data_itudes",itudes);
        intent.putExtra("data_location",fromlocations);
        activity.startActivity(intent);
    }
}
