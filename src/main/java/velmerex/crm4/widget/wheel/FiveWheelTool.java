/*
 * Shows five 0 to 9 NumberPickers in an equal-width row inside an AlertDialog; on confirm it reads
 * all five values in order and passes them, with a text description from CommonUtils, to the
 * listener.
 */
package velmerex.crm4.widget.wheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import velmerex.crm3.tools.CommonUtils;

/**
 * 户型选择: 室/厅/厨/卫/阳台 五个滚轮
 */
public class FiveWheelTool {

    public interface OptionsSelectTextListener {
        void onOptionsSelect(int[] data, String fromStr);
    }

    /**
     * @param selected 当前值(室,厅,厨,卫,阳台), 为空或不足五个时从 0 开始
     */
    public static void showDoorsOptions(Activity activity, int[] selected, final OptionsSelectTextListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        final NumberPicker[] pickers = new NumberPicker[5];
        for (int i = 0; i < 5; i++) {
            pickers[i] = new NumberPicker(activity);
            pickers[i].setMinValue(0);
            pickers[i].setMaxValue(9);
            // A null or short array leaves the remaining wheels at 0; entries beyond the fifth are
            // ignored.
            if (selected != null && selected.length > i) {
                pickers[i].setValue(selected[i]);
            }
            // Width 0 with weight 1 splits the row evenly among the five wheels.
            layout.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(activity)
                .setTitle("室/厅/厨/卫/阳台")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int[] data = new int[5];
                        for (int i = 0; i < 5; i++) {
                            // Index order follows the title, room, hall, kitchen, bath, balcony;
                            // e.g. 3 rooms, 2 halls, 1 kitchen, 2 baths and 1 balcony give
                            // {3,2,1,2,1}.
                            data[i] = pickers[i].getValue();
                        }
                        listener.onOptionsSelect(data, CommonUtils.getAStcwytDesc(data));
                    }
                }).show();
    }
}
