/*
 * Keeps a per-screen search history in Hawk storage, with the screen's name as the key. getData
 * must run first: it loads the stored list, adds one tag bean per entry to the caller's list, and
 * sets the key that search and deleteHistory later write and delete. search puts new terms at the
 * front, saves them, then hands the term to the view.
 */
package velmerex.crm4.training.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import repository.base.BasePresenter;

import velmerex.com.cn.R;
import velmerex.crm4.training.model.TagsItemBean;

public class SearchHistoryPresenter extends BasePresenter<ISearchHistoryView> {
    /**
     * These text colours and backgrounds are passed unchanged to every history tag built in
     * getData.
     */
    int[] colodId = new int[]{R.color.text,
            R.color.white,};
    int[] colodbgId = new int[]{R.drawable.bg_round_gray_15,
            R.drawable.bg_round_red_15,};


    private ISearchHistoryView view;
    private Activity activity;
    private String activityName;
    private List<String> storeList;

    public SearchHistoryPresenter(Activity activity, ISearchHistoryView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取搜索记录存储的数据
     */
    public void getData(List<TagsItemBean> list, String activityName) {
        view.showLoadingDialog();
        storeList = new ArrayList<>();
        this.activityName = activityName;
        // If nothing is stored under this key, the caller's list is left untouched.
        List<String> lts = (List<String>) Hawk.get(activityName, null);
        if (lts != null && lts.size() > 0) {
            storeList.addAll(lts);
            TagsItemBean bean;
            for (String s : lts) {
                bean = new TagsItemBean(s, colodId, colodbgId, false);
                list.add(bean);
            }
        }
        view.getData();
    }

    /**
     * 搜索
     */
    public void search(String s) {
        if (!TextUtils.isEmpty(s)) {
            // The loading dialog is shown only for a non-empty term.
            view.showLoadingDialog();

            if (storeList == null)
                storeList = new ArrayList<>();

            boolean isHave = false;
            if (storeList.size() > 0) {
                for (String str : storeList) {
                    // The check lower-cases both sides but trims only the stored entry. A stored
                    // "Sofa " matches a typed "sofa", but a typed "sofa " does not match a stored
                    // "sofa", so it is added again.
                    if (str.toLowerCase().trim().equals(s.toLowerCase())) {
                        isHave = true;
                        break;
                    }
                }
            }

            if (!isHave) {
                // 新记录插到最前
                storeList.add(0, s);
                // The whole list is saved, so storage matches storeList after each new term.
                Hawk.put(activityName, storeList);
            }
            view.search(s);
        } else {
            // Null or empty input reaches the view as "" and is not stored.
            view.search("");
        }
    }

    public void deleteHistory() {
        if (storeList != null)
            storeList.clear();
        // Deletes the key set by the last getData call.
        Hawk.delete(activityName);
        view.deleteHistory();
    }
}
