/*
 * Shows the outcome of one finished task: its result, time, description, attachments and, for some
 * tasks, return-visit scores. initPresenter reads the task id, type and status from the arguments
 * and asks DealDetailPresenter for the result. Depending on type and status, it also requests
 * questionnaire data and sets the row titles. The presenter answers through setDisposeView, which
 * fills the text rows and sorts attachments into image, voice, file and location data for
 * ImageVoiceView, and through setGetReturnVisit, which fills the score view. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package velmerex.crm3.activity.shopkeeper.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import repository.model.knowledge.FileBean;
import repository.tools.ActivityUtils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.bean.taskdetail.DisposeBean;
import velmerex.crm3.evaluate.bean.ReVisitBean;
import velmerex.crm3.evaluate.view.EvaluateReturnVisitView;
import velmerex.crm3.presenter.storetask.DealDetailPresenter;
import velmerex.crm3.presenter.storetask.IDealDetailView;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm3.widget.ImageVoiceView;

/**
 * @description: 已完成跟进任务详情
 */

public class TaskDealDetailFragment extends BaseFragment<DealDetailPresenter> implements IDealDetailView{
    /**
     * Key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.nSrollView)
    NestedScrollView svfData;
    @BindView(R.id.llfNoOthertaskData)
    LinearLayout llfNoData;
    @BindView(R.id.tvfExecuteResultT)
    TextView tvfExecuteResultT;
    @BindView(R.id.tvfExecuteResult)
    TextView tvfExecuteResult;

    @BindView(R.id.emailDesTf)
    TextView emailDesTf;
    @BindView(R.id.Ly_email)
    LinearLayout ly_email;

    @BindView(R.id.tvfExecuteDescT)
    TextView tvfExecuteDescT;
    @BindView(R.id.tvfExecuteDesc)
    TextView tvfExecuteDesc;
    @BindView(R.id.tvfExecuteTimeT)
    TextView tvfExecuteTimeT;
    @BindView(R.id.tvfExecuteTime)
    TextView tvfExecuteTime;
    @BindView(R.id.llfTotalP)
    LinearLayout llfTotalPoints;
    @BindView(R.id.tvfTotalPoints)
    TextView tvfTotalPoints;
    @BindView(R.id.detail_ErvView)
    EvaluateReturnVisitView erVisitView;

    @BindView(R.id.util_view)
    ImageVoiceView viewUtil;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it; mActivity
     * caches the host activity for the presenter and the return-visit view.
     */
    Unbinder unbinder;
    Activity mActivity;

    private String taskId;
    private String tasktype;
    private String status;
    private int execType;
    /**
     * Set from the last attachment of type 4 in a response; it keeps its earlier value when a
     * later response has none.
     */
    private String location;
    /**
     * These three lists are read by the two handler classes below. setDisposeView replaces them
     * with new lists before filling them, so items do not pile up across responses.
     */
    private ArrayList<VoiceBean> voices = new ArrayList<>();
    private ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
    private ArrayList<FileBean> files = new ArrayList<>();
    /**
     * Builds the fragment with one string stored under ARG_PARAM2; initPresenter reads its own
     * keys "taskid", "tasktype" and "statucode" from the same arguments bundle.
     */
    public static TaskDealDetailFragment newInstance(String param2) {
        TaskDealDetailFragment fragment = new TaskDealDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_task_deal_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        return view;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its view, so its results come back through
        // setDisposeView and setGetReturnVisit.
        presenter = new DealDetailPresenter(mActivity, this);
        Bundle bundle = getArguments();
        // The data area is shown and the empty-state layout hidden before any request runs,
        // whatever the arguments hold.
        llfNoData.setVisibility(View.GONE);
        svfData.setVisibility(View.VISIBLE);
        taskId = bundle.getString("taskid");
        tasktype = bundle.getString("tasktype");
        status = bundle.getString("statucode");
        // No request is sent when the task id is null or empty, and the labels keep their layout
        // text.
        if(taskId != null && !taskId.equals("")){
            // The result request is sent for every valid id; its answer arrives in setDisposeView.
            presenter.getOtherTaskResult(mActivity, taskId);
            // Type "4" only renames the three row titles. Type "5" with status "2" also requests
            // the questionnaire (answered in setGetReturnVisit) and hides the result row. Type "5"
            // with any other status shows the result row but hides the score and visit views.
            // Other types keep the layout's titles.
            if(tasktype.equals("4")){
                tvfExecuteResultT.setText("执行结果");
                tvfExecuteTimeT.setText("执行时间");
                tvfExecuteDescT.setText("执行情况");
            }else if(tasktype.equals("5")){
                if(status.equals("2")){
                    if(taskId != null && !taskId.equals("")){
                        presenter.getQuestionnaire(mActivity, taskId);
                        tvfExecuteResultT.setVisibility(View.GONE);
                        tvfExecuteResult.setVisibility(View.GONE);
                    }
                }else{
                    tvfExecuteResultT.setVisibility(View.VISIBLE);
                    tvfExecuteResultT.setText("回访结果");
                    tvfExecuteResult.setVisibility(View.VISIBLE);
                    erVisitView.setVisibility(View.GONE);
                    llfTotalPoints.setVisibility(View.GONE);
                }
                tvfExecuteTimeT.setText("回访时间");
                tvfExecuteDescT.setText("回访情况");
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
    /**
     * Does nothing to the rows when the request failed or the bean is null, but it always closes
     * the loading dialog at the end.
     */
    @Override
    public void setDisposeView(boolean isSuccess, DisposeBean DisposeBean, String msg) {
        if(isSuccess){
            if(DisposeBean != null){
                // Exec type 2 shows the mail section, and the result text depends on the mail
                // status: 1 gives the first label and any other value gives the second. Every
                // other exec type hides the mail section and shows the server's status
                // description.
                if(DisposeBean.getExecType() == 2 ){
                    ly_email.setVisibility(View.VISIBLE);
                    emailDesTf.setText(CommonUtils.formatStr(DisposeBean.getMailDesc()));
                    tvfExecuteResult.setText( DisposeBean.getMailstatus() ==1 ?"已邮寄":"无需邮寄") ;
                }else{
                    ly_email.setVisibility(View.GONE);
                    tvfExecuteResult.setText(DisposeBean.getStatusDesc());
                }
                // The execution date is shown to the minute, for example as "2020-01-31 14:05" in
                // the given pattern.
                tvfExecuteTime.setText(DateTool.formatTime(DisposeBean.getExecDate(), "yyyy-MM-dd HH:mm"));
                tvfExecuteDesc.setText(DisposeBean.getNote());
                // Only a non-empty attachment list rebuilds the lists and shows the attachment
                // widget; an empty list leaves both as they were.
                if(DisposeBean.getAttachDtos().size()>0){
                    viewUtil.setVisibility(View.VISIBLE);
                    List<AttachDto> ads = DisposeBean.getAttachDtos();
                    images = new ArrayList<ImageInfo>();
                    voices = new ArrayList<VoiceBean>();
                    files = new ArrayList<>();
                    // Each attachment is sorted by type: 0 becomes an image, 1 a voice clip, 3 a
                    // file, and 4 supplies the location. Type 2 and unknown types are skipped.
                    for (AttachDto t : ads) {
                        if (t.getAttachType() == 0) {
                            // The same joined URL serves as both the thumbnail and the full image.
                            String imageUrl = ImageUtil.jointImageURL(t.getAttachUrl());
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setThumbnailUrl(imageUrl);
                            imageInfo.setBigImageUrl(imageUrl);
                            images.add(imageInfo);
                        } else if (t.getAttachType() == 1) {
                            // Both paths parse the description as the clip duration. A description
                            // such as "12" gives 12, while an empty or non-numeric one makes
                            // Long.parseLong throw, and the clip is added with duration 0.
                            if(t.getAttachDesc().equals("")){
                                try {
                                    voices.add(new VoiceBean(t.getAttachUrl(), Long.parseLong(t.getAttachDesc())));
                                } catch (Exception e) {
                                    voices.add(new VoiceBean(t.getAttachUrl(), 0));
                                }
                            }else{
                                try {
                                    voices.add(new VoiceBean(t.getAttachUrl(), Long.parseLong(t.getAttachDesc())));
                                } catch (Exception e) {
                                    voices.add(new VoiceBean(t.getAttachUrl(), 0));
                                }
                            }
                        } else if (t.getAttachType() == 2) {
                        } else if (t.getAttachType() == 3) {
                            FileBean bean = new FileBean();
                            bean.setFileUrl(t.getAttachUrl());
                            bean.setFileSizeDesc(t.getAttachDesc());
                            bean.setFileName(t.getAttachName());
                            files.add(bean);
                        }  else if (t.getAttachType() == 4) {
                            location = t.getLocation();
                        }
                    }
                    // handleMessage is called directly rather than through a message queue, so
                    // images and voices, then files, are pushed to the widget right away on this
                    // thread, before the location.
                    new VocieAndPicHandler().handleMessage(new Message());
                    new DataHandler().handleMessage(new Message());
                    // The location is applied only when it is non-empty.
                    if(location != null && !location.equals("")){
                        viewUtil.setLocation(location);
                    }
                }
            }
        }
        closeLoadingDialog();
    }

    /**
     * On success, shows the score row and the visit view and fills the view from the list. The
     * view's callback writes the computed total into tvfTotalPoints. On failure nothing changes.
     */
    @Override
    public void setGetReturnVisit(boolean isSuccess, List<ReVisitBean> list) {
        if(isSuccess){
            llfTotalPoints.setVisibility(View.VISIBLE);
            erVisitView.setVisibility(View.VISIBLE);
            erVisitView.initEvaluateReturnVisitView(mActivity, false, list, new EvaluateReturnVisitView.TotalPoints() {
                @Override
                public void setTotalPoints(int totalPoints, List<ReVisitBean> list) {
                    tvfTotalPoints.setText(totalPoints + "");
                }
            });
        }

    }

    /**
     * Pushes images and then voices to the widget, but only the categories that are non-empty, so
     * an empty category leaves what the widget already shows.
     */
    public class VocieAndPicHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (images != null && images.size() > 0) {
                viewUtil.setImages(images);
            }
            if (voices != null && voices.size() > 0) {
                viewUtil.setVoice(voices);
            }
        }
    }

    /**
     * Pushes the file list to the widget only when it holds at least one file.
     */
    public class DataHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (files != null && files.size() > 0) {
                viewUtil.setFiles(files);
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is shown only while ActivityUtils reports the host activity as running.
        if(ActivityUtils.isRunning(getActivity())){
            mLoadingDialog.show();
        }
    }

    @Override
    public void closeLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    /**
     * Unbinding nulls every bound view field, so no callback may touch the views after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
