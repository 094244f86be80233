// Stand-in for ShopAnimLibrary's AniManager (library not served): flies the given view from
// the start to the end window position over the activity's content, then removes it; tells
// the listener when the flight begins and ends.
package com.paradoxie.shopanimlibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AniManager {
    private AnimListener listener;

    public void setOnAnimListener(AnimListener listener) {
        this.listener = listener;
    }

    public void setAnim(Activity activity, final ImageView view, int[] startLocation, int[] endLocation) {
        final ViewGroup overlay = (ViewGroup) activity.getWindow().getDecorView();
        overlay.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setX(startLocation[0]);
        view.setY(startLocation[1]);
        view.animate().x(endLocation[0]).y(endLocation[1]).setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (listener != null) listener.setAnimBegin(AniManager.this);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        overlay.removeView(view);
                        if (listener != null) listener.setAnimEnd(AniManager.this);
                    }
                });
    }

    public interface AnimListener {
        void setAnimBegin(AniManager manager);

        void setAnimEnd(AniManager manager);
    }
}
