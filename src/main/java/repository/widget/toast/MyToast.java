/*
 * Gives several toast-style entry points that all forward to ToastUtil.show with the text turned
 * into a String, so every variant looks alike and shares one throttle.
 */
package repository.widget.toast;

import android.content.Context;

public class MyToast {

    public MyToast() {
    }

    /**
     * The duration argument is ignored; how long the message shows is decided inside ToastUtil.
     */
    public static void makeText(Context context, CharSequence text, int duration) {
        ToastUtil.show(context,text.toString());;
    }

    public static void showToast(Context context, CharSequence text) {
        ToastUtil.show(context,text.toString());;
    }

    public static void showCaveatToast(Context context, CharSequence text) {
        ToastUtil.show(context,text.toString());;
    }

    public static void showFailToast(Context context, CharSequence text) {
        ToastUtil.show(context,text.toString());;
    }

    public static void showSuccessToast(Context context, CharSequence text) {
        ToastUtil.show(context,text.toString());;
    }

}
