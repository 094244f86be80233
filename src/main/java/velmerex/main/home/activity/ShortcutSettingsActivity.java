/*
 * Lets the user reorder, hide and show home shortcuts. The presenter hands the full list to
 * setListData, which splits it by the visible flag into a draggable swipe-menu list of shown
 * entries and a plain list of hidden ones. Hiding (swipe menu or the shown adapter's remove
 * callback) sets the flag to 0 and moves the entry to the hidden list. The hidden adapter's
 * callback sets it to 1 and moves it back. Save packs both lists, shown first, into
 * UpdateShortCutsBean objects for the presenter.
 */
package velmerex.main.home.activity;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.ShortcutInvisibleAdapter;
import velmerex.crm3.adapter.ShortcutSettingAdapter;
import velmerex.crm3.bean.ShortcutFunctionBean;
import velmerex.crm3.bean.UpdateShortCutsBean;
import velmerex.main.home.IView.IShortcutSettingView;
import velmerex.main.home.presenter.ShortcutSettingPresenter;

public class ShortcutSettingsActivity extends BaseActivity<ShortcutSettingPresenter> implements OnItemMoveListener, IShortcutSettingView, ShortcutInvisibleAdapter.RemoveItemListener, ShortcutSettingAdapter.ItemRemoveListener {

    @BindView(R.id.bt_title_right)
    TextView btTitleRight;

    /**
     * Adapter of the hidden list; after each hide it is refreshed through changeList(list).
     */
    private ShortcutInvisibleAdapter adapter;
    private ShortcutSettingAdapter mAdapter;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.recyclerViewInvisible)
    RecyclerView recyclerViewInvisible;
    /**
     * Wrapper behind the shown adapter; setListData gives it visibleBean, and drags, hides and
     * reads by position all go through bean.getList().
     */
    private ShortcutFunctionBean.DataBean bean = new ShortcutFunctionBean.DataBean();
    /**
     * Shown entries as setListData found them; getUpdateShortCuts reads this list, not
     * bean.getList().
     */
    List<ShortcutFunctionBean.DataBean.ListBean> visibleBean = new ArrayList<>();
    /**
     * Wrapper handed to the hidden adapter; its list is set to listBeans again on each hide.
     */
    private ShortcutFunctionBean.DataBean list = new ShortcutFunctionBean.DataBean();
    /**
     * Hidden entries; hides append to the end, so a newly hidden shortcut is saved after those
     * hidden earlier.
     */
    List<ShortcutFunctionBean.DataBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected void initViews() {
        setHead(true, "编辑");
        btTitleRight.setText("保存");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shortcut_settings;
    }

    @Override
    protected void initPresenter() {
        presenter = new ShortcutSettingPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.bt_title_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_title_right) {
            // Clicks arrive through the debounced listener set up in the binding class, and the id
            // check matches the only view this handler is bound to.
            presenter.updateShortCuts(getUpdateShortCuts());
        }
    }

    /**
     * 包装参数
     */
    private List<UpdateShortCutsBean> getUpdateShortCuts() {
        // Shown items come first, then hidden ones, numbered on: 3 shown and 2 hidden give indexes
        // 0,1,2,3,4. This local list shadows the field, hence this.listBeans below.
        List<UpdateShortCutsBean> listBeans = new ArrayList<>();
        for (int i = 0; i < visibleBean.size(); i++) {
            UpdateShortCutsBean beans = new UpdateShortCutsBean();
            beans.setCode(visibleBean.get(i).getCode());
            beans.setCommand(visibleBean.get(i).getCommand());
            beans.setIndex(i);
            beans.setName(visibleBean.get(i).getName());
            // The flag is copied as stored, so an entry moved between lists carries the 0 or 1 set
            // when it moved.
            beans.setVisible(visibleBean.get(i).getVisible());
            listBeans.add(beans);
        }
        for (int j = 0; j < this.listBeans.size(); j++) {
            UpdateShortCutsBean beans = new UpdateShortCutsBean();
            beans.setCode(this.listBeans.get(j).getCode());
            beans.setCommand(this.listBeans.get(j).getCommand());
            beans.setIndex(visibleBean.size() + j);
            beans.setName(this.listBeans.get(j).getName());
            beans.setVisible(this.listBeans.get(j).getVisible());
            listBeans.add(beans);
        }

        return listBeans;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * 列表拖拽换位
     */
    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int fromPosition = srcHolder.getAdapterPosition();
        int toPosition = targetHolder.getAdapterPosition();
        Collections.swap(bean.getList(), fromPosition, toPosition);
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
    }

    protected RecyclerView.ItemDecoration mItemDecoration;
    protected OnItemMoveListener getItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Item被拖拽时，交换数据，并更新adapter。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    // Returning false makes the library refuse the drop, so rows only trade places
                    // with rows of the same view type.
                    return false;
                }
                // Adapter positions include header rows, and subtracting them gives the data
                // index: with one header, adapter position 3 is index 2 of bean's list.
                int fromPosition = srcHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();
                int toPosition = targetHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();

                Collections.swap(bean.getList(), fromPosition, toPosition);
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Item被滑动删除时，删除数据，并更新adapter。
                int position = srcHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();
                // The entry is read and appended before remove(position), which would shift the
                // next entry into that index.
                listBeans.add(bean.getList().get(position));
                list.setList(listBeans);
                bean.getList().remove(position);
                mAdapter.notifyItemRemoved(position);
                adapter.changeList(list);
            }
        };
    }

    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * 创建RecyclerView的LinearLayoutManager
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 创建RecyclerView的Divider
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // One divider in the line color is created here and later added to both lists.
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.line));
    }

    @Override
    public void setListData(ShortcutFunctionBean.DataBean bean) {
        // Only a flag of exactly 1 counts as shown; 0 or any other value sends the entry to the
        // hidden list, and each list keeps the source order.
        for (int i = 0; i < bean.getList().size(); i++) {
            if (bean.getList().get(i).getVisible() == 1) {
                visibleBean.add(bean.getList().get(i));
            } else {
                listBeans.add(bean.getList().get(i));
            }
        }
        this.bean.setList(visibleBean);
        mAdapter = new ShortcutSettingAdapter(this, this.bean);
        mAdapter.setItemRemoveListener(this);

        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(mItemDecoration);

        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);// RecyclerView Item的Menu点击监听。
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);// 设置Item 侧滑菜单。
        recyclerView.setAdapter(mAdapter);
        mAdapter.changeList(this.bean);
        // Drag goes through the header-aware listener from getItemMoveListener, not the activity's
        // own onItemMove.
        recyclerView.setOnItemMoveListener(getItemMoveListener());
        recyclerView.setLongPressDragEnabled(true);// 开启长按拖拽。
        recyclerView.setItemViewSwipeEnabled(false);// 关闭侧滑删除。


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerViewInvisible.setLayoutManager(manager);
        // The shown list's divider is reused rather than a second one being created.
        recyclerViewInvisible.addItemDecoration(mItemDecoration);
        list.setList(listBeans);
        // Taps in the hidden list come back through removeItem, which moves the entry to the shown
        // list.
        adapter = new ShortcutInvisibleAdapter(this, list);
        adapter.setRemoveItemListener(this);
        recyclerViewInvisible.setAdapter(adapter);
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The button width is the dp_70 dimension in pixels for this screen, and the height
            // fills the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(ShortcutSettingsActivity.this)
                    .setBackground(R.color.red)
                    .setText("隐藏")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {
        // 先关闭菜单。
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。


        // Only a right-side menu is built in mSwipeMenuCreator, and -1 is the direction acted on.
        // The flag is cleared and the entry appended to the hidden list, and only then is it
        // removed from the shown list by the same index.
        if (direction == -1) {
            bean.getList().get(adapterPosition).setVisible(0);
            listBeans.add(bean.getList().get(adapterPosition));
            list.setList(listBeans);
            bean.getList().remove(adapterPosition);
            mAdapter.notifyItemRemoved(adapterPosition);
            adapter.changeList(list);
        }
    };

    @Override
    public void removeItem(int position) {
        // The reverse of a hide: the flag becomes 1 and the entry is appended to visibleBean, so a
        // restored shortcut is saved after all those already shown. It is read before
        // remove(position) shifts the list.
        list.getList().get(position).setVisible(1);
        visibleBean.add(list.getList().get(position));
        bean.setList(visibleBean);
        list.getList().remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
        mAdapter.changeList(bean);
    }

    @Override
    public void itemRemove(int position) {
        // Same steps as the swipe-menu hide, triggered by the shown adapter's own callback with a
        // data position.
        bean.getList().get(position).setVisible(0);
        listBeans.add(bean.getList().get(position));
        list.setList(listBeans);
        bean.getList().remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyDataSetChanged();
        adapter.changeList(list);
    }
}
