/*
 * Shows a two-pane material library: a left list of types, loaded once at start, and a right,
 * paged list of materials for the selected type that can be filtered by a keyword picked from a
 * popup. The presenter does every load and answers through the show* callbacks. showTypeList picks
 * the first type and starts page 1, showKeyWords builds the popup's condition list on the current
 * type, and showSSMaterialList merges pages into mList. The shared fields currType, keyWord and
 * ptBean decide what each loadData request asks for. Likes, shares and detail results update
 * single rows of mList in place.
 */
package velmerex.crm4.training.material_depot.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.base.BaseActivity;
import repository.http.api.UserInfo;
import repository.model.home.BannerPicsBean;
import repository.tools.DataTools;
import repository.tools.FileUtils;
import repository.tools.HomeSkipUtils;
import repository.ui.activity.knowledge.SearchActivity;
import repository.widget.share.ShareBean;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.adpter.SSMaterialLeftAdapter;
import velmerex.crm4.training.material_depot.adpter.SSMaterialRightAdapter;
import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.material_depot.bean.MaterialTypeBean;
import velmerex.crm4.training.material_depot.presenter.MaterialDataUtils;
import velmerex.crm4.training.material_depot.presenter.MaterialDepotPresenter;
import velmerex.crm4.training.material_depot.view.ISSMaterialView;
import velmerex.crm4.training.model.PageTurnBean;
import velmerex.crm4.training.views.popupwindow.ConditionBean;
import velmerex.crm4.training.views.popupwindow.TrainCollectPopupWindow;

public class MaterialDepotActivity extends BaseActivity<MaterialDepotPresenter> implements ISSMaterialView, View.OnClickListener, SSMaterialLeftAdapter.LeftAdapterListener, SSMaterialRightAdapter.RightAdapterListener {

    /**
     * Set to this activity in findViewById and used as the context for adapters, presenter calls
     * and toasts.
     */
    FragmentActivity mActivity;
    
    RecyclerView rvfLeftType, rvfRightMaterial;
    LinearLayout llfRightSelect;
    TextView tvfRightSelect;
    ImageView imgfRightSelect, imgfCover;
    
    SSMaterialLeftAdapter leftAdapter;
    SSMaterialRightAdapter rightAdapter;
    TrainCollectPopupWindow popWindow;
    
    GridLayoutManager leftManager, rightManager;
    
    /**
     * Request code for the detail screen; onActivityResult only acts on results carrying it.
     */
    final int REQUEST_DETAIL = 1521;
    
    List<MaterialTypeBean> typeList;
    /**
     * Stays null until the first successful page, so the right adapter is built with null and
     * receives the real list later through notifyDataSetChanged.
     */
    List<MaterialBean> mList;
    
    /**
     * bid comes from the "data_id" extra and is the root type id, used for the first type request
     * and for the 全部 keyword entry.
     */
    String bid = "", title = "";
    
    /**
     * Currently chosen keyword condition; the name 全部 means no keyword is sent.
     */
    ConditionBean keyWord;

    PageTurnBean ptBean;

    /**
     * Starts as a placeholder carrying bid, then becomes the first loaded type or the left-list
     * selection; it also holds the popup's condition list and child map.
     */
    MaterialTypeBean currType;


    /**
     * A no-argument overload that does not clash with Activity.findViewById(int); it must run
     * before any view field below is used.
     */
    private void findViewById(){
        
        mActivity = this;
        
        rvfLeftType = findViewById(R.id.rvfType);
        llfRightSelect = findViewById(R.id.llfRightSelect);
        tvfRightSelect = findViewById(R.id.tvfRightSelect);
        imgfRightSelect = findViewById(R.id.imgfRightSelect);
        imgfCover = findViewById(R.id.imgfCover);
        rvfRightMaterial = findViewById(R.id.rlvpeijian);
        
        llfRightSelect.setOnClickListener(this);
        mSwipeRefresh.setEnableLoadmore(false);
    }
    
    @Override
    protected void initViews() {
        
        findViewById();
        
        String ti = getIntent().getStringExtra("data_title");
        // Falls back to 素材库 when no title extra is given; the title is also passed on to the
        // detail screen.
        title = ti == null ? "素材库" : ti;
        
        toolbar.initToolbarView(this, title, R.mipmap.search_black, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MaterialDepotActivity.this, SearchActivity.class));
            }
        });
        
        bid = getIntent().getStringExtra("data_id");
    
        mEmptyLayout.show(true);
        
        leftManager = new GridLayoutManager(mActivity, 1);
        leftAdapter = new SSMaterialLeftAdapter(mActivity, this);
        
        rvfLeftType.setLayoutManager(leftManager);
        rvfLeftType.setAdapter(leftAdapter);
    
        rightManager = new GridLayoutManager(this, 1);
        rvfRightMaterial.setLayoutManager(rightManager);
        
        // mList is still null at this point.
        rightAdapter = new SSMaterialRightAdapter(mActivity, mList,  this);
        rvfRightMaterial.setAdapter(rightAdapter);
        
        // Position 0 and name 全部 match the entry showKeyWords inserts at index 0, so the first
        // loads send an empty keyword.
        keyWord = new ConditionBean(0, "全部");
        // Placeholder so currType is non-null before showTypeList replaces it.
        currType = new MaterialTypeBean();
        currType.setId(bid);
        presenter.getTypeList(mActivity, bid, true);
    }
    
    @Override
    protected int attachLayoutRes() {
        return R.layout.train_activity_ssmaterial;
    }
    
    @Override
    protected MaterialDepotPresenter initPresenter() {
        presenter = new MaterialDepotPresenter(this);
        return presenter;
    }
    
    @Override
    public void showTypeList(boolean suc, List<MaterialTypeBean> list, String msg) {
        
        typeList = list;
        
        closeLoadingDialog();
        
        mEmptyLayout.hide();
        
        if (suc){
            // A null or empty list hides the left pane and shows the empty message; on success the
            // first type becomes current, is marked in the left adapter and page 1 is requested.
            if (typeList == null || typeList.size() == 0){
                rvfLeftType.setVisibility(View.GONE);
                mEmptyLayout.show("暂无数据", "");
            } else {
                rvfLeftType.setVisibility(View.VISIBLE);
                currType = typeList.get(0);
                rightAdapter.setParentTypeName(currType.getName());

                leftAdapter.setLastBean(currType);
                updateViews(true);
            }
        } else {
            rvfLeftType.setVisibility(View.GONE);
            
            mEmptyLayout.show(msg, "");
        }
        

        // Runs on every branch, so after a failed load the adapter may receive a null list.
        leftAdapter.notifyDataSetChanged(typeList);
    }
    
    /**
     * 关键词列表的回调
     *
     * @param suc
     * @param list
     * @param msg
     */
    @Override
    public void showKeyWords(boolean suc, List<MaterialTypeBean> list, String msg) {
        // On failure only a toast is shown and no popup opens.
        if (!suc) {
            MyToast.showFailToast(mActivity, msg);
            return;
        }

        // Defaults to 0, the 全部 entry, when the current keyword name is not found.
        int position = 0;
        if (list.size() > 1)
            Collections.sort(list);

        // A synthetic 全部 entry with the root id is put first so list index equals popup position;
        // for example server items [B, A] sort to [A, B] and become [全部, A, B] with positions 0,
        // 1, 2.
        MaterialTypeBean mbean = new MaterialTypeBean();
        mbean.setId(bid);
        mbean.setName("全部");
        list.add(0, mbean);

        Map<String, List<MaterialBean>> mMap = new HashMap<>();
        List<ConditionBean> cList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MaterialTypeBean bean = list.get(i);
            ConditionBean tbean = new ConditionBean();
            tbean.setPosition(i);
            tbean.setCode(bean.getId());
            tbean.setName(bean.getName());

            cList.add(tbean);

            // Every value put here is null, so for these names the check in onClick falls through
            // to a new keyword request.
            mMap.put(bean.getName(), null);

            if (keyWord != null && keyWord.getName().equals(bean.getName())) {
                position = i;
            }
        }
        currType.setConditionList(cList);
        currType.setChildMap(mMap);

        // After the insert above the list holds at least one entry, so this always opens the
        // popup.
        if (list.size() > 0) {
            showPopupWindow(position);
        }
    }
    
    @Override
    public void showSSMaterialList(boolean suc, PageTurnBean bean, List<MaterialBean> list, String msg) {
        
        mEmptyLayout.hide();
        
        if (suc){
            ptBean = bean;
            if (mList == null) mList = new ArrayList<>();
            // Page 1 replaces the list and later pages append; with 10 per page, page 1 leaves 10
            // rows and page 2 brings the total to 20.
            if (bean.getPageNo() <= 1 )
                mList.clear();
            mList.addAll(list);
            rightAdapter.notifyDataSetChanged(mList);
        } else {
            MyToast.showFailToast(mActivity, msg);
        }

        // Runs on success and failure alike so the refresh spinner always stops.
        mSwipeRefresh.finishRefresh();
    }
    
    @Override
    public void afterSaveLike(boolean isSuccess, int position, String msg) {
        if (isSuccess) {
            MaterialBean bean = mList.get(position);
            if (bean != null) {
                // Only the liked row is rebuilt and redrawn instead of the whole list.
                MaterialBean mbean = MaterialDataUtils.updateMaterialBean(bean, 1);
                mList.set(position, mbean);

                rightAdapter.setList(mList);
                rightAdapter.notifyItemChanged(position);
            }
        } else {
            // Falls back to a default message when the server sends none.
            if (msg == null || msg.equals(""))
                msg = "点赞未成功";
            MyToast.showToast(mActivity, msg);
        }
    }
    
    @Override
    protected void updateViews(boolean isrefresh) {
        // Every caller restarts paging at page 1 with 10 items per page.
        ptBean = new PageTurnBean(1, 10);
        
        loadData(1);
    }
    
    private void loadData(int pageno){
        
        // Guards against a null keyword by falling back to 全部.
        if (keyWord == null) {
            keyWord = new ConditionBean(0, "全部");
        }
        // Maps 全部 to an empty keyword; a chosen keyword A is sent as "A".
        String kw = !keyWord.getName().equals("全部") ? keyWord.getName() : "";
        
        // Kept in sync here because left-list clicks replace currType between loads.
        rightAdapter.setParentTypeName(currType.getName());
        // getSSMaterialList takes the keyword first, then the type code
        presenter.getSSMaterialList(mActivity, kw, currType.getId(), currType.getStatus(), pageno, ptBean.getPageSize());

        // Stops the spinner as soon as the request is sent; showSSMaterialList stops it again when
        // the answer arrives.
        mSwipeRefresh.finishRefresh();
    }
    
    @Override
    public void showLoadingDialog() {
        mLoadingDialog.show();
    }
    
    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismiss();
    }
    
    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        
        // Requests the next page only when it lies beyond the current one; with pageNo 2 and
        // nextPage 3 page 3 loads, while nextPage equal to pageNo sends nothing.
        if (ptBean.getNextPage() > ptBean.getPageNo()){
            loadData(ptBean.getNextPage());
        }
        mSwipeRefresh.finishLoadmore();
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llfRightSelect:
                if (currType != null) {
                    // The label holds the last keyword name set by setStatusView and is used as
                    // the key into the child map.
                    String currStatus = tvfRightSelect.getText().toString().trim();
                    if (currType.getChildMap().containsKey(currStatus) && currType.getChildMap().get(currStatus) != null) {
                        if (currType.getChildMap().get(currStatus).size() > 0) {
                            // -1 tells showPopupWindow to find the current keyword's position
                            // itself.
                            showPopupWindow(-1);
                        } else {
                            // Keyword list is fetched again; showKeyWords then opens the popup.
                            presenter.getKeyWords(mActivity, currType.getId());
                        }
                    } else
                        presenter.getKeyWords(mActivity, currType.getId());
                }
                break;
        }
    }


    private void showPopupWindow(int position) {

        // Needs a condition list already set by showKeyWords; without a name match the position
        // defaults to 1, and the last match wins.
        if (position < 0 ) {
            List<ConditionBean> ckbList = currType.getConditionList();
            position = 1;
            for (int i = 0; i < ckbList.size(); i++) {
                if (keyWord != null && (keyWord.getName().equals(ckbList.get(i).getName()))) {
                    position = i;
                }
            }
        }
        // A new popup is built on each call and kept in popWindow so the item listener can dismiss
        // it.
        popWindow = new TrainCollectPopupWindow(mActivity, currType.getConditionList(), position, g_itemListener, imgfRightSelect, imgfCover, 2);

        popWindow.setResUpAndDown(R.mipmap.arrow_up, R.mipmap.arrow_putdown);
        popWindow.showPopupWindow(llfRightSelect, 0);
    }

    public void setStatusView(boolean isReset, String selString) {
        // A reset only flips the arrow; a selection also writes the keyword name into the label.
        if (isReset) {
            imgfRightSelect.setImageResource(R.mipmap.arrow_up);
        } else {
            imgfRightSelect.setImageResource(R.mipmap.arrow_putdown);
            tvfRightSelect.setText(selString);
        }
    }

    private AdapterView.OnItemClickListener g_itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Compares by position, so choosing the already active entry just closes the popup
            // without reloading.
            if (keyWord.getPosition() == position) {
                popWindow.dismiss();
            } else {
                // The chosen condition becomes the keyword, the label is updated and page 1 is
                // reloaded with it.
                keyWord = (ConditionBean) adapterView.getAdapter().getItem(position);
                setStatusView(false, keyWord.getName());
                popWindow.dismiss();
                updateViews(true);
            }
        }
    };
    
    /**
     * Puts the two extras that initViews reads back as bid and title.
     */
    public static void startActivity(Context context, String bid, String ttl){
        Intent intent = new Intent(context, MaterialDepotActivity.class);
        intent.putExtra("data_id", bid);
        intent.putExtra("data_title", ttl);
        context.startActivity(intent);
    }

    @Override
    public void setGetTopPics(boolean isSuccess, List<BannerPicsBean> bannerList, ArrayList<String> picList) {

    }

    @Override
    public void onItemAtLeftAdapter(MaterialTypeBean bean) {
        // The previous keyword stays in keyWord and is applied to the newly selected type's
        // request.
        this.currType = bean;
        updateViews(false);
    }
    
    
    @Override
    public void onItemListener(int position) {
        MaterialBean bean = mList.get(position);
        // The row position goes with the bean so onActivityResult can replace that same row.
        MaterialDetailActivity.startActivity(mActivity, position, "MaterialDepot", title, bean, HomeSkipUtils.simpleSpace_code, REQUEST_DETAIL);
    }
    
    @Override
    public void onClickLike(int position) {
        
        MaterialBean bean = mList.get(position);
        if (bean != null) {
            // Toggles the like state: a liked item sends 0, anything else sends 1.
            if (bean.getIfLike() == 1)
                presenter.saveLikes(mActivity, bean.getId(), 0, position);
            else
                presenter.saveLikes(mActivity, bean.getId(), 1, position);
        }
    }
    
    @Override
    public void onClickComment(int position) {
        MaterialBean bean = mList.get(position);
        MaterialDetailActivity.startActivity(mActivity, position, "MaterialDepot", title, bean, HomeSkipUtils.simpleSpace_code, REQUEST_DETAIL);
    }
    
    @Override
    public void onClickShare(final int position) {
        MaterialBean ssBean = mList.get(position);
        // Nothing is shared when the row is missing or has an empty id.
        if (ssBean == null || ssBean.getId().equals(""))
            return;

        // Share link is the service address, the SHARE path and the material id joined together.
        final String mShareUrl = DataTools.getServiceAddress(3) + UserInfo.SHARE + ssBean.getId();
        // Storage permission is requested because the cover image is downloaded before sharing; a
        // denial does nothing.
        PermissionsCheckUtil.requestPermission(mActivity
                , new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // 用户授予了读/写存储权限
                        ShareBean bean = new ShareBean();
                        bean.setShareType(0);
                        bean.setName(ssBean.getTitle());
                        bean.setLink(mShareUrl);
                        bean.setUrl(ssBean.getSurfacePlotUrl());

                        new FileUtils.downloadImageAndShareAsyncTask(mActivity).execute(bean);

                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        // 用户拒绝了读/写存储授权
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        
        switch (requestCode) {
            case REQUEST_DETAIL:
                int position = data.getIntExtra("data_item_position", -1);
                // The position is range-checked because the list may have been reloaded or
                // shortened while the detail screen was open.
                if (position >= 0 && mList != null && position < mList.size()) {
                    MaterialBean tBean = data.getParcelableExtra("data_bean");
                    if (tBean != null) {
                        mList.set(position, tBean);
                        rightAdapter.notifyItem(mList, position);
                    }
                }
                break;
        }
    }
}
