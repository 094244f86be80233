/*
 * Binds a RecyclerView of XhkdEntity rows showing picture, title, style, code and price. Each row
 * has action buttons whose visibility depends on the cart goods type, the discount id and
 * FgoodsTypeBean flags. Taps on the row and its buttons all go to the one itemOnClick listener;
 * each bind tags those views so the listener can tell which row was hit. Tapping RlshowPackage
 * toggles an inner list and, when opening it, requests package details via RequestV2.getFgsuit
 * with the holder as callback. A successful reply fills the inner RecyclerView with a
 * CommodityDetailsAdpter.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.CommodityDetailsTaoCansEntity;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

public class SameGoodsPackageAdpter extends velmerex.crm3.base.BaseAdapter<SameGoodsPackageAdpter.ViewHolder,XhkdEntity> {

    Context mContext;
    private List<XhkdEntity> list;
    View.OnClickListener itemOnClick;
    /**
     * Read inside setData at bind time, so it must be set before binding, or be followed by a
     * refresh.
     */
    private boolean isFromReceptionView;

    public void setFromReceptionView(boolean isFromReceptionView) {
        this.isFromReceptionView = isFromReceptionView;
    }

    public SameGoodsPackageAdpter(Context context, List<XhkdEntity> list,View.OnClickListener itemOnClick){
        super(context);
        this.mContext = context;
        this.list = list;
        this.itemOnClick = itemOnClick;
        isFromReceptionView = false;
    }

    @Override
    public SameGoodsPackageAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SameGoodsPackageAdpter.ViewHolder((mInflater.inflate(R.layout.adpter_samegoodpackage, parent, false)));
    }

    @Override
    public void onBindViewHolder(SameGoodsPackageAdpter.ViewHolder holder, int position) {
        holder.setData(list.get(position));
        holder.rlfItem.setTag(list.get(position));
        // txt_jrgwc is tagged with the Integer position, while the other clickable views carry the
        // XhkdEntity itself. The shared listener must cast each tag to match the view.
        holder.txt_jrgwc.setTag(position);
        holder.txt_dz.setTag(list.get(position));
        holder.txt_goodsapply.setTag(list.get(position));
        holder.txt_samegoods.setTag(list.get(position));

    }

    @Override
    public void notifyDataSetChanged(List<XhkdEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Non-static so it can reach mContext, itemOnClick and isFromReceptionView. It implements
     * AsyncCallback so the package-detail request reports back to the holder that asked for it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements AsyncUtilsV2.AsyncCallback {

        ImageView img_spimg;
        TextView txt_title;
        TextView txt_size;
        TextView txt_pinhao;
        TextView txt_price;
        TextView txt_jrgwc;
        TextView txt_dz;

        RelativeLayout rlfItem;
        TextView txt_goodsapply;
        RecyclerView rlList;
        GridLayoutManager manager;
        List<CommodityDetailsTaoCansEntity> cdlist;
        CommodityDetailsAdpter adpter;
        QMUIEmptyView emptyViewDetail;
        RelativeLayout RlshowPackage;
        LinearLayout llpackagelist;
        TextView rlvHuoDong;
        TextView txt_limitNum;
        TextView txt_samegoods;
        View  view_package;

        public ViewHolder(View itemView) {
            super(itemView);
            img_spimg = (ImageView) itemView.findViewById(R.id.img_spimg);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_size = (TextView) itemView.findViewById(R.id.txt_size);
            txt_pinhao = (TextView) itemView.findViewById(R.id.txt_pinhao);
            txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            txt_jrgwc = (TextView) itemView.findViewById(R.id.txt_jrgwc);
            txt_dz = (TextView) itemView.findViewById(R.id.txt_dz);
            rlfItem = (RelativeLayout) itemView.findViewById(R.id.rlfItem);
            txt_goodsapply = (TextView) itemView.findViewById(R.id.txt_goodsapply);

            // Listeners are attached once per holder when it is created. Which row was tapped
            // comes from the tags set on each bind.
            txt_goodsapply.setOnClickListener(itemOnClick);
            rlfItem.setOnClickListener(itemOnClick);
            txt_jrgwc.setOnClickListener(itemOnClick);
            txt_dz.setOnClickListener(itemOnClick);
            img_spimg.setOnClickListener(imgOnViewClick);
            rlvHuoDong = (TextView)itemView. findViewById(R.id.rlvHuoDong);
            txt_limitNum = (TextView)itemView. findViewById(R.id.txt_limitNum);
            txt_samegoods = (TextView)itemView.  findViewById(R.id.txt_samegoods);
            rlList = (RecyclerView)itemView.findViewById(R.id.rlList);
            RlshowPackage = (RelativeLayout) itemView.findViewById(R.id.RlshowPackage);
            llpackagelist = (LinearLayout) itemView.findViewById(R.id.llpackagelist);
            emptyViewDetail = (QMUIEmptyView) itemView.findViewById(R.id.emptyViewDetail);
            view_package =  itemView.findViewById(R.id.view_package);
            txt_samegoods.setOnClickListener(itemOnClick);
        }

        private View.OnClickListener imgOnViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };

        public void setData(XhkdEntity gpBean) {
            ComTools.loadPicByGlide(mContext,img_spimg,gpBean.getFsimplepicfile());
            String name = "";
            // Each extra part is appended with a ";" prefix only when it is non-empty. Goods name
            // "A", size "B" and an empty name give the title "A;B".
            if(gpBean.getFename()!=null&&!"".equals(gpBean.getFename())){
                name = ";"+gpBean.getFename();
            }
            String desc = "";
            if(gpBean.getFensizedesc()!=null&&!"".equals(gpBean.getFensizedesc())){
                desc = ";"+gpBean.getFensizedesc();
            }
            txt_title.setText(gpBean.getFgoodsname()+desc+name);
            txt_pinhao.setText("款式：" + gpBean.getFstylename());
            txt_size.setText("套餐代号："+gpBean.getFgoodscode());
            // fstdsellup must be a numeric string. A non-numeric value throws
            // NumberFormatException, and a null one throws NullPointerException, before big2
            // formats the value.
            txt_price.setText("¥ " +ComTools.big2(Double.valueOf(Double.parseDouble(gpBean.getFstdsellup()))));
            rlvHuoDong.setVisibility(View.VISIBLE);
            // Needs a non-null cart goods type. Type "1" takes the branch below, and any other
            // value takes the package branch.
            if(gpBean.getfCartGoodsType().equals("1")) {//商品
                // 0不参加活动  !=0参见活动
                txt_goodsapply.setVisibility(View.GONE);
                // With discount id 0, the FgoodsTypeBean decides the buttons. For custom goods,
                // txt_dz is shown and txt_jrgwc appears only for type code "stardard_again".
                // Otherwise txt_dz is hidden, and txt_goodsapply ("goods_apply") and txt_jrgwc are
                // shown one at a time.
                if (gpBean.getFdiscountid() == 0) {
                    FgoodsTypeBean ftb = gpBean.getFtBean(false);
                    if(ftb.getFifcustom()==1) {                                             // 是否自定义商品
                        if(ftb.getFtypecode().equals("stardard_again")){
                            txt_jrgwc.setVisibility(View.VISIBLE);                         // 按钮 加入购物车
                        }else{
                            txt_jrgwc.setVisibility(View.GONE);
                        }
                        txt_dz.setVisibility(View.VISIBLE);
                    } else {                                                              // 非自定义商品
                        txt_dz.setVisibility(View.GONE);
                        if(ftb.getFtypecode().equals("goods_apply")){
                            txt_goodsapply.setVisibility(View.VISIBLE);                    // 按钮 商品申请
                            txt_jrgwc.setVisibility(View.GONE);                          // 按钮  加入购物车
                        }else{
                            txt_goodsapply.setVisibility(View.GONE);
                            txt_jrgwc.setVisibility(View.VISIBLE);                      // 按钮  加入购物车
                        }
                    }
                    rlvHuoDong.setText(ftb.getFtypename());
                    rlvHuoDong.setBackgroundResource(ftb.getFbackgroundres());

                    txt_limitNum.setVisibility(View.GONE);
                }else{
                    // With a nonzero discount id, the activity name and the bg_huodong background
                    // are shown. txt_limitNum is hidden only when factobj is "1" or "2".
                    rlvHuoDong.setText(gpBean.getFactivityname());
                    rlvHuoDong.setBackgroundResource(R.color.bg_huodong);
                    txt_jrgwc.setVisibility(View.VISIBLE);
                    txt_dz.setVisibility(View.GONE);
                    if(gpBean.getFactobj().equals("1") || gpBean.getFactobj().equals("2")){
                        txt_limitNum.setVisibility(View.GONE);
                    }else{
                        txt_limitNum.setVisibility(View.VISIBLE);
                    }
                }
                // The limit text is set even when the view was hidden above, so it is already
                // correct if the view is shown.
                txt_limitNum.setText("单人限购数: "+ ComTools.formatString(gpBean.getFlimitqty()));
            }else{//套餐
                txt_goodsapply.setVisibility(View.GONE);
                txt_limitNum.setVisibility(View.GONE);
                rlvHuoDong.setText("套餐");
                rlvHuoDong.setBackgroundResource(R.color.bg_taocan);
                //只有套餐的情况下  是否按钮显示与否就已经确定。
                txt_jrgwc.setVisibility(View.VISIBLE);
                txt_dz.setVisibility(View.GONE);
            }

            // A new listener is set on every bind and captures this row's gpBean, so a recycled
            // holder requests details for the entity it currently shows.
            RlshowPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(llpackagelist.getVisibility() == View.VISIBLE){
                        llpackagelist.setVisibility(View.GONE);
                    }else{
                        llpackagelist.setVisibility(View.VISIBLE);
                        // show(true) puts the empty view into its loading state until makeData
                        // replaces it.
                        emptyViewDetail.show(true);
                        // 查看下套餐详情
                        try {
                            // Any exception thrown while starting the request is caught and
                            // ignored here.
                            RequestV2.getFgsuit(mContext, gpBean.getFgoodsid(), ViewHolder.this);
                        } catch (Exception e) {

                        }
                    }
                }
            });

            // 处理只有在心愿单的页面添加
            if(isFromReceptionView){
                // Runs after all the branches above, so in the reception view it overrides their
                // choices and leaves txt_jrgwc as the only visible button, with a new label.
                txt_goodsapply.setVisibility(View.GONE);
                txt_dz.setVisibility(View.GONE);
                txt_jrgwc.setVisibility(View.VISIBLE);
                txt_jrgwc.setText("加入心愿单");
            }
        }

        @Override
        public void success(int requestMark, JSONObject response) {
            // The whole reply is lowercased before parsing, so every key, including "gsuiteitem",
            // must be read in lowercase. String values reach Gson lowercased too.
            JsonUtils.analysisJsonHead(response.toString().toLowerCase(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String response) {
                    makeData(true,response.toLowerCase());
                }
                @Override
                public void backInFailure(String response) {
                    // The failure text is passed on unchanged and shown in the empty view.
                    makeData(false,response);
                }
            });
        }

        public void makeData(boolean b, String msg){
            Gson gson = new Gson();
            try {
                if(b){
                    JSONObject js = new JSONObject(msg);
                    List<CommodityDetailsTaoCansEntity> l
                            = gson.fromJson(js.getString("gsuiteitem"), new TypeToken<List<CommodityDetailsTaoCansEntity>>(){}.getType());
                    // A JSON null gives a null list and shows the no-details message. An empty
                    // array hides the empty view and attaches an adapter with no items.
                    if(l!=null){
                        emptyViewDetail.hide();

                        // Builds a fresh one-column grid manager and adapter on each successful
                        // load, replacing whatever the inner list held before.
                        manager = new GridLayoutManager(mContext, 1);
                        rlList.setLayoutManager(manager);
                        cdlist = l;
                        adpter = new CommodityDetailsAdpter(mContext,cdlist,true);
                        rlList.setAdapter(adpter);
                    }else{
                        emptyViewDetail.show("没有套餐详情","");
                    }
                }else {
                    emptyViewDetail.show(msg,"");
                }
            } catch (Exception e) {
                // Also reached when the "gsuiteitem" key is missing, because getString throws
                // JSONException, or when Gson cannot map the array.
                emptyViewDetail.show("没有套餐详情","");
            }

        }

        @Override
        public void fail(int requestMark, int errorNo, Header[] headers, Throwable throwable, JSONObject response) {

        }
    }
}
