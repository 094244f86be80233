/*
 * Lists the projects of one design entry, each row showing a name, a number and a grid of render
 * images, plus buttons to open or share the project's panorama link. onBindViewHolder fills the
 * row and stores the row position as the tag of both buttons. The click listeners are set once per
 * holder and read that tag back to find the project in the current list. Opening needs a non-empty
 * panorama link. Sharing also needs that link, and first requests storage read and write
 * permissions before a background task downloads and shares it.
 */
package velmerex.crm3.adapter;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.dfqin.grantor.PermissionListener;

import java.util.List;

import repository.tools.FileUtils;
import repository.ui.activity.web.FullWebActivity;
import repository.widget.share.ShareBean;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.bean.DesignTaskCompleteInfoBean;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm3.widget.ninegrid.VelmeRexNineGird;

public class DesignPlanSubAdapter extends BaseAdapter {

    private Activity context;
    private List<DesignTaskCompleteInfoBean.DataBean.DesignInfosBean.ProjectList> beans;

    public DesignPlanSubAdapter(Activity context, List<DesignTaskCompleteInfoBean.DataBean.DesignInfosBean.ProjectList> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void notifyDataSetChanged(List list) {
        this.beans = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_design_plan, parent, false);
        return new DesignPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DesignPlanViewHolder planViewHolder = (DesignPlanViewHolder) holder;
        DesignTaskCompleteInfoBean.DataBean.DesignInfosBean.ProjectList bean = beans.get(position);
        planViewHolder.tvName.setText(bean.getName());
        planViewHolder.tvNo.setText(bean.getNumber());
        // The grid settings are set again on every bind, because holders are reused between
        // projects.
        planViewHolder.ninegrid.setIsShowAll(false);
        planViewHolder.ninegrid.setSpacing(10.0F);
        planViewHolder.ninegrid.setUrlList(bean.getRenders());
        // The click listeners below use this position tag to look up the project, so it must be
        // refreshed on each bind. Otherwise a recycled holder would act on the project it showed
        // before.
        planViewHolder.ivFullScreen.setTag(position);
        planViewHolder.llShare.setTag(position);
    }

    @Override
    public int getItemCount() {
        if(beans != null){
            return beans.size();
        }else{
            return 0;
        }
    }

    public class DesignPlanViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.ninegrid)
        VelmeRexNineGird ninegrid;
        @BindView(R.id.iv_full_screen)
        ImageView ivFullScreen;
        @BindView(R.id.ll_share)
        LinearLayout llShare;

        public DesignPlanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            ivFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was stored as an Integer and is unboxed here. The lookup uses beans
                    // as it is at click time, not as it was when the row was bound.
                    int posi = (int) v.getTag();
                    // A null link and an empty link both count as no panorama, and show a short
                    // toast instead.
                    if(beans.get(posi).getOverallView() != null && !beans.get(posi).getOverallView().equals("")){
                        FullWebActivity.start(context, beans.get(posi).getOverallView());

                    }else{
                        MyToast.makeText(context,"暂无可查看全景图", 0);
                    }
                }
            });

            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int posi = (int) v.getTag();
                    if(beans.get(posi).getOverallView() != null && !beans.get(posi).getOverallView().equals("")){
                        // The share work runs only inside permissionGranted. A denial does
                        // nothing.
                        PermissionsCheckUtil.requestPermission(context,
                                new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permission) {
                                        // The callback captures posi, so the project is read from
                                        // beans again when permission is granted, not when the
                                        // button was pressed.
                                        ShareBean bean = new ShareBean();
                                        bean.setShareType(0);
                                        bean.setName(beans.get(posi).getName());
                                        bean.setLink(beans.get(posi).getOverallView());
                                        new FileUtils.downloadImageAndShareAsyncTask(context)
                                                .execute(bean);
                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permission) {
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    }else{
                        MyToast.makeText(context,"暂无可分享全景图", 0);
                    }
                }
            });

        }

    }

}
