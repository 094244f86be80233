/*
 * Static helpers for an Android CRM app. They validate input with regular expressions, attach
 * TextWatchers that rewrite text fields as the user types, format numbers and codes passed from
 * web pages, pick color resources by list position, and wrap dialing, image picking, location
 * options, view shadows and stored server addresses. The money watchers keep the last text they
 * handled in static string fields and return early when the incoming text matches it. This stops
 * the setText call inside onTextChanged from re-entering without end. Because these fields are
 * static, every field wired by the same method shares one cache. Several helpers read or write the
 * Hawk key-value store, such as the homepage URL builder, saveServiceAddress and isLanWan.
 */
package velmerex.crm3.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationClientOption.GeoLanguage;
import com.github.dfqin.grantor.PermissionListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import repository.tools.DataTools;
import repository.tools.HttpAgreement;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.UserInfo;

public class CommonUtils {
    /**
     * 电话拨号
     */
    public static void callPhone(String phoneNum, Context context) {
        // A null or empty number does nothing at all.
        if (!TextUtils.isEmpty(phoneNum)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            // Starting an ACTION_CALL intent without the CALL_PHONE grant is rejected by the
            // platform with a SecurityException, so the method shows a toast and returns first.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                MyToast.showToast(context, "请打开电话权限");
                return;
            }
            context.startActivity(intent);
        }
    }
    /**
     * 判断手机号
     *
     * @param mobile
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isPhoneLegal(String mobile) throws PatternSyntaxException {
        // Accepts either format, e.g. "13812345678" passes the first check and "91234567" the
        // second. A null mobile throws from Pattern.matcher.
        return isChinaPhoneLegal(mobile) || isHKPhoneLegal(mobile);
    }
    public static boolean isChinaPhoneLegal(String mobile) throws PatternSyntaxException {
        // Exactly eleven digits with a leading 1 and no prefix, spaces or separators, since
        // matches() must cover the whole string.
        String regex = "^(1[0-9])\\d{9}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }
    public static boolean isHKPhoneLegal(String mobile) throws PatternSyntaxException {
        // Exactly eight digits whose first digit is 5, 6, 8 or 9.
        String regex = "^(5|6|8|9)\\d{7}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }
    /**
     * Last text written by the setMoneyEditTextNoMic watchers. money_tv_values plays the same role
     * for setMoneyTextViewNoMic.
     */
    private static String money_ed_values = "";
    private static String money_tv_values = "";

    /**
     * 音频时间转换
     * @param longOfSecond
     * @return
     */
    public static String formatSecond(int longOfSecond) {
        // Integer division yields whole minutes and % 60 the leftover seconds, e.g. 125 gives
        // "2'5\"" (seconds not zero-padded) and 45 gives "45\"".
        int integerOfMinute = longOfSecond / 60;
        if (integerOfMinute > 0) {
            return String.format("%d'%d\"", integerOfMinute, longOfSecond % 60);
        } else {
            return longOfSecond + "\"";
        }
    }

    /**
     * 时间转换为long类型毫秒 eg : 38'04"
     * @param During
     * @return long
     */
    public static long DuringToLong(String During) {
        if (During.contains("%d'''%d")){
            // 截取到最后一个'后的数字
            int minute = Integer.parseInt(During.substring(During.lastIndexOf("'")), During.length());
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Builds one T per AttachDto through T's no-arg constructor and copies five values by calling
     * setters found by name. Any exception, such as a missing accessible constructor or an
     * argument type mismatch, skips that dto after printing the trace, so the result can be
     * shorter than the input. An empty list gives an empty list.
     */
    public static <T> List<T> reflectBean(List<AttachDto> list, Class<T> clazz){
        List<T> list_t = new ArrayList<T>();
        for (AttachDto dto : list){//用dto对象的值给附件类赋值
            try {
                T t = clazz.newInstance();
                // getDeclaredMethods lists only methods declared on clazz itself, so setters
                // inherited from a superclass are never called. Overloads with the same name are
                // each invoked with the same argument.
                for(Method method : clazz.getDeclaredMethods()){
                    if (method.getName().equals("setAttachId")){
                        method.invoke(t, dto.getAttachId());
                    }
                    if (method.getName().equals("setAttachUrl")){
                        method.invoke(t, dto.getAttachUrl());
                    }
                    if (method.getName().equals("setAttachType")){
                        method.invoke(t, dto.getAttachType());
                    }
                    if (method.getName().equals("setLocation")){
                        method.invoke(t, dto.getLocation());
                    }
                    if (method.getName().equals("setAttachDes")){
                        // The setter named setAttachDes receives the value of getAttachDesc.
                        method.invoke(t, dto.getAttachDesc());
                    }
                }
                list_t.add(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list_t;
    }

    /** 输入ip或带端口的ip地址 */
    public static boolean ipCheck(String text) {
        // Null or empty text returns false without running the regex.
        if (text != null && !text.isEmpty()) {
            // 定义正则表达式
            String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)"
                    + "(:\\d{1,4})?$";
            // 判断ip地址是否与正则表达式匹配
            if (text.matches(regex)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /** 判断邮箱 */
    public static boolean emailFormat(String email) {
        // The whole string must be a local part of word characters, dots or hyphens, then "@",
        // then one or more labels each followed by a dot, then a final label. So "a@b" fails for
        // lack of a dot after "@". A null email throws.
        Pattern pattern = Pattern.compile("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /** 邮箱输入检查 */
    public static void setEmailEditText(EditText emailEditText) {
        // Each change rechecks the whole trimmed text. When it breaks a rule, the last character
        // is dropped and written back with setText, which fires this listener again on the
        // shortened text. Note that the dropped character is always the last one, not necessarily
        // the one just typed.
        emailEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString() != null) {
                    String string = s.toString().trim();
                    // Once a dot is present, the text must also contain exactly one "@", exactly
                    // one dot, and at least one character between "@" and the dot.
                    if (string.contains(".")){
                        if (string.contains("@")) {
                            if (string.indexOf(".") == string.lastIndexOf(".")) {// 一个.
                                if (string.indexOf(".") - string.indexOf("@") > 1 && string.indexOf("@") == string.lastIndexOf("@")) {
                                    string.indexOf('.');
                                    if (!string.endsWith(".") && !string.endsWith(".c") && !string.endsWith(".n") && !string.endsWith(".co") && !string.endsWith(".cn") && !string.endsWith(".ne") && !string.endsWith(".com") && !string.endsWith(".net")) {
                                        string = string.substring(0, string.length() - 1);
                                        emailEditText.setText(string);
                                    }
                                } else {
                                    // This branch covers a dot right after "@", a dot before "@"
                                    // (the difference is then 1 or less), or a second "@".
                                    string = string.substring(0, string.length() - 1);
                                    emailEditText.setText(string);
                                }
                            } else {
                                // A second dot is removed, so multi-label domains cannot be
                                // entered through this field.
                                string = string.substring(0, string.length() - 1);
                                emailEditText.setText(string);
                            }
                        } else {
                            // A dot typed before any "@" is removed.
                            string = string.substring(0, string.length() - 1);
                            emailEditText.setText(string);
                        }
                    } else {
                        if (string.contains("@")) {
                            // Without a dot yet, a leading "@" or a second "@" is removed.
                            if (string.indexOf("@") == 0 || string.indexOf("@") != string.lastIndexOf("@")) {// 第一个@符号位置
                                string = string.substring(0, string.length() - 1);
                                emailEditText.setText(string);
                            }
                        }
                    }
                }
            }

            public void afterTextChanged(Editable s) {
                // setText places the cursor at the start, so it is moved back to the end after
                // every change, including the rewrites above.
                int index = emailEditText.getText().toString().length();
                emailEditText.setSelection(index);
            }
        });
    }

    /** 金额输入检查 */
    public static String touzi_ed_values = "";
    public static void setMoneyEditText(EditText money_ed) {
        money_ed.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // For example, typing "1234" gives tval "1234". If that differs from the
                    // cached value, addComma caches "1234" and returns "1,234". The setText below
                    // then calls back with "1,234", which strips to "1234" and returns at the
                    // equality check.
                    String tval = s.toString().trim().replaceAll(",", "");
                    if (touzi_ed_values.equals(tval)) {
                        return;
                    } else {
                        tval = addComma(s.toString().trim().replaceAll(",", ""), money_ed);
                        // 给预算添加,和显示光标
                        money_ed.setText(tval);
                        int cursor = tval.length();
                        // The stored text can be shorter than tval, e.g. when an input filter
                        // limits length. The cursor is clamped so setSelection never gets an index
                        // past the end, which would throw.
                        if (tval.length() > money_ed.getText().toString().length()) {
                            cursor = money_ed.getText().toString().length();
                        }
                        money_ed.setSelection(cursor);
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Limits a field to two decimal places without grouping commas, using money_ed_values to
     * ignore the callback caused by its own setText.
     */
    public static void setMoneyEditTextNoMic(EditText money_ed) {
        money_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String tmp = s.toString().trim();
                    // Equal text means this call came from the setText below, or nothing changed.
                    if (money_ed_values.equals(tmp)) {
                        return;
                    } else {
                        if (tmp.contains(".")) {
                            int n = tmp.indexOf(".");
                            // A text starting with a dot is replaced whole, so ".5" becomes "0."
                            // and whatever followed the dot is lost.
                            if (n == 0) {
                                tmp = "0.";
                            } else if (tmp.length() - n > 3) {
                                // Keeps the dot plus two digits, e.g. "12.345" has n 2 and length
                                // 6, so it becomes substring(0, 5) = "12.34".
                                tmp = tmp.substring(0, n + 3);
                            }
                            // The cache is updated before setText so the re-entrant callback sees
                            // equal text and returns. Text within the limit is still written back,
                            // and that write is ignored the same way.
                            money_ed_values = tmp;
                            // 给预算添加,和显示光标
                            money_ed.setText(tmp);
                            int cursor = tmp.length();
                            if (tmp.length() > money_ed.getText().toString().length()) {
                                cursor = money_ed.getText().toString().length();
                            }
                            money_ed.setSelection(cursor);
                        } else {
                            // Text without a dot is only recorded, never rewritten.
                            money_ed_values = tmp;
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Same two-decimal rule as setMoneyEditTextNoMic, applied to a TextView with its own cache and
     * no cursor handling.
     */
    public static void setMoneyTextViewNoMic(TextView money_ed) {
        money_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String tmp = s.toString().trim();
                    if (money_tv_values.equals(tmp)) {
                        return;
                    } else {
                        if (tmp.contains(".")) {
                            int n = tmp.indexOf(".");
                            if (n == 0) {
                                tmp = "0.";
                            } else if (tmp.length() - n > 3) {
                                tmp = tmp.substring(0, n + 3);
                            }
                            money_tv_values = tmp;
                            money_ed.setText(tmp);
                        } else {
                            money_tv_values = tmp;
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Besides grouping t, this stores the field's current comma-free text in touzi_ed_values,
     * which setMoneyEditText relies on. Any exception yields "".
     */
    public static String addComma(String t, EditText money_ed) {
        String result = "";
        try {
            touzi_ed_values = money_ed.getText().toString().trim().replaceAll(",", "");
            StringBuilder sb = new StringBuilder(t);
            // Grouping runs on the reversed string so groups of three count from the rightmost
            // digit.
            sb.reverse();// 先将字符串颠倒顺序
            // Each inserted comma shifts later positions by one, hence the step of 4. For example,
            // "1234567" reversed is "7654321", which becomes "765,4321" and then "765,432,1", and
            // reverses to "1,234,567". Checking i against the current length means no comma is
            // added at the end, so "123456" becomes "123,456". Every character of t is grouped,
            // including any decimal part.
            for (int i = 3; i < sb.length(); i += 4) {
                sb.insert(i, ',');
            }
            sb.reverse();
            result = sb.toString();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        return result;
    }

    /**
     * Returns the trimmed text with all commas removed, or "" when the text is null or blank.
     */
    public static String getTextFromMEdit(EditText editText) {
        if (editText.getText() != null) {
            String result = "";
            result = editText.getText().toString().trim();
            if (result.length() > 0) {
                for (int i = 0; i < result.length(); i++) {
                    if (result.charAt(i) == ',') {
                        // The first comma found makes replace remove every comma at once; later
                        // iterations find none.
                        result = result.replace(",", "");
                    }
                }
                return result;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Adds thousands separators to the integer part of str and leaves the part from the first dot
     * unchanged. A null str gives "".
     */
    public static String getMoney(String str) {
        String strValue = "";
        ;
        if (str != null) {
            if (str.contains(".")) {
                // 小数点情况下处理整数位和小数位的显示
                String strZheng = str.substring(0, str.indexOf("."));
                // 整数前移
                String strZhengY = array(strZheng);
                StringBuffer sb = new StringBuffer();
                sb.append(strZhengY);
                for (int i = 0; i < sb.length(); i++) {
                    // Commas go at reversed indices 3, 7, 11 and 15 only, i.e. at most four, so an
                    // integer part longer than 15 digits keeps its extra digits in the leading
                    // group. For example, "1234567.89" gives "765,432,1" reversed, then
                    // "1,234,567.89".
                    if (i == 3 || i == 7 || i == 11 || i == 15) {
                        sb.insert(i, ',');
                    }
                }
                // 整数恢复正常顺序写入
                strValue = array(sb.toString()) + str.substring(str.indexOf("."), str.length());
            } else {// 非小数情况下处理
                // 整数前移
                String strZhengY = array(str);
                StringBuffer sb = new StringBuffer();
                sb.append(strZhengY);
                for (int i = 0; i < sb.length(); i++) {
                    if (i == 3 || i == 7 || i == 11 || i == 15) {
                        sb.insert(i, ',');
                    }
                }
                // 整数恢复正常顺序写入
                strValue = array(sb.toString());
            }
        }
        return strValue;
    }

    /**
     * 格式化百分比 小于1的值乘以100，保留一位小数
     */
    public static String formatPercentage(String percentage) {
        String str = "0.0";
        if (percentage != null && !percentage.equals("null") && !percentage.equals("")) {
            float result = 0;
            try {
                result = Float.parseFloat(percentage);
            } catch (Exception e) {

            }
            if (result == 0) {
                return str;
            } else {
                // Any value below 1, negatives included, is treated as a fraction, so "0.256"
                // gives 25.6 and "-0.5" gives -50.0, while "45" stays 45 and prints "45.0".
                if (result < 1) {
                    result = result * 100;
                }
                DecimalFormat df = new DecimalFormat("#.0");
                try {
                    str = df.format(result);
                } catch (Exception e) {
                    str = "0.0";
                }
            }
        }
        return str;
    }

    /**
     * 格式化js传递的计数值
     */
    public static String formatRoundNum(String number) {
        String str = "0";
        if (number != null && !number.equals("null") && !number.equals("")) {
            double result = 0;
            try {
                result = Double.parseDouble(number);
            } catch (Exception e) {

            }
            if (result == 0) {
                return str;
            } else {
                // The cast truncates toward zero, so "3.9" gives "3" and "-2.7" gives "-2". Values
                // beyond int range saturate at Integer.MAX_VALUE or MIN_VALUE.
                int resultNum = (int) result;
                str = resultNum + "";
            }
        }
        return str;
    }

    /**
     * 格式化强装保留1位小数
     */
    public static String formatAdecimal(String number) {
        // Null, "null", "", unparsable text and zero give "0.0". Any other value is rounded to one
        // decimal place.
        String str = "0.0";
        if (number != null && !number.equals("null") && !number.equals("")) {
            double result = 0;
            try {
                result = Double.parseDouble(number);
            } catch (Exception e) {

            }
            if (result == 0) {
                return str;
            } else {
                DecimalFormat df = new DecimalFormat("#.0");
                try {
                    str = df.format(result);
                    // The "#" integer pattern prints no zero before the dot, so a nonzero value
                    // that rounds to zero, such as 0.04, formats as ".0" and is replaced with
                    // "0.0".
                    if (str.equals(".0")) {
                        str = "0.0";
                    }
                } catch (Exception e) {
                    return number;
                }
            }
        }
        return str;
    }

    /**
     * 科学计数法转普通
     */
    public static String getExactStrNum(String str) {
        String result = "";
        if (str == null || str.equals("")) {

        } else {
            // BigDecimal throws NumberFormatException for text that is not a decimal number, and
            // this method does not catch it.
            BigDecimal value1 = new BigDecimal(str);
            // stripTrailingZeros plus toPlainString expands exponents and drops useless zeros,
            // e.g. "1.2E3" gives "1200" and "1.50" gives "1.5".
            result = value1.stripTrailingZeros().toPlainString();
            if (result.contains(".")) {
                char s = result.charAt(result.length() - 1);
                if (s == '0') {
                    return "0";
                }
            }
        }
        return result;
    }

    /**
     * Reverses str by pairing index i with n - i - 1 and reading both from the unchanged original,
     * so "12345" becomes "54321". The middle character of an odd length stays put, and a null str
     * throws.
     */
    public static String array(String str) {
        int n = str.length(), i;
        char[] a = str.toCharArray();
        for (i = 0; i < n / 2; i++) {
            a[i] = str.charAt(n - i - 1);
            a[(n - i) - 1] = str.charAt(i);
        }
        str = new String(a);

        return str;
    }

    /**
     * 启动图片选择
     * @param context
     * @param type_Image
     * @param maxSelectNum
     */
    public static void pictureSelect(final Activity context, final int type_Image, final int maxSelectNum, final List<LocalMedia> selectionMedia ) {
        // Camera and storage permissions are requested first; if any are denied, nothing happens.
        // Once all are granted, the gallery opens for images with three columns, a camera entry,
        // the given selection mode and limit, compression, and the preselected items. The result
        // arrives in the activity's onActivityResult under request code 188.
        PermissionsCheckUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(3)
                        .isCamera(true)
                        .selectionMode(type_Image)
                        .maxSelectNum(maxSelectNum)// 最大多少张
                        .compress(true)              //是否压缩
                        .isCamera(true)              //是否显示拍摄按钮
                        .selectionMedia(selectionMedia)// 是否传入已选图片
                        .forResult(188);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * Same as the overload above, except the caller chooses the request code passed to forResult.
     */
    public static void pictureSelect(final Activity context, final int type_Image, final int maxSelectNum, final List<LocalMedia> selectionMedia , final int chooseSucceedCallBack) {
        PermissionsCheckUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(3)
                        .isCamera(true)
                        .selectionMode(type_Image)
                        .maxSelectNum(maxSelectNum)// 最大多少张
                        .compress(true)              //是否压缩
                        .isCamera(true)              //是否显示拍摄按钮
                        .selectionMedia(selectionMedia)// 是否传入已选图片
                        .forResult(chooseSucceedCallBack);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * 判断E字符串是否为空
     */
    public static boolean isEmpty(String E) {
        // Only null and "" count as empty, so whitespace or the text "null" are not empty here,
        // unlike in formatStr and formatNum.
        if (null == E || "".equals(E)) {
            return true;
        }
        return false;
    }
    /**
     * 格式化js传递的值
     */
    public static String formatStr(String editText) {
        String str = "";
        // The literal text "null" is treated like a null reference. An empty string passes through
        // as "".
        if (editText != null && !editText.equals("null")) {
            str = editText;
        }
        return str;
    }

    /**
     * 格式化js传递的计数值
     */
    public static String formatNum(String number) {
        String str = "0";
        // Passes the text through without any numeric check, e.g. "abc" returns "abc". Only null,
        // "null" and "" map to "0".
        if (number != null && !number.equals("null") && !number.equals("")) {
            str = number;
        }
        return str;
    }

    /**
     * 格式化异常类型
     */
    public static String formatExcetype(String etype) {
        // Codes "0" to "4" map to fixed labels and any other code gives "". A null etype throws,
        // as does a null argument to the three lookups below.
        if (etype.equals("0")) {
            return "电话";
        } else if (etype.equals("1")) {
            return "上门";
        } else if (etype.equals("2")) {
            return "邮寄";
        } else if (etype.equals("3")) {
            return "自主执行";
        } else if (etype.equals("4")) {
            return "系统执行";
        }
        return "";
    }

    /**
     * 设计稿方案不同的乐销单
     */
    public static String formatOrderType(String orderType) {
        if (orderType.equals("1")){
            return "[普通]";
        }else if (orderType.equals("2")){
            return "[换购]";
        }else if (orderType.equals("3")){
            return "[预]";
        }else if (orderType.equals("4")){
            return "[销]";
        }
        return "";
    }

    /**
     * 格式化异常处理状态
     */
    public static String formatStatus(String status) {
        if (status.equals("0")) {
            return "未开始";
        } else if (status.equals("1")) {
            return "进行中";
        } else if (status.equals("2")) {
            return "完成";
        } else if (status.equals("3")) {
            return "未完成";
        } else if (status.equals("4")) {
            return "已取消";
        }
        return "";
    }

    /**
     * 根据角色类型返回角色名称
     */
    public static String RoleNameByforiType(String RoleType) {
        // Codes "1" and "3" give the same label, and any unlisted code falls back to the label for
        // "0".
        if (RoleType.equals("0")) {
            return "执行人";
        } else if (RoleType.equals("1")) {
            return "测量员";
        } else if (RoleType.equals("2")) {
            return "设计员";
        } else if (RoleType.equals("3")) {
            return "测量员";
        } else if (RoleType.equals("4")) {
            return "放样员";
        } else if (RoleType.equals("5")) {
            return "送货员";
        } else if (RoleType.equals("6")) {
            return "安装员";
        } else {
            return "执行人";
        }
    }

    /**
     * dip转px
     * */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel, e.g. 10dp
        // at density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 显示姓名，并在括号中附加性别称谓
     */
    public static void setSex(TextView textView, String name, String sex) {
        if (textView != null) {
            // A null, empty or "0" sex shows just the name. formatStr turns a null name into "".
            if (sex == null || sex.equals("") || sex.equals("0")) {
                textView.setText(formatStr(name));
            } else {
                if (sex.equals("0")) {
                    sex = "不确定";
                } else if (sex.equals("1")) {
                    sex = "先生";
                } else if (sex.equals("2")) {
                    sex = "女士";
                }
                // "1" and "2" become fixed titles, and any other code is shown raw, e.g. sex "3"
                // gives "name(3)".
                textView.setText(formatStr(name) + "(" + sex + ")");
            }
        }
    }

    /**
     * @Description:返回手机的设备唯一标识deviceId
     */
    public static String getIMEI(Context context) {
        // Reading the device id needs the phone-state permission. Any exception, such as a
        // SecurityException, leaves "", and a null from getDeviceId is returned as null.
        String deviceId = "";
        try {
            if (context != null) {
                // 获取设备管理的类
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * @return int[] [屏幕宽度，屏幕高度]
     */
    public static int[] pixel(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int[] arr = {dm.widthPixels, dm.heightPixels};
        return arr;
    }

    /**
     * 获取个人主页地址
     * @return
     */
    public static String getPersonalHomepage(){
        // Builds one of two URL shapes, chosen by AppInscape.isCrm3(). One is a fixed portal
        // address with the stored user's salesId. The other is service address 4 plus the stored
        // homepage path with the userId. Both end with "&uuid=" plus the stored uuid and
        // "&from=app". A missing stored user leaves the id empty.
        String result="";

        UserBean userBean = Hawk.get("shareheaduser", null);
        if(AppInscape.getInstance().isCrm3()){
            result = "&uuid=" + Hawk.get(UserInfo.UUID, "")+"&from=app";
            result = "http://portal.example/wx/personnel?fsalesid="+((userBean!=null)?userBean.getSalesId():"")+result;
        }else {
            result = "&uuid=" + Hawk.get(UserInfo.UUID, "")+"&from=app";
            result = ((userBean!=null)?userBean.getUserId():"")+result;
            result = DataTools.getServiceAddress(4) + Hawk.get("personal_homepage_h5", "")+ "?fsalesid=" + result;
        }
        return result;
    }

    /**
     * 根据position获得当前的颜色,边框,文字,选中时背景颜色ids
     * @return 兼容4个颜色
     */
    public static int[] getProtrayColorIds(int position){
        int[] dots = new int[4];
        // For a negative position, Java's % gives a negative remainder, which matches no branch
        // and leaves all four entries 0. Position 6 gives 2, the green set.
        int id = position%4;
        if (id == 0) {
            dots[0] = R.color.sort1;//字体颜色
            dots[1] = R.drawable.tag_red;
            dots[2] = R.color.white;//选中时字体颜色
            dots[3] = R.drawable.tag_red_selector;
        } else if (id == 1) {
            dots[0] = R.color.sort2;
            dots[1] = R.drawable.tag_orange;
            dots[2] = R.color.white;
            dots[3] = R.drawable.tag_orange_selector;
        } else if (id == 2) {
            dots[0] = R.color.sort3;
            dots[1] = R.drawable.tag_green;
            dots[2] = R.color.white;
            dots[3] = R.drawable.tag_green_selector;
        } else if (id == 3) {
            dots[0] = R.color.sort4;
            dots[1] = R.drawable.tag_blue;
            dots[2] = R.color.white;
            dots[3] = R.drawable.tag_blue_selector;
        }

        return dots;
    }

    /**
     * 根据position获得当前用户画像默认底色,position对4取余后
     * @return 兼容4个颜色
     */
    public static int getProtrayColorId(int position) {
        // Same position % 4 rotation as above, returning 0 for negative positions.
        int id = position % 4;
        int color = 0;
        if (id == 0) {
            color = R.mipmap.huaxiang_yuan_a;
        } else if (id == 1) {
            color = R.mipmap.huaxiang_yuan_b;
        } else if (id == 2) {
            color = R.mipmap.huaxiang_yuan_c;
        } else if (id == 3) {
            color = R.mipmap.huaxiang_yuan_d;
        }
        return color;
    }

    /** 找到默认色库再循环添加 */
    public static Map<String, int[]> getProfileColors(List<OptionBean> options, boolean needColor, boolean needTab) {
        // A cached map from Hawk is used as is when present; in that case options, needColor and
        // needTab have no effect. A freshly built map is returned but not saved back to Hawk here.
        Map<String, int[]> profileColors = Hawk.get(AppCache.PROFILE_COLORS, null);
        if(profileColors == null){
            profileColors = new HashMap<String, int[]>();
        }
        int colors[] = null;
        if(needColor){
            //1 没有选中的颜色；2 色彩代号；3 选中是圆点着色；4 圆点（选中用的）
            if(needTab){
                colors = new int[]{R.color.white, R.drawable.bg_round_blue_15, R.color.white, R.drawable.bg_round_blue_15};
            }else {
                colors = new int[]{R.color.text, R.drawable.bg_round_gray_15, R.color.white, R.drawable.bg_round_blue_15};
            }
        }
        if (profileColors.size() == 0 && options != null && options.size() > 0) {
            for(int i = 0; i < options.size(); i++){
                try {
                    int[] dotColor;
                    // With needColor, every code shares the one colors array. Otherwise, top-level
                    // option i gets the i % 4 palette and its child items get their parent's
                    // array.
                    if(needColor){
                        dotColor = colors;
                    }else {
                        dotColor = getProtrayColorIds(i);
                    }
                    //把子顶级也加入
                    List<OptionBean> beans = new ArrayList<>();
                    beans = options.get(i).getItems();
                    if(beans!=null&&beans.size()>0){
                        for (OptionBean bean : beans) {
                            // A later put with the same code overwrites an earlier one. An
                            // exception, such as a null option, skips just that option.
                            profileColors.put(bean.getCode(), dotColor);//添加到色库
                        }
                    }
                    profileColors.put(options.get(i).getCode(), dotColor);//添加到色库
                }catch (Exception e){

                }
            }
        }
        return profileColors;
    }

    /**
     * @return AMapLocationClientOption 赋值一个默认的定位对象
     */
    public static AMapLocationClientOption getDefaultOption() {
        // Configures a single fix with address lookup, a 30-second timeout, Wi-Fi scanning and
        // cached fixes. The protocol is set through a static method on the class rather than on
        // mOption.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationMode.Battery_Saving);// 可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(true);// 可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);// 可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);// 可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(true);// 可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);// 可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTPS);// 可选，
        // 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);// 可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); // 可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(GeoLanguage.DEFAULT);// 可选，设置逆地理信息的语言，默认值为默认语言(根据所在地区选择语言)
        return mOption;
    }

    public static boolean isOPenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Returns true when either the GPS provider or the network provider is enabled, so a
        // device with only network location turned on also returns true.
        return gpsProvider || networkProvider;
    }

    /**
     * 根据内容是否为空控制颜色变化
     * @param mContext
     * @param txtValue
     * @param gravityTxt
     */
    public static void addTextsWatcher (final Activity mContext, final TextView txtValue, int gravityTxt) {
        // The id of a second view is kept in txtValue's tag. After each change, that view is
        // looked up in the activity and colored text when txtValue is blank, or text_prompt
        // otherwise. A tag of zero or below skips the lookup. A missing view or a tag replaced by
        // another caller throws inside the try and is discarded.
        txtValue.setTag(gravityTxt);
        txtValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int tag = (int) txtValue.getTag();
                    if (tag > 0) {
                        TextView textGravity = ((TextView) mContext.findViewById(tag));
                        if (s.toString().trim().length() == 0) {
                            textGravity.setTextColor(ContextCompat.getColor(mContext, R.color.text));
                        } else {
                            textGravity.setTextColor(ContextCompat.getColor(mContext, R.color.text_prompt));
                        }
                    }
                }catch (Exception e){
                     e.fillInStackTrace();
                }
            }
        });
    }

    /**
     * 格式户型面积展示
     * 堂+卧+厨+卫+阳台
     * @param
     * @return
     */
    public static String getStcwytDesc(int ... StcwytDesc){
        //户型描述
        try {
            // Needs at least five values; extra values are ignored. For example, (3, 2, 1, 2, 1)
            // gives "3室2厅1厨2卫1阳台". Fewer values throw ArrayIndexOutOfBoundsException, which is
            // caught and gives the all-zero text.
            return StcwytDesc[0]+"室"+StcwytDesc[1]+"厅"+StcwytDesc[2]+"厨"
                    +StcwytDesc[3]+"卫"+StcwytDesc[4]+"阳台";
        }catch (Exception e){
            e.fillInStackTrace();
        }
        return "0室0厅0厨0卫0阳台";
    }
    /**
     * 格式户型面积展示
     * 堂+卧+厨+卫+阳台
     * @param
     * @return
     */
    public static String getAStcwytDesc(int [] StcwytDesc){
        //户型描述
        try {
            // Same as getStcwytDesc. A null array throws inside the try and also gives the
            // all-zero text.
            return StcwytDesc[0]+"室"+StcwytDesc[1]+"厅"+StcwytDesc[2]+"厨"
                    +StcwytDesc[3]+"卫"+StcwytDesc[4]+"阳台";
        }catch (Exception e){
            e.fillInStackTrace();
        }
        return "0室0厅0厨0卫0阳台";
    }

    /**
     * 保存地址
     */
    public static void saveServiceAddress(){
        String addressUrl = UserInfo.HOST_STRING;
        if(UserInfo.HOST_STRING.startsWith("http")){
            addressUrl = UserInfo.HOST_STRING.substring(UserInfo.HOST_STRING.indexOf("/") + 2);
        }
        Hawk.put(UserInfo.SERVERADR, addressUrl);
    }


    /**
     * 设置shape
     * @param view
     * @param bgColor
     * @param cornerRadius
     * @param shadowColor
     * @param shadowRadius
     * @param dx
     * @param dy
     */
    public static void setShadowDrawable(View view, int bgColor, int cornerRadius, int shadowColor, int shadowRadius, int dx, int dy){
        ShadowDrawable shadowDrawable = new ShadowDrawable.Builder()
                .setBgColor(bgColor)
                .setShapeRadius(cornerRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(dx/*左右偏移*/)
                .setOffsetY(dy/*上下偏移*/)
                .builder();
        /**开启LAYER_TYPE_SOFTWARE才能显示阴影*/
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // This replaces any existing background of the view.
        ViewCompat.setBackground(view, shadowDrawable);
    }

    /**
     *
     * 是否局域网
     */
    public static String isLanWan(){
        String urlKey;
        // With isPingSuccess as shown, every call takes this branch, returning the WAN URL key and
        // storing "out".
        if(isPingSuccess()){
            urlKey = "ADM_CRMWanUrl";
            Hawk.put(UserInfo.ISOUTORIN,  "out");//外网
        }else {
            urlKey = "ADM_CRMLanUrl";
            Hawk.put(UserInfo.ISOUTORIN, "in");//局域网
        }

        return urlKey;
    }

    /**
     * 是否PING通，当前固定返回true
     * @return
     */
    public static boolean isPingSuccess(){
        return true;
    }


    public static String isUrlHaveXieGan(String url){//检测URL是否有斜杠 没有拼接
        try {
            if(!url.endsWith("/")){
                url += "/";
            }
            if(!url.toLowerCase().startsWith("http")){
                url = HttpAgreement.getInstance().getRequestAgreement() + url;
            }
            return url;
        }catch (Exception e){
            // A null url throws at endsWith and is returned unchanged as null.
            return url;
        }
    }
}
