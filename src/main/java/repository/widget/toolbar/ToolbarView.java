/*
 * A title bar view that inflates its own layout into itself, caches the child views, and is then
 * configured from an Activity by initToolbarView. Configuration sets a black top background, the
 * title, either a right image or right text sharing one click listener, and a back button that
 * defaults to finishing the Activity. The remaining setters change the bottom line, background
 * colour and title afterwards; setTopBackGroudColor must be called after initToolbarView, which
 * resets the colour to black.
 */
package repository.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velmerex.com.cn.R;

public class ToolbarView extends RelativeLayout {


    /*标题条的控件*/
    private ImageView img_toolbar_top; //背景
    private ImageView ivfBack;//返回按钮
    private TextView tvfTitile;//标题
    private ImageView imgfRight;//右边的图片按钮
    private TextView tvfRight;
    private ImageView imgfToolbarBottom;//toolBar下方的线条
    private Context mContext;

    /**
     * Inflating with this as the root attaches the layout's children directly to this view before
     * their references are cached.
     */
    public ToolbarView(Context context, @Nullable AttributeSet attrs) {//布局中设置时用到
        super(context, attrs);
        findViewById(View.inflate(context, R.layout.view_title_layout, this));
    }

    private void findViewById(View view) { //以下控件的findViewId
        img_toolbar_top = (ImageView) view.findViewById(R.id.img_toolbar_top);
        ivfBack = (ImageView) view.findViewById(R.id.ivfLeft);
        tvfTitile = (TextView) view.findViewById(R.id.tvfTitile);
        imgfRight = (ImageView) view.findViewById(R.id.imgfRight);
        tvfRight = (TextView) view.findViewById(R.id.tvfRight);
        imgfToolbarBottom = (ImageView) view.findViewById(R.id.imgfToolbarBottom);
    }

    public void initToolbarView(Activity context,          //上下文
                                String title,               //左边头部文字
                                int id_imgRight,             //右边图片ID
                                String title_right,         //右边头部的文字描述
                                OnClickListener backClick,  //左边控件的点击事件
                                OnClickListener rightClick) {//右边控件的点击事件
        mContext = context;

        //设置toolBar顶部背景色
        setTopBackGroudColor(Color.BLACK);

        //设置toolBar头部中间的文字
        tvfTitile.setText(title);

        // A nonzero image resource wins and only the image gets rightClick. With 0 the image is
        // hidden and the text is set only when title_right is non-empty; otherwise the right text
        // keeps its layout default and gets no listener.
        if (id_imgRight != 0) {
            imgfRight.setVisibility(View.VISIBLE);
            imgfRight.setImageResource(id_imgRight);
            imgfRight.setOnClickListener(rightClick);
        } else {
            imgfRight.setVisibility(View.GONE);
            if (title_right != null && !title_right.equals("")) {
                tvfRight.setText(title_right);
                tvfRight.setOnClickListener(rightClick);
            }
        }

        // A null backClick falls back to finishing the passed Activity, so callers pass a listener
        // only to replace that behaviour.
        if (backClick == null) {
            ivfBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) { //返回上一个页面
                    context.finish();
                }
            });
        } else {
            ivfBack.setOnClickListener(backClick);
        }

    }

    /**
     * toolbar下方的线条是否可见
     *
     * @param state
     */
    public  void setBottomLineVisiable(int state) {
        // state is a View visibility constant such as View.VISIBLE or View.GONE.
        imgfToolbarBottom.setVisibility(state);
    }

    /**
     * 设置toolBar顶部背景色
     *
     * @param color
     */
    public void setTopBackGroudColor(int color) {
        img_toolbar_top.setBackgroundColor(color);
    }


    /**
     * 设置toolBar的文字
     *
     * @param title
     */
    public void setFTitile(String title) {
        tvfTitile.setText(title);
    }

    public ImageView getIvfBack() {
        return ivfBack;
    }

    public TextView getTvfRight() {
        return tvfRight;
    }

}
