/*
 * Presents a searchable pick list of Propitem entries in a full-width popup with a search box, a
 * cancel button and an empty-state message, and dims the host Activity while it is open. The
 * constructor loads all items, sizes the list once, and hooks the search box so that each text
 * change calls reSearch. reSearch reloads the adapter with either the full list or the items whose
 * code/description text contains the query. Row taps and the cancel button go straight to
 * listeners supplied by the caller. The popup itself closes on touches that reach its root view,
 * or on an outside tap or the back key.
 */
package velmerex.crm3.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseViewHolder;
import velmerex.crm3.base.MyBaseAdapter;
import velmerex.crm3.bean.Customized.Propitem;

public class SelectPropmstRelevant extends PopupWindow {
    private View mMenuView;
    private ListView lvfPopupItem;
    private Button btfCancel;
    EditText searchbox;
    TextView msgtv;
    private MyAdapter myAdapter;
    /**
     * Holds the unfiltered items. Every search filters from this list, never from the previous
     * search's result.
     */
    List<Propitem> sDataList;


    public SelectPropmstRelevant(final Context context, List<Propitem> datas,
                                        AdapterView.OnItemClickListener itemsOnClick, View.OnClickListener cacelListener, String hint){
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.view_complaint_popup, null);
        searchbox = mMenuView.findViewById(R.id.searchbox);
        searchbox.setHint(ComTools.formatString(hint));
        lvfPopupItem = mMenuView.findViewById(R.id.lvfChidlItem);
        btfCancel = mMenuView.findViewById(R.id.btfCancel);
        msgtv = mMenuView.findViewById(R.id.msgtv);
        sDataList = datas;
        // The message view is the empty-state notice, shown only when no items are listed.
        if (sDataList.size() > 0) {
            msgtv.setVisibility(View.GONE);
        } else {
            msgtv.setVisibility(View.VISIBLE);
        }

        myAdapter = new MyAdapter(context);
        myAdapter.appendData(sDataList, true);
        lvfPopupItem.setAdapter(myAdapter);
        // Positions given to the caller's listener index the rows currently shown, which after a
        // search differ from indices in datas.
        lvfPopupItem.setOnItemClickListener(itemsOnClick);

        ViewGroup.LayoutParams params = lvfPopupItem.getLayoutParams();
        // 如果多于6，则高度固定6
        if (myAdapter.getCount() > 6) {
            params.height = ComTools.dp2px(context, 250);
            lvfPopupItem.setLayoutParams(params);
        } else {
            params.height = ComTools.dp2px(context, 50) * myAdapter.getCount();
            lvfPopupItem.setLayoutParams(params);
        }

        // The cancel listener belongs to the caller; nothing in this class dismisses the popup on
        // cancel.
        btfCancel.setOnClickListener(cacelListener);

        this.setContentView(mMenuView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);//这个属性是控制popupwindow是否能获得焦点的，默认为false
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));//必须要设置此属性，点击外边或按返回键，才能让popupwindow消失。

        this.setAnimationStyle(R.style.dialogStyle);//设置动画


        //背景变暗
        backgroundAlpha((Activity) context, 0.5f);
        // Restores full alpha on every kind of dismissal, undoing the dimming applied just above.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });

        // Any ACTION_UP that reaches the root view, not consumed by a child such as the list or
        // the buttons, closes the popup. All such touches are consumed.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.lvfChidlItem).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    backgroundAlpha((Activity) context, 1f);

                    SelectPropmstRelevant.this.dismiss();
                }
                return true;
            }
        });



        // Filters on every text change, using the full text after the change.
        searchbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                reSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * Matching is a case-sensitive substring test on code and description joined by a slash, so a
     * query can span both. For example, fcode "A01" with fdesc "Noise" gives "A01/Noise", which
     * the query "1/No" matches. An empty query reloads the full list, and the empty-state message
     * follows whichever list is loaded.
     */
    private void reSearch(String str) {
        if (str == null) {
            return;
        }
        if (str.equals("")) {
            myAdapter.appendData(sDataList, true);
            if (sDataList.size() > 0) {
                msgtv.setVisibility(View.GONE);
            } else {
                msgtv.setVisibility(View.VISIBLE);
            }
        } else {
            List<Propitem> filters = new ArrayList<>();
            for (int i = 0; i < sDataList.size(); i++) {
                Propitem temp = sDataList.get(i);
                String tempDesc = temp.getFcode() + "/" + temp.getFdesc();
                if (tempDesc.contains(str)) {
                    filters.add(temp);
                }
            }
            myAdapter.appendData(filters, true);
            if (filters.size() > 0) {
                msgtv.setVisibility(View.GONE);
            } else {
                msgtv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 动态修改背景色
     * @param activity
     * @param bgAlpha 0-1.0
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        // The constructor passes 0.5; the dismiss listener and the touch handler pass 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Rows show only fdesc, even though the search also matches on fcode.
     */
    class MyAdapter extends MyBaseAdapter<Propitem> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getMyView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given. A null fdesc is shown as empty text.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_popup_item, parent, false);
            }

            String txtD = myList.get(position).getFdesc();
            TextView tvfitemd = BaseViewHolder.get(convertView, R.id.tvfItemN);
            tvfitemd.setText(txtD == null ? "" : "" + txtD);
            return convertView;
        }
    }
}
