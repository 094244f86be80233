/*
 * Shows a RecyclerView list of PeiTaoHaoEntity rows, each with pinhao and pinming labels, an
 * editable peitaohao field and, for some users, a kit selector, and writes every edit back into
 * the adapter's own list. Binding runs through ViewHolder.setData, which attaches a TextWatcher
 * that copies typed text into the row and wires the kit selector to the adapter's onClick. onClick
 * records the tapped row in pos and offers a dialog of kit choices held in list2. The choices come
 * either from kits already set on other rows or from a server reply handled in success, after
 * RequestV2.getKitList is called with this adapter as callback. Picking a choice writes its id and
 * name into list.get(pos) and rebinds all rows.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.PeiTaoHaoEntity;
import velmerex.crm3.bean.SaleShaiXuanEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;

/**
 * Uses the inherited mInflater in onCreateViewHolder. The adapter is both the click listener of
 * every kit selector and the callback of the kit-list request, so pos and list2 are shared by all
 * rows and by the server reply.
 */
public class PeiTaoHaosAdpter extends velmerex.crm3.base.BaseAdapter<PeiTaoHaosAdpter.ViewHolder, PeiTaoHaoEntity> implements View.OnClickListener, AsyncUtilsV2.AsyncCallback {
    /**
     * Rows being shown. The same object is edited in place by the text watchers and the kit
     * dialogs, replaced by notifyDataSetChanged(List) and setList, and returned by getList.
     */
    private List<PeiTaoHaoEntity> list;
    Context mContext;
    /**
     * When true, the peitaohao field is disabled with no watcher, and the kit selector never gets
     * a click listener.
     */
    boolean isOnlyLook = false;


    public PeiTaoHaosAdpter(Context context, List<PeiTaoHaoEntity> list, boolean isOnlyLook) {
        super(context);
        mContext = context;
        this.list = list;
        this.isOnlyLook = isOnlyLook;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adpter_peitaohaos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        holder.edt_peitaohao.setTag(position);

        // Only the last row hides its divider. Every other row sets it visible again, because a
        // recycled holder keeps the visibility from the row it showed before.
        if (position == list.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void notifyDataSetChanged(List<PeiTaoHaoEntity> data) {
        // Swaps in the given list object rather than copying it, so later edits write into the
        // caller's list.
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText edt_peitaohao;
        TextView txt_pinhao;
        TextView txt_pinming;
        View view_line;
        TextView txt_xilie_zuoy;
        /**
         * The watcher currently attached to edt_peitaohao, kept so that the next bind of this
         * recycled holder can detach it.
         */
        TextWatcher peitaohaoWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            edt_peitaohao = (EditText) itemView.findViewById(R.id.edt_peitaohao);
            txt_pinhao = (TextView) itemView.findViewById(R.id.txt_pinhao);
            txt_pinming = (TextView) itemView.findViewById(R.id.txt_pinming);
            view_line = itemView.findViewById(R.id.view_line);
            // Caps typed or pasted peitaohao text at 50 characters.
            edt_peitaohao.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            txt_xilie_zuoy = itemView.findViewById(R.id.txt_xilie_zuoy);

        }

        /**
         * Binds one row. position is captured by the watcher and stored as the kit selector's tag,
         * so it must be the row's index in list.
         */
        public void setData(PeiTaoHaoEntity entity, final int position) {
            txt_pinhao.setText(entity.getPinhao());
            txt_pinming.setText(entity.getPinming());
            if (!isOnlyLook) {
                // The old watcher is detached before setText. Otherwise setting this row's value
                // would fire it and copy the text into the row the holder showed before.
                if (peitaohaoWatcher != null) {
                    edt_peitaohao.removeTextChangedListener(peitaohaoWatcher);
                    peitaohaoWatcher = null;
                }
                edt_peitaohao.setText(entity.getPeitaohao());
                // getfIfPeiTaoMng() must be non-null. "0" disables the field and shows a hint, and
                // "1" enables it and attaches a watcher. Any other value keeps the enabled state
                // from the holder's previous bind, with no watcher.
                if (entity.getfIfPeiTaoMng().equals("0")) {
                    edt_peitaohao.setEnabled(false);
                    edt_peitaohao.setHint("**无需输入**");
                } else if (entity.getfIfPeiTaoMng().equals("1")) {
                    edt_peitaohao.setEnabled(true);
                    edt_peitaohao.setHint("请输入");
                    peitaohaoWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each change overwrites the row's peitaohao in list, at the position
                            // this holder was bound to.
                            PeiTaoHaoEntity entity = list.get(position);
                            entity.setPeitaohao(s.toString());
                            list.set(position, entity);
                        }
                    };
                    edt_peitaohao.addTextChangedListener(peitaohaoWatcher);
                }
            } else {
                // Read-only mode only shows the stored value; with no watcher attached, nothing is
                // written back.
                edt_peitaohao.setEnabled(false);
                edt_peitaohao.setText(entity.getPeitaohao());
            }

            // The kit column shows only when the "mCode" value stored in Hawk contains "zuoy" in
            // any letter case. With nothing stored, the default "" keeps it hidden.
            if (Hawk.get("mCode", "").toLowerCase().contains("zuoy")) {
                txt_xilie_zuoy.setVisibility(View.VISIBLE);
            } else {
                txt_xilie_zuoy.setVisibility(View.GONE);
            }

            // With a null Fifnormal, the selector's listener, tag, drawable and text stay as the
            // previous bind left them.
            if (entity.getFifnormal() != null) {
                // Each bind first clears the click listener and the right-hand drawable, so a
                // recycled holder does not keep the arrow or clickability of its previous row.
                txt_xilie_zuoy.setOnClickListener(null);
                Drawable[] ds = txt_xilie_zuoy.getCompoundDrawables();
                txt_xilie_zuoy.setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], null, ds[3]);
                // When Fifnormal is "0" and no kit is chosen (empty name or id "0"), the selector
                // is blank and, unless read-only, clickable with a down arrow. Once a kit is set,
                // it only shows the name and has no click listener. getfKitName() and getfKitID()
                // must be non-null.
                if (entity.getFifnormal().equals("0")) {
                    if (entity.getfKitName().equals("") || entity.getfKitID().equals("0")) {
                        txt_xilie_zuoy.setText("");
                        if (!isOnlyLook) {
                            txt_xilie_zuoy.setOnClickListener(PeiTaoHaosAdpter.this);
                            txt_xilie_zuoy.setTag(position);
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.arrow_down_icon);
                            txt_xilie_zuoy.setCompoundDrawablesWithIntrinsicBounds(txt_xilie_zuoy.getCompoundDrawables()[0],
                                    txt_xilie_zuoy.getCompoundDrawables()[0],
                                    d,
                                    txt_xilie_zuoy.getCompoundDrawables()[0]);
                        }
                    } else {
                        txt_xilie_zuoy.setText(entity.getfKitName());
                        txt_xilie_zuoy.setTag(position);
                    }
                } else {
                    // For any other Fifnormal the selector shows the kit name, and it is clickable
                    // only when isCanEdit() is true and the adapter is not read-only.
                    txt_xilie_zuoy.setText(entity.getfKitName());
                    if (entity.isCanEdit()) {
                        if (!isOnlyLook) {
                            txt_xilie_zuoy.setOnClickListener(PeiTaoHaosAdpter.this);
                            txt_xilie_zuoy.setTag(position);
                            Drawable d = mContext.getResources().getDrawable(R.mipmap.arrow_down_icon);
                            txt_xilie_zuoy.setCompoundDrawablesWithIntrinsicBounds(txt_xilie_zuoy.getCompoundDrawables()[0],
                                    txt_xilie_zuoy.getCompoundDrawables()[0],
                                    d,
                                    txt_xilie_zuoy.getCompoundDrawables()[0]);
                        }
                    }
                }
            }

        }
    }


    /**
     * Row index of the most recently tapped kit selector. Both choice dialogs write into
     * list.get(pos), including the one opened later from the server reply.
     */
    int pos;
    @Override
    public void onClick(View v) {
        // The tag was set to the row index in setData. pos is updated even when the click is then
        // dropped as a double click.
        pos = (int) v.getTag();
        // Returns early when DoubleClickU reports a fast double click for the kit selector's id.
        if (DoubleClickU.isFastDoubleClick(R.id.txt_xilie_zuoy)) {
            return;
        }
        // With more than two rows, the choices are the kits already chosen on rows whose Fifnormal
        // is "0", deduplicated by kit id with the first name kept. For example, kit ids A, B, A give
        // the two choices A, B. With two rows or fewer, or no such kits, the list is fetched from
        // the server instead. Every row's Fifnormal must be non-null here.
        if (list.size() > 2) {
            list2 = new ArrayList<>();
            for (PeiTaoHaoEntity entity : list) {
                if (entity.getFifnormal().equals("0") && !(entity.getfKitName().equals("") || entity.getfKitID().equals("0"))) {//非标品的时候，才可以选择
                    if (list2.size() == 0) {
                        SaleShaiXuanEntity entity1 = new SaleShaiXuanEntity(entity.getfKitID(), entity.getfKitID(), entity.getfKitName(), true);
                        list2.add(entity1);
                    } else {
                        boolean is = false;
                        for (SaleShaiXuanEntity entity1 : list2) {
                            if (entity.getfKitID().equals(entity1.getId())) {
                                is = true;
                            }
                        }

                        if (!is) {
                            SaleShaiXuanEntity entity1 = new SaleShaiXuanEntity(entity.getfKitID(), entity.getfKitID(), entity.getfKitName(), true);
                            list2.add(entity1);
                        }
                    }
                }
            }
            if (list2.size() > 0) {
                // Dialog items follow list2's order, so the index which that comes back selects
                // the matching list2 entry.
                String[] items = new String[list2.size()];
                for (int i = 0; i < list2.size(); i++) {
                    items[i] = list2.get(i).getName();
                }
                new QMUIDialog.CheckableDialogBuilder(mContext)
                        .addItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Writes the chosen kit's id and name into the tapped row, and
                                // notifyDataSetChanged rebinds it. A Fifnormal "0" row then shows
                                // the name without a click listener.
                                PeiTaoHaoEntity entity = list.get(pos);
                                entity.setfKitID(list2.get(which).getId());
                                entity.setfKitName(list2.get(which).getName());
                                list.set(pos, entity);
                                notifyDataSetChanged();
                                // The dialog closes 500 ms after the pick rather than at once. The
                                // Handler is created on the calling thread, which must have a
                                // Looper, as the main thread does.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 500);
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            } else {
                // No row holds a usable kit yet, so the choices are requested from the server and
                // shown from success.
                RequestV2.getKitList(mContext, 0, "0", this);
            }
        } else {
            RequestV2.getKitList(mContext, 0, "0", this);
        }
    }


    /**
     * Choices behind the dialog that is open. It is rebuilt on every local click and every server
     * reply and indexed by the dialog's which, so a rebuild while a dialog is open makes which
     * point into the new list.
     */
    public List<SaleShaiXuanEntity> list2;

    @Override
    public void success(int requestCode, JSONObject result) {
        Gson gson = new Gson();

        // Only request code 2005 is handled; other codes do nothing.
        switch (requestCode) {
            case 2005:
                JsonUtils.analysisJsonHead(result.toString(),
                        new JsonUtils.OperateData() {
                            @Override
                            public void doingInSuccess(String data) {
                                try {
                                    // The data must contain "pageTurn" and "list", and "list" must
                                    // parse as a JSON array whose elements each carry "fkitid",
                                    // "fkitcode" and "fkitname". A missing key throws, the
                                    // exception is caught below, and no dialog appears.
                                    JSONObject json = new JSONObject(data);
                                    PageTurnBean pageBean = gson.fromJson(json.getString("pageTurn"), new TypeToken<PageTurnBean>() {
                                    }.getType());
                                    JSONArray list1 = new JSONArray(json.getString("list"));
                                    list2 = new ArrayList<>();
                                    String[] xilie1 = new String[list1.length()];
                                    // Fills list2 and the dialog labels in the same order. For
                                    // example, a reply with two kits gives two list2 entries and
                                    // labels name0, name1, so which = 1 picks the second kit.
                                    for (int i = 0; i < list1.length(); i++) {
                                        JSONObject json1 = new JSONObject(list1.get(i).toString());
                                        SaleShaiXuanEntity entity = new SaleShaiXuanEntity(json1.getString("fkitid"), json1.getString("fkitcode"), json1.getString("fkitname"), true);
                                        list2.add(entity);
                                        xilie1[i] = json1.getString("fkitname");
                                    }
                                    // An empty list shows nothing and gives the user no message.
                                    if (list1.length() > 0) {
                                        new QMUIDialog.CheckableDialogBuilder(mContext)
                                                .addItems(xilie1, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Same write-back as the local dialog, using pos
                                                        // from the tap that started the request.
                                                        PeiTaoHaoEntity entity = list.get(pos);
                                                        entity.setfKitID(list2.get(which).getId());
                                                        entity.setfKitName(list2.get(which).getName());
                                                        list.set(pos, entity);
                                                        notifyDataSetChanged();
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        }, 500);
                                                    }
                                                })
                                                .create(R.style.QMUI_Dialog).show();
                                    }

                                } catch (Exception e) {
                                    // Any parsing or dialog error is only logged as a warning with
                                    // the request code.
                                    NLogger.w(requestCode + " " + e.getMessage());
                                }
                            }

                            @Override
                            public void backInFailure(String msg) {
                                // Shown when JsonUtils reports the reply as a failure.
                                Toast.show(mContext,"没有系列信息",0);
                            }
                        }
                );
                break;
        }

    }

    @Override
    public void fail(int requestCode, int retCode, Header[] headers, Throwable error, JSONObject failResult) {
        // A failed request is only logged, as the request code followed directly by the error
        // message; the user sees nothing.
        NLogger.w(requestCode + error.getMessage());
    }

    public List<PeiTaoHaoEntity> getList() {
        // Returns the live list, so callers read the peitaohao and kit values typed or picked in
        // the rows.
        return list;
    }

    public void setList(List<PeiTaoHaoEntity> list) {
        // Replaces the list without refreshing; call notifyDataSetChanged to show it.
        this.list = list;
    }
}
