/*
 * Supplies one image fragment per string in the list, and each fragment also gets a default image
 * resource id. The page count follows the list size. The two constructors differ only in whether
 * that default id is fixed or passed in.
 */
package velmerex.crm3.widget.imageview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import velmerex.com.cn.R;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    List<String> mDatas;
    int defaultImageId;

    public ImageViewPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.mDatas = list;
        defaultImageId = R.mipmap.zanuw;
    }
    public ImageViewPagerAdapter(FragmentManager fm, List<String> list, int defaultId) {
        super(fm);
        this.mDatas = list;
        defaultImageId=defaultId;
    }

    @Override
    public Fragment getItem(int i) {
        return ImageFragment.newInstance(mDatas.get(i),defaultImageId);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
