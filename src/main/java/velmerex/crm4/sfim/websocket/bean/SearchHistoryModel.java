/*
 * Exposes the CRM3 search-history entry in this package, passing time and content unchanged to the
 * parent constructor.
 */
package velmerex.crm4.sfim.websocket.bean;

/**
 * 一条搜索历史：保存时间（存储的键）和搜索内容
 */
public class SearchHistoryModel extends velmerex.crm3.activity.sales_moudel.searchhistory.SearchHistoryModel {
    public SearchHistoryModel(String time, String content) {
        super(time, content);
    }
}
