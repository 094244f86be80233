/*
 * A full-size image viewer that feeds ShowPicActivity the URL list from the "images" extra. Each
 * picture is loaded with the placeholder resource id from "DEFAULTIMAGEID", which is 0 when the
 * extra is absent.
 */
package velmerex.crm3.adapter.mark.previewImage;

import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

import repository.widget.image.ShowPicActivity;
import velmerex.crm3.tools.ImageUtil;

/**
 * 大图浏览: extras "images"(地址列表), "position"(从第几张开始), "DEFAULTIMAGEID"(占位图, 0 为默认)；
 * 与 ShowPicActivity 同样的浏览（点图片关闭），没有图片时直接关闭
 */
public class ImageVAty extends ShowPicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes the screen at once when the inherited picture list is empty, since there is
        // nothing to browse.
        if (pics.isEmpty()) finish();
    }

    @Override
    protected ArrayList<String> pics() {
        return getIntent().getStringArrayListExtra("images");
    }

    @Override
    protected void loadPic(ImageView iv, String url) {
        // The placeholder id is read from the intent on each load.
        ImageUtil.loadImageWithPlaceHolder(this, url, getIntent().getIntExtra("DEFAULTIMAGEID", 0), iv);
    }
}
