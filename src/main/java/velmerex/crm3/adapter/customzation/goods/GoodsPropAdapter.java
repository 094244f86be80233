/*
 * Binds a list of goods property rows to a RecyclerView and keeps each row's edits in the shared
 * list entries. Each attached holder gets its own text watcher, which reports typed text through
 * viewChange; viewChange writes the text into goodspropList and validates a row when it loses
 * focus or the next action fires. A row that fails validation gets an error dialog, and closing it
 * reverts the row's text. A valid row is forwarded to listChange. State is also shared through
 * static fields of SuiteCustomActivity: the focused row position, the candidate map per goods and
 * property, and the drawer-open flag. List refreshes are posted to a Handler instead of running at
 * once.
 */
package velmerex.crm3.adapter.customzation.goods;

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
import velmerex.crm3.bean.suitecustom.Gsuitegoodsprop;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.InputMultTextiew;

/**
 * 自定义项目-属性Adapter
 */
public class GoodsPropAdapter extends BaseAdapter<GoodsPropViewHolder, Gsuitegoodsprop> {
    private Context mContext;
    /**
     * Callbacks edit these entries in place, so other holders of the same list reference see the
     * edits; setList, notifyDataSetChanged(list) and DataChange replace the reference without
     * copying it.
     */
    public List<Gsuitegoodsprop> goodspropList;//商品属性
    private InputMethodManager inputMethodManager;//软件盘
    /**
     * Holds only the most recently created watcher; each holder's own watcher is tracked in
     * textWatchers.
     */
    private GoodsPropRecyclerTextChangeListener textWatcher;
    /**
     * Keyed by holder so that onViewDetachedFromWindow removes exactly the watcher that
     * onViewAttachedToWindow added; a second attach of the same holder overwrites its entry.
     */
    private Map<GoodsPropViewHolder, GoodsPropRecyclerTextChangeListener> textWatchers = new HashMap<>();
    private IListAdapterDataChange listChange;
    private int productId;
    /**
     * Reassigned by every initInputDialog call, and both dialog callbacks dismiss through this
     * field, so they act on the dialog that was created last.
     */
    Dialog inputDialog = null;//手动输入"自定义输入"dialog

    public GoodsPropAdapter(Context context, List<Gsuitegoodsprop> goodspropList, IListAdapterDataChange listChange, int productId) {
        super(context);
        this.mContext = context;
        this.goodspropList = goodspropList;
        // Resets the static focus position shared with SuiteCustomActivity, so attach and detach
        // compare against a fresh value for this adapter.
        SuiteCustomActivity.goods_EtFocusPos = -1;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.listChange = listChange;
        this.productId = productId;
    }

    public List<Gsuitegoodsprop> getList() {
        return goodspropList;
    }

    public void setList(List<Gsuitegoodsprop> list) {
        this.goodspropList = list;
    }

    @Override
    public GoodsPropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoodsPropViewHolder vh = new GoodsPropViewHolder(mInflater.inflate(R.layout.adpter_customization, parent, false));
        // Hands viewChange to the holder so its widgets report edits and clicks back into this
        // adapter's list.
        vh.init(mContext, productId, viewChange);
        return vh;
    }

    @Override
    public synchronized void onBindViewHolder(final GoodsPropViewHolder holder, final int position) {
        // Position tags are stored on the clickable views before setData fills the row from the
        // list.
        holder.img_selected.setTag(position);
        holder.item_layout.setTag(position);


        //---------------------------------设置数据-----------------------------------
        holder.setData(holder, goodspropList, position);
    }



    @Override
    public void onViewDetachedFromWindow(@NonNull GoodsPropViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // remove returns the watcher registered at attach, or null if this holder has none, and
        // drops its map entry in the same step.
        holder.edt_search.removeTextChangedListener(textWatchers.remove(holder));
        holder.edt_search.clearFocus();
        // The keyboard is hidden only when the detached row is the one recorded as focused.
        if (SuiteCustomActivity.goods_EtFocusPos == holder.getAdapterPosition()) {//用于EditText软键盘输入

            inputMethodManager.hideSoftInputFromWindow(holder.edt_search.getWindowToken(), 0);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull GoodsPropViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Add TextChangedListener
        textWatcher = new GoodsPropRecyclerTextChangeListener(mContext, holder, viewChange, holder.type);
        textWatcher.setChild(holder.child);
        holder.edt_search.addTextChangedListener(textWatcher);
        textWatchers.put(holder, textWatcher);
        //--------------EditText获取焦点(包括进入和退出)----------------
        if (SuiteCustomActivity.goods_EtFocusPos == holder.getAdapterPosition()) {
            holder.edt_search.requestFocus();
            holder.edt_search.setSelection(holder.edt_search.getText().length());
        }
    }

    @Override
    public void notifyDataSetChanged(List<Gsuitegoodsprop> list) {
        goodspropList = list;
        specialUpdate(false, 0);
    }

    /**
     * Any list edits made before this call are visible when the posted refresh runs, because the
     * refresh itself is deferred.
     */
    public void specialUpdate(final boolean isSingleItem, final int position) {
        //推迟到下一次消息循环中刷新
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isSingleItem) {
                    notifyItemChanged(position);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodspropList == null ? 0 : goodspropList.size();
    }


    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id changes whenever rows are inserted or removed.
        return position;
    }

    /**
     * A single callback instance is shared by every holder and watcher; each method indexes
     * goodspropList by the position it is given.
     */
    private IRecyclerViewChange viewChange = new IRecyclerViewChange() {

        @Override
        public void FigureTextChangeListener(int pos, String editString) {
            // Positions outside the list are ignored.
            if (pos >= 0 && pos < goodspropList.size()) {
                Gsuitegoodsprop goodsprop = goodspropList.get(pos);
                // A linkage of 0 marks the row as edited but not yet forwarded; ClickToInputDialog
                // forwards select-type rows that still have 0.
                goodsprop.setIsLinkage(0);
                goodsprop.setInputfdefvaldesc(editString);

                // Numeric rows commit the text at once as both code and description.
                goodsprop.setFprovaluecode(editString);
                goodsprop.setFprovaluedesc(editString);
                goodspropList.set(pos, goodsprop);
            }
        }

        @Override
        public void MaterialColorTextChangeListener(int pos, String editString, boolean outSideSearch) {
            if (pos >= 0 && pos < goodspropList.size()) {
                Gsuitegoodsprop goodsprop = goodspropList.get(pos);
                goodsprop.setIsLinkage(0);
                goodsprop.setInputfdefvaldesc(editString);

                // When this flag is "1", the code and description change only if the text equals a
                // candidate description exactly; otherwise only the input text is updated.
                if (goodsprop.getFifbuildInpropvalue().equals("1")) {//允许自定义属性 ——»数据关联
                    try {
                        if (SuiteCustomActivity.goodspropMap != null && SuiteCustomActivity.goodspropMap.containsKey(goodsprop.getFgoodsid())) {
                            Map<String, List<Propitem>> modelMap = SuiteCustomActivity.goodspropMap.get(goodsprop.getFgoodsid());
                            if (modelMap != null && modelMap.containsKey(goodsprop.getFpropertyid())) {
                                List<Propitem> datas = modelMap.get(goodsprop.getFpropertyid());
                                if (datas != null && datas != null && datas.size() > 0) {
                                    for (final Propitem data : datas) {
                                        // There is no break, so if several candidates share the
                                        // description, the last one's code wins.
                                        if (data.getFdesc().equals(editString)) {
                                            goodsprop.setFprovaluecode(data.getFcode());
                                            goodsprop.setFprovaluedesc(data.getFdesc());
                                            goodsprop.setInputfdefvaldesc(data.getFdesc());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                } else {//不允许自定义属性 ——»输入一样
                    // Rows without that flag commit the raw text with code "0".
                    goodsprop.setFprovaluecode("0");
                    goodsprop.setFprovaluedesc(editString);
                }
                goodspropList.set(pos, goodsprop);
            }
        }

        @Override
        public void FocusChangeListener(int pos, boolean outSideSearch) {
            // Focus loss is ignored while the drawer flag is set.
            if (SuiteCustomActivity.isOpenDrawLayout)
                return;
            if (!outSideSearch) {
                Gsuitegoodsprop goodsprop = goodspropList.get(pos);
                afterListener(goodsprop, pos, true);
            }
        }

        @Override
        public void NextActionListener(int pos) {
            Gsuitegoodsprop goodsprop = goodspropList.get(pos);
            afterListener(goodsprop, pos, true);
        }


        // 打开动态Fragment界面
        @Override
        public void ChoiseEvent(int pos, int type) {
            listChange.ClickItemToOpenFragment(pos, type);
        }

        // Checks every checked row other than the clicked one before opening the input dialog for
        // the clicked row. For example, with normalIndex 2, if row 0 is a checked input row with
        // empty text, row 0's error dialog is shown, the loop stops and no input dialog opens.
        // Checked select rows with linkage 0 are forwarded as the scan passes them.
        @Override
        public void ClickToInputDialog(int index, int normalIndex) {//去填充自定义
            Gsuitegoodsprop goodsprop = null;
            boolean isAllRight = true;//如果所有权限属性都设置好了

            for (int i = 0; i < goodspropList.size(); i++) {
                Gsuitegoodsprop goodsprop_i = goodspropList.get(i);

                if (goodsprop_i.getCheckedcode() == 1 && i != normalIndex) {//已选中的属性（当前点击项除外）
                    if (goodsprop_i.getFprotype().equals("1")) {//输入型
                        if (goodsprop_i.getInputfdefvaldesc().equals("")) {//自定义为空
                            isAllRight = false;
                            showNormalDialog(goodsprop_i.getFpropertyname(), "", i);
                            break;
                        } else {//自定义非空，但判断是否有效
                            boolean isInvalidate = true;//自定义无效

                            try {
                                if (SuiteCustomActivity.goodspropMap != null && SuiteCustomActivity.goodspropMap.containsKey(goodsprop_i.getFgoodsid())) {
                                    Map<String, List<Propitem>> modelMap = SuiteCustomActivity.goodspropMap.get(goodsprop_i.getFgoodsid());
                                    if (modelMap != null && modelMap.containsKey(goodsprop_i.getFpropertyid())) {
                                        List<Propitem> datas = modelMap.get(goodsprop_i.getFpropertyid());
                                        if (datas != null && datas != null && datas.size() > 0) {
                                            for (Propitem data : datas) {
                                                // The match is exact and case-sensitive, the same
                                                // rule that afterListener uses.
                                                if (goodsprop_i.getInputfdefvaldesc().equals(data.getFdesc())) {
                                                    isInvalidate = false;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }

                            // A non-empty value that matches no candidate is accepted only if it
                            // equals the committed description.
                            if (isInvalidate && !goodsprop_i.getInputfdefvaldesc().equals(goodsprop_i.getFprovaluedesc())) {//输入型自定义内容无效
                                isAllRight = false;
                                showNormalDialog(goodsprop_i.getFpropertyname(), goodsprop_i.getInputfdefvaldesc(), i);
                                break;
                            }
                        }

                    } else {//选择型
                        if (goodsprop_i.getIsLinkage() == 0) {//需要联动的系数，需要处理联动
                            Propitem fd = new Propitem();
                            fd.setFcode(goodsprop_i.getFprovaluecode());
                            fd.setFdesc(goodsprop_i.getFprovaluedesc());
                            // Forwards the committed code and description; the linkage is left at
                            // 0 here, unlike afterListener, which sets it to 1.
                            listChange.ItemDataChange(productId, i, fd, true);
                        }
                    }
                }

                // If an earlier row broke the loop, this row is never reached, but isAllRight is
                // already false, so no dialog opens.
                if (i == normalIndex) {//属性和用户点击的属性值一致
                    goodsprop = goodsprop_i;
                }
            }


            if (isAllRight && goodsprop != null) {
                initInputDialog(normalIndex, goodsprop.getFpropertyname(), goodsprop.getFprovaluedesc());
            }
        }

        @Override
        public void DataChange(int pos, int action, List list) {
            // Replaces the adapter's list with the one the holder passes up, without a type check,
            // and reports the change to listChange.
            goodspropList = list;
            listChange.ListDataChange(pos, action, goodspropList);
        }
    };


    /**
     * Validates or forwards a single row. For an input row, empty text shows a "cannot be empty"
     * dialog. Non-empty text that matches no candidate and differs from the committed description
     * shows a "does not exist" dialog. For example, text "Red" with candidates "red" and "blue"
     * and committed "Blue" fails, because the match is case-sensitive. For a select row, the
     * linkage is set to 1 and the current code and description are forwarded.
     */
    public void afterListener(Gsuitegoodsprop goodsprop, int pos, boolean outSideSearch) {
        if (goodsprop.getFprotype().equals("1")) {//自定义
            if (goodsprop.getInputfdefvaldesc().equals("")) {//为空，手填
                showNormalDialog(goodsprop.getFpropertyname(), "", pos);
            } else {//有数据，但判断其有效性
                boolean isInvalidate = true;//自定义无效

                try {
                    if (SuiteCustomActivity.goodspropMap != null && SuiteCustomActivity.goodspropMap.containsKey(goodsprop.getFgoodsid())) {
                        Map<String, List<Propitem>> modelMap = SuiteCustomActivity.goodspropMap.get(goodsprop.getFgoodsid());
                        if (modelMap != null && modelMap.containsKey(goodsprop.getFpropertyid())) {
                            List<Propitem> datas = modelMap.get(goodsprop.getFpropertyid());
                            if (datas != null && datas != null && datas.size() > 0) {
                                for (Propitem data : datas) {
                                    if (goodsprop.getInputfdefvaldesc().equals(data.getFdesc())) {
                                        isInvalidate = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

                // Text equal to the committed description passes even without a candidate, which
                // covers values entered earlier through the custom input dialog.
                if (isInvalidate && !goodsprop.getInputfdefvaldesc().equals(goodsprop.getFprovaluedesc())) {//输入型自定义内容无效
                    showNormalDialog(goodsprop.getFpropertyname(), goodsprop.getInputfdefvaldesc(), pos);
                }
            }
        } else {//列举型
            goodsprop.setIsLinkage(1);
            Propitem fd = new Propitem();
            fd.setFcode(goodsprop.getFprovaluecode());
            fd.setFdesc(goodsprop.getFprovaluedesc());
            listChange.ItemDataChange(productId, pos, fd, outSideSearch);
        }
    }


    /**
     * 初始化Dialog
     *
     * @param index 该item的项
     * @param title 标题
     * @param defalut 默认值
     */
    public void initInputDialog(final int index, final String title, final String defalut) {
        String tip = "请自定义输入";
        // The dialog opens with the row's committed description as its default text.
        inputDialog = DialogUtils.inputTextDialog(context, title + "-自定义属性值", defalut, tip, new InputMultTextiew.CallBack() {
            // 取消
            @Override
            public void cancle() {
                inputDialog.dismiss();
            }

            // 确定
            @Override
            public void sure(String str) {
                // The limit applies to the trimmed text; an over-long entry shows a toast and
                // leaves the dialog open.
                if (str.trim().length() > 200) {
                    Toast.show(context, "自定义属性值不能超过200个字符", 0);
                    return;
                }
                inputDialog.dismiss();
                Propitem fd = new Propitem();

                // Custom values always get code "0", the same code used for rows without the
                // custom-property flag.
                fd.setFcode("0");
                fd.setFdesc(str.trim());

                // A blank entry sets the clear flag to 1 and anything else sets it to 0; either
                // way the code and description are written into the list before listChange is
                // told.
                if (str.trim().equals("")) {
                    goodspropList.get(index).setIsClearUserDefinedValut(1);
                } else {
                    goodspropList.get(index).setIsClearUserDefinedValut(0);
                }

                goodspropList.get(index).setFprovaluecode("0");
                goodspropList.get(index).setFprovaluedesc(str.trim());
                listChange.ItemDataChange(productId, index, fd, true);
            }
        });
        inputDialog.show();
    }


    /**
     * 普通对话框
     */

    public void showNormalDialog(String title, String desc, final int pos) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(mContext);
        normalDialog.setTitle("提示");
        // A non-empty desc means the value was not found; an empty one means the value is missing.
        if (!"".equals(desc)) {
            normalDialog.setMessage("【" + title + "】的属性值【" + desc + "】不存在");
        } else {
            normalDialog.setMessage("【" + title + "】的属性值不能为空！");
        }
        normalDialog.setPositiveButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing reverts the input text to the committed description and sets
                        // linkage 1. It then posts a refresh of that single row so the row shows
                        // the reverted value.
                        Gsuitegoodsprop goodsprop = goodspropList.get(pos);
                        goodsprop.setIsLinkage(1);
                        goodsprop.setInputfdefvaldesc(goodsprop.getFprovaluedesc());
                        goodspropList.set(pos, goodsprop);
                        specialUpdate(true, pos);
                    }
                });


        // 显示
        normalDialog.show();
    }


}
