/*
 * Feeds an AdapterView with shortcut functions, one row per ListBean in the held DataBean, and
 * each row shows the item's name and an icon. getView reuses rows through the ViewHolder tag. It
 * picks the icon by comparing the item's name against fixed labels, and if none match it compares
 * the item's command. changeList swaps in a new DataBean and asks the view to redraw, so getCount,
 * getItem and getView always read whichever DataBean was set last.
 */
package velmerex.crm3.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.bean.ShortcutFunctionBean;

public class ShortcutFunctionAdapter extends android.widget.BaseAdapter {

    private LayoutInflater inflater;//视图容器
    private Context context;
    /**
     * Must be non-null and must have a non-null getList(), because getCount, getItem and getView
     * all read through it without checks.
     */
    private ShortcutFunctionBean.DataBean list ;

    /**
     * Caches the row's two child views, so findViewById runs only when a row is first inflated and
     * not each time it is recycled.
     */
    private class ViewHolder
    {
        private TextView name;
        private ImageView img_pic;
    }

    public ShortcutFunctionAdapter(Context context, ShortcutFunctionBean.DataBean list)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public void changeList(ShortcutFunctionBean.DataBean list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return list.getList().size();
    }

    public Object getItem(int position)
    {
        return list.getList().get(position);
    }

    public long getItemId(int position)
    {
        // The position doubles as the id, so an item's id can change after changeList.
        return position;
    }

    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup parent){

        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_shortcut_function, null);
            holder.name = (TextView) convertView.findViewById(R.id.item_tv_name);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.item_img_pic);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        ShortcutFunctionBean.DataBean.ListBean bean=list.getList().get(position);
        holder.name.setText(bean.getName());
        // Clears any icon a recycled row may still carry. If the name and command match none of
        // the cases below, the row is left with no icon.
        holder.img_pic.setBackgroundResource(0);
        // Name checks come first, so getCommand() is read only for items whose name matches none
        // of these labels. For example, an item named 添加客户 gets shortcut_menu_6 whatever its
        // command is.
        if (bean.getName().equals("来店登记")){
            holder.img_pic.setBackgroundResource(R.mipmap.client_menu_store_registration);
        }else if (bean.getName().equals("销售漏斗")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_13);
        }else if (bean.getName().equals("添加跟进")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_2);
        }else if (bean.getName().equals("添加任务")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_3);
        }else if (bean.getName().equals("添加楼盘")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_7);
        }else if (bean.getName().equals("添加设计师")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_11);
        }else if (bean.getName().equals("添加预订单")||bean.getName().equals("添加预定单")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_4);
        }else if (bean.getName().equals("添加样板房")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_5);
        }else if (bean.getName().equals("添加客户")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_6);
        }else if (bean.getName().equals("添加售后单")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_8);
        }else if (bean.getName().equals("添加退款单")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_9);
        }else if (bean.getName().equals("添加收款单")){
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_10);
        }else if (bean.getName().equals("公海客户")){
            // 公海客户 and 收款 share the same icon.
            holder.img_pic.setBackgroundResource(R.mipmap.home_menu_allocation);
        }else if (bean.getName().equals("收款")){
            holder.img_pic.setBackgroundResource(R.mipmap.home_menu_allocation);
        }else if (bean.getCommand().equalsIgnoreCase("applyGoods")){
            if (bean.getName().equals("商品申请")){
                // Only the text changes here: an applyGoods item named 商品申请 is displayed as
                // 申请商品查询, while other applyGoods names keep their own text.
                holder.name.setText("申请商品查询");
            }
            holder.img_pic.setBackgroundResource(R.mipmap.shortcut_menu_14);
        }else if (bean.getCommand().equalsIgnoreCase("receptionRecord")){
            holder.img_pic.setBackgroundResource(R.mipmap.zdfu_icon);
        }else if (bean.getCommand().equalsIgnoreCase("dlvord")){
            holder.img_pic.setBackgroundResource(R.mipmap.client_menu_delivery);
        }

        return convertView;
    }
}
