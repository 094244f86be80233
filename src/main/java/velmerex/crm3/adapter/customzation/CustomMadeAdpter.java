/*
 * A RecyclerView adapter that shows one row per Propmst property and keeps the edited values in
 * the static dataList, which CustomMadeViewHolder reads by position. Each bind builds the row's
 * option list with initDatas, stores it as the row's child and hands it to the holder. A text
 * watcher is attached when a row is attached and removed when it is detached. The holder and the
 * watcher report back through the IRecyclerViewChange methods: typing updates the row's fields,
 * and losing focus or pressing Go runs afterListener, which either warns in a dialog or passes the
 * value to CustomizationActivity.refreshListView. etFocusPos and isOpenDrawLayout are static and
 * shared with the holder's listeners.
 */
package velmerex.crm3.adapter.customzation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.CustomizationActivity;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.Customized.Propmst;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.InputMultTextiew;

public class CustomMadeAdpter extends BaseAdapter<CustomMadeViewHolder, Propmst> implements IRecyclerViewChange {


    Context mContext;
    /**
     * Static and shared with CustomMadeViewHolder.setData and its focus listeners, which read
     * CustomMadeAdpter.dataList directly, so the constructor, setList and
     * notifyDataSetChanged(List) each replace the list for every instance.
     */
    public static List<Propmst> dataList;
    IListAdapterDataChange listChange;
    /**
     * Keyed by parentId; initDatas only looks at the entry for parentId.
     */
    Map<Integer, Boolean> checkIsLink = null;
    /**
     * Each value is split on "::" in initDatas: the first two parts go to getNewLinkPropitem, and
     * a third part of "1" selects that lookup.
     */
    Map<Integer, String> linkToMst = null;
    /**
     * Used both as a map key and as an index into dataList in initDatas, so a linked entry needs
     * parentId to be a valid row index.
     */
    int parentId = -1;
    String fgoodsid = "";

    public CustomMadeAdpter(Context mContext, List<Propmst> list, IListAdapterDataChange listChangeObt, Map<Integer, Boolean> checkIsLinkObt, Map<Integer, String> linkToMstObt, int parentIdObt, String fgoodsidObt) {
        super(mContext);
        this.mContext = mContext;
        this.dataList = list;
        // Resetting the shared focus position stops a new adapter from restoring focus to a row
        // remembered by an earlier one.
        etFocusPos = -1;
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.listChange = listChangeObt;
        this.checkIsLink = checkIsLinkObt;
        this.linkToMst = linkToMstObt;
        this.parentId = parentIdObt;
        this.fgoodsid = fgoodsidObt;
    }

    InputMethodManager inputMethodManager;

    public List<Propmst> getList() {
        return dataList;
    }

    public void setList(List<Propmst> list) {
        this.dataList = list;
    }

    public void setCheckIsLink(Map<Integer, Boolean> checkIsLink) {
        this.checkIsLink = checkIsLink;
    }

    @Override
    public CustomMadeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomMadeViewHolder vh = new CustomMadeViewHolder(mInflater.inflate(R.layout.adpter_customization, parent, false));
        vh.init(mContext, this);
        return vh;
    }

    @Override
    public synchronized void onBindViewHolder(CustomMadeViewHolder holder, int position) {
        // Both tags hold the adapter position, which the holder's click listeners read back to
        // tell the adapter which row was tapped.
        holder.img_selected.setTag(position);
        holder.item_layout.setTag(position);
        // The option list is rebuilt on every bind and stored on the row, so
        // MaterialColorTextChangeListener can match typed text against it and afterListener can
        // tell whether the row has any options.
        List<Propitem> list = initDatas(checkIsLink, linkToMst, parentId, dataList.get(position));
        dataList.get(position).setChild(list);
        holder.setData(holder, list, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CustomMadeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removes exactly the watcher added when this holder was attached; if the holder has no
        // entry, remove returns null.
        holder.edt_search.removeTextChangedListener(holderWatchers.remove(holder));
        holder.edt_search.clearFocus();
        // The keyboard is hidden only when the row leaving the screen is the one being edited.
        if (etFocusPos == holder.getAdapterPosition()) {
            inputMethodManager.hideSoftInputFromWindow(holder.edt_search.getWindowToken(), 0);
        }
    }

    RecyclerTextChangeListener textWatcher;
    /**
     * A reattached holder gets a new watcher each time, so without this map the old ones would
     * stay on the field and every keystroke would reach all of them.
     */
    private final Map<CustomMadeViewHolder, RecyclerTextChangeListener> holderWatchers = new HashMap<>();

    @Override
    public void onViewAttachedToWindow(@NonNull CustomMadeViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // holder.type (1 for text, 3 for numbers) and holder.child are set during bind, so the
        // watcher gets the values of the latest binding.
        textWatcher = new RecyclerTextChangeListener(mContext, holder, this, holder.type);
        textWatcher.setChild(holder.child);
        holder.edt_search.addTextChangedListener(textWatcher);
        holderWatchers.put(holder, textWatcher);
        // When the edited row scrolls back in, it gets focus again and the caret moves to the end
        // of the text.
        if (etFocusPos == holder.getAdapterPosition()) {
            holder.edt_search.requestFocus();
            holder.edt_search.setSelection(holder.edt_search.getText().length());
        }
    }

    Dialog inputDialog = null;


    @Override
    public void notifyDataSetChanged(List<Propmst> list) {
        // Replaces the shared list, then schedules a full refresh.
        this.dataList = list;
        specialUpdate(false, 0);
    }

    public void specialUpdate(final boolean isSingleItem, final int position) {
        // Posting defers the notify until the current callback (a dialog click or a list event)
        // returns, so RecyclerView is not notified while it is still binding or laying out.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isSingleItem)
                    notifyItemChanged(position);
                else
                    notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list counts as zero rows.
        if (dataList != null)
            count = dataList.size();
        return count;
    }

    /**
     * While true, losing focus does not validate the row, both here and in the holder's focus
     * listener.
     */
    public static boolean isOpenDrawLayout = false;

    /**
     * Adapter position of the edit field last touched or focused, or -1 for none; the holder's
     * touch and focus listeners set it.
     */
    public static int etFocusPos = -1;

    /* 以下为事件处理 */

    @Override
    public void FigureTextChangeListener(int position, String text) {
        // Out-of-range positions are ignored. Setting linkage to 0 marks the value as edited but
        // not confirmed, and the raw text goes into the input, the code and the description, so
        // typing "12.5" sets all three to "12.5".
        if (position >= 0) {
            if (position < dataList.size()) {
                Propmst data = dataList.get(position);
                data.setIsLinkage(0);
                data.setInputfdefvaldesc(text);
                data.setFprovaluecode(text);
                data.setFprovaluedesc(text);
                dataList.set(position, data);
            }
        }


    }


    @Override
    public void MaterialColorTextChangeListener(int position, String text, boolean isColor) {
        if (position >= 0) {
            if (position < dataList.size()) {
                Propmst data = dataList.get(position);
                data.setIsLinkage(0);
                data.setInputfdefvaldesc(text);
                // With built-in values, the code and description change only when the text exactly
                // equals an option's description, and the last match wins. For options "Red" and
                // "Blue", typing "Re" leaves the previous description in place, so afterListener
                // later finds the input and the description differ and shows a warning.
                if (data.getFifbuildinpropvalue().equals("1")) {
                    for (Propitem item : data.getChild()) {
                        if (item.getFdesc().equals(text)) {
                            data.setFprovaluecode(item.getFcode());
                            data.setFprovaluedesc(item.getFdesc());
                            data.setInputfdefvaldesc(item.getFdesc());
                        }
                    }
                } else {
                    // Free values take code "0" and the typed text as the description.
                    data.setFprovaluecode("0");
                    data.setFprovaluedesc(text);
                }
                dataList.set(position, data);
            }
        }
    }


    @Override
    public void FocusChangeListener(int position, boolean hasFoucs) {
        // The row is validated only when focus is lost, and not while the drawer flag is set.
        if (!isOpenDrawLayout) {
            if (!hasFoucs) {
                afterListener(dataList.get(position), position);
            }
        }
    }


    @Override
    public void NextActionListener(int position) {
        afterListener(dataList.get(position), position);
    }

    @Override
    public void ChoiseEvent(int pPosition, int chilePostion) {
        // The parent position is passed as -1, and the tapped row index selects what the host
        // opens.
        listChange.ClickItemToOpenFragment(-1, chilePostion);
    }

    @Override
    public void ClickToInputDialog(int pPosition, int chilePostion) {
        // Before the free-text dialog opens for the tapped row, every other checked row is checked
        // with the same rules as afterListener. The first text row (type "1") that fails shows a
        // warning and stops the scan, and the dialog does not open. Checked rows of other types
        // that are still unconfirmed (linkage 0) are pushed to the activity.
        boolean flag = false;
        Propmst mPropmst = null;
        for (int i = 0; i < dataList.size(); i++) {
            Propmst data = dataList.get(i);
            if (data.getCheckedcode() == 1) {
                if (i != chilePostion) {
                    if (data.getFprotype().equals("1")) {
                        if (data.getInputfdefvaldesc().equals("")) {
                            flag = true;
                            showNormalDialog(data.getFpropertyname(), "", i);
                            break;
                        } else {
                            if (data.getChild() == null || data.getChild().size() == 0) {
                                flag = true;
                                showNormalDialog(data.getFpropertyname(), data.getInputfdefvaldesc(), i);
                                break;
                            } else {
                                if (!data.getInputfdefvaldesc().equals(data.getFprovaluedesc())) {
                                    flag = true;
                                    showNormalDialog(data.getFpropertyname(), data.getInputfdefvaldesc(), i);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (data.getIsLinkage() == 0) {
                            Propitem item = new Propitem();
                            item.setFcode(data.getFprovaluecode());
                            item.setFdesc(data.getFprovaluedesc());
                            ((CustomizationActivity) context).refreshListView(i, item, false);
                        }
                    }
                }
            }

            // The tapped row is remembered only if the scan reaches it, so a warning at an earlier
            // row leaves mPropmst null.
            if (i == chilePostion) {
                mPropmst = data;
            }
        }
        if (!flag) {
            if (mPropmst != null) {
                initInputDialog(chilePostion, mPropmst.getFpropertyname(), mPropmst.getFprovaluedesc());
            }
        }
    }

    /**
     * Text rows (type "1") fail when the input is empty, when the row has no options, or when the
     * input differs from the confirmed description. For example, typing "Gren" while the
     * description is still "Green" shows a dialog. A passing text row and any other type are
     * marked linked (1) and their current code and description are sent to the activity.
     */
    public void afterListener(Propmst data, int position) {
        if (data.getFprotype().equals("1")) {
            if (data.getInputfdefvaldesc().equals("")) {
                showNormalDialog(data.getFpropertyname(), "", position);
            } else {
                if (data.getChild() == null || data.getChild().size() == 0) {
                    showNormalDialog(data.getFpropertyname(), data.getInputfdefvaldesc(), position);
                } else {
                    if (!data.getInputfdefvaldesc().equals(data.getFprovaluedesc())) {
                        showNormalDialog(data.getFpropertyname(), data.getInputfdefvaldesc(), position);
                    } else {
                        data.setIsLinkage(1);
                        Propitem item = new Propitem();
                        item.setFcode(data.getFprovaluecode());
                        item.setFdesc(data.getFprovaluedesc());
                        ((CustomizationActivity) context).refreshListView(position, item, false);
                    }
                }
            }
        } else {
            data.setIsLinkage(1);
            Propitem item = new Propitem();
            item.setFcode(data.getFprovaluecode());
            item.setFdesc(data.getFprovaluedesc());
            ((CustomizationActivity) context).refreshListView(position, item, false);
        }
    }

    /**
     * 初始化Input输入框
     */
    public void initInputDialog(int position, String name, String defaultV) {
        // The dialog is built before the callback can run, so sure and cancle can dismiss it
        // through the field.
        inputDialog = DialogUtils.inputTextDialog(context, name + "-自定义属性值", defaultV, "请自定义输入", new InputMultTextiew.CallBack() {

            @Override
            public void sure(String text) {
                // The 200-character limit is checked on trimmed text; longer text shows a toast
                // and leaves the dialog open.
                if (text.trim().length() > 200) {
                    Toast.show(context, "自定义属性值不能超过200个字符", 0);
                } else {
                    inputDialog.dismiss();
                    // Text saved here always gets code "0". For example, "  abc " is stored as
                    // "abc"; text that is blank after trimming sets the clear flag to 1 and leaves
                    // the description empty.
                    Propitem item = new Propitem();
                    item.setFcode("0");
                    item.setFdesc(text.trim() + "");
                    if (text.trim().equals("")) {
                        dataList.get(position).setIsClearUserDefinedValut(1);
                    } else {
                        dataList.get(position).setIsClearUserDefinedValut(0);
                    }
                    dataList.get(position).setFprovaluecode("0");
                    dataList.get(position).setFprovaluedesc(text.trim() + "");
                    ((CustomizationActivity) context).refreshListView(position, item, false);
                }
            }

            @Override
            public void cancle() {
                inputDialog.dismiss();
            }


        });
        inputDialog.show();
    }


    public void showNormalDialog(String name, String defaV, int chilPosition) {
        final int position = chilPosition;
        final android.app.AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setTitle("提示");
        // An empty defaV gives the "cannot be empty" message; any other value gives the "does not
        // exist" message naming that value.
        if (!"".equals(defaV))
            normalDialog.setMessage("【" + name + "】的属性值【" + defaV + "】不存在");
        else
            normalDialog.setMessage("【" + name + "】的属性值不能为空！");
        normalDialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing the dialog drops the rejected input: the input goes back to the last
                // confirmed description, the row is marked linked, and only that row is redrawn.
                Propmst data = dataList.get(position);
                data.setIsClearUserDefinedValut(0);
                data.setIsLinkage(1);
                data.setInputfdefvaldesc(data.getFprovaluedesc());
                dataList.set(position, data);
                specialUpdate(true, position);
            }
        });
        normalDialog.show();
    }

    /**
     * 初始化子数据
     */
    public List<Propitem> initDatas(Map<Integer, Boolean> checkIsLink, Map<Integer, String> linkToMst, int parentId, Propmst data) {
        List<Propitem> list = null;
        // There are three cases. With no map, or no entry for parentId, the options come from the
        // row's own property id. With an entry of true, they come from the linkage string and do
        // not depend on data, so every row gets the same list. With an entry of false, the own
        // property id is used again.
        if (checkIsLink == null || (!checkIsLink.containsKey(parentId))) {
            list = CustomizationUtils.getNewPropitem(data.getFpropertyid());
        } else {
            if (checkIsLink.get(parentId)) {
                //  显示默认值为联动默认值时
                String[] ss = linkToMst.get(parentId).split("::");
                Propmst mPropmst = dataList.get(parentId);
                // 判断是动态联动
                if (ss[2].equals("1")) {
                    list = CustomizationUtils.getNewLinkPropitem(ss[0], ss[1]);
                } else {
                    // For any third part other than "1", the options come from the property of the
                    // row at index parentId.
                    list = CustomizationUtils.getNewPropitem(mPropmst.getFpropertyid());
                }
            } else {
                list = CustomizationUtils.getNewPropitem(data.getFpropertyid());
            }

        }
        return list;
    }

    @Override
    public void DataChange(int positionParent, int order, List list) {
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so it changes when rows move.
        return position;
    }


}
