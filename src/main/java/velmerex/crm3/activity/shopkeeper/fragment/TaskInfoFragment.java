/*
 * Loads and displays the detail of one tracking task. initViews reads the task id argument, wires
 * the order-number click and sends Request.GetTraceTaskDetial with this fragment as callback.
 * success unwraps the response with JsonUtils, parses it with Gson into bean and calls updateViews
 * to fill the text rows. getBean exposes the loaded bean, which stays null until a response is
 * parsed.
 */
package velmerex.crm3.activity.shopkeeper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.customer.OrderDetailActivity;
import velmerex.crm3.activity.customer.PreOrderActivity;
import velmerex.crm3.bean.taskdetail.ActiveTrackingDetailBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.JsonUtils;

/**
 * 审核任务信息布局
 */
public class TaskInfoFragment extends BaseFragment implements AsyncUtils.AsyncCallback {

    /**
     * Key under which newInstance stores the task id that initViews reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtPublishTime)
    TextView txtPublishTime;
    @BindView(R.id.txtJuese)
    TextView txtJuese;
    @BindView(R.id.txtWorkScore)
    TextView txtWorkScore;
    @BindView(R.id.txtCusBase)
    TextView txtCusBase;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtAdress)
    TextView txtAdress;
    @BindView(R.id.txtExecType)
    TextView txtExecType;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txtTaskCode)
    TextView txtTaskCode;
    @BindView(R.id.txtExecTime)
    TextView txtExecTime;
    @BindView(R.id.txtOrderNo)
    TextView txtOrderNo;

    /**
     * The task id sent with the detail request; it stays null when the fragment has no arguments.
     */
    String mParam1;

    /**
     * Null until a response parses; the click handler and updateViews both check it before use.
     */
    ActiveTrackingDetailBean bean;

    public TaskInfoFragment() {
        // Required empty public constructor
    }


    public static TaskInfoFragment newInstance(String param1) {
        TaskInfoFragment fragment = new TaskInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_task_info;
    }

    @Override
    protected void initPresenter() {

    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    protected void initViews() {
        // Without arguments, mParam1 stays null and the request below is still sent with it.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        txtOrderNo.setClickable(true);
        txtOrderNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // details not loaded yet
                if (bean == null) {
                    return;
                }
                // Order type "3" opens PreOrderActivity with the order id parsed by
                // Integer.valueOf, which throws on a non-numeric id. Any other type opens
                // OrderDetailActivity by order number.
                if (bean.getOrdType().equals("3")) {
                    PreOrderActivity.start(bean.getOrderNo(), 0, getActivity(), Integer.valueOf(bean.getOrderId()));
                } else {
                    OrderDetailActivity.start(bean.getOrderNo(), getActivity(), 1, null, 0, 0);
                }
            }
        });

        // The answer arrives in success or fail with request code GETTRACETASKDETAIL.
        Request.GetTraceTaskDetial(getContext(), mParam1, this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is ignored; the rows are filled only once bean is set.
        if (bean != null) {
            txtStatus.setText(CommonUtils.formatStr(bean.getStatus()));
            txtPublishTime.setText(CommonUtils.formatStr(bean.getPublishTime()));
            txtJuese.setText(CommonUtils.formatStr(bean.getEcecuterName()));
            txtWorkScore.setText(CommonUtils.formatStr(bean.getWorkPoints()));
            // Building and customer name are joined with "-", for example "A3-Li".
            txtCusBase.setText(CommonUtils.formatStr(bean.getBuilding()) + "-" + CommonUtils.formatStr(bean.getCustomerName()));
            txtPhone.setText(CommonUtils.formatStr(bean.getMobilePhone()));
            txtAdress.setText(CommonUtils.formatStr(bean.getAddress()));
            txtExecType.setText(CommonUtils.formatExcetype(bean.getExecType()));
            txtDescription.setText(CommonUtils.formatStr(bean.getDescription()));
            txtTaskCode.setText(CommonUtils.formatStr(bean.getTaskNo()));
            // Converts the stored "yyyy-MM-dd HH:mm:ss.SSS" timestamp to minute precision.
            txtExecTime.setText(DateTool.timeTurnToIdeaTime(bean.getExecDate(), "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm"));
            // The order number is followed by "[预]" when the order type is "3", and by "[销]"
            // otherwise.
            txtOrderNo.setText(CommonUtils.formatStr(bean.getOrderNo()) + " " + (bean.getOrdType().equals("3") ? "[预]" : "[销]"));
        }
    }

    @Override
    public void success(int requestCode, final JSONObject obj) {
        // Only GETTRACETASKDETAIL is handled, and other request codes are ignored.
        // analysisJsonHead passes the payload to doingInSuccess or a message to backInFailure, and
        // that failure is left unhandled. A Gson parse error is caught and printed, so bean keeps
        // its previous value.
        final Gson gson = new Gson();
        switch (requestCode) {
            case Request.GETTRACETASKDETAIL:
                JsonUtils.analysisJsonHead(obj.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String resulte) {
                        try {
                            bean = gson.fromJson(resulte, new TypeToken<ActiveTrackingDetailBean>() {
                            }.getType());
                            if (bean != null) {
                                updateViews(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void backInFailure(String msgString) {

                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject obj) {
        // A network failure is only logged, and the rows keep their current text.
        NLogger.w(throwable.getMessage());
    }

    /**
     * Returns null until a detail response has been parsed.
     */
    public ActiveTrackingDetailBean getBean() {
        return bean;
    }
}
