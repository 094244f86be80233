/*
 * Process-wide holder for the employee list and the id-keyed employee map, filled by callers
 * through the setters and read anywhere through getInstance. Until a setter runs, each getter
 * returns a new empty container, so anything added to it is lost.
 */
package velmerex.crm4.sfim.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.tools.dialog.CustomDialog;

import velmerex.crm4.sfim.model.FrameworkBean;

public class FrameworkData {

    static FrameworkData instance;

    private List<FrameworkBean> fBeans;//员工list
    private Map<String, FrameworkBean> fwMap;//员工map


    private FrameworkData() {

    }

    public static FrameworkData getInstance() {
        if (instance == null) {
            // The lock is CustomDialog's class monitor, shared with any other code that
            // synchronizes on that class.
            synchronized (CustomDialog.class) {
                if (instance == null) {
                    instance = new FrameworkData();
                }
            }
        }
        return instance;
    }

    public List<FrameworkBean> getfBeans() {
        return fBeans == null ? new ArrayList<FrameworkBean>() : fBeans;
    }

    public void setfBeans(List<FrameworkBean> fBeans) {
        this.fBeans = fBeans;
    }

    public Map<String, FrameworkBean> getFwMap() {
        return fwMap == null ? new HashMap<String, FrameworkBean>() : fwMap;
    }

    public void setFwMap(Map<String, FrameworkBean> fwMap) {
        this.fwMap = fwMap;
    }
}
