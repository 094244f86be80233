/*
 * Opens the map screen inherited from ShowLocationActivity using plain latitude, longtitude and
 * location strings. The static starters put those three extras on an intent for this class.
 * onCreate copies them into the data_itudes and data_location extras, so they are on the intent
 * before the superclass's onCreate runs.
 */
package velmerex.crm3.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velmerex.crm4.customer.activity.ShowLocationActivity;

/**
 * 地图定位: 按经纬度 (都为正数时) 或地址显示位置, 即 ShowLocationActivity 的 CRM3 入口
 * Intent: latitude, longtitude, location, title
 */
public class LocationActivity extends ShowLocationActivity {

    public static void start(Context context, String latitude, String longtitude, String location) {
        context.startActivity(intent(context, latitude, longtitude, location));
    }

    public static void startForResult(Activity activity, String latitude, String longtitude, String location, int requestCode) {
        activity.startActivityForResult(intent(activity, latitude, longtitude, location), requestCode);
    }

    private static Intent intent(Context context, String latitude, String longtitude, String location) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longtitude", longtitude);
        intent.putExtra("location", location);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Longitude comes first in the combined value. For example, latitude "30.5" and longtitude
        // "114.3" give "114.3,30.5", and the empty strings SeaCustomerActivity passes give just
        // ",".
        intent.putExtra("data_itudes", intent.getStringExtra("longtitude") + "," + intent.getStringExtra("latitude"));
        intent.putExtra("data_location", intent.getStringExtra("location"));
        super.onCreate(savedInstanceState);
    }
}
