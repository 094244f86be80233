/*
 * Shows the current user's QR-code business card: a name, a round avatar and a QR image fetched
 * from the server. initPresenter makes one GET for the card data and loads the returned QR image.
 * It calls refreshQrCode to have the server regenerate the image when the link is blank, the text
 * "null", or fails the image check. Name and avatar fall back to the profile cached in Hawk under
 * "sp_mine_info" when either is empty or the request fails. The view fields are filled by the
 * generated binding before any of this code touches them.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.CircleImageView;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.api.CustomerInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.update.ActivityUtils;

/**
 * 我的二维码名片
 */

public class MyQrCodeCardActivity extends BaseActivity {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_qr_code)
    ImageView imgQrcode;

    /**
     * The bundle is optional; its extras are copied only when it is non-null, so callers may pass
     * null.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent();
        starter.setClass(context, MyQrCodeCardActivity.class);
        if (bundle != null) {
            starter.putExtras(bundle);
        }
        context.startActivity(starter);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_qr_code_card;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initPresenter() {

        // The 0 is the request id echoed back as whichInterface. A nonzero msgcode shows the
        // server's msg and stops, so neither the QR image nor the name is set on that path.
        AsyncUtils.get(this, CustomerInfo.POST_GETMYQRCODE, 0, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int whichInterface, JSONObject object) {
                String headImg = "";
                String name = "";
                String qrCode = "";
                // The three values start as empty strings. If parsing throws partway, any field
                // not yet read stays empty. An empty qrCode then sends the flow into regeneration
                // below.
                try {
                    int code = object.getInt("msgcode");
                    if (code != 0) {
                        MyToast.showToast(MyQrCodeCardActivity.this, object.getString("msg"));
                        return;
                    }
                    JSONObject jsonObject = object.getJSONObject("data");
                    if (jsonObject.has("hearImg"))
                        headImg = jsonObject.getString("hearImg");
                    if (jsonObject.has("name"))
                        name = jsonObject.getString("name");
                    if (jsonObject.has("qrCode"))
                        qrCode = jsonObject.getString("qrCode");
                } catch (JSONException e) {

                }
                // The literal text "null" counts as missing, as does a blank or whitespace-only
                // link. For example, "  null " trims to "null" and triggers refreshQrCode.
                if (qrCode == null || qrCode.trim().equals("") || qrCode.trim().equals("null")) {//二维码链接
                    //重新生成二维码并加载
                    refreshQrCode();
                } else {
                    try {
                        // The link is shown at once with a placeholder. The asynchronous check
                        // below decides afterwards whether a regenerated image should replace it.
                        ImageUtil.loadImageWithPlaceHolder(MyQrCodeCardActivity.this, qrCode, R.mipmap.zanuw, imgQrcode);
                    } catch (Exception e) {

                    }
                    //判断是否能加载
                    ImageUtil.isImagesTrue(qrCode, new ImageUtil.ResultListener() {
                        @Override
                        public void result(boolean isSuccess) {
                            // The check's answer is handed to the UI thread before refreshQrCode
                            // runs, so the new request and the image load start there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isSuccess) {
                                        refreshQrCode();
                                    }
                                }
                            });
                        }
                    });
                }

                // If either value is empty, both are replaced from the cached profile. For
                // example, a card with a name but an empty "hearImg" shows the cached name and
                // avatar together. With no cache, the empty values are used as they are.
                if (headImg.equals("") || name.equals("")) {
                    //用系统信息
                    MeMineBean.DataBean mineInfo = Hawk.get("sp_mine_info", null);
                    if (mineInfo != null) {
                        headImg = mineInfo.getAvatar();
                        name = mineInfo.getName();
                    }
                }
                tvName.setText(name);
                ImageUtil.loadImageWithPlaceHolder(MyQrCodeCardActivity.this, headImg, R.mipmap.js_dg_icon, imgHead);
            }

            // On failure only the name and avatar are filled, from the cache. The QR image is left
            // unloaded, and nothing happens if no profile is cached.
            @Override
            public void fail(int whichInterface, int statusCode, Header[] headers, Throwable arg3, JSONObject object) {
                //用系统信息
                MeMineBean.DataBean mineInfo = Hawk.get("sp_mine_info", null);
                if (mineInfo != null) {
                    tvName.setText(mineInfo.getName());
                    ImageUtil.loadImageWithPlaceHolder(MyQrCodeCardActivity.this, mineInfo.getAvatar(), R.mipmap.js_dg_icon, imgHead);
                }
            }
        });

    }

    /**
     * Posts an empty JSON object with request id 11111. On msgcode 0, "data" holds the new QR
     * image link, which is loaded into imgQrcode.
     */
    private void refreshQrCode() {
        JSONObject jsonObject = new JSONObject();
        AsyncUtils.post(MyQrCodeCardActivity.this, CustomerInfo.POST_REFRESHGUIDEQrCODE, jsonObject.toString(), 11111, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int whichInterface, JSONObject object) {
                // Results that arrive after the activity has stopped running are ignored, so no
                // view of a closed screen is touched.
                if (ActivityUtils.isRunning(MyQrCodeCardActivity.this)) {

                    try {
                        int code = object.getInt("msgcode");
                        if (code != 0) {
                            MyToast.showToast(MyQrCodeCardActivity.this, object.getString("msg"));
                            return;
                        }
                        ImageUtil.loadImageWithPlaceHolder(MyQrCodeCardActivity.this, object.getString("data"), R.mipmap.zanuw, imgQrcode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(int whichInterface, int statusCode, Header[] headers, Throwable arg3, JSONObject object) {
                // Failure only shows the shared error text; the previously loaded QR image, if
                // any, stays.
                AsyncUtils.showFailText(statusCode, arg3, object);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Only tv_close is bound to this handler, and it closes the card.
     */
    @OnClick(R.id.tv_close)
    public void onClickView(View v) {

        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            default:
                break;
        }
    }
}
