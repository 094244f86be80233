/*
 * Shows a drawer page for picking one value of a product property. It offers a list of preset
 * values from the chosen Propmst's children and a search box that filters it. Unless the property
 * is built-in only, it also offers a numeric or text box for a custom value. onCreateView binds
 * views and runs initView, which builds the adapter and the input rules; onActivityCreated then
 * runs initdatas, which loads the list and prefills the inputs, so the adapter must exist before
 * then. A tapped list item or a confirmed custom value goes as a Propitem to the
 * RefreshRecyclviewListener, together with the auto-next switch state; the fragment itself keeps
 * no selection.
 */
package velmerex.crm3.activity.sales_moudel.fragment.customization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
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
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.PropertyAdapter;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.Customized.Propmst;
import velmerex.crm3.tools.Toast;

/**
 * The lint suppression allows the argument-taking constructor, which the system does not call when
 * it re-creates a fragment.
 */
@SuppressLint("ValidFragment")
public class SuitePropertyFragment extends Fragment{

    @BindView(R.id.tvf_close)
    TextView tvf_close;/*关闭按钮*/
    @BindView(R.id.tvf_property_title)
    TextView tvf_property_title;/*标题*/


    @BindView(R.id.edt_search)
    EditText edt_search;/*搜索栏*/
    @BindView(R.id.rlfSearch)
    RelativeLayout rlfSearch;/*搜索框根布局*/


    @BindView(R.id.llf_custom_input)
    LinearLayout llf_custom_input;/*自定义输入框根布局，包含文字输入框与数字输入框包括其余布局控件*/
    @BindView(R.id.etf_inputproperty_number)
    EditText etf_inputproperty_number;/*输入框_数字类型*/
    @BindView(R.id.etf_inputproperty_text)
    EditText etf_inputproperty_text;/*输入框_非数字类型*/
    @BindView(R.id.llf_input)
    LinearLayout llf_input;/*文本输入框根布局，若此布局可见，tvf_hintlength可见*/
    @BindView(R.id.tvf_hintlength)
    TextView tvf_hintlength;/*文本长度提示*/
    @BindView(R.id.btf_confirm)
    Button btf_confirm;/*确认  自定义值*/

    @BindView(R.id.rvf_propertys)
    RecyclerView rvf_propertys;/*recyclview布局*/

    GridLayoutManager pfgmanager;

    @BindView(R.id.sw_autonext)
    SwitchButton sw_autonext;/*switchButton 点选完成后是否跳到下一个*/


    View rootView;
    /**
     * Only the initial checked state of the auto-next switch; later choices read the switch
     * itself, not this field.
     */
    boolean isAutoNext =false;
    Activity mActivity;
    /**
     * Closed by the close text and by list items tagged with type 0; may be null, in which case
     * those taps do nothing.
     */
    DrawerLayout dl;
    private int productId;/*产品Id*/
    /**
     * Index into propList of the property being edited, checked against its bounds before use; it
     * is also handed back unchanged to the listener.
     */
    private int childId;/*点击的二级标题id，即属性*/
    private List<Propmst> propList;/*数据*/
    /**
     * sDataList is the full child list of the current property. searchList holds the last
     * non-empty search's matches, and while it is long enough it decides which list a tapped
     * position indexes.
     */
    List<Propitem> sDataList, searchList;
    /**
     * Passed through unchanged to the listener; nothing in this class reads it.
     */
    private int fedittype;
    private RefreshRecyclviewListener rrListener;

    PropertyAdapter myAdapter;
    private Propmst pmst;

    /**
     * Only stores its arguments; views are filled later in onCreateView and onActivityCreated.
     */
    public SuitePropertyFragment(Activity mActivity, DrawerLayout dl, int productId, int childId, List<Propmst> propList, boolean isAutoNext,int fedittype, RefreshRecyclviewListener rrListener) {
        this.mActivity = mActivity;
        this.dl = dl;
        this.productId = productId;
        this.childId = childId;
        this.propList = propList;
        this.isAutoNext =isAutoNext;
        this.fedittype = fedittype;
        this.rrListener = rrListener;
    }

    /**
     * For the system, which re-creates the fragment after a rotation or a process restore. It then
     * has no propList (the activity loads the package again) and stays empty until a property row
     * opens a new one.
     */
    public SuitePropertyFragment() {
    }

    /**
     * Replaces the three fields only; the shown list changes only when initdatas runs again.
     */
    public void initData(int productId, int childId, List<Propmst> propList) {
        this.productId = productId;
        this.childId = childId;
        this.propList = propList;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choiseproperty, null);
        ButterKnife.bind(this, rootView);
        // With no propList, as after the no-argument constructor, the views stay unconfigured, and
        // onActivityCreated skips loading for the same reason.
        if (propList != null) initView();
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (propList != null) initdatas();
    }


    private void initView() {
        sw_autonext.setChecked(isAutoNext);
        pfgmanager = new GridLayoutManager(mActivity, 1);
        myAdapter = new PropertyAdapter(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type tag of 0 marks an item that only closes the drawer; any other type is a
                // value choice.
                if ((Integer) v.getTag(R.id.item_type) == 0) {
                    if (dl != null) dl.closeDrawer(Gravity.RIGHT);
                } else {
                    int pos = (int) v.getTag(R.id.item_pos);
                    if (pos >= 0 && pos < sDataList.size()) {
                        Propitem pbean;
                        // Positions index searchList when it holds more than pos entries,
                        // otherwise sDataList; e.g. with 3 matches, position 2 picks the third
                        // match.
                        if (searchList != null && searchList.size() > pos) {
                            pbean = searchList.get(pos);
                        } else pbean = sDataList.get(pos);
                        rrListener.refreshRecyclview(fedittype, productId, childId, pbean,sw_autonext.isChecked());
                    }
                }
            }
        });
        // pmst is set only for a valid childId; e.g. with 4 properties, childId 0 to 3 selects one
        // and 4 leaves pmst unchanged.
        if(propList!=null&&propList.size()>0&&childId<propList.size()&&childId>=0)
            pmst = propList.get(childId);/*取出当前点击的属性*/
        // Each keystroke in the search box refilters the list at once through reSearch.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A built-in value flag of "1" hides all custom input and leaves only the list. Otherwise
        // type "3" gets the number box, and any other type gets the text box with its length hint.
        if (pmst.getFifbuildinpropvalue().equals("1")) {
            llf_custom_input.setVisibility(View.GONE);
        } else {
            llf_custom_input.setVisibility(View.VISIBLE);

            if (pmst.getFprotype().equals("3")) {
                etf_inputproperty_text.setVisibility(View.GONE);
                llf_input.setVisibility(View.GONE);

                etf_inputproperty_number.setVisibility(View.VISIBLE);
                etf_inputproperty_number.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String content = s.toString();
                        // Each pass drops only the last character, but setText re-enters this
                        // watcher; a pasted 203-character value is therefore cut over three
                        // passes, with a toast each time, down to 200.
                        if (content.length() > 200) {
                            Toast.show(mActivity, "输入数据超出范围！", android.widget.Toast.LENGTH_SHORT);
                            content = content.substring(0, content.length() - 1);
                            etf_inputproperty_number.setText(content);
                            etf_inputproperty_number.setSelection(content.length());
                        } else if (content.length() == 0) {
                            // Emptying the input drops stale search results once the search box is
                            // empty, so item clicks index sDataList again.
                            if (searchList != null && edt_search.getText().toString().length() == 0) searchList.clear();
                        }
                    }
                });
            } else {
                etf_inputproperty_number.setVisibility(View.GONE);
                etf_inputproperty_text.setVisibility(View.VISIBLE);
                llf_input.setVisibility(View.VISIBLE);
                etf_inputproperty_text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String content = s.toString().trim();
                        // Unlike the number box, overlong text is only warned about and not cut;
                        // the hint then shows the trimmed length, e.g. 201.
                        if (content.length() > 200) {
                            Toast.show(mActivity, "输入内容超出范围（200字）！", android.widget.Toast.LENGTH_SHORT);
                        } else if (content.length() == 0) {
                            if (searchList != null && edt_search.getText().toString().length() == 0) searchList.clear();
                        }
                        tvf_hintlength.setText(content.length() + "");
                    }
                });
            }
        }

        rvf_propertys.setLayoutManager(pfgmanager);
        rvf_propertys.setAdapter(myAdapter);

    }

    @OnClick({R.id.tvf_close, R.id.btf_confirm})
    void faClick(View v) {
        // Both the close text and the confirm button arrive here through the bindings.
        switch (v.getId()) {
            case R.id.tvf_close:
                if (dl != null)
                    dl.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.btf_confirm:
                if (pmst == null) return;
                boolean isEmt;
                // Type "3" reads the number box and any other type the text box, matching the one
                // initView made visible.
                if (pmst.getFprotype().equals("3")) {
                    isEmt = etf_inputproperty_number.getText().toString().trim().length() == 0;
                } else {
                    isEmt = etf_inputproperty_text.getText().toString().trim().length() == 0;
                }
                if (isEmt) {
                    Toast.show(mActivity, "请输入自定义属性描述！", android.widget.Toast.LENGTH_SHORT);
                } else {
                    // A custom value is sent whether or not a drawer was given.
                    Propitem pmitem = new Propitem();
                    if (pmst.getFprotype().equals("3")) {
                        pmitem.setFcode(etf_inputproperty_number.getText().toString().trim());
                        pmitem.setFdesc(etf_inputproperty_number.getText().toString().trim());
                    } else {
                        // Custom text values always carry code "0", while a number value serves as
                        // both its own code and description.
                        pmitem.setFcode("0");//针对这种 固定为0
                        pmitem.setFdesc(etf_inputproperty_text.getText().toString().trim());
                    }
                    rrListener.refreshRecyclview(fedittype, productId, childId, pmitem,sw_autonext.isChecked());
                }
                break;
        }
    }

    /**
     * Loads the children of propList[childId] and resets any earlier search. It then prefills the
     * visible input with the property's current value description, passes its current value code
     * to the adapter, and shows the full list.
     */
    private void initdatas() {
        this.sDataList = propList.get(childId).getChild();/*取出产品属性下的二级数据列表*/

        // Dropping stale matches makes taps index the new sDataList.
        if (searchList != null) searchList.clear();
        initData(productId, childId, propList);
        if(propList!=null&&propList.size()>0&&childId<propList.size()&&childId>=0)
            pmst = propList.get(childId);/*取出当前点击的属性*/
        tvf_property_title.setText(pmst.getFpropertyname());

        if (pmst != null) {
            if (pmst.getFprotype().equals("3")) {
                etf_inputproperty_number.setText(pmst.getFprovaluedesc());
                etf_inputproperty_number.requestFocus();
            } else {
                etf_inputproperty_text.setText(pmst.getFprovaluedesc());
                etf_inputproperty_text.requestFocus();
            }
            myAdapter.setFdefaultCode(pmst.getFprovaluecode());
        }
        myAdapter.notifyDataSetChanged(sDataList);
    }


    /**
     * Empty text restores the full list. Other text keeps the items whose "code/desc" contains it,
     * ignoring case; e.g. code "A12" with desc "Red" gives "a12/red", which matches "2/r". A null
     * argument does nothing.
     */
    private void reSearch(String mSearch) {
        if (mSearch != null) {
            if (mSearch.equals("")) {
                if (searchList != null) searchList.clear();
                if (pmst != null) myAdapter.setFdefaultCode(pmst.getFprovaluecode());/*重新搜索时以原名为准*/
                myAdapter.notifyDataSetChanged(sDataList);
            } else {
                // A new list is built on each call, so matches from earlier keystrokes never pile
                // up.
                searchList = new ArrayList<>();
                for (int i = 0; i < sDataList.size(); i++) {
                    Propitem it = sDataList.get(i);
                    if ((it.getFcode() + "/" + it.getFdesc()).toLowerCase().contains(mSearch.toLowerCase())) {
                        searchList.add(it);
                    }
                }
                if (pmst != null) myAdapter.setFdefaultCode(pmst.getFprovaluecode());/*重新搜索时以原名为准*/
                myAdapter.notifyDataSetChanged(searchList);
            }
        }
    }

    /**
     * Receives the picked or custom value, the property's index and the auto-next switch state;
     * the host decides what to store and whether to move on.
     */
    public interface RefreshRecyclviewListener{
        void refreshRecyclview(int fedittype, int productId, int childId, Propitem pbean,boolean isautonext);
    }
}
