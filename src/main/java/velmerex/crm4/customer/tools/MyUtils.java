/*
 * Builds a GradientDrawable from a fill color, a stroke color, a stroke width and a corner radius;
 * a color of 0 leaves that part unset.
 */
package velmerex.crm4.customer.tools;

import android.graphics.drawable.GradientDrawable;

public class MyUtils {
    public static GradientDrawable createDrawale(int sloid, int stolid, int stow, float ra) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        if (sloid != 0) {
            gd.setColor(sloid);
        }
        gd.setCornerRadius(ra);
        if (stolid != 0) {
            gd.setStroke(stow, stolid);
        }
        return gd;
    }
}
