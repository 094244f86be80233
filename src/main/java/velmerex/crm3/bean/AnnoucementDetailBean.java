/*
 * Holds one notice's detail. The outer object carries a status code and one DataBean, and callers
 * reach the notice only through getData(). DataBean holds the notice fields and a list of
 * AttachBean attachments. Only the notice id and title can be rewritten through setters.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公告详情 (/sfapi/News/GetNoticeDetail, /storejps/News/GetNoticeDetail).
 */
public class AnnoucementDetailBean {
    private int msgcode;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String noticeId;
        /**
         * Unlike the other String fields, which default to null, title and thumbnail start as
         * empty strings, so their getters return "" when nothing assigns them.
         */
        private String title = "";
        private String thumbnail = "";
        private int isTop;
        /**
         * noticeTime is numeric (a long) while endTime is kept as text, so callers must convert
         * the two in different ways.
         */
        private long noticeTime;
        private String endTime;
        private String content;
        private int views;
        /**
         * attach has no default and stays null when nothing assigns it, so callers of getAttach()
         * must handle null as well as an empty list.
         */
        private List<AttachBean> attach;

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getIsTop() {
            return isTop;
        }

        public long getNoticeTime() {
            return noticeTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getContent() {
            return content;
        }

        public int getViews() {
            return views;
        }

        public List<AttachBean> getAttach() {
            return attach;
        }
    }

    public static class AttachBean implements Serializable {
        private String fPath;
        private String fFileName;
        /**
         * fSize is text, not a number, so any size arithmetic needs parsing first.
         */
        private String fSize; // MB

        public String getfPath() {
            return fPath;
        }

        public String getfFileName() {
            return fFileName;
        }

        public String getfSize() {
            return fSize;
        }
    }
}
