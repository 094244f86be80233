/*
 * Shows the details of one visit task. newInstance stores a string in the arguments. initViews
 * reads it back, shows a loading state and passes the string to Request.GetVisitTaskDetial, with
 * this fragment as the callback. On success, Gson parses the reply into a ReturnVisitBean held in
 * bean, and updateViews copies its fields into the bound TextViews. On failure, the empty layout
 * shows the error body instead. Views are bound in onCreateView and released in onDestroy, so both
 * callbacks check mEmptyLayout before touching the screen.
 */
package velmerex.crm3.activity.shopkeeper.fragment.visit;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import velmerex.crm3.bean.taskdetail.ReturnVisitBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.JsonUtils;

public class TaskInfoFragment extends BaseFragment implements AsyncUtils.AsyncCallback {


    /**
     * Bundle key under which newInstance stores its string and initViews reads it back.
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
    @BindView(R.id.txtTaskCode)
    TextView txtTaskCode;
    @BindView(R.id.txtExecTime)
    TextView txtExecTime;
    @BindView(R.id.seriveProjectTv)
    TextView seriveProjectTv;
    @BindView(R.id.measurePersonTv)
    TextView measurePersonTv;
    @BindView(R.id.finshTimeTv)
    TextView finshTimeTv;


    /**
     * Handle from ButterKnife.bind; calling unbind on it in onDestroy sets every bound view field
     * back to null.
     */
    Unbinder unbinder;

    String mParam1;


    /**
     * Last successfully parsed reply; it stays null until a fetch succeeds, and getBean returns it
     * as is.
     */
    ReturnVisitBean bean;

    public TaskInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The framework recreates fragments through the empty constructor, so the parameter travels in
     * the arguments Bundle, which survives recreation, rather than in a field.
     */
    public static TaskInfoFragment newInstance(String param1) {
        TaskInfoFragment fragment = new TaskInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout named by attachLayoutRes; binding must come after so
        // the fields point at that inflated view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_task_info_visit;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

        // Loading state stays up until success hides it or fail replaces it with the error text.
        mEmptyLayout.show(true);

        // The call returns at once; the reply arrives later in success or fail, tagged with a
        // URLTYPE.
        Request.GetVisitTaskDetial(getContext(),mParam1, this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean fresh) {
        // While bean is still null, every TextView keeps the text it had in the layout.
        if (bean != null) {
            txtStatus.setText(bean.getStatus());
            txtPublishTime.setText(bean.getPublishTime());
            txtJuese.setText("");
            txtWorkScore.setText(bean.getWorkPoints());
            // Only the building passes through formatStr; the customer name is joined after a
            // hyphen unchanged.
            txtCusBase.setText(CommonUtils.formatStr(bean.getBuilding())+"-"+bean.getCustomerName());
            txtPhone.setText(bean.getMobilePhone());
            txtAdress.setText(bean.getAddress());
            txtExecType.setText(CommonUtils.formatExcetype( bean.getExecType()));
            txtTaskCode.setText(bean.getTaskNo());
            // Re-reads the exec date in its millisecond-precision pattern and shows it to the
            // minute only.
            txtExecTime.setText(DateTool.timeTurnToIdeaTime(bean.getExecDate(),"yyyy-MM-dd HH:mm:ss.SSS","yyyy-MM-dd HH:mm"));
            seriveProjectTv.setText("服务项目："+CommonUtils.formatStr(bean.getVisitDto().getServicePrj()));
            measurePersonTv.setText("测量员："+CommonUtils.formatStr(bean.getVisitDto().getEcecuterName()));
            // The completion time is first turned into text with String.valueOf, so formatTime
            // always receives a String whatever the getter returns.
            finshTimeTv.setText("完成时间："+DateTool.formatTime(String.valueOf(bean.getVisitDto().getCompleteTime()),"yyyy-MM-dd HH:mm"));

        }
    }


    @Override
    public void success(int URLTYPE, JSONObject response) {
        // A reply that comes after onDestroy has unbound the views is dropped.
        if (mEmptyLayout == null) return;
        mEmptyLayout.hide();
        // A fresh Gson per reply, captured by the anonymous handler below.
        final Gson gson = new Gson();
        switch (URLTYPE) {
            // visit task detail request
            case Request.GETVISITTASKDETAIL:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String json) {
                        try {
                            // If parsing throws, the exception is only printed and bean keeps its
                            // old value, so the screen is left unchanged.
                            bean = gson.fromJson(json, new TypeToken<ReturnVisitBean>() {
                            }.getType());
                            if (bean != null) {
                                // The true flag is not read by updateViews; its result depends
                                // only on bean.
                                updateViews(true);
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void backInFailure(String json) {

                    }
                });
                // Any other URLTYPE is ignored, though the loading state has already been hidden.
                break;
        }
    }



    @Override
    public void fail(int URLTYPE, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (mEmptyLayout == null) return;
        // When there is no error body, an empty string is shown as the message.
        mEmptyLayout.show("", errorResponse != null ? errorResponse.toString() : "");
        NLogger.w(throwable.getMessage());
    }

    public ReturnVisitBean getBean() {
        return bean;
    }
}
