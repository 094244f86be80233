/*
 * Avatar view that stacks a circular image and a round coloured text badge in one FrameLayout and
 * shows one of them at a time. show chooses by the URL: a usable one loads the picture, otherwise
 * the badge shows the last character of the user name.
 */
package repository.widget.headpic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import repository.tools.CircleImageView;
import repository.widget.richeditor.utils.ImageUtils;

/**
 * 头像: 有图片地址时显示圆形图片, 否则在圆底上显示姓名的最后一个字
 */
public class HeadImageView extends FrameLayout {
    private final CircleImageView image;
    private final TextView name;

    public HeadImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        image = new CircleImageView(context, null);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#4A90E2"));
        // The oval background makes the text view look like a filled circle behind the letter.
        name.setBackground(bg);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void show(String url, String userName) {
        // The literal text "null" counts as no URL, as do null and blank strings.
        if (url != null && !url.trim().equals("") && !url.equals("null")) {
            name.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            ImageUtils.loadNetHeadPortrait(getContext(), url, image);
        } else {
            image.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            String n = userName == null ? "" : userName.trim();
            // Takes the last character after trimming, so "  Li Lei " shows "i". A null or blank
            // name leaves an empty circle.
            name.setText(n.length() > 0 ? n.substring(n.length() - 1) : "");
        }
    }
}
