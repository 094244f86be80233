/*
 * Drives a right-side drawer where the user picks a value for one property, the Propmst at index
 * parentId of list. The values are loaded through CustomizationUtils, and the user can filter them
 * with the search box or type a custom value. onCreateView binds the views and runs initView,
 * which builds the adapter and the input watchers. onActivityCreated then runs initdatas, which
 * loads the values and fills the inputs. Both steps are skipped when no list was given. A clicked
 * row or a confirmed custom value goes through refreshHandler to the activity's
 * refreshListViewFromFragment, together with parentId and the auto-next switch state.
 */
package velmerex.crm3.activity.sales_moudel.fragment.customization;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.CustomizationActivity;
import velmerex.crm3.adapter.PropertyAdapter;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.Customized.Propmst;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.tools.Toast;

/**
 * The lint check is suppressed because the fragment is built through a constructor with arguments,
 * while system re-creation uses the empty one.
 */
@SuppressLint("ValidFragment")
public class PropertyFragment extends Fragment {
    @BindView(R.id.tvf_close)
    TextView tvf_close;
    @BindView(R.id.tvf_property_title)
    TextView tvf_property_title;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rlfSearch)
    RelativeLayout rlfSearch;
    @BindView(R.id.llf_custom_input)
    LinearLayout llf_custom_input;
    @BindView(R.id.etf_inputproperty_number)
    EditText etf_inputproperty_number;
    @BindView(R.id.etf_inputproperty_text)
    EditText etf_inputproperty_text;
    @BindView(R.id.llf_input)
    LinearLayout llf_input;
    @BindView(R.id.tvf_hintlength)
    TextView tvf_hintlength;
    @BindView(R.id.btf_confirm)
    Button btf_confirm;
    @BindView(R.id.rvf_propertys)
    RecyclerView rvf_propertys;

    /**
     * One span, so the grid lays the values out as a single vertical column.
     */
    GridLayoutManager manager;
    PropertyAdapter myAdapter;


    /**
     * Every property row, indexed by parentId; the fragment reads only the entry at parentId.
     */
    List<Propmst> list;
    /**
     * All values of the current property, as loaded by initdatas.
     */
    List<Propitem> sDataList;
    /**
     * Filtered subset of sDataList; null until the first non-empty search and cleared whenever the
     * search text becomes empty.
     */
    List<Propitem> searchList;

    CustomizationActivity mActivity;
    DrawerLayout dl;
    private int parentId;
    private Propmst pmst;
    View v;
    @BindView(R.id.sw_autonext)
    SwitchButton sw_autonext;
    /**
     * Both maps are keyed by parentId; a linkToMst value holds three parts joined by "::", and
     * initdatas reads them.
     */
    Map<Integer, Boolean> checkIsLink = new HashMap<>();
    Map<Integer, String> linkToMst = new HashMap<>();
    /**
     * Starting state of the auto-next switch, applied in initView.
     */
    boolean isAutoNext = false;

    /**
     * Its handleMessage is called directly and no Message is ever sent, so the activity is updated
     * at once on the caller's thread.
     */
    public Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mActivity is null when the system created the fragment through the empty
            // constructor, and then the selection is dropped.
            if (mActivity != null) {
                mActivity.refreshListViewFromFragment(parentId, (Propitem) msg.obj, sw_autonext.isChecked());
            }
        }
    };

    /**
     * The list and both maps are kept as the same objects the activity passes in, not as copies.
     */
    public PropertyFragment(CustomizationActivity mActivity, DrawerLayout dl, int parentId, List<Propmst> list, Map<Integer, Boolean> checkIsLink, Map<Integer, String> linkToMst, boolean isAutoNext) {
        this.mActivity = mActivity;
        this.dl = dl;
        this.parentId = parentId;
        this.list = list;
        this.checkIsLink = checkIsLink;
        this.linkToMst = linkToMst;
        this.isAutoNext = isAutoNext;
    }

    /**
     * For the system, which re-creates the fragment after a rotation or a process restore. It then
     * has no list (the activity loads its properties again) and stays empty until a property row
     * opens a new one.
     */
    public PropertyFragment() {
    }

    /**
     * Swaps the references only; it neither reloads values nor touches the views, which is the job
     * of initdatas.
     */
    public void initData(int parentId, List<Propmst> list, Map<Integer, Boolean> checkIsLink, Map<Integer, String> linkToMst) {
        this.parentId = parentId;
        this.list = list;
        this.checkIsLink = checkIsLink;
        this.linkToMst = linkToMst;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_choiseproperty, null);
        ButterKnife.bind(this, v);
        // Without a list the views stay bound but unfilled.
        if (list != null) initView();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, because initdatas needs myAdapter and the input fields that
        // initView prepared.
        if (list != null) initdatas();
    }

    private void initView() {
        sw_autonext.setChecked(isAutoNext);
        manager = new GridLayoutManager(mActivity, 1);
        myAdapter = new PropertyAdapter(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag value 0 marks the row that closes the drawer; every other type is a value
                // pick.
                int type = (int) v.getTag(R.id.item_type);
                if (type == 0) {
                    if (dl != null) {
                        dl.closeDrawer(Gravity.RIGHT);
                    }
                } else {
                    int pos = (int) v.getTag(R.id.item_pos);
                    // While a search holds at least pos+1 matches, the filtered item at pos is
                    // sent, so pos indexes whichever list the adapter currently shows.
                    if (pos >= 0 && pos < sDataList.size()) {
                        Message msg = new Message();
                        if (searchList != null && searchList.size() > pos) {
                            msg.obj = searchList.get(pos);
                        } else {
                            msg.obj = sDataList.get(pos);
                        }
                        refreshHandler.handleMessage(msg);
                    }
                }
            }
        });

        // pmst is set only for an index inside list; for example, parentId 3 with a two-entry list
        // leaves it unset.
        if (list != null && list.size() > 0 && parentId < list.size() && parentId >= 0) {
            pmst = list.get(parentId);
        }

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filtering runs on every keystroke, not only when typing stops.
                reSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 属性值为内置时不显示自定义输入
        if (pmst.getFifbuildinpropvalue().equals("1")) {
            llf_custom_input.setVisibility(View.GONE);
        } else {
            llf_custom_input.setVisibility(View.VISIBLE);
            // Type "3" takes the numeric field and hides the text field together with its length
            // row.
            if ((pmst.getFprotype()).equals("3")) {
                etf_inputproperty_text.setVisibility(View.GONE);
                llf_input.setVisibility(View.GONE);
                etf_inputproperty_number.setVisibility(View.VISIBLE);

                etf_inputproperty_number.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String ss = s.toString();
                        String newStr;
                        // The text is cut to 200 characters at once. setText re-enters this
                        // watcher, which then finds the length in range; pasting 203 characters
                        // gives one trim and one toast.
                        if (ss.length() > 200) {
                            Toast.show(mActivity, "输入数据超出范围！", 0);
                            newStr = ss.substring(0, 200);
                            etf_inputproperty_number.setText(newStr);
                            etf_inputproperty_number.setSelection(newStr.length());
                        } else if (ss.length() == 0) {
                            if (searchList != null) {
                                searchList.clear();
                            }
                            edt_search.setText("");
                        }
                    }
                });
            } else {
                etf_inputproperty_number.setVisibility(View.GONE);
                etf_inputproperty_text.setVisibility(View.VISIBLE);
                llf_input.setVisibility(View.VISIBLE);

                etf_inputproperty_text.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Length is counted after trimming; past 200 characters only a toast
                        // appears and the text is kept, and tvf_hintlength shows the trimmed
                        // count.
                        String ss = s.toString().trim();
                        if (ss.length() > 200) {
                            Toast.show(mActivity, "输入内容超出范围（200字）！", 0);
                        } else if (ss.length() == 0) {
                            if (searchList != null) {
                                searchList.clear();
                            }
                            edt_search.setText("");
                        }
                        tvf_hintlength.setText(ss.length() + "");
                    }
                });
            }
        }

        // The adapter is attached last, after pmst and the watchers are set up.
        rvf_propertys.setLayoutManager(manager);
        rvf_propertys.setAdapter(myAdapter);
    }

    @OnClick({R.id.tvf_close, R.id.btf_confirm})
    void faClick(View v) {
        if (v.getId() == R.id.tvf_close) {
            if (dl != null) {
                dl.closeDrawer(Gravity.RIGHT);
            }
        } else if (v.getId() == R.id.btf_confirm) {  //确定事件
            // pmst stays null when parentId was out of range, and then confirm does nothing.
            if (pmst == null) return;
            boolean isCheck = false;
            // Whitespace-only input counts as empty.
            if ((pmst.getFprotype()).equals("3")) {
                isCheck = etf_inputproperty_number.getText().toString().trim().length() == 0;
            } else {
                isCheck = etf_inputproperty_text.getText().toString().trim().length() == 0;
            }

            if (isCheck) {
                Toast.show(mActivity, "请输入自定义属性描述！", 0);
            } else {
                // The custom item is built and sent only when a drawer is present.
                if (dl != null) {
                    Propitem pitem = new Propitem();
                    // A typed number serves as both code and description, e.g. "120" gives code
                    // "120", desc "120"; free text gets code "0" and the text as description.
                    if ((pmst.getFprotype()).equals("3")) {
                        pitem.setFcode((etf_inputproperty_number.getText().toString().trim()));
                        pitem.setFdesc(etf_inputproperty_number.getText().toString().trim());
                    } else {
                        pitem.setFcode("0");
                        pitem.setFdesc((etf_inputproperty_text.getText().toString().trim()));
                    }
                    Message msg = new Message();
                    msg.obj = pitem;
                    refreshHandler.handleMessage(msg);
                }
            }
        }
    }

    /**
     * Loads the values for the property at parentId and prefills the custom input with its current
     * value.
     */
    private void initdatas() {
        // For a linked property the third "::" part chooses the source; the first two parts are
        // passed on only when it is "1".
        if (checkIsLink.get(parentId)) {
            String v = linkToMst.get(parentId);
            String[] vs = v.split("::");
            pmst = list.get(parentId);
            if (vs[2].equals("1")) {  //自定义
                sDataList = CustomizationUtils.getNewLinkPropitem(vs[0], vs[1]);
            } else { //后台定义
                sDataList = CustomizationUtils.getNewPropitem(pmst.getFpropertyid());
            }
        } else {
            sDataList = CustomizationUtils.getNewPropitem(pmst.getFpropertyid());
        }
        // Search results from a previous property must not be picked against the new data.
        if (searchList != null) {
            searchList.clear();
        }
        initData(parentId, list, checkIsLink, linkToMst);
        if (list != null && list.size() > 0 && parentId < list.size() && parentId >= 0) {
            pmst = list.get(parentId);
        }
        // Title, prefilled text and focus all follow the property's current value description.
        tvf_property_title.setText(pmst.getFpropertynname());
        if (pmst != null) {
            if ((pmst.getFprotype()).equals("3")) {
                etf_inputproperty_number.setText(pmst.getFprovaluedesc());
                etf_inputproperty_number.requestFocus();
            } else {
                etf_inputproperty_text.setText(pmst.getFprovaluedesc());
                etf_inputproperty_text.requestFocus();
            }
            // Hands the current value code to the adapter before the list is refreshed.
            myAdapter.setFdefaultCode(pmst.getFprovaluecode());

        }
        myAdapter.notifyDataSetChanged(sDataList);
    }

    /**
     * An item matches when "code/desc", lower-cased, contains the lower-cased query; e.g. code
     * "A1", desc "Red" gives "a1/red", which matches "1/R".
     */
    private void reSearch(String msg) {
        if (msg == null) return;
        if (msg.equals("")) {
            // the full list is shown again, so stale search results must not be picked on click
            if (searchList != null) {
                searchList.clear();
            }
            if (pmst != null) {
                myAdapter.setFdefaultCode(pmst.getFprovaluecode());
            }
            myAdapter.notifyDataSetChanged(sDataList);
        } else {
            // A fresh list each time, so every query filters the full sDataList rather than the
            // previous results.
            searchList = new ArrayList<>();
            for (int i = 0; i < sDataList.size(); i++) {
                Propitem item = sDataList.get(i);
                String search = item.getFcode() + "/" + item.getFdesc();
                if (search.toLowerCase().contains(msg.toLowerCase())) {
                    searchList.add(item);
                }
            }
            // The current value code is passed again before each refresh, whether filtered or
            // full.
            if (pmst != null) {
                myAdapter.setFdefaultCode(pmst.getFprovaluecode());
            }
            myAdapter.notifyDataSetChanged(searchList);
        }
    }


}
