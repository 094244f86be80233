/*
 * Callbacks a menu adapter uses to get a menu image loaded into an ImageView, to report an item
 * tap with its codes, and to ask for banner data.
 */
package velmerex.crm4.training.presenter;

import android.app.Activity;
import android.widget.ImageView;

import velmerex.crm4.training.model.MenuData;

public interface IMenuAdapterListener {

    void onLoadMenuImage(Activity activity, ImageView headerImg, MenuData menuDatas);

    void onItemListener(Activity activity, MenuData menuDatas, String activityCode, String code);

    void onLoadActBannerDatas();
}
