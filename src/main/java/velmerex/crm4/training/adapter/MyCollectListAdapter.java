/*
 * Binds a list of collected items into one of three card layouts (knowledge posts, materials or
 * cases), chosen by the adapter-wide type that notifyDataSetChanged takes from the first item of
 * the new list. onBindViewHolder fills each card from the matching bean and tags the like, share,
 * comment and card views with the row position under R.id.knowledge_list_key. Taps on those views
 * go through this adapter's onClick to the AdapterListener, with that position and the current
 * type. The select button and its surrounding area report through onCheckListener instead; their
 * visibility and icon follow fullChecked and each item's editable flag. setAdapterListener must be
 * called before any tap, since every handler calls the listener without a null check.
 */
package velmerex.crm4.training.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

import repository.app.AppContext;
import repository.base.BaseAdapter;
import repository.model.knowledge.KnowledgeBean;
import repository.tools.CircleImageView;
import repository.tools.ComTools;
import repository.tools.HomeSkipUtils;
import repository.tools.ViewTools;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.com.cn.jzvd.JZVideoPlayerStandard;
import velmerex.crm4.training.material_depot.bean.CaseBean;
import velmerex.crm4.training.material_depot.bean.CollectBean;
import velmerex.crm4.training.material_depot.bean.MaterialBean;

public class MyCollectListAdapter extends BaseAdapter<MyCollectListAdapter.ViewHolder, CollectBean> implements View.OnClickListener {

    /**
     * Rows to display; a null list counts as empty because getItemCount returns 0 for it. Each
     * notify and setList call replaces the reference.
     */
    private List<CollectBean> list;
    private AdapterListener adapterListener;
    /**
     * When true, every row shows its selection area (rlleft); when false, that area is gone. Only
     * the two-argument notifyDataSetChanged sets it.
     */
    boolean fullChecked = false;

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Callbacks to the host screen; each position passed is the one tagged on the view at bind
     * time.
     */
    public interface AdapterListener {
        /**
         * type is 1 when the select button itself was tapped and 2 when its surrounding area was
         * tapped.
         */
        void onCheckListener(int position, View view, int type);

        void onClickLike(int position, int type);

        void onClickShare(int position, int type);//点击分享

        void onClickToDetail(int position, int type, boolean isComment);//isComment 是否要转到评论
    }

    /**
     * Picks the layout for every row and is passed back in each click callback; for example, a
     * list whose first item has type 3 makes all rows material cards.
     */
    private int type;//1:精选（知识） 3：素材 其它：案例

    public void setType(int type) {
        this.type = type;
    }

    Activity activity;

    public MyCollectListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Swaps in the new list but rebinds only itemPostion; other rows keep their views from the
     * earlier bind until they are rebound.
     */
    public void notifyItem(List<CollectBean> list, int itemPostion) {
        this.list = list;
        notifyItemChanged(itemPostion);
    }

    /**
     * Ignores viewType and uses the adapter-wide type, so all holders share one layout; the holder
     * gets the same type so it looks up only the views that layout contains.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 1) {
            return new ViewHolder(mInflater.inflate(R.layout.train_adapter_collect_knowledge, parent, false), 1);//精选(知识)
        } else if (type == 3) {
            return new ViewHolder(mInflater.inflate(R.layout.train_adapter_collect_material, parent, false), type);//素材
        } else {
            return new ViewHolder(mInflater.inflate(R.layout.train_adapter_collect_case, parent, false), type);//案例
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectBean collectBean = list.get(position);
        // This branch tests the item's own type, while the next two follow the adapter-wide type.
        if (collectBean.getType() == 1) {//精选－知识(界面)
            KnowledgeBean knowledgeBean = collectBean.getKnowledgeBean();
            // Search matches arrive wrapped in em tags, which are rewritten as font color tags so
            // Html.fromHtml shows them in the accent color; 'a <em>b</em>' becomes 'a <font
            // color='#0599fd'>b</font>'.
            String html = knowledgeBean.getTitle().replace("<em>", "<font color='#0599fd'>").replace("</em>", "</font>");
            holder.tvfTitle.setText(Html.fromHtml(html));

            String conntent = knowledgeBean.getSummary().replace("<em>", "<font color='#0599fd'>").replace("</em>", "</font>");
            holder.tvfContent.setText(Html.fromHtml(conntent));

            ArrayList<String> pngsList = knowledgeBean.getPicList();
            // An empty video string means an image post: the nine-grid shows if there are
            // pictures, and both views hide otherwise. Any other value shows the player with the
            // frame image as thumbnail. getVideo must not be null, since equals is called on it.
            if (knowledgeBean.getVideo().equals("")) {
                holder.jzVideoPlayer.setVisibility(View.GONE);
                if (pngsList != null && pngsList.size() > 0) {
                    holder.nineGrid.setVisibility(View.VISIBLE);
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (int i = 0; i < pngsList.size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(pngsList.get(i));
                        info.setBigImageUrl(pngsList.get(i));
                        imageInfo.add(info);
                    }
                    holder.nineGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
                } else {
                    holder.nineGrid.setVisibility(View.GONE);
                }
            } else {
                holder.nineGrid.setVisibility(View.GONE);
                holder.jzVideoPlayer.setVisibility(View.VISIBLE);
                holder.jzVideoPlayer.setUp(knowledgeBean.getVideo(), 1, "");
                ImageUtils.loadImageWithCache(context, knowledgeBean.getFramePath(), holder.jzVideoPlayer.thumbImageView, R.color.text);
            }
            ViewTools.setThumb(knowledgeBean.getIsLike(), knowledgeBean.getLikeCount(), holder.iv_like, holder.tvfLike);
            holder.tvfComment.setText(knowledgeBean.getCommentCount());
            // The position tags tell the shared onClick which row was tapped. They are set again
            // on every bind because holders are recycled across positions.
            holder.llfLike.setTag(R.id.knowledge_list_key, position);
            holder.llfShare.setTag(R.id.knowledge_list_key, position);
            holder.llfComment.setTag(R.id.knowledge_list_key, position);
            holder.llfLike.setOnClickListener(this);
            holder.llfShare.setOnClickListener(this);
            holder.llfComment.setOnClickListener(this);
        } else if (type == 3) {//素材(界面)
            MaterialBean materialBean = collectBean.getMaterialBean();
            ImageUtils.loadImageWithCache(context, materialBean.getSurfacePlotUrl(), holder.imgpath, R.mipmap.zanuw);
            // Width is the screen width minus 20dp, at a 16:9 ratio; on a 1080-pixel screen where
            // 20dp is 60px, the width passed is 1020.
            ImageUtils.setWidthHeightWithRatio(holder.imgpath, AppContext.getDm(context).widthPixels - ComTools.dip2px(context, 20), 16, 9);

            String textTitle = materialBean.getTitle().replace("<em>", "<font color='#0599fd'>").replace("</em>", "</font>");
            holder.tvfTitle.setText(Html.fromHtml(textTitle));
            // Items from the colour or part menus hide the type line, and this branch leaves their
            // like, share and comment views untouched.
            if (collectBean.getMenuid() == HomeSkipUtils.colour || collectBean.getMenuid() == HomeSkipUtils.part) {
                holder.tvfContent.setVisibility(View.GONE);
            } else {
                holder.tvfContent.setVisibility(View.VISIBLE);
                holder.tvfContent.setText(materialBean.getTypename());
                ViewTools.setThumb(materialBean.getIfLike(), materialBean.getLikes(), holder.iv_like, holder.tvfLike);
                holder.tvfComment.setText(materialBean.getComments());
                holder.llfLike.setTag(R.id.knowledge_list_key, position);
                holder.llfShare.setTag(R.id.knowledge_list_key, position);
                holder.llfComment.setTag(R.id.knowledge_list_key, position);
                holder.llfLike.setOnClickListener(this);
                holder.llfShare.setOnClickListener(this);
                holder.llfComment.setOnClickListener(this);
            }
        } else {//案例(界面)
            // The case holder never looks up llfShare, so only like and comment are wired here.
            CaseBean caseBean = collectBean.getCaseBean();
            ImageUtils.loadImageWithCache(context, caseBean.getSurfacePlotUrl(), holder.imgpath, R.mipmap.zanuw);
            ImageUtils.setWidthHeightWithRatio(holder.imgpath, AppContext.getDm(context).widthPixels - ComTools.dip2px(context, 20), 16, 9);

            String caseTitle = caseBean.getTitle().replace("<em>", "<font color='#0599fd'>").replace("</em>", "</font>");
            holder.tvfTitle.setText(Html.fromHtml(caseTitle));
            holder.tvfContent.setText(caseBean.getStyleName());
            holder.tvfViews.setText(caseBean.getViews());
            ViewTools.setThumb(caseBean.getFlagLike(), caseBean.getLikes(), holder.iv_like, holder.tvfLike);
            holder.tvfComment.setText(caseBean.getComments());
            holder.llfLike.setTag(R.id.knowledge_list_key, position);
            holder.llfComment.setTag(R.id.knowledge_list_key, position);
            holder.llfLike.setOnClickListener(this);
            holder.llfComment.setOnClickListener(this);
        }

        holder.llfCItem.setTag(R.id.knowledge_list_key, position);
        holder.llfCItem.setOnClickListener(this);

        // These use the plain tag, not the keyed one, because their own listeners read it rather
        // than onClick.
        holder.cbChecked.setTag(position);
        holder.rlleft.setTag(position);

        holder.cbChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                adapterListener.onCheckListener(i, view, 1);
            }
        });
        holder.rlleft.setOnClickListener(new View.OnClickListener() {//checkbox 单独设置有效点
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                adapterListener.onCheckListener(i, view, 2);
            }
        });


        // The checked icon follows each bean's editable flag, so selection state lives in the
        // items, not in the adapter.
        if (collectBean.isEditable()) {
            holder.cbChecked.setBackgroundResource(R.mipmap.checked);
        } else {
            holder.cbChecked.setBackgroundResource(R.mipmap.unchecked);
        }
        if (fullChecked) {

            holder.rlleft.setVisibility(View.VISIBLE);
        } else {
            holder.rlleft.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Only views tagged under knowledge_list_key may use this listener, since unboxing a
        // missing tag throws.
        int pos = (int) view.getTag(R.id.knowledge_list_key);
        // Comment opens the detail page with isComment true; the whole-card tap is checked
        // separately and sends false.
        if (view.getId() == R.id.llfLike) {
            adapterListener.onClickLike(pos, type);
        } else if (view.getId() == R.id.llfShare) {
            adapterListener.onClickShare(pos, type);
        } else if (view.getId() == R.id.llfComment) {
            adapterListener.onClickToDetail(pos, type, true);
        }

        if (view.getId() == R.id.llfCItem) {
            adapterListener.onClickToDetail(pos, type, false);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * Replaces the list and, if it is non-empty, takes the layout type from its first item; a null
     * or empty list keeps the previous type.
     */
    @Override
    public void notifyDataSetChanged(List<CollectBean> data) {
        this.list = data;
        if (list != null && list.size() > 0) {
            type = list.get(0).getType();
        }
        super.notifyDataSetChanged();
    }

    public void setList(List<CollectBean> list) {
        this.list = list;
    }

    /**
     * Like the single-argument version, but also sets fullChecked, so changing edit mode and
     * refreshing the data happen in one full rebind.
     */
    public void notifyDataSetChanged(List<CollectBean> data, boolean checkAllBtate) {
        this.list = data;
        if (list != null && list.size() > 0) {
            type = list.get(0).getType();
        }
        this.fullChecked = checkAllBtate;
        super.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgfHead;
        RelativeLayout rlleft;
        TextView tvfOfficial, tvfUserName, tvfPublishTime, tvfTitle, tvfContent, tvfViews, tvfLike, tvfComment;
        ImageView iv_like, imgpath;
        LinearLayout llfComment, llfLike, llfShare, llfCItem;
        NineGridView nineGrid;
        JZVideoPlayerStandard jzVideoPlayer;
        ImageButton cbChecked;

        /**
         * type must match the one used to pick the layout. Knowledge cards look up header, grid
         * and video views; material cards the image and share views; case cards the image and view
         * count. Fields a layout lacks stay null.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            llfCItem = itemView.findViewById(R.id.llfCItem);
            tvfTitle = itemView.findViewById(R.id.tvfTitle);
            tvfContent = itemView.findViewById(R.id.tvfContent);
            if (type == 1) {
                imgfHead = itemView.findViewById(R.id.imgfCustomerHead);
                tvfOfficial = itemView.findViewById(R.id.tvfOfficial);
                tvfUserName = itemView.findViewById(R.id.tvfUserName);
                tvfPublishTime = itemView.findViewById(R.id.tvfPublishTime);
                nineGrid = itemView.findViewById(R.id.nineGrid);
                jzVideoPlayer = itemView.findViewById(R.id.videoplayer);
                llfShare = itemView.findViewById(R.id.llfShare);
            } else {
                imgpath = itemView.findViewById(R.id.imgpath);
                if (type == 3) {
                    llfShare = itemView.findViewById(R.id.llfShare);
                } else {
                    tvfViews = itemView.findViewById(R.id.tvfViews);
                }
            }
            tvfLike = itemView.findViewById(R.id.tvfLike);
            iv_like = itemView.findViewById(R.id.iv_like);
            tvfComment = itemView.findViewById(R.id.tvfComment);
            llfComment = itemView.findViewById(R.id.llfComment);
            llfLike = itemView.findViewById(R.id.llfLike);
            rlleft = itemView.findViewById(R.id.rlleft);
            cbChecked = itemView.findViewById(R.id.cbChecked);
        }
    }
}
