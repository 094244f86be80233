/*
 * Activity banner entry carrying the sign-in, share and button data tied to it. The class exposes
 * getters only, and apart from the false initializer on ifNeedSign nothing here assigns its
 * fields. String getters route through ComTools.ToString, and BtnBean follows the same getter-only
 * pattern for each button.
 */
package velmerex.crm4.training.model;

import java.util.List;

import repository.tools.ComTools;

public class HomeActBnnerBean {
    private String actId;
    private String activityName;
    private String simplePicFile;//缩略图
    private boolean ifNeedSign=false;//ifNeedSign true 去签到，否则去活动
    private String url;//活动链接，ifNeedSign为false使用
    private String shareUrl;//微信分享的链接
    private String shareCoverImg;//分享图标
    private String shareTitle;//分享标题
    private String shareRemark;//分享内容
    /**
     * Plain int that is 0 if never assigned; this class does not fix its unit.
     */
    private int interval;//签到成功页面自动返回活动的间隔
    private List<BtnBean> btnList;// 签到成功页面多个按钮展示

    public String getActId() {
        return ComTools.ToString(actId);
    }

    public String getActivityName() {
        return ComTools.ToString(activityName);
    }

    public String getSimplePicFile() {
        return ComTools.ToString(simplePicFile);
    }

    public boolean isIfNeedSign() {
        return ifNeedSign;
    }

    public String getUrl() {
        return ComTools.ToString(url);
    }

    public String getShareUrl() {
        // Unlike the other getters, this one trims the ToString result, so leading and trailing
        // spaces are removed from the share link.
        return ComTools.ToString(shareUrl).trim();
    }

    public String getShareCoverImg() {
        return ComTools.ToString(shareCoverImg);
    }

    public String getShareTitle() {
        return ComTools.ToString(shareTitle);
    }

    public String getShareRemark() {
        return ComTools.ToString(shareRemark);
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Returns the stored list itself, with no ComTools call and no empty-list fallback, so it is
     * null when no buttons were set.
     */
    public List<BtnBean> getBtnList() {
        return btnList;
    }

    public static class BtnBean {
        /**
         * {
         *                 "btnCode": "string",
         *                 "btnText": "string",
         *                 "btnUrl": "string"
         *             }
         */

        private String btnCode;
        private String btnText;
        private String btnUrl;

        public String getBtnCode() {
            return ComTools.ToString(btnCode);
        }

        public String getBtnText() {
            return ComTools.ToString(btnText);
        }

        public String getBtnUrl() {
            return ComTools.ToString(btnUrl);
        }
    }
}
