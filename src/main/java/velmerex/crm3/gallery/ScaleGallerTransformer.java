/*
 * ViewPager page transformer that shrinks off-center pages to no less than 0.85 scale, fades them
 * toward 0.5 alpha in step, and shifts side pages toward the center page.
 */
package velmerex.crm3.gallery;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 三屏缩放插件
 */
public class ScaleGallerTransformer implements ViewPager.PageTransformer {
    //自定义一个常量，很显然是调节缩放比例
    private static final float MIN_SCALE = 0.85f;
    //同样是自定义的一个常量，用于调节两侧页卡透明度
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        // 条件恒成立，所有页都做变换；缩放值已被限制在MIN_SCALE以上
        if (position >= -1 || position <= 1) {
            // A page not yet laid out reports 0 size, so both margins and the shift come out 0.
            float height = view.getHeight();
            float width = view.getWidth();
            //缩放值，通过position计算得出，1的时候缩放MIN_SCALE，0是1
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // 通过算出来的缩放比例，算出Y轴偏移的值
            float vertMargin = height * (1 - scaleFactor) / 2;
            //通过算出来的缩放比例，算出X轴偏移的值
            float horzMargin = width * (1 - scaleFactor) / 2;
            //设置缩放中点
            view.setPivotY(0.5f * height);
            view.setPivotX(0.5f * width);
            // 左右两侧页卡向中间靠拢
            if (position < 0) {
                // Example at position -0.5 on a 400x600 page: scale 0.85, horzMargin 30,
                // vertMargin 45, shift 30-22.5=7.5 right.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                // Pages right of center are shifted left by the same amount; at position 0 the
                // scale is 1 and the shift is 0.
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            //设置缩放
            view.setScaleX(scaleFactor);
            //设置缩放
            view.setScaleY(scaleFactor);
            // 透明度变换
            float alphaFactor = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA);
            //设置透明度
            view.setAlpha(alphaFactor);
        }
    }
}
