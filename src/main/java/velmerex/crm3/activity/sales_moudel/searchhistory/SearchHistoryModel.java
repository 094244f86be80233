/*
 * Read-only pair of the time string used as the stored key and the searched text, as built by
 * SpHistoryStorage.sortHistory.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

/**
 * 一条搜索历史：保存时间（存储的键）和搜索内容
 */
public class SearchHistoryModel {
    private String time;
    private String content;

    public SearchHistoryModel(String time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
