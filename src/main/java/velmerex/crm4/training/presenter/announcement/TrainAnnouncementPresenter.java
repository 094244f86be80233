/*
 * Fetches one page of knowledge entries for the single category "4", parses them and hands them to
 * the announcement screen. getData or getAnnoucement sends the request with request code 100 and
 * this presenter as callback. success turns the JSON "list" array into KnowledgeBean objects with
 * Gson and passes them on, together with the page number and the server's pageTurn.nextPage. The
 * view given to the constructor is cast to Context for the request and to
 * TrainAnnouncementActivity for results, so it must be both. finishRefresh ends the view's refresh
 * state after a code-100 reply, a JSON error or a failed request.
 */
package velmerex.crm4.training.presenter.announcement;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.model.knowledge.KnowledgeBean;

import velmerex.crm4.training.activity.TrainAnnouncementActivity;

public class TrainAnnouncementPresenter extends BasePresenter<ITrainAnnouncementView> implements AsyncUtils.AsyncCallback {
    private ITrainAnnouncementView view;
    /**
     * The page last requested, starting at 1; success reports this number with the parsed items.
     */
    private int pageNo=1;
    /**
     * Number of items asked for in each request.
     */
    private int pageSize=20;
    private List<KnowledgeBean> allList;

    public TrainAnnouncementPresenter(ITrainAnnouncementView view) {
        this.view = view;
    }
    /**
     * Requests page 1; a load-more asks getAnnoucement for the next page. The loading dialog
     * shows only when isLoadMore is false.
     */
    public void getData(boolean isLoadMore){
        pageNo = 1;
        if (!isLoadMore) view.showLoadingDialog();
        getAnnoucement(pageNo);
    }

    public void getAnnoucement(int pageNo){
        // Stored before the request so that success, which runs later, can tell the activity which
        // page the items belong to.
        this.pageNo = pageNo;
        JSONArray categoryIds= new JSONArray();
        try {
            categoryIds.put(0,"4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 100 is the request code that success checks to recognise this reply.
        Request.Knowledge.getKnowledgeList((Context) view,categoryIds,pageNo,pageSize,100,this);
    }
    @Override
    public void success(int reqCode, String result) {
        Gson gson = new Gson();
        try {
            JSONObject json = new JSONObject(result);
            // Replies with any other request code are ignored, and finishRefresh is not called for
            // them.
            if (reqCode == 100){
                // getJSONArray throws JSONException if "list" is missing, and the catch below
                // still ends the refresh.
                JSONArray list = json.getJSONArray("list");
                if (list != null && list.length()>0){
                    ArrayList<KnowledgeBean> kList = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        KnowledgeBean map = gson.fromJson(list.getJSONObject(i).toString(),new TypeToken<KnowledgeBean>() {}.getType());
                        kList.add(map);
                        titles.add(map.getTitle());
                    }
                    // Reached only with a non-empty list. The view must also be a
                    // TrainAnnouncementActivity. The pageNo passed is the page last requested.
                    if (kList.size()>0){
                        ((TrainAnnouncementActivity)view).setData(kList,pageNo,json.getJSONObject("pageTurn").getInt("nextPage"));
                    }
                }
                // Runs for an empty list as well, so the refresh indicator stops even when the
                // page has no items.
                view.finishRefresh();
            }
        }catch (JSONException e) {
            e.printStackTrace();
            view.finishRefresh();
        }
    }

    @Override
    public void fail(int reqCode, int errorCode, String errorMsg) {
        // A failed request only ends the refresh; items already shown are left as they are.
        view.finishRefresh();
    }
}
