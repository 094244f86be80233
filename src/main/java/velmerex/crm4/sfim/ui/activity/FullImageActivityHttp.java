/*
 * Full-screen viewer that loads the image whose URL comes in the intent into a zoomable view using
 * Glide. onCreate sets the layout, then initView binds the views before initData loads the image,
 * since loading needs imageView already assigned.
 */
package velmerex.crm4.sfim.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import repository.base.HttpBaseActivity;
import repository.tools.ActivityManager;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.ui.widget.ZoomImageView;
import velmerex.crm4.sfim.util.ActivityStartUtils;

/**
 * 图片查看
 */
public class FullImageActivityHttp extends HttpBaseActivity {
    private TextView tv_title;
    private ImageView iv_back;
    private String imgUrl;
    private ZoomImageView imageView;

    @Override
    public void initView() {
        imageView = (ZoomImageView) findViewById(R.id.full_drag_imageview);
        iv_back = (ImageView) findViewById(R.id.action_bar_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back both finishes the screen and removes it from the ActivityManager list.
                FullImageActivityHttp.this.finish();
                ActivityManager.getInstance().removeActivity(FullImageActivityHttp.this);
            }
        });
        tv_title = (TextView) findViewById(R.id.title_name);
        tv_title.setText("TITLE");
    }

    @Override
    public void initData() {
        // The URL is read from the CHAT_IMG_URL extra set by ActivityStartUtils.
        imgUrl = getIntent().getStringExtra(ActivityStartUtils.CHAT_IMG_URL);
        Glide.with(activity).load(imgUrl).into(imageView);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        initView();
        initData();
    }

}
