/*
 * Gives the upper-case first letter of the first non-blank character, for grouping by initial.
 */
package velmerex.crm3.tools;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字拼音（pinyin4j）：城市、楼盘按首字母分组。
 */
public class PinyinUtils {
    /**
     * 第一个字的拼音首字母（大写）；非汉字返回该字符本身，空串返回 "#"。
     */
    public static String getPinyinFirstToUpperCase(String str) {
        if (str == null || str.trim().length() == 0) return "#";
        char c = str.trim().charAt(0);
        // Only the first reading of a character with several readings is used. A character that is
        // not Chinese gets null here and is returned itself, so "abc" gives "A".
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
            return pinyin[0].substring(0, 1).toUpperCase();
        }
        return String.valueOf(c).toUpperCase();
    }
}
