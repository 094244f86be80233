/*
 * Settings for uploading work tracks: which users take part, the upload interval in minutes and
 * the time of the last upload. isNeedAddWorkTrack reads the current user ID from Hawk, looks for
 * it in the user list and caches the answer as "1" or "0". isIntervalArrived tells whether enough
 * minutes have passed since lastUploadTime.
 */
package velmerex.crm4.home.bean;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.util.Iterator;
import java.util.List;

import velmerex.crm3.http.api.UserInfo;

public class WorkTrackSettingBean {
    //ID
    private String id;
    //访问规则
    private List<Employee> usrlst;
    //上传间隔时间，默认0不需要上传
    private int interval = 0;
    //上传记录
    private long lastUploadTime = 0;
    //是否需要添加工作足迹功能
    private String isNeedAdd = "";
    //当前用户ID
    private String currtUserId;

    public int getInterval() {
        return interval;
    }

    public long getLastUploadTime() {
        return lastUploadTime;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setUsrlst(List<Employee> usrlst) {
        this.usrlst = usrlst;
    }

    public void setLastUploadTime(long lastUploadTime) {
        this.lastUploadTime = lastUploadTime;
    }

    /**
     * 判断当前用户是否用于上传工作足迹
     */
    public String isNeedAddWorkTrack() {
        if (TextUtils.isEmpty(currtUserId)) {
            try {
                currtUserId = Hawk.get(UserInfo.USERCODE, "");
            } catch (Exception e) {
                currtUserId = "";
            }
        }
        // The answer is computed once per bean; later changes to usrlst are not reflected, because
        // isNeedAdd stays set.
        if (!TextUtils.isEmpty(isNeedAdd)) {
            return isNeedAdd;
        }
        isNeedAdd = "0";
        // An empty user ID, or a null or empty user list, leaves the answer at "0".
        if (!currtUserId.equals("")) {
            if (usrlst != null && usrlst.size() > 0) {
                //为了加快判断效率,做简单的遍历看看是否存在用户ID，便可跳出判断
                for (Employee employee : usrlst) {
                    if (employee.getUsrid().equals(currtUserId)) {
                        isNeedAdd = "1";
                        break;
                    }
                }

            }
        }
        return isNeedAdd;
    }

    /**
     * 当上传足迹超过指定间隔时间
     */
    public boolean isIntervalArrived() {
        if (interval <= 0) {
            return false;
        }
        // The interval is in minutes: with interval 5, an upload is due once 300000 ms have passed
        // since lastUploadTime. A lastUploadTime of 0 makes it due at once.
        return System.currentTimeMillis() - lastUploadTime >= interval * 60 * 1000;
    }

    public static class Employee {
        //用户ID
        String usrid;
        //用户名称
        String usrname;
        //用户头像URL
        String avatar;

        public Employee(String usrid) {
            this.usrid = usrid;
        }

        public String getUsrid() {
            // A null ID reads as empty, so the equals check in isNeedAddWorkTrack never meets
            // null.
            return usrid == null ? "" : usrid;
        }
    }
}
