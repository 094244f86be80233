/*
 * Loads server images into ImageViews with Picasso and turns relative paths into full URLs by
 * prefixing UserInfo.getDownloadFile(). It also opens ImageVAty to preview such paths and checks
 * on a background thread whether an image URL answers with HTTP 200.
 */
package velmerex.crm3.tools;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.mark.previewImage.ImageVAty;
import velmerex.crm3.http.api.UserInfo;

public class ImageUtil {

    //异步加载图片
    public static void loadImage(Context mContext, String url, ImageView imageView) {
        // A null url stays null rather than becoming "" through jointImageURL, because Picasso
        // rejects an empty path but shows the placeholder for null.
        Picasso.with(mContext).load(url == null ? null : jointImageURL(url)).placeholder(R.drawable.zanuw).error(R.drawable.zanuw).into(imageView);

    }

    public static void loadImageWithPlaceHolder(Context mContext, String url,int placeholderID, ImageView imageView) {
        // A placeholderID of 0 means the default drawable, used for both the placeholder and the
        // error image.
        Picasso.with(mContext).load(url == null ? null : jointImageURL(url)).placeholder(placeholderID==0?R.drawable.zanuw:placeholderID).error(placeholderID==0?R.drawable.zanuw:placeholderID).into(imageView);

    }

    //异步加载图片  url2
    public static void loadImage2(Context mContext, String urls, ImageView imageView) {
        Picasso.with(mContext).load(urls == null ? null : jointImageURL(urls)).placeholder(R.drawable.zanuw).error(R.drawable.zanuw).into(imageView);
    }


    //拼接网络链接地址
    public static String jointImageURL(String urls) {
        if (urls == null) {
            return "";
        }
        // Any string starting with "http" counts as absolute, which also covers "https", and the
        // check is case-sensitive. For example, "img/a.jpg" becomes the download base followed by
        // "img/a.jpg".
        if (!urls.startsWith("http") && !urls.startsWith("https")) {
            return UserInfo.getDownloadFile() + urls;
        }
        return urls;
    }

    /**
     * Only entries that do not start with http, ignoring case, are added, each prefixed with the
     * download base. The viewer still starts at position 0 when every entry was skipped, but not
     * when no arguments are given.
     */
    public static void previewCrmPics(Context mContext, int DEFAULTIMAGEID, String... thumbnail) {
        ArrayList<String> listImg = new ArrayList<String>();
        if (thumbnail != null) {
            try {
                if (thumbnail.length > 0) {
                    for (int i = 0; i < thumbnail.length; i++) {
                        //跳过以http开头的地址
                        if (!thumbnail[i].toLowerCase().startsWith("http"))
                            listImg.add(UserInfo.getDownloadFile() + thumbnail[i]);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("DEFAULTIMAGEID", DEFAULTIMAGEID);
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("images", listImg);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(mContext, ImageVAty.class);
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs the GET on a new thread and calls resultListener on that thread, so the listener must
     * post any UI work to the main thread. Only status 200 gives true; other codes and any
     * exception give false, and the connection is disconnected in finally.
     */
    public static void isImagesTrue(final String posturl, ResultListener resultListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(jointImageURL(posturl));
                    connection = (HttpURLConnection) url.openConnection();
                    //设置请求方式
                    connection.setRequestMethod("GET");
                    //设置请求消息头
                    connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        resultListener.result(true);
                    } else {

                        resultListener.result(false);
                    }
                } catch (Exception e) {
                    resultListener.result(false);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public interface ResultListener {
        void result(boolean isTrueUrl);
    }
}
