/*
 * Shows TerminalBean items as a checkable list with a select-all row and cancel/submit buttons,
 * and reports the choice through CallBack. Call initQxMultChoiceView first: it stores the
 * activity, data and callback and builds the adapter once. Then call initDefaultData: it marks the
 * preselected beans, syncs the select-all icon, gives the list to the adapter and sizes the list.
 * The adapter keeps the same list object as cbdatas, so row taps change the beans this view reads.
 * Each tap is then reported back so the select-all icon can be recomputed.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.TerminalBean;

public class QXMultChoiceView extends LinearLayout {
    Button btnCancel;
    Button btnSubmit;
    /**
     * Its tag holds the select-all state as an Integer, 1 when every bean is checked and 0
     * otherwise, and the image is switched each time the tag is set.
     */
    ImageView iv_checkall;
    RelativeLayout rl_checkall;
    RecyclerView rv_multchoice;
    Activity mContext;
    List<TerminalBean> cbdatas;
    CallBack callBack;
    /**
     * The preselected list given to initDefaultData; cancel hands this back rather than the
     * current selection, and it may be null.
     */
    List<TerminalBean> checkedList;
    QxMultChoiceAdapter mcAdapter;
    /**
     * Also marks whether the list is set up: initQxMultChoiceView builds the manager and adapter
     * only while this is null.
     */
    LinearLayoutManager fllManager;

    public QXMultChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout with this view as parent and attaches it, so child views are looked
        // up from the returned root.
        View mContentView = inflate(context, R.layout.view_multchoose_qx, this);
        initView(context, mContentView);
    }

    private void initView(Context context, View mContentView) {
        btnCancel = mContentView.findViewById(R.id.btnCancel);
        btnSubmit = mContentView.findViewById(R.id.btnSubmit);
        rl_checkall = mContentView.findViewById(R.id.rl_checkall);
        iv_checkall = mContentView.findViewById(R.id.iv_checkall);
        rv_multchoice = mContentView.findViewById(R.id.rv_customtype_s);
        btnCancel.setTextColor(context.getResources().getColor(R.color.text));
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.cancle(checkedList);
                }
            }
        });
        btnSubmit = mContentView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects each bean whose checked code is 1 at tap time; e.g. 5 beans with the
                // 2nd and 4th checked give a two-item subset, and sure gets the full list plus
                // that subset.
                List<TerminalBean> dataBeans = new ArrayList<>();
                for(TerminalBean data:cbdatas) {
                    if(data.getCheckedCode()==1) {
                        dataBeans.add(data);
                    }
                }
                if (callBack != null) {
                    callBack.sure(cbdatas, dataBeans);
                }
            }
        });
        rl_checkall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must already hold an Integer, which initDefaultData or the adapter
                // listener sets; otherwise this cast throws.
                int checked = (int) iv_checkall.getTag();
                for (int i = 0; i < cbdatas.size(); i++) {
                    // Writing 1 - checked flips the whole list: tag 1 sets every bean to 0 and tag
                    // 0 sets every bean to 1, whatever each bean held before.
                    cbdatas.get(i).setCheckedCode(1-checked);
                }
                mcAdapter.notifyDataSetChanged(cbdatas);
                if (checked == 1) {
                    iv_checkall.setTag(0);
                    iv_checkall.setImageResource(R.mipmap.unchecked);
                } else {
                    iv_checkall.setTag(1);
                    iv_checkall.setImageResource(R.mipmap.check);
                }
            }
        });


    }

    /**
     * True only when no bean has code 0; an empty list counts as all checked, and codes other than
     * 0 count as checked here.
     */
    private boolean isCheckAll() {
        boolean isCheckAll = true;
        for (TerminalBean data : cbdatas) {
            if (data.getCheckedCode() == 0) {
                isCheckAll = false;
            }
        }
        return isCheckAll;
    }

    /**
     * The data and callback are replaced on every call, but the manager and adapter are built only
     * on the first call. Later calls keep the adapter on its old list until initDefaultData passes
     * the new one.
     */
    public void initQxMultChoiceView(Activity mContext, List<TerminalBean> cbDatas, CallBack callBack) {
        this.mContext = mContext;
        this.cbdatas = cbDatas;
        rv_multchoice.setVisibility(VISIBLE);
        this.callBack = callBack;
        if (fllManager == null) {
            fllManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rv_multchoice.setLayoutManager(fllManager);
            mcAdapter = new QxMultChoiceAdapter(mContext, new DataAdapterListener() {
                @Override
                public void onCheckedChange(List<TerminalBean> beans) {
                    cbdatas = beans;
                    // Recomputed after every row tap, so unchecking one row clears the icon and
                    // checking the last unchecked row sets it.
                    if (isCheckAll()) {
                        iv_checkall.setTag(1);
                        iv_checkall.setImageResource(R.mipmap.check);
                    } else {
                        iv_checkall.setTag(0);
                        iv_checkall.setImageResource(R.mipmap.unchecked);
                    }
                }
            });
            rv_multchoice.setAdapter(mcAdapter);
        }
    }

    /**
     * Needs initQxMultChoiceView first, because it uses cbdatas, mcAdapter and mContext; each
     * shown bean's id must be non-null, since equals is called on it.
     */
    public void initDefaultData(List<TerminalBean> checkedlist) {
        this.checkedList = checkedlist;
        //设置已选中的数据
        if (checkedlist != null && checkedlist.size() > 0) {
            for (int i = 0; i < cbdatas.size(); i++) {
                String id = cbdatas.get(i).getId();

                // Each bean becomes 1 if some preselected bean has an equal id and 0 otherwise, so
                // older checks are cleared; e.g. shown ids A,B,C with checkedlist [B] give 0,1,0.
                int checkflag = 0;
                for (int j = 0; j < checkedlist.size(); j++) {
                    if (id.equals(checkedlist.get(j).getId())) {
                        checkflag = 1; break;
                    }
                }
                cbdatas.get(i).setCheckedCode(checkflag);
            }
        } else {
            // A null or empty checkedlist clears every bean.
            for (int i = 0; i < cbdatas.size(); i++) { cbdatas.get(i).setCheckedCode(0);}
        }
        //更新全选btn
        if (isCheckAll()) {
            iv_checkall.setTag(1);
            iv_checkall.setImageResource(R.mipmap.check);
        } else {
            iv_checkall.setTag(0);
            iv_checkall.setImageResource(R.mipmap.unchecked);
        }
        //刷新数据
        mcAdapter.notifyDataSetChanged(cbdatas);

        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;//获取屏幕宽度
        int height;//获取控件高度
        // Gives one row height per bean, capped at six rows; e.g. 3 beans give 3 times
        // ComTools.dip2px(mContext, 50) and 10 beans give 6 times it.
        if (cbdatas.size() > 6) {
            height = ComTools.dip2px(mContext, 50) * 6;
        } else {
            height = ComTools.dip2px(mContext, 50) * cbdatas.size();
        }
        // The unqualified LayoutParams resolves to LinearLayout.LayoutParams, inherited through
        // this class.
        rv_multchoice.setLayoutParams(new LayoutParams(width, height));
    }

    public interface CallBack {
        void cancle(List<TerminalBean> beans);
        void sure(List<TerminalBean> datas, List<TerminalBean> checkedData);
    }

    /**
     * Stores the list it is given rather than a copy, so row taps change the caller's beans
     * directly.
     */
    public class QxMultChoiceAdapter extends BaseAdapter<QxMultChoiceAdapter.TypeHodler, TerminalBean> {
        private List<TerminalBean> dataBeans;
        private DataAdapterListener adapterListener;

        public QxMultChoiceAdapter(Context context, DataAdapterListener adapterListener) {
            super(context);
            this.adapterListener = adapterListener;
        }

        @Override
        public void notifyDataSetChanged(List<TerminalBean> list) {
            // A null list becomes an empty one, so item count and binding never see null after
            // this call.
            if (list == null) {
                this.dataBeans = new ArrayList<>();
            } else {
                this.dataBeans = list;
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeHodler(mInflater.inflate(R.layout.adapter_qxmulti_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
            // The bound position is stored on the row and read back at tap time; the range check
            // skips taps once the list has shrunk.
            holder.setData(dataBeans.get(position));
            holder.rl_data_item.setTag(position);
            holder.rl_data_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (position >= 0 && position < dataBeans.size()) {
                        TerminalBean dataBean = dataBeans.get(position);
                        // Toggles between 1 and 0, and any code other than 1 becomes 1; only this
                        // row is redrawn.
                        if (dataBean.getCheckedCode() == 1) {
                            dataBean.setCheckedCode(0);
                            dataBeans.set(position, dataBean);
                            notifyItemChanged(position);
                        } else {
                            dataBean.setCheckedCode(1);
                            dataBeans.set(position, dataBean);
                            notifyItemChanged(position);
                        }
                        if (adapterListener != null) {
                            adapterListener.onCheckedChange(dataBeans);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the first notifyDataSetChanged(List) call, since dataBeans starts null.
            return dataBeans == null ? 0 : dataBeans.size();
        }

        public class TypeHodler extends RecyclerView.ViewHolder {
            private RelativeLayout rl_data_item;
            private TextView tv_data_item;
            private ImageView iv_data_checked;

            public TypeHodler(View itemView) {
                super(itemView);
                rl_data_item = itemView.findViewById(R.id.rl_data_item);
                tv_data_item = itemView.findViewById(R.id.tv_data_item);
                iv_data_checked = itemView.findViewById(R.id.iv_data_checked);
            }

            /**
             * The icon is set in both branches so a recycled row never keeps the previous bean's
             * icon; any exception is caught here and not rethrown.
             */
            public void setData(TerminalBean dataBean) {
                try {
                    if (dataBean.getCheckedCode() == 1) {
                        iv_data_checked.setImageResource(R.mipmap.check);
                    } else {
                        iv_data_checked.setImageResource(R.mipmap.unchecked);
                    }
                    tv_data_item.setText(dataBean.getName());
                } catch (Exception e) {
                    e.fillInStackTrace();
                }

            }
        }

    }
    /**
     * Receives the adapter's own list after every row toggle.
     */
    public interface DataAdapterListener {
        void onCheckedChange(List<TerminalBean> beans);
    }

}
