/*
 * Abstract pager adapter that shows a finite set of item views as an endless pager. It reports
 * Integer.MAX_VALUE pages and folds each page position back onto a 1-based index passed to
 * getItemView. Subclasses supply the item count and build one view per index; each view is added
 * to the container and later removed from it.
 */
package velmerex.crm3.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class GallerAdapter extends PagerAdapter {
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no items, the container itself is returned and nothing is added.
        if (getGallerSize() == 0){
            return container;
        }
        // maps the endless position onto 1..getGallerSize()
        int itemIndex = position%getGallerSize();
        // A remainder of 0 becomes the size. Example: with size 4, position 8 gives 0, which maps
        // to 4, while position 5 gives 1.
        if (itemIndex <=0){
            itemIndex = getGallerSize()+itemIndex;
        }
        View item = getItemView(itemIndex);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public abstract int getGallerSize();
    public abstract View getItemView(int position);


}
