/*
 * Holds, as a lazily created singleton, a list of follow-up channel options and a restart flag,
 * and clear resets both.
 */
package velmerex.crm4.customer.temporary;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.bean.OptionBean;

public class FollowStoreDataUtil {
    private static volatile FollowStoreDataUtil mInstance = null;

    public static FollowStoreDataUtil getInstance() {
        if (mInstance == null) {
            synchronized (FollowStoreDataUtil.class) {
                if (mInstance == null) {
                    mInstance = new FollowStoreDataUtil();
                }
            }
        }
        return mInstance;
    }

    //跟进渠道
    private List<OptionBean> recordwayList;

    /**
     * Creates an empty list on first call and returns the stored list itself, so items callers add
     * to it persist.
     */
    public List<OptionBean> getRecordwayList() {
        if (recordwayList == null) {
            recordwayList = new ArrayList<>();
        }
        return recordwayList;
    }

    public void setRecordwayList(List<OptionBean> recordwayList) {
        this.recordwayList = recordwayList;
    }


    private boolean isUpdateReStart = false;

    public boolean isUpdateReStart() {
        return isUpdateReStart;
    }

    public void setUpdateReStart(boolean updateReStart) {
        isUpdateReStart = updateReStart;
    }


    /**
     * Empties the list in place rather than replacing it, so a reference obtained earlier, or a
     * list passed to setRecordwayList, is emptied too.
     */
    public void clear() {
        if (recordwayList != null && recordwayList.size() > 0) {
            recordwayList.clear();
        }
        isUpdateReStart = false;
    }
}
