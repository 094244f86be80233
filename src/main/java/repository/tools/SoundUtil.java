/*
 * Keeps one shared SoundUtil created on the first getInstense call. Every call replaces the static
 * context with the one passed in.
 */
package repository.tools;

import android.content.Context;

public class SoundUtil {
    static SoundUtil soundUtil;
    static Context mContext;

    public SoundUtil(Context mContext) {
        this.mContext = mContext;
    }

    public static SoundUtil getInstense(Context context) {
        if (soundUtil == null) {
            soundUtil = new SoundUtil(context);
        }
        mContext = context;
        return soundUtil;
    }


}
