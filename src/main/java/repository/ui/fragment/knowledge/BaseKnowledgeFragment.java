/*
 * Renders one tab's knowledge list as plain text rows and keeps the loaded items in list across
 * page loads. The host activity pushes results into setListView. Paging state is read from the
 * shared static DataTools.pageKlMap under the key built from DataTools.sType, so setListView and
 * loadmoredata act on whatever that static points to. Tapping a row opens KnowledgeDetailActivity
 * with the item and its index.
 */
package repository.ui.fragment.knowledge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import repository.model.knowledge.KnowledgeBean;
import repository.model.page.PageTurn;
import repository.tools.DataTools;
import repository.ui.activity.knowledge.KnowledgeBaseActivity;
import repository.ui.activity.knowledge.KnowledgeDetailActivity;

/**
 * 知识库一个分类标签页的知识列表; 数据由 KnowledgeBaseActivity 请求后交给当前页 (setListView)
 */
public class BaseKnowledgeFragment extends Fragment {
    private int type;
    private LinearLayout llList;
    /**
     * Holds every page loaded so far. It outlives the view, so onCreateView can draw it again.
     */
    private ArrayList<KnowledgeBean> list = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        llList = new LinearLayout(getActivity());
        llList.setOrientation(LinearLayout.VERTICAL);
        showList();
        return llList;
    }

    /** 第 1 页替换列表, 之后的页接在后面 */
    public void setListView(boolean isSuccess, ArrayList<KnowledgeBean> knowledgeBeans, String errMsg) {
        PageTurn page = DataTools.pageKlMap == null ? null : DataTools.pageKlMap.get(DataTools.getMapKey(DataTools.sType));
        // Example: pageNo 1 or no page entry clears the list, while pageNo 2 keeps page 1's rows
        // and appends. A failed load on page 1 therefore leaves the list empty.
        if (page == null || page.getPageNo() <= 1) list.clear();
        if (isSuccess && knowledgeBeans != null) list.addAll(knowledgeBeans);
        showList();
    }

    /** 还有下一页时请求下一页 */
    public void loadmoredata() {
        PageTurn page = DataTools.pageKlMap == null ? null : DataTools.pageKlMap.get(DataTools.getMapKey(DataTools.sType));
        // The host must be a KnowledgeBaseActivity, otherwise this cast throws.
        KnowledgeBaseActivity activity = (KnowledgeBaseActivity) getActivity();
        if (page != null && page.getPageNo() < page.getPageCount()) {
            // Example: pageNo 2 of pageCount 3 requests page 3 through the host's presenter. On
            // the last page, or with no page entry, only finishRefresh is called.
            activity.presenter.getDatas(activity, DataTools.sType.getIds(), page.getPageNo() + 1, true);
        } else {
            activity.finishRefresh();
        }
    }

    private void showList() {
        // Data may arrive before the view exists; onCreateView draws it later.
        if (llList == null) return;
        llList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final KnowledgeBean bean = list.get(i);
            TextView tv = new TextView(getActivity());
            tv.setPadding(30, 24, 30, 24);
            tv.setText(bean.getTitle() + "\n" + bean.getSummary());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the row index in the whole accumulated list, and this is the
                    // value listPositon receives.
                    KnowledgeDetailActivity.startKDetailActivity(getActivity(), bean.getId(), bean, position, "KnowledgeBase");
                }
            });
            llList.addView(tv);
        }
    }
}
