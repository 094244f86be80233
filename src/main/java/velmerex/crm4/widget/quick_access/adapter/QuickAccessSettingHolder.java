/*
 * Holds the views of one quick-entry row: a title, an auto-complete field for the chosen program,
 * a name field and a select button. setData fills them from a QuickAccessBean and tags each field
 * with its row position, and the listeners it installs read that tag to update
 * QuickAccessSettingAdpter.etFocusPos and to call the IRecyChange given through init. init must
 * run before those listeners fire, because they report through viewChange. getResultBean later
 * turns the typed program text back into menu fields by matching it against the available menus.
 */
package velmerex.crm4.widget.quick_access.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.widget.quick_access.bean.QuickAccessBean;

public class QuickAccessSettingHolder extends RecyclerView.ViewHolder {
    Context mContext;
    TextView tv_fast_access_title, tv_select_next;
    public AutoCompleteTextView et_fast_access_program;
    EditText et_fast_access_name;
    IRecyChange viewChange;

    public QuickAccessSettingHolder(View itemView) {
       super(itemView);
       tv_fast_access_title = itemView.findViewById(R.id.tv_fast_access_title);
       et_fast_access_program = itemView.findViewById(R.id.et_fast_access_program);
       tv_select_next = itemView.findViewById(R.id.tv_select_next);
       et_fast_access_name = itemView.findViewById(R.id.et_fast_access_name);

    }


    public void init(Context context, IRecyChange change) {
        mContext = context;
        viewChange = change;
    }

    public void setData(QuickAccessSettingHolder vh, QuickAccessBean data, int position) {
        // Titles count from one: position 0 shows entry number 1.
        vh.tv_fast_access_title.setText("快捷入口" + (position + 1));
        vh.et_fast_access_program.setText(data.getDesc());
        // Positions are stored on the views under R.id.item_pos because the listeners below run
        // after this call returns and need the row they were last bound to.
        vh.et_fast_access_program.setTag(R.id.item_pos, position);
        vh.et_fast_access_name.setText(data.getName());
        vh.et_fast_access_name.setTag(R.id.item_pos, position);
        vh.tv_select_next.setTag(position);

        vh.tv_select_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewChange!=null){
                    // Marks this row as focused before reporting, so the adapter can restore focus
                    // here when the row re-attaches.
                    int posiiton=(int)view.getTag();
                    QuickAccessSettingAdpter.etFocusPos=posiiton;
                    viewChange.onClickBtn(posiiton);
                }
            }
        });

        vh.et_fast_access_program.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
               if(b){
                   int posiiton=(int)view.getTag(R.id.item_pos);
                   QuickAccessSettingAdpter.etFocusPos=posiiton;
               }
            }
        });

        vh.et_fast_access_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    int posiiton=(int)view.getTag(R.id.item_pos);
                    QuickAccessSettingAdpter.etFocusPos=posiiton;
                }
            }
        });

        // Set after the listener above on the same field, this is the one the program field keeps,
        // since a view holds a single focus listener; it records the row on gaining focus and
        // reports it through onLoseFocus on losing it.
        vh.et_fast_access_program.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    QuickAccessSettingAdpter.etFocusPos=(int)view.getTag(R.id.item_pos);
                }
                //失去焦点时通知所在位置
                if (!hasFocus) {
                    int posiiton=(int)view.getTag(R.id.item_pos);
                    viewChange.onLoseFocus(posiiton);
                }
            }
        });
    }

    /**
     * Builds a new bean rather than changing originaBean: sort is copied, program fields come from
     * the menu whose desc equals the typed text, and name is the trimmed name field.
     */
    public QuickAccessBean getResultBean(List<NewHomeData> data, QuickAccessBean originaBean) {
        QuickAccessBean resultData = new QuickAccessBean();

        // Any exception inside the try is swallowed, so the caller still gets whatever fields were
        // set before it was thrown.
        try {
            resultData.setSort(originaBean.getSort());
            String desc = et_fast_access_program.getText().toString().trim();

            // With an empty program field the result carries only sort and name.
            if (desc.equals("")) {
            } else {
                MenuData locadData = null;
                if (data != null && data.size() > 0 && desc != null && !desc.equals("")) {
                    for (int i = 0; i < data.size(); i++) {
                        List<MenuData> menus = data.get(i).getMenus();
                        if (menus != null && menus.size() > 0) {
                            for (int j = 0; j < menus.size(); j++) {
                                // Matching is exact and case-sensitive, and the loops never stop
                                // early, so when two menus share a desc the last one found wins.
                                if (menus.get(j).getDesc().equals(desc)) {
                                    locadData = menus.get(j);
                                }
                            }
                        }
                    }
                }

                // Text that names no menu is cleared from the field, and code, url, value and desc
                // stay unset on the result.
                if (locadData == null) {
                    et_fast_access_program.setText("");
                } else {
                    // Concatenating an empty string turns getCode() into the String the setter
                    // takes.
                    resultData.setCode(locadData.getCode() + "");
                    resultData.setUrl(locadData.getUrl());
                    resultData.setValue(locadData.getValue());
                    resultData.setDesc(locadData.getDesc());
                }
            }
            resultData.setName(et_fast_access_name.getText().toString().trim());
        } catch (Exception e) {
        }
        return resultData;
    }
}
