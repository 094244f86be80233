/*
 * Drives a RecyclerView of quick-entry editing rows, one row per QuickAccessBean in dataList.
 * onCreateViewHolder wires each holder back to this adapter as its IRecyChange, so button taps and
 * focus losses in rows pass through onClickBtn and onLoseFocus to the IAdapterChange given in the
 * constructor. A text watcher is attached to each holder when it attaches to the window and
 * removed when it detaches. The static etFocusPos lets a re-attached row take back focus and
 * cursor. Refreshes after a list swap are posted to a Handler rather than run at once.
 */
package velmerex.crm4.widget.quick_access.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.widget.quick_access.bean.QuickAccessBean;

public class QuickAccessSettingAdpter extends BaseAdapter<QuickAccessSettingHolder> implements IRecyChange {
    /**
     * Row index whose edit field last gained focus or whose button was tapped, -1 meaning none
     * yet; being static, it is shared by every instance of this adapter.
     */
    public static int etFocusPos = -1;
    private Activity mContext;
    private List<QuickAccessBean> dataList;
    private List<NewHomeData> availMenus; //列表数据来源
    private IAdapterChange adapterChange;
    private RecyTextChangeListener textWatcher;
    /**
     * One watcher per live holder, so a detach can remove exactly the watcher added on that
     * holder's attach; the textWatcher field only keeps the latest one.
     */
    private Map<QuickAccessSettingHolder, RecyTextChangeListener> textWatchers = new HashMap<>();
    private InputMethodManager inputMethodManager;

    public QuickAccessSettingAdpter(Activity mContext, List<QuickAccessBean> dataList, IAdapterChange adapterChange) {
        super(mContext);
        this.mContext = mContext;
        this.dataList = dataList;
        this.adapterChange = adapterChange;
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setAvailMenus(List<NewHomeData> menus) {
        this.availMenus = menus;
    }

    public List<QuickAccessBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<QuickAccessBean> dataList) {
        this.dataList = dataList;
    }

    public void setList(List<QuickAccessBean> mList) {
        this.dataList = mList;
    }

    @NonNull
    @Override
    public QuickAccessSettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QuickAccessSettingHolder holder = new QuickAccessSettingHolder(mInflater.inflate(R.layout.adapter_fast_access, parent, false));
        holder.init(mContext, this);
        return holder;
    }

    @Override
    public synchronized void onBindViewHolder(@NonNull QuickAccessSettingHolder holder, int position) {
        // Guards against binding a position past the current list, e.g. after dataList was swapped
        // for a shorter one before the posted refresh ran.
        if (dataList.size() > position) {
            holder.setData(holder, dataList.get(position), position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull QuickAccessSettingHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Map.remove hands back the watcher stored on attach, so that same instance comes off the
        // field; without this a recycled row would collect watchers from earlier attaches.
        holder.et_fast_access_program.removeTextChangedListener(textWatchers.remove(holder));
        holder.et_fast_access_program.clearFocus();
        // Hides the keyboard only when the leaving row is the focused one, so scrolling other rows
        // away keeps input open.
        if(etFocusPos==holder.getAdapterPosition()){
            inputMethodManager.hideSoftInputFromWindow(holder.et_fast_access_program.getWindowToken(), 0);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull QuickAccessSettingHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A fresh watcher is built on each attach with the current availMenus, so menus passed to
        // setAvailMenus later reach only rows attached afterwards.
        textWatcher = new RecyTextChangeListener(mContext, holder, availMenus, this);
        holder.et_fast_access_program.addTextChangedListener(textWatcher);
        textWatchers.put(holder, textWatcher);
        // Gives focus back to the row that had it before it scrolled off, with the cursor at the
        // end of its text.
        if(etFocusPos==holder.getAdapterPosition()){
            holder.et_fast_access_program.requestFocus();
            holder.et_fast_access_program.setSelection(holder.et_fast_access_program.getText().length());//将光标移至文字末尾
        }

    }

    @Override
    public void notifyDataSetChanged(List mList) {
        // The list is swapped at once, but the refresh runs later through specialUpdate.
        dataList = mList;
        specialUpdate(false, 0);
    }

    /**
     * 更新特定item
     *
     * @param isSingleItem true表示更新单独item，false表示更新全部item
     * @param position 表示更新item的位置
     */
    public void specialUpdate(final boolean isSingleItem, final int position) {
        // The Handler binds to the calling thread's Looper, so call this from a thread that has
        // one, normally the main thread; posting runs the notify after the current message,
        // outside any ongoing bind or layout pass.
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

    /**
     * Required by IRecyChange but empty, so typed text is not copied back into dataList here.
     */
    @Override
    public void onAfterChanged(int position, String text) {

    }

    @Override
    public void onDataChanged(int position, QuickAccessBean bean) {

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onLoseFocus(int potion) {
        adapterChange.onLoseFocus(potion);
    }

    @Override
    public void onClickBtn(int posiiton) {
        adapterChange.onClickBtn(posiiton);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when rows are added or removed before it.
        return position;
    }
}
