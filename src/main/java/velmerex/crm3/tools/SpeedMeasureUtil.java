/*
 * Singleton timer that logs the milliseconds since the last init under the SpeedMeasure tag, and
 * only when init was called with true.
 */
package velmerex.crm3.tools;

import android.util.Log;

/**
 * 开单页测速：init 开始计时，setValue(阶段) 记录到该阶段的耗时（1 进入、2 数据返回、3 显示完成）。
 */
public class SpeedMeasureUtil {
    private static final SpeedMeasureUtil instance = new SpeedMeasureUtil();
    private long startTime;
    private boolean enable;

    public static SpeedMeasureUtil getInstance() {
        return instance;
    }

    public void init(boolean enable) {
        this.enable = enable;
        startTime = System.currentTimeMillis();
    }

    public void setValue(int step) {
        // A setValue(2) made 350 ms after init logs "2: 350ms". Before any init enable is false,
        // so nothing is logged.
        if (enable) Log.d("SpeedMeasure", step + ": " + (System.currentTimeMillis() - startTime) + "ms");
    }
}
