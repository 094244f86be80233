/*
 * The notice list response: data holds the notices and a paging block. Everything is read through
 * getters only, and msgcode is not exposed at all.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 公告列表 (/sfapi/News/GetNoticeList, /storejps/News/GetNoticeList): data.list[] 和 data.pageTurn.
 */
public class AnnoucementBean {
    /**
     * There is no getter, so callers cannot read the status code from this class.
     */
    private int msgcode;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private PageTurnBean pageTurn;

        public List<ListBean> getList() {
            return list;
        }

        public PageTurnBean getPageTurn() {
            return pageTurn;
        }

        /**
         * A nested PageTurnBean, separate from velmerex.crm3.base.PageTurnBean. It has the same
         * three fields but no getPageCount, so callers work out the page count themselves.
         */
        public static class PageTurnBean {
            private int rowCount;
            private int pageNo;
            private int pageSize;

            public int getRowCount() {
                return rowCount;
            }

            public int getPageNo() {
                return pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }
        }

        public static class ListBean {
            /**
             * noticeId and noticeTime are raw longs that this class does not convert.
             */
            private long noticeId;
            private String title;
            private String thumbnail;
            private String fPublisher;
            private long noticeTime;
            /**
             * An int rather than a boolean; the class does not interpret its values.
             */
            private int isTop;

            public long getNoticeId() {
                return noticeId;
            }

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            /**
             * The getter is getfPublisher, with a lowercase f, matching the field fPublisher.
             */
            public String getfPublisher() {
                return fPublisher;
            }

            public long getNoticeTime() {
                return noticeTime;
            }

            public int getIsTop() {
                return isTop;
            }
        }
    }
}
