/*
 * Contract for per-user search-history stores: subclasses build the storage key, save and remove
 * keywords, return the history as sorted models and clear it.
 */
package velmerex.crm4.sfim.util;

import java.util.ArrayList;

import velmerex.crm4.sfim.websocket.bean.SearchHistoryModel;

/*
搜索记录存储设计
1、存储群、联系人、消息记录搜索处
2、存储key，格式为xxx_xxx，用“_”区分不同搜索项

全局搜索关键字：xxx_xxx_xxx_xxx
会话、联系人搜索记录：xxx_xxx

 */
public abstract class BaseHistoryStorage {

    public abstract String generateKey(); //存储key：获取当前用户id

    public abstract void save(String keyword); //存储

    public abstract void remove(String keyword); //移除

    public abstract ArrayList<SearchHistoryModel> sortHistory(); //排序

    public abstract void clear();

}
