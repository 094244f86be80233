/*
 * Binds one Gsuiteprop row of the suite customization list into a RecyclerView item. It shows the
 * property name, its description, a checked marker, and either a tappable value text or an inline
 * editor, chosen by the property type and the built-in-value flag. Call init before setData,
 * because every listener reports back through viewChange. User actions and data updates return
 * through IRecyclerViewChange with -1 as the first argument. Static fields on SuiteCustomActivity
 * (suitepropMap, feditType, suite_EtFocusPos, isOpenDrawLayout) carry focus and edit state across
 * all holders of the list.
 */
package velmerex.crm3.adapter.customzation.suite;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.SuiteCustomActivity;
import velmerex.crm3.adapter.customzation.IRecyclerViewChange;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.suitecustom.Gsuiteprop;

/**
 * 套装定制创建Adapter——属性展示Holder
 */


public class SuitePropViewHolder extends RecyclerView.ViewHolder {
    Context mContext;
    //自定义View监听
    IRecyclerViewChange viewChange;

    //横线
    View view_line;
    //属性名称
    TextView txt_attribute;
    //当前属性默认值
    TextView txt_attribute_defaultV;
    //展开符
    TextView txt_iscolor;
    //属性值展示父容器
    RelativeLayout rl_selected;
    //属性值展示
    RelativeLayout img_selected;
    /**
     * tv_search shows a value that is picked or entered elsewhere; edt_search is the inline editor
     * for free text or numbers. For each row, showTextChangeView makes exactly one of them
     * visible.
     */
    TextView tv_search;
    AutoCompleteTextView edt_search;
    LinearLayout item_layout;
    //选中状态
    ImageView imgf_checked;

    /**
     * Value list for this property, looked up in suitepropMap by property id. It is only replaced
     * when the map holds the key, so otherwise it keeps whatever the previous row bound to this
     * holder left.
     */
    List<Propitem> child;

    /**
     * Reference to the adapter's list, replaced on every setData. The delayed focus task and the
     * editor-action listener read it later, so they see the list from the latest binding.
     */
    private List<Gsuiteprop> dataList;

    /**
     * Looks up all child views once, so each rebind of a recycled holder only updates their
     * content.
     */
    public SuitePropViewHolder(View itemView) {
        super(itemView);
        view_line = itemView.findViewById(R.id.view_line_suite);
        txt_attribute = (TextView) itemView.findViewById(R.id.txt_attribute_suite);
        txt_attribute_defaultV = (TextView)  itemView.findViewById(R.id.txt_attribute_defaultV_suite);
        txt_iscolor = (TextView) itemView.findViewById(R.id.txt_iscolor_suite);
        rl_selected = (RelativeLayout) itemView.findViewById(R.id.rl_selected_suite);
        img_selected = (RelativeLayout) itemView.findViewById(R.id.txt_selected_suite);
        tv_search = (TextView) itemView.findViewById(R.id.tv_search_suite);
        edt_search = (AutoCompleteTextView) itemView.findViewById(R.id.edt_search_suite);
        item_layout = (LinearLayout) itemView.findViewById(R.id.ll_customization_item_suite);
        imgf_checked = (ImageView) itemView.findViewById(R.id.imgf_checked_suite);
    }

    /**
     * Must run before setData, because setData and every click or focus listener call viewChange.
     */
    public void init(Context mContext, IRecyclerViewChange viewChange) {
        this.mContext = mContext;
        this.viewChange = viewChange;
    }

    /**
     * Binding order: resolve child values, restore size and checked marker, fill the texts, reset
     * click handling, pick the background, set up the value widget, then store the row back and
     * notify the adapter.
     */
    public void setData(SuitePropViewHolder holder, List<Gsuiteprop> list, int pos) {
        this.dataList = list;
        Gsuiteprop gsuiteprop = dataList.get(pos);
        if (SuiteCustomActivity.suitepropMap != null) {
            if (SuiteCustomActivity.suitepropMap.containsKey(gsuiteprop.getFpropertyid())) {
                child = SuiteCustomActivity.suitepropMap.get(gsuiteprop.getFpropertyid());
            }
        }
        // Restores full size, since setVisibility(false) shrinks the item to 0×0 and a recycled
        // holder may still carry that.
        setVisibility(true, item_layout);
        if (gsuiteprop.getCheckedcode() == 1) {
            holder.imgf_checked.setVisibility(View.VISIBLE);
        } else {
            holder.imgf_checked.setVisibility(View.GONE);
        }
        holder.txt_attribute.setText(gsuiteprop.getFpropertyname());
        // getFdesc must not be null. An empty description leaves the text blank, and "Red" is
        // shown as "(Red)".
        if (gsuiteprop.getFdesc().equals("")) {
            holder.txt_attribute_defaultV.setText("");
        } else {
            holder.txt_attribute_defaultV.setText("(" + gsuiteprop.getFdesc() + ")");
        }
        String protype = gsuiteprop.getFprotype();
        // Holders are recycled, so enabled state, background and listeners are reset on every
        // bind. choiceListener reads the row position from the clicked view's tag.
        holder.item_layout.setEnabled(true);
        holder.img_selected.setEnabled(true);
        holder.item_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.item_layout.setOnClickListener(choiceListener);
        holder.img_selected.setOnClickListener(choiceListener);
        //---第一次展示的值如果不默认值相同则灰度
        if (!gsuiteprop.getFdesc().equals(gsuiteprop.getFprovaluedesc())) {
            holder.rl_selected.setBackgroundResource(R.drawable.bg_round_gray_btn4);
        } else {
            holder.rl_selected.setBackgroundResource(R.drawable.bg_round_gray_btn3);
        }
        showTextChangeView(holder, gsuiteprop, pos);

        // Stores the row object back at its position, after showTextChangeView may have set
        // inputfdefvaldesc on it, then sends the list to the adapter.
        dataList.set(pos, gsuiteprop);
        viewChange.DataChange(-1, pos, dataList);
    }

    //设置view的隐藏或者显示，并改变下布局
    public void setVisibility(boolean flag, View view) {
        // The cast requires the view's layout params to be RecyclerView.LayoutParams, so the view
        // must be the item root placed directly in the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (flag) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    //根据属性的Type判断是否文本输入
    public void showTextChangeView(SuitePropViewHolder holder, Gsuiteprop gsuiteprop, int pos) {
        // Type "1" is free text, "2" is entered through a dialog, and "3" is a decimal number.
        // With fifbuildinpropvalue "1", any of these becomes a pick from a list. Any other type
        // leaves both widgets as the recycled holder had them.
        if (gsuiteprop.getFprotype().equals("1")) {
            if (gsuiteprop.getFifbuildinpropvalue().equals("1")) {
                holder.edt_search.removeTextChangedListener(null);
                holder.edt_search.setVisibility(View.GONE);
                holder.tv_search.setVisibility(View.VISIBLE);
                holder.tv_search.setHint("请选择");
                holder.tv_search.setText(gsuiteprop.getFprovaluedesc());
                // A plain Integer tag, which choiceListener casts back to the position.
                holder.tv_search.setTag(pos);
                holder.tv_search.setOnClickListener(choiceListener);
            } else {
                holder.tv_search.setVisibility(View.GONE);
                holder.edt_search.setVisibility(View.VISIBLE);
                holder.edt_search.setHint("请输入");
                holder.edt_search.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.edt_search.setImeOptions(EditorInfo.IME_ACTION_GO);
                holder.edt_search.setText(gsuiteprop.getFprovaluedesc());
                // Records the value shown when the editor was bound, alongside whatever the user
                // types next.
                gsuiteprop.setInputfdefvaldesc(gsuiteprop.getFprovaluedesc());
                // Keyed tags, so the focus listener can read the position and holder of whichever
                // row the view is bound to now.
                holder.edt_search.setTag(R.id.item_pos2, pos);
                holder.edt_search.setTag(R.id.item_vh2, holder);
                // Records the editor mode, 1 for text and 3 for number, matching the input type
                // set above.
                holder.type = 1;
                commonListener(holder, pos);
            }
        } else if (gsuiteprop.getFprotype().equals("2")) {
            if (gsuiteprop.getFifbuildinpropvalue().equals("1")) {
                holder.edt_search.removeTextChangedListener(null);
                holder.edt_search.setVisibility(View.GONE);
                holder.tv_search.setVisibility(View.VISIBLE);
                holder.tv_search.setHint("请选择");
                holder.tv_search.setText(gsuiteprop.getFprovaluedesc());
                holder.tv_search.setTag(pos);
                holder.tv_search.setOnClickListener(choiceListener);
            } else {
                // Non-built-in type "2" keeps the editor hidden and opens an input dialog through
                // clickListener instead of allowing inline typing.
                holder.edt_search.removeTextChangedListener(null);
                holder.edt_search.setVisibility(View.GONE);
                holder.tv_search.setVisibility(View.VISIBLE);
                holder.tv_search.setHint("请输入");
                holder.tv_search.setText(gsuiteprop.getFprovaluedesc());
                holder.tv_search.setTag(pos);
                holder.tv_search.setOnClickListener(clickListener);
            }
        } else if (gsuiteprop.getFprotype().equals("3")) {
            if (gsuiteprop.getFifbuildinpropvalue().equals("1")) {
                holder.edt_search.removeTextChangedListener(null);
                holder.edt_search.setVisibility(View.GONE);
                holder.tv_search.setVisibility(View.VISIBLE);
                holder.tv_search.setHint("请选择");
                holder.tv_search.setText(gsuiteprop.getFprovaluedesc());
                holder.tv_search.setTag(pos);
                holder.tv_search.setOnClickListener(choiceListener);
            } else {
                holder.tv_search.setVisibility(View.GONE);
                holder.edt_search.setVisibility(View.VISIBLE);
                holder.edt_search.setHint("请输入");
                holder.edt_search.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.edt_search.setImeOptions(EditorInfo.IME_ACTION_GO);
                holder.edt_search.setText(gsuiteprop.getFprovaluedesc());
                gsuiteprop.setInputfdefvaldesc(gsuiteprop.getFprovaluedesc());
                holder.edt_search.setTag(R.id.item_pos2, pos);
                holder.edt_search.setTag(R.id.item_vh2, holder);
                holder.type = 3;
                commonListener(holder, pos);
            }
        }
    }

    //输入框类型判断,1为文本，3为数字
    int type = 0;
    //点击选择属性值
    private View.OnClickListener choiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sets the activity-wide edit mode to 1 before asking the adapter to open the value
            // choice for this position.
            SuiteCustomActivity.feditType = 1;
            int pos = (int) v.getTag();
            viewChange.ChoiseEvent(-1, pos);
        }
    };

    /**
     * Same as choiceListener, but asks the adapter for a free-input dialog instead of a value
     * list.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SuiteCustomActivity.feditType = 1;
            int pos = (int) v.getTag();
            viewChange.ClickToInputDialog(-1, pos);
        }
    };

    private void commonListener(SuitePropViewHolder holder, final int position) {
        // A rebind can recreate the editor of the row that had focus. Focus goes back to it with
        // the cursor at the end, e.g. for "12.5" the cursor goes to index 4.
        if (SuiteCustomActivity.suite_EtFocusPos == position) {
            holder.edt_search.requestFocus();
            holder.edt_search.setSelection(holder.edt_search.getText().length());
        }
        holder.edt_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the touched row on finger up. Returning false lets the EditText still
                // handle the touch and take focus normally.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SuiteCustomActivity.suite_EtFocusPos = position;
                }
                return false;
            }
        });
        holder.edt_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // While the drawer is open, losing focus neither changes checked states nor
                    // notifies the adapter.
                    if (!SuiteCustomActivity.isOpenDrawLayout) {
                        // 延迟刷新选中状态
                        // The position is read from the tag when focus is lost, so it is the row
                        // that lost focus even if the view is rebound before the task runs.
                        final int pos = (int) v.getTag(R.id.item_pos2);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Runs 500 ms later, so suite_EtFocusPos may already name the row
                                // that gained focus next. With suite_EtFocusPos 2 and four rows,
                                // only index 2 gets checkedcode 1. A value of -1 or one out of
                                // range leaves every row at 0.
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (i == SuiteCustomActivity.suite_EtFocusPos) {
                                        dataList.get(i).setCheckedcode(1);
                                    } else {
                                        dataList.get(i).setCheckedcode(0);
                                    }
                                }
                                // Sends the updated list and then reports loss of focus, both for
                                // the row that lost focus.
                                viewChange.DataChange(-1, pos, dataList);
                                viewChange.FocusChangeListener(pos, false);

                            }
                        }, 500);
                    }

                } else {
                    // Gaining focus makes this row the focused row, using the keyed position tag
                    // set when the editor was bound.
                    SuiteCustomActivity.suite_EtFocusPos = (int) v.getTag(R.id.item_pos2);
                }
            }
        });
        holder.edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_GO) {
                    // Only forwards the GO action when the stored focus position is a valid index
                    // into dataList. Returning false keeps the default editor-action handling.
                    if (SuiteCustomActivity.suite_EtFocusPos >= 0 && SuiteCustomActivity.suite_EtFocusPos < dataList.size()) {
                        viewChange.NextActionListener(SuiteCustomActivity.suite_EtFocusPos);
                    }
                }
                return false;
            }
        });
    }

}
