/*
 * Shows product search results as a RecyclerView list of XhkdEntity rows, each with image, name,
 * size, price, an editable quantity and a checkbox. The caller supplies one click listener and one
 * editor-action listener, and the ViewHolder attaches them once when a row view is created.
 * onBindViewHolder then stamps each clickable view with the row position as a tag, and the
 * quantity field with the entity itself, so those shared listeners can find the row they were
 * fired from. setData picks which tags, bars and activity labels are visible from the entity's
 * cart goods type, custom flag and discount fields.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.XhkdEntity;

public class ProductSearchResultActAdpter extends BaseAdapter{

    /**
     * The adapter's only data source: getItemCount and onBindViewHolder read it directly, and the
     * List overload of notifyDataSetChanged does not replace it, so callers fill or edit this
     * public list before refreshing.
     */
    public List<XhkdEntity> products = new ArrayList<>();
    View.OnClickListener jiajian;
    TextView.OnEditorActionListener imOption;
    private Context context;

    /**
     * Both listeners are stored before any holder exists because every ViewHolder constructor
     * reads them when wiring its views.
     */
    public ProductSearchResultActAdpter(Context context, View.OnClickListener onClickListener,TextView.OnEditorActionListener onEditorActionListener) {
        super(context);
        this.context = context;
        this.jiajian = onClickListener;
        this.imOption = onEditorActionListener;
    }

    @Override
    public void notifyDataSetChanged(List list) {

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        // Each clickable view gets the row index as a String tag, since View.OnClickListener
        // receives only the view; a click on row 3 hands the listener a view tagged "3", which it
        // can turn back into an index into products.
        viewHolder.img_jia.setTag(String.valueOf(position));
        viewHolder.img_jian.setTag(String.valueOf(position));
        viewHolder.rb_checked.setTag(String.valueOf(position));
        viewHolder.view_check.setTag(String.valueOf(position));
        viewHolder.rlfItem.setTag(String.valueOf(position));
        viewHolder.dzTv.setTag(String.valueOf(position));
        viewHolder.setData(products.get(position));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adpter_productsearchresulte,parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_spimg;
        TextView txt_title;
        TextView txt_size;
        TextView txt_price;
        EditText txt_count;//商品数量
        ImageView img_jian;//数量减
        ImageView img_jia;//数量加号
        RelativeLayout rlfItem; //商品详情
        CheckBox rb_checked;
        TextView txt_dingzhiTag;//定制/跟单标签
        TextView txt_taocan; //套餐标签
        TextView rlvHuoDong; //活动
        TextView txt_limitNum;//单人限购数
        View view_check;
        XhkdEntity bean;
        LinearLayout jiajianbar;
        TextView dzTv;//定制

        public ViewHolder(View itemView) {
            super(itemView);
            img_spimg = (ImageView)itemView.findViewById(R.id.img_spimg);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_size = (TextView)itemView.findViewById(R.id.txt_size);
            txt_price = (TextView)itemView.findViewById(R.id.txt_price);
            txt_count = (EditText) itemView.findViewById(R.id.txt_count);
            rlfItem = (RelativeLayout) itemView.findViewById(R.id.rlfItem);
            view_check = itemView.findViewById(R.id.view_check);
            rb_checked = (CheckBox) itemView.findViewById(R.id.rb_checked);
            txt_dingzhiTag = (TextView )itemView.findViewById(R.id.txt_dingzhiTag);
            txt_taocan = (TextView)itemView.findViewById(R.id.tvf_taocan);
            img_jian = (ImageView)itemView.findViewById(R.id.img_jian);
            img_jia = (ImageView)itemView.findViewById(R.id.img_jia);
            // Listeners are bound once per created view, not per bind; as the view is recycled,
            // only the tags set in onBindViewHolder change.
            img_jian.setOnClickListener(jiajian);
            img_jia.setOnClickListener(jiajian);
            rlfItem.setOnClickListener(jiajian);
            view_check.setOnClickListener(jiajian);
            txt_count.setOnEditorActionListener(imOption);
            rlvHuoDong = (TextView) itemView.findViewById(R.id.rlvHuoDong);
            txt_limitNum = (TextView) itemView.findViewById(R.id.txt_limitNum);
            jiajianbar = (LinearLayout) itemView.findViewById(R.id.jiajianbar);
            dzTv = (TextView) itemView.findViewById(R.id.txt_dz);
            dzTv.setOnClickListener(jiajian);
            txt_count.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
        public void setData(XhkdEntity bean) {
            ComTools.loadPicByGlide(context,img_spimg,bean.getFsimplepicfile());
            txt_title.setText(bean.getFgoodsname());
            txt_size.setText(bean.getFsizedesc());
            // Double.parseDouble throws on a null or non-numeric price string, which would abort
            // the bind of this row.
            txt_price.setText("¥ "+ ComTools.big2(Double.parseDouble(bean.getFstdsellup())));
            txt_count.setText(bean.getFcarqty());
            // The quantity field carries the entity itself rather than a position, so the
            // editor-action listener, which receives this TextView, can reach the item it belongs
            // to.
            txt_count.setTag(bean);
            rb_checked.setChecked(bean.getChecked());
            FgoodsTypeBean ftBean =bean.getFtBean(false);
            // Because holders are recycled, every path below sets the visibility of all six
            // optional views, so no visibility state from a previous row survives.
            if(bean.getfCartGoodsType().equals("1")){//选品
                // A custom flag of 1 swaps the quantity bar for the two custom views.
                if(ftBean.getFifcustom() == 1){//跟单
                    txt_dingzhiTag.setVisibility(View.VISIBLE);
                    dzTv.setVisibility(View.VISIBLE);
                    jiajianbar.setVisibility(View.GONE);
                }else{
                    txt_dingzhiTag.setVisibility(View.INVISIBLE);
                    dzTv.setVisibility(View.GONE);
                    jiajianbar.setVisibility(View.VISIBLE);
                }
                txt_taocan.setVisibility(View.GONE);

                if (bean.getFdiscountid() == 0) {//没有活动
                    rlvHuoDong.setVisibility(View.INVISIBLE);
                    txt_limitNum.setVisibility(View.INVISIBLE);

                }else {
                    // With a discount, factobj "1" or "2" shows only the activity name; any other
                    // value also shows the per-person limit.
                    if(bean.getFactobj().equals("1")||bean.getFactobj().equals("2")){
                        rlvHuoDong.setVisibility(View.VISIBLE);
                        txt_limitNum.setVisibility(View.INVISIBLE);

                    }else{
                        rlvHuoDong.setVisibility(View.VISIBLE);
                        txt_limitNum.setVisibility(View.VISIBLE);
                    }
                }
                txt_limitNum.setText("单人限购数: " + ComTools.formatString(bean.getFlimitqty()));
                rlvHuoDong.setText(bean.getFactivityname());

            }else{//套餐
                txt_dingzhiTag.setVisibility(View.INVISIBLE);
                dzTv.setVisibility(View.GONE);
                jiajianbar.setVisibility(View.VISIBLE);
                txt_taocan.setVisibility(View.VISIBLE);
                txt_limitNum.setVisibility(View.INVISIBLE);
                rlvHuoDong.setVisibility(View.INVISIBLE);

            }
        }
    }
}
