/*
 * Shows the result of a task of type "mark": a progress step bar, a row of tabs, one drawing at a
 * time with previous and next buttons, and a wall list for the selected entry. onCreateView binds
 * and looks up the views, sets up both lists and sends the request. success parses the reply,
 * fills the step bar and calls showDataToView, which hands the first entry to initFragment. Most
 * views, the adapters, the current entry and the picture index live in static fields, so the
 * static methods and click listeners act on whichever views were stored last. onDestroyView
 * unbinds and clears those static views only while they still belong to its own view.
 */
package velmerex.crm3.activity.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.mark.MarkInfoTabAdapter;
import velmerex.crm3.adapter.mark.MarkInfoWallAdpter;
import velmerex.crm3.adapter.mark.previewImage.ImageVAty;
import velmerex.crm3.bean.FangyangCompleteInfoBean;
import velmerex.crm3.bean.mark.MarkDrawing;
import velmerex.crm3.bean.mark.MarkResultEntity;
import velmerex.crm3.bean.mark.MarkWallEntity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.RoundJiaoImageView;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class FangyangInfoFragment extends Fragment implements AsyncUtils.AsyncCallback {

    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    /**
     * ButterKnife returns this in onCreateView, and onDestroyView uses it to clear stepView.
     */
    Unbinder unbinder;
    private String taskNo;
    private String orderNo;


    /**
     * Context for Picasso and for starting the preview screen. It is set in initViews and cleared
     * in onDestroyView.
     */
    private static Activity mActivity;

    private RecyclerView mRV_houseType;
    private static RecyclerView mRecyclerView;
    private LinearLayoutManager manager1;
    private GridLayoutManager manager2;
    private MarkInfoTabAdapter tabAdapter;
    private static MarkInfoWallAdpter wallAdapter;
    private static List<MarkWallEntity> wallList;

    private static TextView tvfWallName;
    private static RoundJiaoImageView imgpath;

    private static LinearLayout llfdata;
    private static TextView tvfMsg;
    private static LinearLayout llfNoData;

    private static TextView lclistError;

    private static RelativeLayout rlfLast;
    private static RelativeLayout rlfNext;
    /**
     * Index into drawingList of the drawing now shown. initFragment resets it to 0, refreshView
     * moves it, and the preview screen gets it as its start position.
     */
    private static int picIndex;

    /**
     * The entry now shown, kept so that getAllPathList can list all of its drawings when the
     * picture is tapped.
     */
    private static MarkResultEntity result;
    private static List<MarkDrawing> drawingList;


    public static FangyangInfoFragment newInstance(String taskNo, String name, String location, String phone, String orderNo) {
        Bundle args = new Bundle();
        args.putString("taskNo", taskNo);
        args.putString("orderNo", orderNo);
        FangyangInfoFragment fragment = new FangyangInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        taskNo = getArguments().getString("taskNo");
        orderNo = getArguments().getString("orderNo");
        View view = inflater.inflate(R.layout.fragment_fangyang_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        // These views go into static fields so that the static methods below can reach them
        // without an instance.
        tvfWallName = (TextView) view.findViewById(R.id.tvfWallName);
        imgpath = (RoundJiaoImageView) view.findViewById(R.id.imgpath);
        mRV_houseType = (RecyclerView) view.findViewById(R.id.mRV_houseType);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        llfdata = (LinearLayout) view.findViewById(R.id.llfdata);
        llfNoData = (LinearLayout) view.findViewById(R.id.llftxterror);
        lclistError = (TextView) view.findViewById(R.id.lclistError);
        tvfMsg = (TextView) view.findViewById(R.id.txterror);
        rlfLast = (RelativeLayout) view.findViewById(R.id.rlfLast);
        rlfNext = (RelativeLayout) view.findViewById(R.id.rlfNext);


        // initViews needs mRV_houseType and mRecyclerView from the lookups above, so it must run
        // after them.
        initViews();

        Request.getTaskCompleteInfo(getContext(), this, taskNo, orderNo, "mark");
        return view;
    }

    /**
     * 初始化UI
     */
    protected void initViews() {
        mActivity = getActivity();
        // The tabs scroll horizontally, and the wall list uses a one-column grid.
        manager1 = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        manager2 = new GridLayoutManager(mActivity, 1);
        // The tab adapter starts with no data and gets its list in showDataToView. The wall
        // adapter starts with whatever wallList holds and is refreshed in initFragment.
        tabAdapter = new MarkInfoTabAdapter(mActivity, null);
        mRV_houseType.setLayoutManager(manager1);
        mRV_houseType.setAdapter(tabAdapter);
        wallAdapter = new MarkInfoWallAdpter(mActivity, wallList);
        mRecyclerView.setLayoutManager(manager2);
        mRecyclerView.setAdapter(wallAdapter);
    }

    @Override
    public void success(int statusCode, JSONObject response) {
        Gson gson = new Gson();
        try {
            if (response != null) {
                if (response.getInt("msgcode") == 0) {
                    FangyangCompleteInfoBean data = gson.fromJson(response.getString("data"), FangyangCompleteInfoBean.class);
                    if (data != null) {
                        initStepView(data.getTaskProgress());
                        showDataToView(data.getMarkInfos(), data.getTaskProgress());
                    } else {
                        showNoDataHint("放样信息为空");
                    }
                } else {
                    showNoDataHint("未获取到放样信息：" + response.getString("msg"));
                }
            } else {
                showNoDataHint("请求出错");
            }
        } catch (Exception e) {
            showNoDataHint("请求出错");
        }
    }

    @Override
    public void fail(int statusCode, int errorCode, Header[] headers, Throwable error, JSONObject response) {
        // Failure shows the generic error hint and is logged.
        showNoDataHint("请求出错");
        NLogger.w(error.getMessage());
    }

    /**
     * Builds one step per line name of the current sub-process, and every step starts in state 1.
     * The step whose name equals the current sub-process name takes the task status, or -1 when
     * that status is 2, and each step after it gets state 2. For names A, B, C with current B and
     * status 0 the states are 1, 0, 2. If no name matches, all steps stay 1. A null progress or an
     * empty name list hides the bar.
     */
    private void initStepView(FangyangCompleteInfoBean.TaskProgressBean taskProgress){
        if(taskProgress!=null){
            List<String> lineNames = AppCache.getProcessLineNames(taskProgress.getSubProcess());
            if (lineNames != null && lineNames.size() > 0) {
                stepView.setVisibility(View.VISIBLE);
                List<StepBean> stepBeanList = new ArrayList<>();
                int index = -1;
                for (int i=0; i<lineNames.size(); i++){
                    StepBean stepBean = new StepBean();
                    stepBean.setName(lineNames.get(i));
                    stepBean.setState(1);
                    if(AppCache.getSubProcessName(taskProgress.getSubProcess()).equals(lineNames.get(i))){
                        stepBean.setState(taskProgress.getStatus()!=2?taskProgress.getStatus():-1);
                        index=i;
                    }
                    if(index!=-1 && i > index){
                        stepBean.setState(2);
                    }
                    stepBeanList.add(stepBean);
                }
                StepViewUtils.initCommonStep(stepView,stepBeanList, getContext());
            } else {
                stepView.setVisibility(View.GONE);
            }
        }else {
            stepView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets picIndex and shows the first drawing. It wires the previous and next buttons when
     * there are several drawings, sets the tap-to-preview action and fills the wall list. A null
     * entry empties the drawing and wall lists and shows the no-data hint instead.
     */
    public static void initFragment(MarkResultEntity entity) {
        picIndex = 0;
        if (entity != null) {
            result = entity;
            drawingList = result.getMarkDrawing();
            if (drawingList.size() == 1) {
                setImageViewVisibility(0, drawingList, true);
            } else {
                setImageViewVisibility(0, drawingList, false);
                // Both buttons carry the current index as a tag, and refreshView rewrites both
                // tags after each step, so a click always moves relative to the drawing now shown.
                // With three drawings, next at 0 calls refreshView(1), and next again calls
                // refreshView(2), where the next button is hidden.
                rlfLast.setTag(R.id.lastpic_key, 0);
                rlfNext.setTag(R.id.nextpic_key, 0);
                //设置上下图监听
                rlfLast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //上一张
                        int currentPos = (int) v.getTag(R.id.lastpic_key);
                        refreshView(currentPos - 1);
                    }
                });
                rlfNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //下一张
                        int currentPos = (int) v.getTag(R.id.nextpic_key);
                        refreshView(currentPos + 1);
                    }
                });
            }

            //设置imageView点击事件，点击时跳转到图片大图浏览界面
            imgpath.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ISBASEHOUSETYPE", true);
                    // picIndex is read when the click happens, so the preview opens at the drawing
                    // shown at that moment.
                    intent.putExtra("position", picIndex);
                    intent.putStringArrayListExtra("images", getAllPathList());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(mActivity, ImageVAty.class);
                    mActivity.startActivity(intent);
                }
            });
            //添加墙体信息
            wallList = result.getRooms();
            // A null or empty wall list hides the list and shows lclistError in its place.
            if (wallList != null && wallList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                lclistError.setVisibility(View.GONE);
                wallAdapter.notifyDataSetChanged(wallList);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                lclistError.setVisibility(View.VISIBLE);
            }
        } else {
            drawingList = new ArrayList<>();
            wallList = new ArrayList<>();
            showNoDataHint("此户型无放样信息");
        }
    }

    /**
     * 更换图片
     */
    private static void refreshView(int i) {
        // Moves to drawing i. It updates picIndex and both button tags, then lets
        // setImageViewVisibility load the picture and set the buttons for that position.
        picIndex = i;
        rlfLast.setTag(R.id.lastpic_key, picIndex);
        rlfNext.setTag(R.id.nextpic_key, picIndex);
        setImageViewVisibility(picIndex, drawingList, false);
        if (drawingList != null && drawingList.size() > picIndex) {
            tvfWallName.setText(drawingList.get(picIndex).getName());
            List<String> list = new ArrayList<>();
            list.add(UserInfo.getDownloadFile() + drawingList.get(picIndex).getImg());
            refreshPics(picIndex, list);
        }
    }

    /**
     * 更换照片内容
     */
    private static void refreshPics(int index, List<String> filePathList) {
        // Loads the path at index into imgpath, showing ic_album when the path is null or empty or
        // the load fails. An index outside the list does nothing, and an exception ends the method
        // quietly.
        if (filePathList != null && index < filePathList.size()) {
            picIndex = index;
            if (filePathList != null) {
                try {
                    if (filePathList.size() > 0) {
                        if (filePathList.get(index) != null && !filePathList.get(index).equals("")) {
                            Picasso.with(mActivity)
                                    .load(filePathList.get(index))
                                    .error(R.drawable.ic_album)
                                    .fit()
                                    .into(imgpath);
                        } else {
                            imgpath.setImageResource(R.drawable.ic_album);
                        }
                    }
                } catch (Exception e) {
                    return;
                }

            }
        }
    }

    /**
     * 设置中间图片切换按钮是否显示
     */
    private static void setImageViewVisibility(int position, List<MarkDrawing> entity, boolean isLess2) {
        if (isLess2) {//只有1张图片时，隐藏切换按钮
            tvfWallName.setText(entity.get(0).getName());
            imageLoading(entity.get(0).getImg(), imgpath);
            rlfLast.setVisibility(View.INVISIBLE);
            rlfNext.setVisibility(View.INVISIBLE);
        } else {
            // With several drawings the buttons follow the position: previous is hidden at 0, next
            // is hidden at the last index, and both show in between. With two drawings at index 1,
            // only next is hidden.
            tvfWallName.setText(entity.get(position).getName());
            imageLoading(entity.get(position).getImg(), imgpath);
            rlfLast.setVisibility(View.VISIBLE);
            rlfNext.setVisibility(View.VISIBLE);
            if (position == 0) {
                rlfLast.setVisibility(View.INVISIBLE);//第一张时，隐藏上一张按钮
                rlfNext.setVisibility(View.VISIBLE);
            } else if (position == entity.size() - 1) {
                rlfLast.setVisibility(View.VISIBLE);//最后一张时，隐藏下一张按钮
                rlfNext.setVisibility(View.INVISIBLE);
            } else {
                rlfLast.setVisibility(View.VISIBLE);
                rlfNext.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取所有图片路径
     */
    private static ArrayList<String> getAllPathList() {
        // Returns null when there is no result or it has no drawings. The paths are the img values
        // as stored, without the download prefix that imageLoading adds.
        if (result == null || result.getMarkDrawing() == null || result.getMarkDrawing().size() == 0) {
            return null;
        }
        ArrayList<String> path = new ArrayList<>();
        for (int i = 0; i < result.getMarkDrawing().size(); i++) {
            path.add(result.getMarkDrawing().get(i).getImg());
        }
        return path;
    }

    /**
     * Swaps the no-data panel for the content panel, then marks every entry after the first as
     * showing. It gives the list to the tab adapter and shows the first entry through
     * initFragment. A null or empty list shows a no-data hint, and any exception on the way shows
     * the generic error hint.
     */
    public void showDataToView(List<MarkResultEntity> data, FangyangCompleteInfoBean.TaskProgressBean bean) {
        try {
            llfNoData.setVisibility(View.GONE);
            llfdata.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化内容
        try {
            if (data != null && data.size() > 0) {
                for (int i = 1; i < data.size(); i++) {
                    data.get(i).setShowing(true);
                }
                tabAdapter.notifyDataSetChanged(data);
                initFragment(data.get(0));
            } else {
                showNoDataHint("暂无放样信息");
            }
        } catch (Exception e) {
            showNoDataHint("请求出错");
        }

    }

    /**
     * The null checks matter because onDestroyView can clear these static views before a reply
     * arrives. A null or empty message keeps the text tvfMsg already shows.
     */
    private static void showNoDataHint(String data) {
        if (llfdata != null) {
            llfdata.setVisibility(View.GONE);
        }
        if (llfNoData != null) {
            llfNoData.setVisibility(View.VISIBLE);
        }
        if (tvfMsg != null) {
            if (data != null && !data.equals("")) {
                tvfMsg.setText(data);
            }
        }

    }

    private static void imageLoading(String filepath, ImageView image) {
        // Puts the download prefix from UserInfo before the stored path, crops the image to fill
        // the view, and shows ic_album while loading and on error.
        Picasso.with(mActivity).load(UserInfo.getDownloadFile() + filepath).fit()
                .placeholder(R.drawable.ic_album).error(R.drawable.ic_album).centerCrop().into(image);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clears the static views only while the static imgpath is the one in this fragment's
        // view, so views stored by a newer instance are kept. result, drawingList, wallList and
        // picIndex are not cleared here.
        if (getView() != null && getView().findViewById(R.id.imgpath) == imgpath) {
            mActivity = null;
            mRecyclerView = null;
            wallAdapter = null;
            tvfWallName = null;
            imgpath = null;
            llfdata = null;
            tvfMsg = null;
            llfNoData = null;
            lclistError = null;
            rlfLast = null;
            rlfNext = null;
        }
    }
}
