/*
 * Binds one goods property row of a RecyclerView. setData picks the row's Gsuitegoodsprop, shows
 * or collapses the row by its fifordshow flag, and greys out rows that cannot be edited. For
 * editable rows it hands off to showTextChangeView, which chooses between a picker text and an
 * editable field from the property type and the built-in-value flag. init must run before setData,
 * because every listener forwards events through the stored viewChange callback together with
 * parentId. State is shared with SuiteCustomActivity through its static fields: goodspropMap
 * supplies option lists, goods_EtFocusPos records the row whose field holds focus, feditType is
 * reset by clicks and isOpenDrawLayout is read on focus loss.
 */
package velmerex.crm3.adapter.customzation.goods;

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
import java.util.Map;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.SuiteCustomActivity;
import velmerex.crm3.adapter.customzation.IRecyclerViewChange;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.suitecustom.Gsuitegoodsprop;

public class GoodsPropViewHolder extends RecyclerView.ViewHolder {
    /**
     * Looks up every child view once, so each rebind only changes their state and listeners.
     */
    public GoodsPropViewHolder(View inflate) {
        super(inflate);


        view_line = inflate.findViewById(R.id.view_line);
        txt_attribute = (TextView) inflate.findViewById(R.id.txt_attribute);
        txt_attribute_defaultV = (TextView) inflate.findViewById(R.id.txt_attribute_defaultV);
        txt_iscolor = (TextView) inflate.findViewById(R.id.txt_iscolor);
        rl_selected = (RelativeLayout) inflate.findViewById(R.id.rl_selected);
        img_selected = inflate.findViewById(R.id.txt_selected);
        tv_search = (TextView) inflate.findViewById(R.id.tv_search);
        edt_search = (AutoCompleteTextView) inflate.findViewById(R.id.edt_search);
        item_layout = (LinearLayout) inflate.findViewById(R.id.ll_customization_item);
        imgf_checked = inflate.findViewById(R.id.imgf_checked);

    }
    View view_line;
    TextView txt_attribute;
    TextView txt_attribute_defaultV;
    TextView txt_iscolor;
    RelativeLayout img_selected;
    RelativeLayout rl_selected;
    TextView tv_search;
    AutoCompleteTextView edt_search;
    LinearLayout item_layout;
    ImageView imgf_checked;

    /**
     * Set by init and read by the listeners; parentId identifies this holder's group in every
     * IRecyclerViewChange call.
     */
    Context mContext;
    int parentId;
    IRecyclerViewChange viewChange;
    /**
     * Replaced on each setData, so the editor action reads the list from the latest bind.
     */
    List<Gsuitegoodsprop> dataList;
    /**
     * Option list for the bound property, found in goodspropMap by goods id and then by property
     * id; it is only overwritten when both keys are found, otherwise it keeps the value from an
     * earlier bind.
     */
    List<Propitem> child;
    /**
     * Set to 1 for a text input and 3 for a numeric input in showTextChangeView, matching the
     * fprotype code; picker rows leave it unchanged.
     */
    int type = 0;
    /**
     * Must be called before setData, because the listeners installed there dereference viewChange.
     */
    public void init(Context mContext, int parentId, IRecyclerViewChange viewChange){
        this.mContext = mContext;
        this.parentId = parentId;
        this.viewChange = viewChange;

    }





    //数据
    public void setData(GoodsPropViewHolder holder, List<Gsuitegoodsprop> dataList,  final int i) {
        //该属性的值
        this.dataList = dataList;
        Gsuitegoodsprop gsuitegoodsprop = this.dataList.get(i);
        // Two-level lookup: goods id selects a map from property id to option lists; a null map or
        // either missing key leaves child as it was.
        if (SuiteCustomActivity.goodspropMap != null && SuiteCustomActivity.goodspropMap.containsKey(gsuitegoodsprop.getFgoodsid())) {
            Map<String, List<Propitem>> propAttrSubDto = SuiteCustomActivity.goodspropMap.get(gsuitegoodsprop.getFgoodsid());
            if (propAttrSubDto != null && propAttrSubDto.containsKey(gsuitegoodsprop.getFpropertyid())) {
                child = propAttrSubDto.get(gsuitegoodsprop.getFpropertyid());
            }
        }

        //点击事件
        String fifordshow = gsuitegoodsprop.getFifordshow();
        // fifordshow must be non-null. "1" shows and binds the row and "0" collapses it. Any other
        // value leaves the visibility and listeners set by a previous bind of this recycled
        // holder.
        if (fifordshow.equals("1")) {
            setVisibility(true, item_layout);


            // A checkedcode of 1 marks the row whose field last held focus, as set by the delayed
            // focus-loss task in commonListener.
            if (gsuitegoodsprop.getCheckedcode() == 1){
                holder.imgf_checked.setVisibility(View.VISIBLE);
            }else {
                holder.imgf_checked.setVisibility(View.GONE);
            }
            holder.txt_attribute.setText(gsuitegoodsprop.getFpropertyname());
            // An empty description shows nothing; a description of red shows "(red)".
            if (gsuitegoodsprop.getFdesc().equals("")) {
                holder.txt_attribute_defaultV.setText("");
            } else {
                holder.txt_attribute_defaultV.setText("(" + gsuitegoodsprop.getFdesc() + ")");
            }

            String fifordcanedit = gsuitegoodsprop.getFifordcanedit();

            if (fifordcanedit.equals("1")) {
                holder.item_layout.setEnabled(true);
                holder.img_selected.setEnabled(true);
                holder.item_layout.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.item_layout.setOnClickListener(choiceListener);
                holder.img_selected.setOnClickListener(choiceListener);

                // Compares the default description with the current value description: btn4
                // background when they differ (the value was changed), btn3 when they are equal.
                if (!gsuitegoodsprop.getFdesc().equals(gsuitegoodsprop.getFprovaluedesc())) { //值有改变
                    holder.rl_selected.setBackgroundResource(R.drawable.bg_round_gray_btn4);
                } else {
                    holder.rl_selected.setBackgroundResource(R.drawable.bg_round_gray_btn3);
                }

                //是否输入
                showTextChangeView(holder, gsuitegoodsprop, i);
                //改数据
                this.dataList.set(i, gsuitegoodsprop);
                // Writes the same object back at index i and reports the list to the callback on
                // every bind of an editable row, not only after an edit.
                viewChange.DataChange(parentId,i,this.dataList);

            } else if (fifordcanedit.equals("0")) {
                holder.item_layout.setEnabled(false);
                holder.img_selected.setEnabled(false);
                holder.item_layout.setEnabled(false);
                holder.item_layout.setBackgroundColor(Color.parseColor("#c0c0c0"));
                holder.edt_search.setVisibility(View.GONE);
                holder.tv_search.setVisibility(View.VISIBLE);
                holder.tv_search.setText(gsuitegoodsprop.getFprovaluedesc());
                holder.tv_search.setOnClickListener(null);
            }
        } else if (fifordshow.equals("0")) {
            // Collapses the row to zero size as well as GONE, so the RecyclerView reserves no
            // space for it.
            setVisibility(false, holder.item_layout);
        }

    }



    /**
     * The view's layout params must be RecyclerView.LayoutParams, or the cast throws
     * ClassCastException. true restores wrap-content height and full width; false sets GONE and a
     * 0 by 0 size.
     */
    public void setVisibility(boolean flag, View view_layout) {
        RecyclerView.LayoutParams layoutParamts = (RecyclerView.LayoutParams) view_layout.getLayoutParams();
        if (flag) {
            layoutParamts.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParamts.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view_layout.setVisibility(View.VISIBLE);
        } else {
            view_layout.setVisibility(View.GONE);
            layoutParamts.height = 0;
            layoutParamts.width = 0;
        }
        view_layout.setLayoutParams(layoutParamts);
    }



    /**
     * Resets feditType to 0 and passes the position stored as the clicked view's Integer tag to
     * ChoiseEvent, so any view given this listener needs that tag.
     */
    private View.OnClickListener choiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SuiteCustomActivity.feditType = 0;
            int position = (int) v.getTag();
            viewChange.ChoiseEvent(parentId,position);
        }
    };

    /**
     * Works like choiceListener but calls ClickToInputDialog; it is used for fprotype "2" rows
     * without built-in values.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override

        public void onClick(View v) {
            SuiteCustomActivity.feditType = 0;
            int position = (int) v.getTag();
            viewChange.ClickToInputDialog(parentId,position);
        }
    };

    /**
     *
     * @param holder 对应的item   0 ，    text       1   ,     1 ，   div       2    ,   1    num       3
     * @param gsuitegoodsprop     item 的数据
     * @param index    item的下标
     */
    public void showTextChangeView(GoodsPropViewHolder holder, Gsuitegoodsprop gsuitegoodsprop, int index) {
        // A fifbuildInpropvalue of "1" always gives a picker in tv_search with choiceListener,
        // whatever the type. An fprotype other than "1", "2" or "3" changes nothing, so the views
        // keep their earlier state.
        if (gsuitegoodsprop.getFprotype().equals("1")) {      //text
            if (gsuitegoodsprop.getFifbuildInpropvalue().equals("1")) {    //是下拉列表
                holder.edt_search.removeTextChangedListener(null);
                holder.edt_search.setVisibility(View.GONE);
                holder.tv_search.setVisibility(View.VISIBLE);
                holder.tv_search.setHint("请选择");
                holder.tv_search.setText(gsuitegoodsprop.getFprovaluedesc());
                holder.tv_search.setTag(index);
                holder.tv_search.setOnClickListener(choiceListener);
            } else {    //普通的输入框
                holder.tv_search.setVisibility(View.GONE);
                {
                    holder.edt_search.setVisibility(View.VISIBLE);
                    holder.edt_search.setHint("请输入");
                    holder.edt_search.setInputType(InputType.TYPE_CLASS_TEXT);   //文本格式
                    holder.edt_search.setImeOptions(EditorInfo.IME_ACTION_GO);

                    holder.edt_search.setText(gsuitegoodsprop.getFprovaluedesc());
                    // Keeps a copy of the displayed value in inputfdefvaldesc at bind time.
                    gsuitegoodsprop.setInputfdefvaldesc(gsuitegoodsprop.getFprovaluedesc());

                    // Position and holder are stored under separate tag keys, so the focus
                    // listener reads the index from the view itself when focus changes.
                    holder.edt_search.setTag(R.id.item_pos, index);
                    holder.edt_search.setTag(R.id.item_vh, holder);

                    holder.type = 1;
                    commonListener(holder, index);
                }
            }
        } else if (gsuitegoodsprop.getFprotype().equals("2")) {     //div
            if (gsuitegoodsprop.getFifbuildInpropvalue().equals("1")) {    //是下拉列表
                holder.edt_search.removeTextChangedListener(null);
                holder.edt_search.setVisibility(View.GONE);
                holder.tv_search.setVisibility(View.VISIBLE);
                holder.tv_search.setHint("请选择");
                holder.tv_search.setText(gsuitegoodsprop.getFprovaluedesc());
                holder.tv_search.setTag(index);
                holder.tv_search.setOnClickListener(choiceListener);
            } else {    //动态生成弹框
                holder.edt_search.removeTextChangedListener(null);
                holder.edt_search.setVisibility(View.GONE);
                holder.tv_search.setVisibility(View.VISIBLE);
                holder.tv_search.setHint("请输入");
                holder.tv_search.setText(gsuitegoodsprop.getFprovaluedesc());
                holder.tv_search.setTag(index);
                holder.tv_search.setOnClickListener(clickListener);
            }
        } else if (gsuitegoodsprop.getFprotype().equals("3")) {     //数字
            if (gsuitegoodsprop.getFifbuildInpropvalue().equals("1")) {    //是下拉列表
                holder.edt_search.removeTextChangedListener(null);
                holder.edt_search.setVisibility(View.GONE);
                holder.tv_search.setVisibility(View.VISIBLE);
                holder.tv_search.setHint("请选择");
                holder.tv_search.setText(gsuitegoodsprop.getFprovaluedesc());
                holder.tv_search.setTag(index);
                holder.tv_search.setOnClickListener(choiceListener);
            } else {    //数字的输入框
                holder.tv_search.setVisibility(View.GONE);
                {
                    holder.edt_search.setVisibility(View.VISIBLE);
                    holder.edt_search.setHint("请输入");
                    // The class-number type with the decimal flag accepts values with a fraction
                    // part, such as 12.5.
                    holder.edt_search.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);   //数字格式
                    holder.edt_search.setImeOptions(EditorInfo.IME_ACTION_GO);

                    holder.edt_search.setText(gsuitegoodsprop.getFprovaluedesc());
                    gsuitegoodsprop.setInputfdefvaldesc(gsuitegoodsprop.getFprovaluedesc());

                    holder.edt_search.setTag(R.id.item_pos, index);
                    holder.edt_search.setTag(R.id.item_vh, holder);

                    holder.type = 3;
                    commonListener(holder, index);
                }
            }
        }
    }

    /**
     * figdefvalue is the row index. If this row was the focused one, focus is requested again and
     * the cursor moves to the end, so focus survives a rebind. The touch, focus and editor-action
     * listeners set below replace the ones from an earlier bind.
     */
    private void commonListener(GoodsPropViewHolder holder, int figdefvalue) {
        if (SuiteCustomActivity.goods_EtFocusPos == figdefvalue) {
            holder.edt_search.requestFocus();
            holder.edt_search.setSelection(holder.edt_search.getText().length());
        }

        // Records the row on finger-up; returning false lets the field still handle the touch as
        // usual.
        holder.edt_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    SuiteCustomActivity.goods_EtFocusPos = figdefvalue;
                }
                return false;
            }
        });

        holder.edt_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {       //失去焦点
                    // While the drawer is open, losing focus leaves the data untouched.
                    if (SuiteCustomActivity.isOpenDrawLayout) {
                        return;
                    } else {
                        // The 500 ms delay runs on the thread that delivered the focus change, so
                        // the update happens after any focus move into another field has already
                        // been recorded.
                        // The index and list are read when focus is lost, so a rebind of the
                        // holder before the delayed task runs does not change them.
                        final int position = (int) view.getTag(R.id.item_pos);
                        final List<Gsuitegoodsprop> list = dataList;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Gives only the row at goods_EtFocusPos a checkedcode of 1 and
                                // clears all others: if focus moved to row 2 of a 4-row list, the
                                // codes become 0, 0, 1, 0. A position outside the list clears
                                // every row.
                                for (int i = 0; i < list.size(); i++) {
                                    if (i == SuiteCustomActivity.goods_EtFocusPos) {
                                        list.get(i).setCheckedcode(1);
                                    } else {
                                        list.get(i).setCheckedcode(0);
                                    }
                                }
                                // Reports the whole list first, then the focus loss for the row
                                // that lost it.
                                viewChange.DataChange(parentId,position,list);
                                viewChange.FocusChangeListener(position,false);
                            }
                        },500);
                    }
                } else {              //得到焦点
                    // Gaining focus records this row at once, so a delayed task from another row
                    // that just lost focus marks this row.
                    SuiteCustomActivity.goods_EtFocusPos = (int) view.getTag(R.id.item_pos);
                }
            }
        });

        holder.edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // On the Go key, forwards the focused row index only when it lies inside dataList:
                // with 3 rows, indices 0 to 2 pass and -1 is ignored.
                if (i == EditorInfo.IME_ACTION_GO  &&   SuiteCustomActivity.goods_EtFocusPos>=0  &&  SuiteCustomActivity.goods_EtFocusPos< dataList.size()){
                    viewChange.NextActionListener(SuiteCustomActivity.goods_EtFocusPos);

                }
                // Returning false lets the default IME handling still run after the callback.
                return false;
            }
        });


    }
}
