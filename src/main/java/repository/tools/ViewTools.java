/*
 * Small view helpers. They switch a like or favorite icon between grey and red by a flag and show
 * a count next to it, and they look up a Button by id to set its text and click listener.
 */
package repository.tools;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import velmerex.com.cn.R;

public class ViewTools {
    /**
     * 设置点赞图标状态
     *
     * @param flag      是否点赞，0为未点赞
     * @param up_total  显示的数量
     * @param btn_bg_up 点赞图标
     * @param btn_count 数量文本
     */
    public static void setThumb(int flag, String up_total, ImageView btn_bg_up, TextView btn_count) {
        // Only 0 gives the grey icon. Any other value, including negative ones, gives red.
        if (flag == 0) {
            btn_bg_up.setImageResource(R.mipmap.wuliao_xiangqingicon_dianzan_huise);
        } else {
            btn_bg_up.setImageResource(R.mipmap.wuliao_xiangqingicon_dianzan_hongse);
        }
        btn_count.setText(up_total);

    }

    /**
     * 设置收藏图标状态
     *
     * @param flag      是否收藏，0为未收藏
     * @param up_total  显示的数量
     * @param btn_bg_up 收藏图标
     * @param btn_count 数量文本
     */
    public static void setCollect(int flag, String up_total, ImageView btn_bg_up, TextView btn_count) {
        // Same rule as setThumb: 0 is grey and any other flag is red.
        if (flag == 0) {
            btn_bg_up.setImageResource(R.mipmap.wuliao_xiangqingicon_shoucang_huise);
        } else {

            btn_bg_up.setImageResource(R.mipmap.wuliao_xiangqingicon_shoucang_hongse);
        }
        btn_count.setText(up_total);

    }

    /**
     * 封装button赋值文字和对应点击事件
     */
    public static Button setButtonListener(View view, int id, String content, View.OnClickListener listener) {
        // The id must resolve to a Button inside view. Otherwise the cast or the following calls
        // throw. The button is returned so callers can configure it further.
        Button mButton = (Button) view.findViewById(id);
        mButton.setText(content);
        mButton.setOnClickListener(listener);
        return mButton;
    }

}
