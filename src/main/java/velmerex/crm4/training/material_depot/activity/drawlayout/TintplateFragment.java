/*
 * Shows a one-column, pick-one list of board types in a drawer and reports the choice to the host
 * through ButtonListener. The host passes the starting selection id, a list that may be null and
 * the listener. onCreateView wires the two buttons and builds the adapter, and onActivityCreated
 * then fills the list: either straight from the given list or by a server request whose reply goes
 * through success. The merged list goes back to the host through updataListData. Back reports the
 * id the fragment started with, and confirm reports the adapter's current selection.
 */
package velmerex.crm4.training.material_depot.activity.drawlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;

import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.adpter.TintplateDrawLayoutAdpter;
import velmerex.crm4.training.material_depot.bean.cehua.TintplateCehuaBean;

@SuppressLint("ValidFragment")
public class TintplateFragment extends Fragment implements AsyncUtils.AsyncCallback, View.OnClickListener {

    Context mContext;
    ButtonListener bl;

    View v;

    RelativeLayout btn_queding, btn_fanhui;

    TintplateDrawLayoutAdpter adpter;
    RecyclerView rvl_sebanleixing;
    GridLayoutManager manager;

    /**
     * The list being shown. A null list becomes a single placeholder entry, and server results are
     * appended after that entry.
     */
    List<TintplateCehuaBean> lt;

    DrawerLayout dl;
    /**
     * chSelectId follows each tap through the adapter callback. defaultId keeps the starting id so
     * that back can report it unchanged.
     */
    String chSelectId, defaultId;

    @SuppressLint("ValidFragment")
    public TintplateFragment(Context mContext, String chSelectId, List<TintplateCehuaBean> lt,  ButtonListener bl) {
        this.mContext = mContext;
        this.chSelectId = chSelectId;
        this.defaultId = chSelectId;
        this.lt = lt;
        this.bl = bl;
    }

    /**
     * For the system, which restores a copy when the host is rebuilt (e.g. on a rotation). That copy
     * gets nothing from the host and stays empty: the host builds and puts in a new one each time
     * its filter icon opens the drawer.
     */
    public TintplateFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.train_view_tintplate_drawlayout, null);
        findViewById(v);
        // Only an instance built with the host's data has a listener, so only that instance gets
        // an adapter.
        if (bl != null) initView();
        return v;
    }

    private void findViewById(View view) {
        rvl_sebanleixing = view.findViewById(R.id.rvl_sebanleixing);
        btn_fanhui = view.findViewById(R.id.btn_fanhui);
        // Both buttons share onClick, which tells them apart by view id.
        btn_fanhui.setOnClickListener(this);
        btn_queding = view.findViewById(R.id.btn_queding);
        btn_queding.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the RecyclerView and the adapter built in initView already
        // exist. The copy the system restores has no host data and skips it.
        if (bl != null) initdatas();
    }

    private void initView() {
        // A span count of 1 gives a single-column list.
        manager = new GridLayoutManager(mContext, 1);
        rvl_sebanleixing.setLayoutManager(manager);
        // Each selection in the adapter overwrites chSelectId.
        adpter = new TintplateDrawLayoutAdpter(mContext, new TintplateDrawLayoutAdpter.AdapterInterface() {
            @Override
            public void updateSelectId(String s) {
                chSelectId = s;
            }
        });
        rvl_sebanleixing.setAdapter(adpter);
    }

    private void initdatas() {
        // With no list given, a placeholder entry with id "-1" is created, and that id stands for
        // the whole range.
        if (lt == null) {
            lt = new ArrayList<>();
            TintplateCehuaBean bean = new TintplateCehuaBean();
            bean.setId("-1");
            bean.setName("全部");
            lt.add(bean);
        }
        // Only the "all" entry present: load the board types from the server
        if (lt.size() > 1) {
            // initView normally sets the adapter already, and this builds the same one again only
            // if it is still missing.
            if (adpter == null) {
                manager = new GridLayoutManager(mContext, 1);
                rvl_sebanleixing.setLayoutManager(manager);
                adpter = new TintplateDrawLayoutAdpter(mContext, new TintplateDrawLayoutAdpter.AdapterInterface() {
                    @Override
                    public void updateSelectId(String s) {
                        chSelectId = s;
                    }
                });
                rvl_sebanleixing.setAdapter(adpter);
            }
            // An empty starting id maps to "-1" so the placeholder is shown as selected, while an
            // id like "7" is selected as is.
            if (chSelectId.equals("")) {
                adpter.setSelectedId("-1");
            } else {
                adpter.setSelectedId(chSelectId);
            }
            adpter.notifyDataSetChanged(lt);
        } else {
            // Asks for page 1 with up to 5000 entries, and the reply lands in success or fail.
            Request.Training.getBoardTypeList(mContext, 1, 5000, this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_fanhui) {
            MessageEvent event1 = new MessageEvent();
            // A null, "" or "-1" starting id is all reported as "", so cancelling from the
            // placeholder gives an empty bid. A starting id of "7" is reported as "7".
            if (defaultId == null || defaultId.equals("") || defaultId.equals("-1")) {
                event1.setBid("");
            } else {
                event1.setBid(defaultId);
            }
            bl.onClickBack(event1);
        } else if (id == R.id.btn_queding) {
            MessageEvent event2 = new MessageEvent();
            // Confirm passes the adapter's id unchanged, which can be "-1" when the placeholder is
            // selected.
            event2.setBid(adpter.getSelectedId());
            bl.onClickAffirm(event2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void success(int requestCode, String result) throws JSONException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 1400:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Parses the reply's "list" array into beans and appends them after the
                    // placeholder. Any exception here or in the steps below is caught and ignored,
                    // which leaves the list and adapter as they were.
                    lt.addAll((List<TintplateCehuaBean>) gson.fromJson(jsonObject.getString("list"), new TypeToken<List<TintplateCehuaBean>>() {
                    }.getType()));
                    if (lt != null) {
                        if (chSelectId.equals("")) {
                            adpter.setSelectedId("-1");
                        } else {
                            adpter.setSelectedId(chSelectId);
                        }
                        adpter.notifyDataSetChanged(lt);
                        // Gives the merged list back to the host. A list with more than one entry
                        // lets initdatas skip the request the next time it is passed in.
                        bl.updataListData(lt);
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, String result) {
    }

    public interface ButtonListener {
        void onClickAffirm(MessageEvent event);

        void onClickBack(MessageEvent event);

        void updataListData(List<TintplateCehuaBean> lt);
    }

    /**
     * Carries the chosen board type id to the listener.
     */
    public static class MessageEvent {
        private String bid;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }
    }

}
