/*
 * Holds the views of one customization row and fills them from CustomMadeAdpter.dataList by
 * position. Rows whose show flag is "0" are collapsed, read-only rows are shown grey with a plain
 * text label, and editable rows get an edit field or a tappable label depending on the property
 * type and whether it has built-in values. Taps reach the adapter through viewChange, so init must
 * be called before any listener fires. The focus listeners keep the shared etFocusPos up to date.
 * When a field loses focus, after 500 ms only the focused row is marked checked and the row that
 * lost focus is validated.
 */
package velmerex.crm3.adapter.customzation;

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
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.Customized.Propmst;

public class CustomMadeViewHolder extends RecyclerView.ViewHolder {


    View view_line;
    TextView txt_attribute;
    TextView txt_attribute_defaultV;
    TextView txt_iscolor;
    RelativeLayout rl_selected;
    RelativeLayout img_selected;
    TextView tv_search;
    AutoCompleteTextView edt_search;
    LinearLayout item_layout;
    ImageView imgf_checked;

    Context mContext;
    /**
     * Set only in init; every click, focus and editor listener calls through it.
     */
    IRecyclerViewChange viewChange;

    public CustomMadeViewHolder(View itemView) {
        super(itemView);
        view_line = itemView.findViewById(R.id.view_line);
        txt_attribute = itemView.findViewById(R.id.txt_attribute);
        txt_attribute_defaultV = itemView.findViewById(R.id.txt_attribute_defaultV);
        txt_iscolor = itemView.findViewById(R.id.txt_iscolor);
        rl_selected = itemView.findViewById(R.id.rl_selected);
        // Bound to the view with id txt_selected; the adapter tags it with the row position.
        img_selected = itemView.findViewById(R.id.txt_selected);
        tv_search = itemView.findViewById(R.id.tv_search);
        edt_search = itemView.findViewById(R.id.edt_search);
        item_layout = itemView.findViewById(R.id.ll_customization_item);
        imgf_checked = itemView.findViewById(R.id.imgf_checked);
    }

    public void init(Context context, IRecyclerViewChange viewChangeObt) {
        mContext = context;
        this.viewChange = viewChangeObt;
    }

    /**
     * Set to 1 for text fields and 3 for numeric fields in showTextChangeView; the adapter passes
     * it to the text watcher it creates on attach.
     */
    int type = 0;
    /**
     * The option list built by the adapter's initDatas during bind; the adapter passes it to the
     * text watcher on attach.
     */
    List<Propitem> child;

    public void setData(CustomMadeViewHolder mHolder, List<Propitem> mChild, int postion) {
        child = mChild;
        // The row is read from the adapter's static list, not from any parameter.
        Propmst data = CustomMadeAdpter.dataList.get(postion);
        // Only "1" shows the row and only "0" hides it; any other value leaves the row's
        // visibility as an earlier binding left it.
        if (data.getFifordshow().equals("1")) {
            setVisibility(true, item_layout);
            // checkedcode is set by the delayed focus-loss runnable below, so the check mark
            // follows the field that was last focused.
            if (data.getCheckedcode() == 1) {
                mHolder.imgf_checked.setVisibility(View.VISIBLE);
            } else {
                mHolder.imgf_checked.setVisibility(View.GONE);
            }

            mHolder.txt_attribute.setText(data.getFpropertyname());
            // A non-empty default is shown in parentheses, so "Red" becomes "(Red)".
            if (data.getFdefvaldesc().equals(""))
                mHolder.txt_attribute_defaultV.setText("");
            else
                mHolder.txt_attribute_defaultV.setText("(" + data.getFdefvaldesc() + ")");
            // "1" makes the row editable and "0" makes it read-only; any other value leaves the
            // views as they were.
            if (data.getFifordcanedit().equals("1")) {

                mHolder.item_layout.setEnabled(true);
                mHolder.img_selected.setEnabled(true);
                mHolder.item_layout.setBackgroundColor(Color.parseColor("#ffffff"));
                mHolder.item_layout.setOnClickListener(choiceListener);
                mHolder.img_selected.setOnClickListener(choiceListener);
                //     判断是否需要标记成背景色
                if (!data.getFdefvaldesc().equals(data.getFprovaluedesc())) {
                    mHolder.rl_selected.setBackgroundResource(R.drawable.bg_round_gray_btn4);
                } else {
                    mHolder.rl_selected.setBackgroundResource(R.drawable.bg_round_gray_btn3);
                }
                showTextChangeView(mHolder, data, postion);
                // Stores the same object again; showTextChangeView may have just changed its input
                // field.
                CustomMadeAdpter.dataList.set(postion, data);
            } else if (data.getFifordcanedit().equals("0")) {
                mHolder.item_layout.setEnabled(false);
                mHolder.img_selected.setEnabled(false);
                mHolder.item_layout.setEnabled(false);
                mHolder.item_layout.setBackgroundColor(Color.parseColor("#c0c0c0"));


                // Read-only rows show the value as plain text and remove any earlier click
                // listener.
                mHolder.edt_search.setVisibility(View.GONE);
                mHolder.tv_search.setVisibility(View.VISIBLE);
                mHolder.tv_search.setText(data.getFprovaluedesc());
                mHolder.tv_search.setOnClickListener(null);
            }
        } else if (data.getFifordshow().equals("0")) {
            setVisibility(false, mHolder.item_layout);

        }
    }


    public void setVisibility(boolean isShow, View view) {
        // The cast needs the view to be a direct child of the RecyclerView; if not, a
        // ClassCastException is thrown.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();  //取控件当前的布局参数
        if (isShow) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            // A zero size is set as well as GONE, so the hidden row leaves no gap in the list.
            view.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        view.setLayoutParams(param);  //使设置好的布局参数应用到控件上
    }

    /* 以下为点击事件处理 */

    private View.OnClickListener choiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the adapter position set in onBindViewHolder or showTextChangeView.
            int position = (Integer) v.getTag();
            viewChange.ChoiseEvent(-1, position);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the free-text dialog path; the adapter may show a warning for another checked
            // row instead.
            int position = (Integer) v.getTag();
            viewChange.ClickToInputDialog(-1, position);
        }
    };

    /**
     * Type "1" shows a text field. Type "2" shows a label that opens the option list when there
     * are built-in values, or the free-text dialog otherwise. Type "3" shows the option label when
     * there are built-in values, or a numeric field otherwise. Any other type leaves the views as
     * they were.
     */
    public void showTextChangeView(final CustomMadeViewHolder mHolder, Propmst propmst, final int positin) {
        if (propmst.getFprotype().equals("1")) {
            mHolder.tv_search.setVisibility(View.GONE);

            mHolder.edt_search.setVisibility(View.VISIBLE);
            mHolder.edt_search.setHint("请输入");
            mHolder.edt_search.setInputType(InputType.TYPE_CLASS_TEXT);
            mHolder.edt_search.setImeOptions(EditorInfo.IME_ACTION_GO);
            mHolder.edt_search.setText(propmst.getFprovaluedesc());
            // Setting the input to the confirmed description makes them equal, so afterListener
            // accepts the row until the user changes the text.
            propmst.setInputfdefvaldesc(propmst.getFprovaluedesc());
            // The position tag is what the focus listener reads when focus changes.
            mHolder.edt_search.setTag(R.id.item_pos, positin);
            mHolder.edt_search.setTag(R.id.item_vh, mHolder);

            mHolder.type = 1;
            commonListener(mHolder, positin);
        } else if (propmst.getFprotype().equals("2")) {
            if (propmst.getFifbuildinpropvalue().equals("1")) {
                mHolder.edt_search.removeTextChangedListener(null);
                mHolder.edt_search.setVisibility(View.GONE);
                mHolder.tv_search.setVisibility(View.VISIBLE);
                mHolder.tv_search.setHint("请选择");
                mHolder.tv_search.setText(propmst.getFprovaluedesc());
                mHolder.tv_search.setTag(positin);
                mHolder.tv_search.setOnClickListener(choiceListener);
            } else {
                mHolder.edt_search.removeTextChangedListener(null);
                mHolder.edt_search.setVisibility(View.GONE);
                mHolder.tv_search.setVisibility(View.VISIBLE);
                mHolder.tv_search.setHint("请输入");
                mHolder.tv_search.setText(propmst.getFprovaluedesc());
                mHolder.tv_search.setTag(positin);
                mHolder.tv_search.setOnClickListener(clickListener);
            }
        } else if (propmst.getFprotype().equals("3")) {
            if (propmst.getFifbuildinpropvalue().equals("1")) {
                mHolder.edt_search.removeTextChangedListener(null);
                mHolder.edt_search.setVisibility(View.GONE);
                mHolder.tv_search.setVisibility(View.VISIBLE);
                mHolder.tv_search.setHint("请选择");
                mHolder.tv_search.setText(propmst.getFprovaluedesc());
                mHolder.tv_search.setTag(positin);
                mHolder.tv_search.setOnClickListener(choiceListener);
            } else {
                mHolder.tv_search.setVisibility(View.GONE);

                mHolder.edt_search.setVisibility(View.VISIBLE);
                mHolder.edt_search.setHint("请输入");
                // Allows digits with a decimal point, such as "12.5".
                mHolder.edt_search.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mHolder.edt_search.setImeOptions(EditorInfo.IME_ACTION_GO);
                mHolder.edt_search.setText(propmst.getFprovaluedesc());
                propmst.setInputfdefvaldesc(propmst.getFprovaluedesc());
                mHolder.edt_search.setTag(R.id.item_pos, positin);
                mHolder.edt_search.setTag(R.id.item_vh, mHolder);
                mHolder.type = 3;
                commonListener(mHolder, positin);
            }
        }
    }


    private void commonListener(final CustomMadeViewHolder mHolder, final int position) {
        // Restores focus and moves the caret to the end when the row being edited is bound again.
        if (CustomMadeAdpter.etFocusPos == position) {
            mHolder.edt_search.requestFocus();
            mHolder.edt_search.setSelection(mHolder.edt_search.getText().length());
        }
        mHolder.edt_search.setOnTouchListener(new View.OnTouchListener() {
                                                  @Override
                                                  public boolean onTouch(View v, MotionEvent event) {
                                                      // The position is recorded on finger-up, before
                                                      // focus arrives; returning false lets the field
                                                      // handle the touch as usual.
                                                      if (event.getAction() == MotionEvent.ACTION_UP) {
                                                          CustomMadeAdpter.etFocusPos = position;
                                                      }
                                                      return false;
                                                  }
                                              }
        );


        mHolder.edt_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!CustomMadeAdpter.isOpenDrawLayout) {
                        // The 500 ms delay lets the newly focused field update etFocusPos first.
                        // After it, only that row is marked checked, and the row that lost focus
                        // is validated.
                        // The position is read from the tag when focus is lost, so it is the row
                        // that lost focus even if the view is rebound before the runnable runs.
                        final int pos = (Integer) v.getTag(R.id.item_pos);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Only the row at etFocusPos gets 1. For example, when focus moves
                                // from row 2 to row 5, row 5 is checked, all others are cleared,
                                // and row 2 is validated; if etFocusPos is -1, every row is
                                // cleared.
                                for (int i = 0; i < CustomMadeAdpter.dataList.size(); i++) {
                                    Propmst data = CustomMadeAdpter.dataList.get(i);
                                    if (i == CustomMadeAdpter.etFocusPos) {
                                        data.setCheckedcode(1);
                                    } else {
                                        data.setCheckedcode(0);
                                    }
                                }

                                // The adapter checks the drawer flag again before validating.
                                viewChange.FocusChangeListener(pos, false);
                            }
                        }, 500);
                    }

                } else {
                    // The row that gains focus records its position at once, which the delayed
                    // runnable then reads.
                    CustomMadeAdpter.etFocusPos = (Integer) v.getTag(R.id.item_pos);
                }
            }
        });


        mHolder.edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action acts, and it validates the row at etFocusPos if that is in
                // range; returning false leaves the rest of the action to the system.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    //响应事件
                    if (CustomMadeAdpter.etFocusPos >= 0) {
                        if (CustomMadeAdpter.etFocusPos < CustomMadeAdpter.dataList.size()) {
                            viewChange.NextActionListener(CustomMadeAdpter.etFocusPos);
                        }
                    }
                }
                return false;
            }
        });
    }
}
