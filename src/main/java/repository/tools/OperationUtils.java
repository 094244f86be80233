/*
 * Rounds and adds decimal amounts through BigDecimal. Values pass through Double.toString first,
 * so a double like 0.1 becomes exactly "0.1" instead of its long binary expansion; text input goes
 * through getDouble, which turns unreadable text into 0.
 */
package repository.tools;

import java.math.BigDecimal;

/**
 * 金额运算与显示
 */
public class OperationUtils {

    /** 保留 scale 位小数 (四舍五入), 去掉末尾的 0: 12.50 给 "12.5", 3.0 给 "3" */
    public static String getExactStrNum(double value, int scale) {
        // For example, 2.345 at scale 2 rounds half up to 2.35; toPlainString keeps 100 from
        // printing as "1E+2" after the zeros are stripped.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** 万元: 保留 scale 位小数 (四舍五入), 不去掉末尾的 0 */
    public static String getWanyuan(double value, int scale) {
        // For example, 3.0 at scale 2 gives "3.00".
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String getExactStrNum(String value, int scale) {
        return getExactStrNum(getDouble(value), scale);
    }

    /** 保留两位小数 (四舍五入) */
    public static double getDouble2Digit(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 文字转 double, 空或不是数字时为 0 */
    static double getDouble(String str) {
        try {
            return Double.parseDouble(ComTools.formatNum(str).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 两个数字文字相加 (精确), 结果去掉末尾的 0 */
    public static String getAddStrNum(String a, String b) {
        // For example, "0.1" and "0.2" give "0.3", not the 0.30000000000000004 that double
        // addition gives; unreadable input counts as 0.
        return new BigDecimal(Double.toString(getDouble(a))).add(new BigDecimal(Double.toString(getDouble(b))))
                .stripTrailingZeros().toPlainString();
    }
}
