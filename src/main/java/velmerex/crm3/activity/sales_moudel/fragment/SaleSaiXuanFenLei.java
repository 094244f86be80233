/*
 * Shows a two-level list of sale categories in a right-hand drawer and reports the picked item
 * through EventBus. onCreateView builds the list, then onActivityCreated asks RequestV2 for the
 * groups, and tapping a group asks for that group's items. Both replies come back through success,
 * which parses them into groups and childs and hands them to the adapter. curExpland links the two
 * steps: it marks the open group and is used to drop item replies meant for any other group. A
 * picked item, or the all row, is posted as a sticky MessageEvent and the drawer is closed.
 */
package velmerex.crm3.activity.sales_moudel.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import mendianmoudle.event.MessageEvent;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.SaleSaiXuanFenLeiAdpter;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.SaletypeitemEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.JsonUtils;

/**
 * The filter creates it in code through the constructor that takes the context, the drawer and the
 * current choice; the annotation silences the lint check that wants only a no-arg constructor. The
 * no-arg constructor is only for the system, which restores a copy when the host is rebuilt (e.g.
 * on a rotation).
 */
@SuppressLint("ValidFragment")
public class SaleSaiXuanFenLei extends Fragment implements AsyncUtilsV2.AsyncCallback {
    /**
     * Set in onCreateView from ButterKnife.bind; it holds the binding that can clear the bound
     * views and click listeners.
     */
    Unbinder unbinder;

    View rootView;

    /**
     * Null in the copy the system restores, which is why onActivityCreated checks it before
     * loading.
     */
    Context mContext;
    @BindView(R.id.exp_fenlei)
    ExpandableListView exp_fenlei;
    SaleSaiXuanFenLeiAdpter adpter;
    /**
     * The drawer holding this list; it is closed on its right edge after a pick or a back tap.
     */
    DrawerLayout dl;

    List<saletypemst> groups;
    /**
     * Only ever holds the items of one group: it is replaced by an empty list when another group
     * is opened, and item replies are appended to it.
     */
    List<SaletypeitemEntity> childs;
    /**
     * Position of the open group; -1 means no group has been opened yet.
     */
    int curExpland = -1;
    /**
     * Handed to the adapter as it is; this class does not read it.
     */
    String SelectedStr;

    public SaleSaiXuanFenLei(Context context, DrawerLayout drawerLayout, String SelectedStr) {
        mContext = context;
        dl = drawerLayout;
        this.SelectedStr = SelectedStr;
    }

    /**
     * The restored copy gets no data: the filter builds and puts in a new picker each time its
     * category row is tapped, and the rebuilt host keeps the drawers closed until then.
     */
    public SaleSaiXuanFenLei() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_salesaixuanfenlei, null);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading waits until the view exists, because it shows emptyViewFenLei right away. The
        // copy the system restores has no context for its rows and skips it.
        if (mContext != null) initdatas();
    }

    private void initView() {
        // Both lists start empty so the adapter has something to draw before the group reply
        // arrives.
        groups = new ArrayList<>();
        childs = new ArrayList<>();

        adpter = new SaleSaiXuanFenLeiAdpter(mContext, groups, childs, SelectedStr);

        exp_fenlei.setAdapter(adpter);
        // Null removes the list's built-in expand arrow.
        exp_fenlei.setGroupIndicator(null);
        exp_fenlei.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Tapping the open group keeps it open rather than toggling it, because returning
                // true below stops the list's own handling.
                if (groupPosition == curExpland) {
                    exp_fenlei.expandGroup(curExpland);
                } else {
                    // Only one group is open at a time: the old one is closed, the new one opened
                    // and its items fetched afresh. E.g. with group 0 open, tapping group 2 closes
                    // 0, empties childs and requests the items for group 2's fstypeid.
                    exp_fenlei.collapseGroup(curExpland);
                    exp_fenlei.expandGroup(groupPosition);
                    childs = new ArrayList<>();
                    // The empty list goes to the adapter first, so the old group's items do not
                    // show under the new group while the request runs.
                    adpter.notifyDataSetChanged(groups, childs);
                    saletypemst mst = groups.get(groupPosition);
                    initItemDatas(mst.getFstypeid());
                }
                // Set before the reply comes back, so success can compare each item's fstypeid
                // with this group's.
                curExpland = groupPosition;
                return true;
            }
        });
        exp_fenlei.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int i, int i1, long l) {
                int j = 0;
                // Walks the adapter's child list so that only the row at child position i1 ends up
                // selected and the rest are cleared; the group position i is not used because only
                // the open group has items.
                for (SaletypeitemEntity entity : adpter.getChilds()) {
                    entity.setSelected(false);
                    if (j == i1) {
                        entity.setSelected(true);
                        // The pick travels as one string with four fields joined by "::", e.g.
                        // type 3, item 15, code A01 and name Sofa give "3::15::A01::Sofa". Being
                        // sticky, it is kept for subscribers that register later.
                        EventBus.getDefault().postSticky(new MessageEvent(
                                entity.getFstypeid() + "::" +
                                        entity.getFsitemid() + "::" +
                                        entity.getFsitemcode() + "::" +
                                        entity.getFsitemname()));
                    }
                    j++;
                }
                adpter.notifyDataSetChanged();
                dl.closeDrawer(Gravity.RIGHT);
                return true;
            }
        });
    }

    @BindView(R.id.emptyViewFenLei)
    QMUIEmptyView emptyViewFenLei;

    /**
     * Shows the loading state and asks for the group list; the reply arrives in success or fail on
     * this object.
     */
    private void initdatas() {
        emptyViewFenLei.show(true);
        RequestV2.getSaleTypeMstList(getActivity(), this);
    }

    /**
     * Works like initdatas, but loads one group's items, keyed by its fstypeid.
     */
    private void initItemDatas(String fstypeid) {
        emptyViewFenLei.show(true);
        RequestV2.getSaleTypeItemList(getActivity(), fstypeid, this);
    }


    /**
     * A tap that DoubleClickU flags as a fast repeat for that view id is ignored.
     */
    @OnClick({R.id.rlf_allLei, R.id.img_back})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if (DoubleClickU.isFastDoubleClick(R.id.img_back))
                    break;
                dl.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.rlf_allLei:
                if (DoubleClickU.isFastDoubleClick(R.id.rlf_allLei))
                    break;
                // Posts a fixed label in place of the four-part item string; the selection marks
                // on item rows are left unchanged.
                EventBus.getDefault().postSticky(new MessageEvent("全部"));
                dl.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    saletypemst saletypemst;
    SaletypeitemEntity saletypeitem;

    /**
     * Replies are told apart by request code: the 2006 branch replaces the group list and the 2007
     * branch appends to the item list. Each body goes to JsonUtils.analysisJsonHead, whose success
     * callback parses it and whose failure callback shows the message in the empty view.
     */
    @Override
    public void success(int requestCode, JSONObject json) {
        Gson gson = new Gson();
        switch (requestCode) {
            case 2006:
                JsonUtils.analysisJsonHead(json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String response) {
                        try {
                            JSONObject JsonObject = new JSONObject(response);
                            PageTurnBean pageTurnBean = gson.fromJson(JsonObject.getString("pageTurn"),
                                    new TypeToken<PageTurnBean>() {
                                    }.getType());
                            JSONArray jsonArray = new JSONArray(JsonObject.getString("list"));

                            // A fresh list replaces the old groups; each entry copies fstypeid,
                            // fstypecode and fstypename as strings and has its fsno blanked.
                            groups = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = new JSONObject(jsonArray.get(i).toString());
                                saletypemst = new saletypemst();
                                saletypemst.setFsno("");
                                saletypemst.setFstypeid(c.getString("fstypeid"));
                                saletypemst.setFstypecode(c.getString("fstypecode"));
                                saletypemst.setFstypename(c.getString("fstypename"));
                                groups.add(saletypemst);
                            }

                            // childs is passed unchanged, so any items already loaded stay in the
                            // adapter.
                            adpter.notifyDataSetChanged(groups, childs);

                            // The loading view is hidden only when the whole list has parsed; an
                            // exception skips this line.
                            emptyViewFenLei.hide();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        emptyViewFenLei.show(msg, "");
                    }
                });

                break;
            case 2007:
                JsonUtils.analysisJsonHead(json.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String response) {
                        try {
                            JSONObject JsonObject = new JSONObject(response);
                            PageTurnBean pageTurnBean = gson.fromJson(JsonObject.getString("pageTurn"),
                                    new TypeToken<PageTurnBean>() {
                                    }.getType());
                            JSONArray jsonArray = new JSONArray(JsonObject.getString("list"));

                            // Items are appended to childs, which the group tap has just emptied.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = new JSONObject(jsonArray.get(i).toString());
                                // A reply for a group that is no longer expanded is dropped.
                                if (c.getInt("fstypeid") != ComTools.formatStringToInt(groups.get(curExpland).getFstypeid()))
                                    return;
                                saletypeitem = new SaletypeitemEntity();
                                // fsitemid is read as a string and turned into an int through
                                // ComTools, while fstypeid is read directly as an int.
                                saletypeitem.setFsitemid(ComTools.formatStringToInt(c.getString("fsitemid")));
                                saletypeitem.setFstypeid(c.getInt("fstypeid"));
                                saletypeitem.setFsitemcode(c.getString("fsitemcode"));
                                saletypeitem.setFsitemname(c.getString("fsitemname"));
                                saletypeitem.setSelected(false);
                                childs.add(saletypeitem);
                            }

                            adpter.notifyDataSetChanged(groups, childs);

                            emptyViewFenLei.hide();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void backInFailure(String msg) {
                        emptyViewFenLei.show(msg, "");
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requestCode, int errorNo, Header[] headers, Throwable error, JSONObject j) {
        // Transport failures for both requests end here, and the request code is not checked.
        emptyViewFenLei.show("无法加载数据", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One group row. fstypeid is kept as a string, and item replies are matched against it after
     * ComTools.formatStringToInt.
     */
    public static class saletypemst {
        private String fsno;
        private String fstypeid;
        private String fstypecode;
        private String fstypename;

        public String getFsno() {
            return fsno;
        }

        public void setFsno(String fsno) {
            this.fsno = fsno;
        }

        public String getFstypeid() {
            return fstypeid;
        }

        public void setFstypeid(String fstypeid) {
            this.fstypeid = fstypeid;
        }

        public String getFstypecode() {
            return fstypecode;
        }

        public void setFstypecode(String fstypecode) {
            this.fstypecode = fstypecode;
        }

        public String getFstypename() {
            return fstypename;
        }

        public void setFstypename(String fstypename) {
            this.fstypename = fstypename;
        }
    }
}
