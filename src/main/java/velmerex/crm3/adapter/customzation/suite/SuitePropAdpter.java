/*
 * Binds a list of Gsuiteprop property rows to a RecyclerView and turns edits in those rows back
 * into data changes, warning dialogs or callbacks to the owning IListAdapterDataChange. Each
 * attached holder gets its own SuitePropRecyclerTextChangeListener, kept in a map keyed by holder
 * so the same instance can be removed on detach. The listener reports through the viewChange
 * callback, which writes text into dataList entries. Validation through afterListener or
 * ClickToInputDialog either warns about a type "1" row or forwards a Propitem upward. The focused
 * row, edit flag and option map are shared with SuiteCustomActivity through its static fields.
 */
package velmerex.crm3.adapter.customzation.suite;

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
import velmerex.crm3.activity.sales_moudel.SuiteCustomActivity;
import velmerex.crm3.adapter.customzation.IListAdapterDataChange;
import velmerex.crm3.adapter.customzation.IRecyclerViewChange;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.suitecustom.Gsuiteprop;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.InputMultTextiew;

public class SuitePropAdpter extends BaseAdapter<SuitePropViewHolder, Gsuiteprop> {

    Context mContext;
    List<Gsuiteprop> dataList;
    InputMethodManager inputMethodManager;
    IListAdapterDataChange listChange;
    /**
     * Held in a field so the dialog's own cancel and confirm callbacks can dismiss the same
     * instance; each initInputDialog call replaces it.
     */
    Dialog inputDialog = null;

    @Override
    public SuitePropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuitePropViewHolder mVh = new SuitePropViewHolder(mInflater.inflate(R.layout.adpter_suite_customization, parent, false));
        // Gives the holder the shared viewChange callback so its widgets report back to this
        // adapter's dataList.
        mVh.init(mContext, viewChange);
        return mVh;
    }

    @Override
    public synchronized void onBindViewHolder(SuitePropViewHolder holder, int position) {
        // Tags are set again on every bind, so click handlers read the row the view shows now
        // rather than the one it was created for.
        holder.img_selected.setTag(position);
        holder.item_layout.setTag(position);
        holder.setData(holder, dataList, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SuitePropViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // textWatchers.remove both unmaps the holder and returns the watcher added on attach;
        // without this a recycled field would keep a watcher that writes into another row.
        holder.edt_search.removeTextChangedListener(textWatchers.remove(holder));
        holder.edt_search.clearFocus();
        // suite_EtFocusPos is the adapter position of the focused field; when that row scrolls
        // out, the keyboard is hidden because its target is no longer on screen.
        if (SuiteCustomActivity.suite_EtFocusPos == holder.getAdapterPosition()) {
            //隐藏输入法
            inputMethodManager.hideSoftInputFromWindow(holder.edt_search.getWindowToken(),0);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SuitePropViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A fresh watcher is made on every attach, built with holder.type, so only type 3
        // (numeric) and type 1 (option) fields act on typed text.
        textWatcher = new SuitePropRecyclerTextChangeListener(mContext,
                holder,
                viewChange,
                holder.type);
        textWatcher.setChild(holder.child);
        holder.edt_search.addTextChangedListener(textWatcher);
        textWatchers.put(holder, textWatcher);
        // Returning to the focused row restores focus and puts the cursor after the last
        // character.
        if (SuiteCustomActivity.suite_EtFocusPos == holder.getAdapterPosition()) {
            //获取焦点 输入法挤压布局
            holder.edt_search.requestFocus();
            holder.edt_search.setSelection(holder.edt_search.getText().length());
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public SuitePropAdpter(Context context, IListAdapterDataChange listChange) {
        super(context);
        mContext = context;
        // Resetting the shared focus position to -1 stops any row from taking focus because of a
        // value left by an earlier screen.
        SuiteCustomActivity.suite_EtFocusPos = -1;
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.listChange = listChange;
    }

    @Override
    public void notifyDataSetChanged(List<Gsuiteprop> Data) {
        // The passed list itself becomes dataList, so later edits through viewChange change the
        // caller's entries too.
        dataList = Data;
        specialUpdate(false, 0);
    }

    /**
     * 通过Handler延后刷新单项或整个列表
     *
     * @param isSingleItem 是否只刷新单项
     * @param position     单项刷新的位置
     */
    public void specialUpdate(final boolean isSingleItem, final int position) {
        // A Handler built with no arguments uses the calling thread's Looper, so the refresh runs
        // on a later pass of that message loop instead of inside a layout or text callback; the
        // caller's thread must have a Looper.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isSingleItem)
                    notifyItemChanged(position);
                else
                    SuitePropAdpter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds only the most recently created watcher; lookup per holder goes through textWatchers.
     */
    SuitePropRecyclerTextChangeListener textWatcher;
    private Map<SuitePropViewHolder, SuitePropRecyclerTextChangeListener> textWatchers = new HashMap<>();
    /**
     * Shared by holders and watchers; each method indexes dataList by pos, and the two text
     * methods ignore a pos outside 0 to size-1.
     */
    private IRecyclerViewChange viewChange = new IRecyclerViewChange() {
        @Override
        public void FigureTextChangeListener(int pos, String text) {
            if (pos >= 0 && pos < dataList.size()) {
                Gsuiteprop gsuiteprop = dataList.get(pos);
                // Linkage 0 marks the row as changed but not yet forwarded; numeric text is stored
                // unchanged as input, code and description, so "12.5" fills all three.
                gsuiteprop.setIsLinkage(0);
                gsuiteprop.setInputfdefvaldesc(text);
                gsuiteprop.setFprovaluecode(text);
                gsuiteprop.setFprovaluedesc(text);
                dataList.set(pos, gsuiteprop);
            }
        }

        @Override
        public void MaterialColorTextChangeListener(int pos, String text, boolean isNunNull) {
            SuiteCustomActivity.feditType = 1;
            if (pos >= 0 && pos < dataList.size()) {
                Gsuiteprop gsuiteprop = dataList.get(pos);
                gsuiteprop.setIsLinkage(0);
                gsuiteprop.setInputfdefvaldesc(text);
                // Built-in value rows take a code only when the text equals an option's Fdesc
                // exactly; with several equal descriptions the last wins, and with none the old
                // code and description stay, so the input text no longer equals Fprovaluedesc and
                // validation reports it. Other rows keep the text as a custom value with code "0".
                if (gsuiteprop.getFifbuildinpropvalue().equals("1")) {
                    if (SuiteCustomActivity.suitepropMap != null && SuiteCustomActivity.suitepropMap.containsKey(gsuiteprop.getFpropertyid()) && SuiteCustomActivity.suitepropMap.get(gsuiteprop.getFpropertyid()).size() > 0)
                        for (Propitem propitem : SuiteCustomActivity.suitepropMap.get(gsuiteprop.getFpropertyid()))
                            if (propitem.getFdesc().equals(text)) {
                                gsuiteprop.setFprovaluecode(propitem.getFcode());
                                gsuiteprop.setFprovaluedesc(propitem.getFdesc());
                                gsuiteprop.setInputfdefvaldesc(propitem.getFdesc());
                            }
                } else {
                    gsuiteprop.setFprovaluecode("0");
                    gsuiteprop.setFprovaluedesc(text);
                }

                dataList.set(pos, gsuiteprop);
            }
        }

        @Override
        public void FocusChangeListener(int pos, boolean isNunNull) {
            //绘制面板为打开状态下不进行属性值校验
            if (!SuiteCustomActivity.isOpenDrawLayout && !isNunNull) {
                afterListener(pos, true);
            }
        }

        @Override
        public void NextActionListener(int pos) {
            // Unlike a focus change, the next action validates whatever the panel's state.
            SuiteCustomActivity.feditType = 1;
            afterListener(pos, true);
        }

        @Override
        public void ChoiseEvent(int pos, int StartType) {
            listChange.ClickItemToOpenFragment(pos, StartType);
        }

        // Before opening the custom input for itemPosition, scans the other rows with checkedcode
        // 1: the first type "1" row with empty text, no option list, or text unequal to its
        // description gets a warning and the dialog is not opened. Other-type rows with linkage 0
        // are forwarded with upData true, and their linkage stays 0 here. The scan stops at the
        // first warning.
        @Override
        public void ClickToInputDialog(int pos, int itemPosition) {
            Gsuiteprop current = null;
            boolean isChecked = false;
            for (int i = 0; i < dataList.size(); i++) {
                Gsuiteprop gsuiteprop = dataList.get(i);
                if (gsuiteprop.getCheckedcode() == 1 && i != itemPosition) {
                    if (gsuiteprop.getFprotype().equals("1")) {
                        if (gsuiteprop.getInputfdefvaldesc().equals("")) {
                            isChecked = true;
                            showNormalDialog(gsuiteprop.getFpropertyname(), "", i, true);
                            break;
                        } else {
                            if (SuiteCustomActivity.suitepropMap == null || !SuiteCustomActivity.suitepropMap.containsKey(gsuiteprop.getFpropertyid()) ||
                                    SuiteCustomActivity.suitepropMap.get(gsuiteprop.getFpropertyid()).size() == 0) {
                                isChecked = true;
                                showNormalDialog(gsuiteprop.getFpropertyname(), gsuiteprop.getInputfdefvaldesc(), i, true);
                                break;
                            } else {
                                if (!gsuiteprop.getInputfdefvaldesc().equals(gsuiteprop.getFprovaluedesc())) {
                                    isChecked = true;
                                    showNormalDialog(gsuiteprop.getFpropertyname(), gsuiteprop.getInputfdefvaldesc(), i, true);
                                    break;
                                }
                            }
                        }
                    } else if (gsuiteprop.getIsLinkage() == 0) {
                        Propitem propitem = new Propitem();
                        propitem.setFcode(gsuiteprop.getFprovaluecode());
                        propitem.setFdesc(gsuiteprop.getFprovaluedesc());
                        listChange.ItemDataChange(-1, i, propitem, true);
                    }
                }
                if (i == itemPosition) {
                    current = gsuiteprop;
                }
            }
            if (isChecked) {
                return;
            }
            if (current != null) {
                // The dialog is prefilled with the row's stored description, not its typed text.
                initInputDialog(itemPosition, current.getFpropertyname(),
                        current.getFprovaluedesc());
            }
        }

        @Override
        public void DataChange(int pos, int StartType, List dataList) {
            // The list sent up by a holder replaces dataList before being passed to the owner.
            SuitePropAdpter.this.dataList = dataList;
            listChange.ListDataChange(pos, StartType, SuitePropAdpter.this.dataList);
        }
    };

    /**
     * Checks one row; position must be inside dataList. A type "1" row warns when its text is
     * empty, when its property has no option list, or when the text differs from the stored
     * description; a valid one does nothing. Any other type is marked linked (1) and forwarded at
     * once, with upData deciding the last argument.
     */
    public void afterListener(int position, boolean upData) {
        final Gsuiteprop data = dataList.get(position);
        if (data.getFprotype().equals("1")) {//输入
            if (data.getInputfdefvaldesc().equals("")) {
                showNormalDialog(data.getFpropertyname(), "", position, upData);
            } else {
                if (SuiteCustomActivity.suitepropMap != null && SuiteCustomActivity.suitepropMap.containsKey(data.getFpropertyid()) && SuiteCustomActivity.suitepropMap.get(data.getFpropertyid()).size() != 0) {
                    if (!data.getInputfdefvaldesc().equals(data.getFprovaluedesc())) {
                        showNormalDialog(data.getFpropertyname(), data.getInputfdefvaldesc(), position, upData);
                    }
                } else {
                    showNormalDialog(data.getFpropertyname(), data.getInputfdefvaldesc(), position, upData);
                }
            }
        } else {
            data.setIsLinkage(1);
            dataList.set(position, data);
            Propitem propitem = new Propitem();
            propitem.setFcode(data.getFprovaluecode());
            propitem.setFdesc(data.getFprovaluedesc());
            listChange.ItemDataChange(-1, position, propitem, upData);
        }
    }

    public void initInputDialog(final int position, String propname, String text) {
        // Title is the property name followed by a fixed suffix; text prefills the field.
        inputDialog = DialogUtils.inputTextDialog(context, propname + "-" + "自定义属性值",
                text, "请自定义输入", new InputMultTextiew.CallBack() {
                    @Override
                    public void cancle() {
                        inputDialog.dismiss();
                    }

                    @Override
                    public void sure(String data) {
                        // The limit is counted on trimmed text, so 200 characters pass and 201
                        // keep the dialog open with a toast.
                        if(data.trim().length() > 200)
                            Toast.show(context, "自定义属性值不能超过200个字符", 0);
                        else {
                            inputDialog.dismiss();
                            Propitem propitem = new Propitem();
                            propitem.setFcode("0");
                            propitem.setFdesc(data.trim());
                            // Empty trimmed input sets the clear flag to 1 and anything else
                            // resets it to 0; both store code "0" with the trimmed text and
                            // forward with upData false.
                            if (data.trim().equals("")) {
                                dataList.get(position).setIsClearUserDefinedValut(1);
                            } else {
                                dataList.get(position).setIsClearUserDefinedValut(0);
                            }
                            dataList.get(position).setFprovaluecode("0");
                            dataList.get(position).setFprovaluedesc(data.trim());
                            listChange.ItemDataChange(-1, position, propitem, false);
                        }
                    }
                });
        inputDialog.show();
    }

    /**
     * The first argument is shown in the message as the property label; an empty msg gives the
     * "cannot be empty" text, otherwise the "value does not exist" text. Closing reverts the typed
     * text to the last stored description, marks the row linked and forwards only when isNet is
     * true.
     */
    public void showNormalDialog(String fpropertyID, String msg, final int pos, final boolean isNet) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        if (!"".equals(msg)) {
            builder.setMessage("【" + fpropertyID + "】的属性值【" + msg + "】不存在");
        } else {
            builder.setMessage("【" + fpropertyID + "】的属性值不能为空！");
        }
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Gsuiteprop misc = dataList.get(pos);
                misc.setIsLinkage(1);
                misc.setInputfdefvaldesc(misc.getFprovaluedesc());
                dataList.set(pos, misc);
                // A single-row refresh is posted so the field redraws with the reverted text.
                specialUpdate(true, pos);
                Propitem propitem = new Propitem();
                propitem.setFcode(misc.getFprovaluecode());
                propitem.setFdesc(misc.getFprovaluedesc());
                if (isNet)
                    listChange.ItemDataChange(-1, pos, propitem, isNet);
            }
        });
        builder.show();
    }

}
