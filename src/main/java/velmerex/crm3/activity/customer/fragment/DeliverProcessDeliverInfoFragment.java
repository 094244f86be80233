/*
 * Shows the delivery and receipt details of one order task. onCreateView binds the views, reads
 * the order and task numbers from the arguments and requests the task's completion info with the
 * type "delivery". The reply arrives in success(), which parses it and fills in several things:
 * the step bar, the staff name and phone, the receipt date, the "no info" switch, and two photo
 * grids (delivery pictures and receipt pictures). Tapping a photo opens the full-screen picture
 * viewer at that index. The bindings made in onCreateView are released in onDestroyView, so
 * success() first checks that the view still exists.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.image.ShowPicActivity;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.PhotoAdapter;
import velmerex.crm3.adapter.layoutmanager.FullyGridLayoutManager;
import velmerex.crm3.bean.DeliveryCompleteInfoBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

/**
 * 物流信息
 */
public class DeliverProcessDeliverInfoFragment extends Fragment implements AsyncUtils.AsyncCallback{

    /**
     * Handle returned by ButterKnife.bind in onCreateView; calling unbind() on it in onDestroyView
     * sets every bound view field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_deliver_person)
    TextView tvDeliverPerson;
    @BindView(R.id.tv_deliver_phone)
    TextView tvDeliverPhone;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.tv_share_deliver)
    TextView tvShareDeliver;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_share_receive)
    TextView tvShareReceive;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_deliver)
    LinearLayout llDeliver;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    private String taskNo;
    private String orderNo;

    /**
     * Both numbers go into the arguments bundle rather than fields, so they survive the fragment
     * being recreated; onCreateView reads them back under the same keys.
     */
    public static DeliverProcessDeliverInfoFragment newInstance(String orderNo,String taskNo) {
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        args.putString("taskNo", taskNo);
        DeliverProcessDeliverInfoFragment fragment = new DeliverProcessDeliverInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliver_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        taskNo = getArguments().getString("taskNo");
        orderNo = getArguments().getString("orderNo");
        // A new request is sent each time the view is created, and its result comes back through
        // success() or fail() on this fragment.
        Request.getTaskCompleteInfo(getContext(),this, taskNo, orderNo, "delivery");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void success(int requestCode, JSONObject object) {
        // A null view means onDestroyView has already run and the bound fields are null, so a
        // reply that arrives late is dropped instead of touching them.
        if(getView()==null){
            return;
        }
        Gson gson = new Gson();
        // The whole response is mapped onto the bean; a msgcode of 0 is the only case that fills
        // the screen, and any other code leaves the layout as inflated.
        DeliveryCompleteInfoBean infoBean = gson.fromJson(object.toString(), DeliveryCompleteInfoBean.class);
        if(infoBean!=null&&infoBean.getMsgcode()==0){
            initStepView(infoBean);

            tvDeliverPerson.setText(infoBean.getData().getDeliveryInfo().getStaffName());
            tvDeliverPhone.setText(infoBean.getData().getDeliveryInfo().getStaffPhone());
            // The receipt time is a string of epoch milliseconds, for example "1700000000000",
            // formatted as a date in the device time zone; a non-numeric string would make
            // Long.parseLong throw NumberFormatException.
            String receiptTime=infoBean.getData().getDeliveryInfo().getReceiptTime();
            if(receiptTime!=null&&!receiptTime.isEmpty()){
                tvReceiveTime.setText(DateFormat.format("yyyy-MM-dd",new Date(Long.parseLong(receiptTime))));
            }
                // The "no related info" text starts hidden and is shown, with the container
                // hidden, only when the process type is A1104 and the progress status is anything
                // but 1.
                tvText.setVisibility(View.GONE);
            if(!infoBean.getData().getTaskProgress().getProcessType().equals("A1104")){
                //已完成
            }else{
                //处理中
               if(infoBean.getData().getTaskProgress().getProcessType().equals("A1104")){
                    if(infoBean.getData().getTaskProgress().getStatus()!=1){
                        //没查询到相关信息
                        llContainer.setVisibility(View.GONE);
                        tvText.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Each photo grid uses four columns.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4);
            recyclerView1.setLayoutManager(manager);
            PhotoAdapter adapter = new PhotoAdapter(getContext(),infoBean.getData().getDeliveryInfo().getDeliveryPictures(),2);
            adapter.setListener(new PhotoAdapter.onItemClick() {

                @Override
                public void itemClick(View view1,ArrayList<String> mStrings, int position) {
                    // The viewer receives the bean's full delivery picture list, not the adapter's
                    // mStrings, and opens at the tapped position.
                    ShowPicActivity.open(getActivity(), infoBean.getData().getDeliveryInfo().getDeliveryPictures(), position);
                }

                @Override
                public void deleteClick(View view1, ArrayList<String> mStrings, int position) {

                }
            });
            recyclerView1.setAdapter(adapter);

            FullyGridLayoutManager manager1 = new FullyGridLayoutManager(getContext(), 4);
            recyclerView2.setLayoutManager(manager1);
            PhotoAdapter adapter1 = new PhotoAdapter(getContext(),infoBean.getData().getDeliveryInfo().getReceiptPictures(),2);
            adapter1.setListener(new PhotoAdapter.onItemClick() {

                @Override
                public void itemClick(View view1,ArrayList<String> mStrings, int position) {
                    // Same as the delivery grid, but it opens the receipt picture list.
                    ShowPicActivity.open(getActivity(), infoBean.getData().getDeliveryInfo().getReceiptPictures(), position);
                }

                @Override
                public void deleteClick(View view1, ArrayList<String> mStrings, int position) {

                }
            });
            recyclerView2.setAdapter(adapter1);
            // The adapter is attached even for an empty list; the section is then hidden when the
            // list is null or has no items.
            if(infoBean.getData().getDeliveryInfo().getDeliveryPictures()==null||infoBean.getData().getDeliveryInfo().getDeliveryPictures().size()==0){//没有图片则不展示
                llDeliver.setVisibility(View.GONE);
            }
            if(infoBean.getData().getDeliveryInfo().getReceiptPictures()==null||infoBean.getData().getDeliveryInfo().getReceiptPictures().size()==0){
                llReceive.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Builds the step bar from the step names that AppCache gives for the sub-process. Steps
     * before the current one keep state 1. The current step (matched by name) takes the progress
     * status, with 2 mapped to -1. Every later step gets 2. Example: names [A, B, C], current B,
     * status 0 gives states 1, 0, 2; with status 2 it gives 1, -1, 2. If no name matches, every
     * step stays 1. If any progress part is null, the bar is left unchanged.
     */
    private void initStepView(DeliveryCompleteInfoBean bean) {
        // 初始化步骤条
        if(bean.getData().getTaskProgress()==null||bean.getData().getTaskProgress().getMainProcess()==null||bean.getData().getTaskProgress().getSubProcess()==null){
            return;
        }
        List<String> stepViewName=AppCache.getProcessLineNames(bean.getData().getTaskProgress().getSubProcess());
        List<StepBean> stepList = new ArrayList<>();
        int position=-1;
        for(int i=0;i<stepViewName.size();i++){
            StepBean stepBean = new StepBean();
            stepBean.setName(stepViewName.get(i));
            stepBean.setState(1);//每个阶段的状态先设置为1
            if(AppCache.getSubProcessName(bean.getData().getTaskProgress().getSubProcess()).equals(stepViewName.get(i))){
                stepBean.setState(bean.getData().getTaskProgress().getStatus()!=2?bean.getData().getTaskProgress().getStatus():-1);
                position=i;
            }
            if(position!=-1&&i>position){
                stepBean.setState(2);
            }
            stepList.add(stepBean);
        }
        // StepViewUtils draws the list into the bound step view; a caller must reach this only
        // while the view is bound, as success() ensures.
        StepViewUtils.initCommonStep(stepView,stepList,getContext());
    }

    /**
     * On failure nothing changes, so the screen keeps the values inflated from the layout.
     */
    @Override
    public void fail(int requestCode, int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {

    }
    @OnClick({R.id.tv_share_deliver, R.id.tv_share_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_deliver:
                break;
            case R.id.tv_share_receive:
                break;
        }
    }
}
