/*
 * Shows a list of image paths or URLs, taken from the launching Intent, as a swipeable full-screen
 * gallery with a row of page dots, and can save images to the phone album. initViews reads the
 * extras and builds the pager through setDatas. When saving is enabled, the save button asks for
 * storage permissions, then either opens a bottom dialog (save all or save current) or, for a
 * single image, saves it at once. saveImageToLocal downloads http URLs on a worker thread, copies
 * local files and registers them with the media scanner, then reports the result with toasts on
 * the UI thread.
 */
package velmerex.crm3.widget.imageview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.lzy.ninegrid.preview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import repository.tools.NoDoubleClickUtils;
import repository.tools.dialog.QrCodeDialog;
import repository.widget.richeditor.utils.ImageManager;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;

public class ImageVtActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    HackyViewPager pager;
    private LinearLayout linearLayout;
    ArrayList<String> urls;
    /**
     * One indicator view per entry in urls, in the same order, so tips[i] is the dot for page i.
     */
    private ImageView[] tips;
    ImageViewPagerAdapter adapter;
    /**
     * Updated on every page selection, but saving reads pager.getCurrentItem() instead of this
     * field.
     */
    private int currentPageIndex;
    String FromBaseHouseType = "";
    TextView tv_save_photos;
    /**
     * Only created when the "ifCanSave" extra is true; every save path dismisses it, so saving
     * needs it to be non-null.
     */
    private QrCodeDialog mQrCodeDialog;
    /**
     * Kept as the context for anonymous listeners and for the save worker thread, where "this"
     * would mean the inner class.
     */
    Activity mActivity;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_imagevt;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        mActivity = this;
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pager = (HackyViewPager) findViewById(R.id.pager);
        linearLayout = (LinearLayout) findViewById(R.id.viewGroup);
        tv_save_photos = (TextView) findViewById(R.id.tv_save_photos);
        // With no "position" extra the gallery opens on the first image.
        int position = getIntent().getIntExtra("position", 0);// 获取当前图片位置
        urls = getIntent().getStringArrayListExtra("images");// 获取当前显示图片路径
        // With a null or empty list setDatas never runs, so the pager has no adapter and tips
        // stays null.
        if (urls != null && urls.size() > 0) {
            setDatas(position);
        }
        boolean ifCanSaveImg = getIntent().getBooleanExtra("ifCanSave", false);
        if (ifCanSaveImg) {
            String[] mStrings = {"保存所有图片至手机相册", "仅保存当前图片至手机相册"};
            // The labels and listeners are parallel arrays: the first option saves all images, the
            // second saves only the current one.
            View.OnClickListener[] mClickListeners = {saveImages, saveImage};
            mQrCodeDialog = new QrCodeDialog(this, mStrings, mClickListeners);
            mQrCodeDialog.setGravityBottom();//设置弹框在屏幕底部弹出
            tv_save_photos.setVisibility(View.VISIBLE);
            tv_save_photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a rapid repeat tap so the permission request and dialog are not
                    // opened twice.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Both storage permissions must be granted before anything is written; a
                    // denial only shows a warning toast.
                    PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            if (urls != null && urls.size() > 0) {
                                // Two or more images let the user choose in the dialog; a single
                                // image is saved directly as the current item.
                                if (urls.size() > 1) {
                                    String[] mStrings = {"保存所有图片至手机相册", "仅保存当前图片至手机相册"};
                                    mQrCodeDialog.show();
                                } else {
                                    saveImageToLocal(true);
                                }
                            }
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            MyToast.showCaveatToast(mActivity, "您拒绝了读写权限，无法保存托盘！");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                }
            });
        } else {
            tv_save_photos.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    /**
     * Builds the adapter from a copy of urls, adds one unfocused dot per image to the indicator
     * row, then moves to the start position and highlights its dot.
     */
    private void setDatas(int position) {
        List list = new ArrayList();
        int i;
        for (i = 0; i < urls.size(); i++) {
            list.add(urls.get(i));
        }
        int imageId;
        try {
            // getIntExtra returns -1 when the key is absent, and the catch maps any failure to the
            // same value, so -1 selects the adapter constructor without a default image id.
            imageId = getIntent().getIntExtra("DEFAULTIMAGEID", -1);
        } catch (Exception e) {
            imageId = -1;
        }
        if (imageId == -1) {
            adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), list);
        } else {
            adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), list, imageId);
        }
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        tips = new ImageView[urls.size()];
        linearLayout.removeAllViews();
        for (i = 0; i < urls.size(); i++) {
            ImageView view = new ImageView(this);
            tips[i] = view;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            // Margins are raw pixel values, not density-scaled.
            lp.rightMargin = 5;
            lp.leftMargin = 5;
            lp.bottomMargin = 35;
            view.setBackgroundResource(R.mipmap.page_indicator_unfocused);
            linearLayout.addView(view, lp);
        }

        // The start dot is highlighted directly here rather than relying on a page-selected
        // callback. Example: 3 images and position 1 give dot 1 focused and dots 0 and 2
        // unfocused.
        pager.setCurrentItem(position);// 图片默认显示的位置
        if (tips.length == 1) {
            tips[0].setBackgroundResource(R.mipmap.page_indicator_focused);
        } else {
            setImageBackground(position);
        }
    }

    /**
     * Focuses only the dot whose index equals selectItems and clears the rest; an index outside
     * 0..tips.length-1 leaves every dot unfocused.
     */
    public void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.mipmap.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
            }
        }
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Keeps the dots and currentPageIndex in step with swipes.
     */
    public void onPageSelected(int arg0) {
        currentPageIndex = arg0;
        setImageBackground(arg0);

    }

    /**
     * 保存图片到本地
     */
    private void saveImageToLocal(boolean ifSaveCta) {
        showLoadingDialog();
        if (urls != null && urls.size() > 0) {
            if (ifSaveCta) {
                String curImgUrl = "";
                try {
                    // An out-of-range index or a null entry lands in the catch, leaving an empty
                    // path that is reported as a failure below.
                    int currentItem = pager.getCurrentItem();
                    curImgUrl = urls.get(currentItem).trim();
                } catch (Exception e) {
                    curImgUrl = "";
                }
                if (curImgUrl == null || curImgUrl.equals("")) {
                    closeLoadingDialog();
                    mQrCodeDialog.dismiss();
                    MyToast.showFailToast(mActivity, "图片路径为空，无法保存！");
                    return;
                }
                // The target file is the camera path joined directly with the file name taken from
                // the URL.
                final String pathcta = ImageManager.getCameraPath();
                final String imgName = ImageManager.getFileNameFromUrl(curImgUrl);
                final String curImgUrlcta = curImgUrl;
                // Network images are fetched off the main thread; dialog and toast updates are
                // posted back with runOnUiThread, which also clears the thread field.
                if (curImgUrl.startsWith("http")) {
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final byte[] img = ImageManager.getImageFromNetByUrl(curImgUrlcta);
                            final boolean isSuccessful = ImageManager.saveBitmap(mActivity, img, imgName);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeLoadingDialog();
                                    mQrCodeDialog.dismiss();
                                    if (isSuccessful) {
                                        MyToast.showSuccessToast(mActivity, "图片已保存至相册！");
                                    } else {
                                        MyToast.showFailToast(mActivity, "保存图片失败！");
                                    }
                                    thread = null;
                                }
                            });

                        }
                    });
                    thread.start();
                } else {
                    String fileNamecta = ImageManager.isExistsPhoto(imgName);
                    // An empty result from isExistsPhoto is treated as already present: nothing is
                    // copied and success is reported.
                    if (fileNamecta.equals("")) {
                        closeLoadingDialog();
                        mQrCodeDialog.dismiss();
                        MyToast.showSuccessToast(mActivity, "图片已保存！");
                    } else {
                        try {
                            boolean isSuccess = SDCardUtil.copyFileToTagDir(curImgUrl, pathcta + imgName);
                            closeLoadingDialog();
                            mQrCodeDialog.dismiss();
                            if (isSuccess) {
                                mActivity.sendBroadcast(
                                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathcta + imgName)));
                                MyToast.showSuccessToast(mActivity, "图片已保存至相册！");
                            } else {
                                MyToast.showFailToast(mActivity, "保存图片失败！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            closeLoadingDialog();
                            mQrCodeDialog.dismiss();
                            MyToast.showFailToast(mActivity, "保存图片失败！");
                        }
                    }
                }
            } else {
                // A one-element array lets the anonymous Runnable increment the failure count,
                // since captured locals must be effectively final.
                final int[] failNum = {0};
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String pathcta = ImageManager.getCameraPath();
                        // Images are processed one after another; blank entries, and local entries
                        // for which isExistsPhoto returns empty, are skipped without adding to
                        // failNum.
                        for (int i = 0; i < urls.size(); i++) {
                            String curImgUrl = urls.get(i).trim();
                            if (curImgUrl == null || curImgUrl.equals("")) {
                                continue;
                            }
                            final String imgName = ImageManager.getFileNameFromUrl(curImgUrl);
                            // Each download failure, copy failure or copy exception adds one to
                            // failNum, and the loop then continues with the next image.
                            if (curImgUrl.startsWith("http")) {
                                byte[] img = ImageManager.getImageFromNetByUrl(curImgUrl);
                                boolean isSuccessful = ImageManager.saveBitmap(mActivity, img, imgName);
                                if (!isSuccessful) {
                                    failNum[0]++;
                                }
                            } else {
                                String fileNamecta = ImageManager.isExistsPhoto(imgName);
                                if (!fileNamecta.equals("")) {
                                    try {
                                        boolean isSuccess = SDCardUtil.copyFileToTagDir(curImgUrl, pathcta + imgName);
                                        if (!isSuccess) {
                                            failNum[0]++;
                                        } else {
                                            mActivity.sendBroadcast(
                                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathcta + imgName)));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        failNum[0]++;
                                    }
                                }
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                                mQrCodeDialog.dismiss();
                                if (urls.size() == 0) {
                                    if (failNum[0] == 0) {
                                        MyToast.showSuccessToast(mActivity, "图片已保存至相册！");
                                    } else {
                                        MyToast.showFailToast(mActivity, "保存图片失败！");
                                    }
                                } else {
                                    // The message depends on failNum against urls.size(). Example
                                    // with 4 images: 0 failures gives "all 4 saved", 1 failure
                                    // gives "3 saved", 4 failures gives the failure toast.
                                    if (failNum[0] == 0) {
                                        MyToast.showSuccessToast(mActivity, urls.size() + "张图片均已保存至相册！");
                                    } else if (failNum[0] > 0 && failNum[0] < urls.size()) {
                                        MyToast.showSuccessToast(mActivity, "已保存成功" + (urls.size() - failNum[0]) + "张图片");
                                    } else {
                                        MyToast.showFailToast(mActivity, "保存图片失败！");
                                    }
                                }
                            }
                        });

                    }
                });
                thread.start();
            }
        }
    }

    /**
     * Holds the most recent save worker; only the single-download path resets it to null when it
     * finishes.
     */
    private Thread thread;

    /**
     * Bound to the "save current image" dialog option.
     */
    private View.OnClickListener saveImage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveImageToLocal(true);
        }
    };
    /**
     * Bound to the "save all images" dialog option.
     */
    private View.OnClickListener saveImages = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveImageToLocal(false);
        }
    };

    /**
     * Starts the gallery with the extras that initViews reads; "DEFAULTIMAGEID" is not set, so
     * setDatas uses the adapter constructor without a default image id.
     */
    public static void startTActivity(Activity activity, ArrayList<String> urls, int position, boolean ifCanSaveImg) {
        Intent mIntent = new Intent(activity, ImageVtActivity.class);
        mIntent.putExtra("position", position);
        mIntent.putExtra("images", urls);
        mIntent.putExtra("ifCanSave", ifCanSaveImg);
        activity.startActivity(mIntent);
    }
}
