/*
 * Shows the "mine" menu as a list of groups and reports item taps to a listener. The menu comes
 * from the training or the home data cache, chosen by type. If the cache is empty, it is fetched
 * from the server with request code 1406. Both paths pass the last group's items through
 * addFixedItems, which appends the about and scan-install entries when they are missing.
 * intTrainMeView must be called first, because it supplies the activity, listener and type that
 * the rest uses.
 */
package velmerex.crm4.training.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.http.api.UserInfo;
import repository.http.httptools.AsyncUtils;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm4.training.adapter.MineListAdapter;
import velmerex.crm4.training.model.TrainMenuBean;
import velmerex.crm4.training.presenter.HomeMainDataCompl;

public class TrainMeView extends LinearLayout implements AsyncUtils.AsyncCallback {
    /**
     * 0 reads the training cache, 1 the home cache; any other value always falls through to the
     * network request.
     */
    private int type;
    private TrainMeViewListener tmListener;
    private RecyclerView rvfMeList;
    private List<TrainMenuBean> mineList;
    private MineListAdapter mineAdapter;
    private Activity mActivity;
    private LinearLayoutManager mineListManager;

    public TrainMeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context,R.layout.train_view_mine, this);
        rvfMeList = view.findViewById(R.id.rvfMeList);
    }


    /**
     * Stores the activity, listener and type, then builds the list right away.
     */
    public void intTrainMeView(Activity mActivity,TrainMeViewListener listener ,int type){
        this.mActivity =mActivity;
        this.tmListener =listener;
        this.type =type;
        notifyListChange();
    }

    public void notifyListChange(){

        List<TrainMenuBean> list = null;
        if(type== 0){
           list =  TrainingMainDataCompl.getInstance().getMineMuenList();
        }else if(type== 1){
           list =  HomeMainDataCompl.getInstance().getMineMuenList();
        }

        // The layout manager and adapter are created once and reused by later calls.
        if(mineAdapter == null || mineListManager == null){
            mineListManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
            mineAdapter = new MineListAdapter(mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds [group index, child index] into mineList; an exception from
                    // the lookup or from the listener is caught, and the tap then does nothing
                    // more.
                    int[] ints = (int[]) view.getTag();
                    try{
                        TrainMenuBean.MenuChildBean specialMenuChildBean = mineList.get(ints[0]).getChildren().get(ints[1]);
                        tmListener.onItemClick(specialMenuChildBean);
                    }catch(Exception e){

                    }
                }
            });
            rvfMeList.setLayoutManager(mineListManager);
            rvfMeList.setAdapter(mineAdapter);
        }

        if (list != null && list.size() != 0){
            // This changes the cached group object itself; a second call finds "scan_install"
            // already present and adds nothing.
            List<TrainMenuBean.MenuChildBean> children = addFixedItems(list.get(list.size() - 1).getChildren());
            list.get(list.size() - 1).setChildren(children);
            mineList = list; // the rows' taps read their item from mineList
            mineAdapter.notifyDataSetChanged(list);
        }else{
            JSONObject stateJson = new JSONObject();
            try {
                // The request sends type as a string, such as "0".
                stateJson.put("appType", type+"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String path = AppInscape.getInstance().isTrainingApp() ? UserInfo.Training.GETMINELIST : UserInfo.Personal.GET_ME_MENU;
            // The path depends on which app is running; success and fail only react to 1406.
            AsyncUtils.post(mActivity,path, stateJson.toString(),1406,this);
        }

    }


    /**
     * 没有扫码安装项时，手动添加固定的菜单项
     */
    private List<TrainMenuBean.MenuChildBean> addFixedItems(List<TrainMenuBean.MenuChildBean> children) {

        // A null list from the cache or the parser becomes an empty list, so the result is never
        // null.
        if (children == null) {
            children = new ArrayList<>();
        }

        boolean isInstall = false;

        for (TrainMenuBean.MenuChildBean child : children) {
            // "scan_install" marks the list as already completed; if it is absent, both fixed
            // items are appended in order, so an empty input becomes exactly those two entries.
            if (child.getCode().equals("scan_install")) {
                isInstall = true;
                break;
            }
        }

        if (!isInstall) {
            int icon = R.mipmap.wo_icon_guanyushufu;
            TrainMenuBean.MenuChildBean aboutItem = new TrainMenuBean.MenuChildBean();
            aboutItem.setDefaultIconId(icon);
            aboutItem.setCode("about_sf");
            aboutItem.setName("关于示例软件");
            children.add(aboutItem);
            int icon1 = R.mipmap.wo_icon_saomaanzhuang;
            TrainMenuBean.MenuChildBean scanItem = new TrainMenuBean.MenuChildBean();
            scanItem.setDefaultIconId(icon1);
            scanItem.setCode("scan_install");
            scanItem.setName("扫码安装");
            children.add(scanItem);
        }
        return children;
    }


    @Override
    public void success(int requestCode, String json) throws JSONException {
        Gson gson = new Gson();
        if (requestCode == 1406) {
            if (mineList == null) {
                mineList = new ArrayList<>();
            } else {
                mineList.clear();
            }
            List<TrainMenuBean.MenuChildBean> groupBeans;
            try {
                // The response is read as a flat list of menu items, not groups; any parse
                // exception falls back to the fixed items alone.
                groupBeans = gson.fromJson(json, new TypeToken<List<TrainMenuBean.MenuChildBean>>() {
                }.getType());
                showListView(addFixedItems(groupBeans));
            } catch (Exception e) {
                showListView(addFixedItems( new ArrayList<TrainMenuBean.MenuChildBean>()));
            }
        }


    }

    @Override
    public void fail(int requestCode, int errorCode, String message) {
        // A failed request still shows the two fixed items, so the menu is never blank.
        if (requestCode == 1406) {
            if (mineList == null) {
                mineList = new ArrayList<>();
            } else {
                mineList.clear();
            }
            showListView(addFixedItems(new ArrayList<TrainMenuBean.MenuChildBean>()));
        }
    }

    /**
     * Wraps the items in one new group, appends it to the just-cleared mineList, refreshes the
     * adapter and passes the list to the listener, which must be set.
     */
    private void showListView(List<TrainMenuBean.MenuChildBean> groupBeans) {
        TrainMenuBean menuBean = new TrainMenuBean();
        menuBean.setChildren(groupBeans);
        mineList.add(menuBean);
        mineAdapter.notifyDataSetChanged(mineList);

        tmListener.updateMineListData(mineList);
    }


    /**
     * Callbacks to the host: a tapped menu item, and the full group list after a network load.
     */
    public interface TrainMeViewListener{
        void onItemClick(TrainMenuBean.MenuChildBean bean);
        void updateMineListData(List<TrainMenuBean> datas);
    }


}
