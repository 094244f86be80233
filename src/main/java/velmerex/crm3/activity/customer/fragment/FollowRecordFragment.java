/*
 * Shows one customer's follow-up records in a RecyclerView. The records are fetched as page 1 with
 * up to 999 entries when the view is created, and fetched again when AddFollowRecordActivity
 * returns RESULT_OK. Taps on a record either play its attachment through MediaUtil or open its
 * images in ShowPicActivity. In isFromPandian mode the adapter also offers an @ dialog that sends
 * a task message, an add-task action and a focus request. Every network reply comes back through
 * success or fail, which are told apart by the Request code. The fragment must be built with
 * newInstance, because onCreateView reads all of its settings from getArguments().
 */
package velmerex.crm3.activity.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.image.ShowPicActivity;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.AddFollowRecordActivity;
import velmerex.crm3.activity.task.activity.AddTask2Activity;
import velmerex.crm3.adapter.CustomFollowRecordAdapter;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.CustomFollowRecordBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.MediaUtil;
import velmerex.crm3.widget.AtDialog;

/**
 * 类描述：自定义客户跟进记录fragment
 */

public class FollowRecordFragment extends Fragment implements AsyncUtils.AsyncCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    /**
     * This is assigned in onCreateView and released in onDestroyView, so each created view is
     * unbound exactly once.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_add_follow_record)
    TextView tvAddFollowRecord;
    private String customerId;
    private boolean isFromPandian;
    private String name;
    private CustomFollowRecordAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * This holds the last parsed GET_FOLLOW_RECORD response. It is replaced on every successful
     * reply.
     */
    private CustomFollowRecordBean bean;
    private String userId;
    private String userName;
    private boolean isFromSeaCustomer;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Packs all six values into the arguments Bundle under fixed keys. onCreateView reads them
     * back under the same keys, so a key renamed in one place alone would come back as null or
     * false.
     */
    public static FollowRecordFragment newInstance(String customerId, boolean isFromPandian, String name, String userId, String userName, boolean isFromSeaCustomer) {
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        bundle.putString("name", name);
        bundle.putBoolean("isFromPandian", isFromPandian);
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putBoolean("isFromSeaCustomer", isFromSeaCustomer);
        FollowRecordFragment fragment = new FollowRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() is only non-null when the fragment came from newInstance or setArguments
        // was called, so creating it with the plain constructor fails here.
        customerId = getArguments().getString("customerId");
        isFromPandian = getArguments().getBoolean("isFromPandian");
        name = getArguments().getString("name");
        userId = getArguments().getString("userId");
        userName = getArguments().getString("userName");
        isFromSeaCustomer = getArguments().getBoolean("isFromSeaCustomer");
        // The add button is hidden for sea customers. Otherwise it is shown unless the current
        // role is 3, which the inline comment explains.
        if (isFromSeaCustomer) {
            tvAddFollowRecord.setVisibility(View.GONE);
        } else {
            tvAddFollowRecord.setVisibility(View.VISIBLE);
            if (EnumeUtils.getCurrentRole() == 3) {//财务没有添加权限
                tvAddFollowRecord.setVisibility(View.GONE);
            }
        }
        // The same request body is built again in onActivityResult. Page 1 with pageSize 999 asks
        // for every record in one page, up to 999 of them.
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", customerId);
            object.put("pageNo", "1");
            object.put("pageSize", "999");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.getFollowRecord(getActivity(), this, object.toString(), false);

        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // Only pandian mode uses the three-argument adapter and attaches the @, add-task and focus
        // listener. The other mode gets none of these callbacks.
        if (isFromPandian) {
            adapter = new CustomFollowRecordAdapter(getContext(), null, true);
            adapter.setPanDianItemClickListener(new CustomFollowRecordAdapter.OnPanDianItemClickListener() {
                @Override
                public void onAtClick(final int position) {
                    // The recipient list always starts with the user passed in the arguments. The
                    // record's follower is added second, and only when its user id is non-empty.
                    // For example, a record whose getUserID() is "" gives a one-entry list.
                    AtDialog dialog = new AtDialog(getContext(), R.style.dialog_custom);
                    CustomBean bean = new CustomBean();
                    CustomBean.DataBean dataBean = new CustomBean.DataBean();
                    List<CustomBean.DataBean.ListBean> lists = new ArrayList<>();
                    CustomBean.DataBean.ListBean listBean = new CustomBean.DataBean.ListBean();
                    listBean.setCustomerId(userId);
                    listBean.setCustomerName(userName);
                    lists.add(listBean);
                    CustomBean.DataBean.ListBean listBean1 = new CustomBean.DataBean.ListBean();
                    listBean1.setCustomerId(adapter.getBeans().get(position).getUserID());
                    listBean1.setCustomerName(adapter.getBeans().get(position).getPersonName());
                    if (!TextUtils.isEmpty(adapter.getBeans().get(position).getUserID())) {//跟进人ID为空时不加入
                        lists.add(listBean1);
                    }
                    dataBean.setList(lists);
                    bean.setData(dataBean);
                    dialog.setBeans(bean);
                    dialog.setListener(new AtDialog.onSendListener() {
                        @Override
                        public void send(String content, CustomBean bean, String deadline) {
                            // Each chosen recipient is encoded as id, "@", then name, so id "7"
                            // with name "A" becomes "7@A". The recipients come from the dialog's
                            // bean, not the list built above.
                            List<String> userId = new ArrayList<>();
                            for (int i = 0; i < bean.getData().getList().size(); i++) {
                                userId.add(bean.getData().getList().get(i).getCustomerId() + "@" + bean.getData()
                                        .getList().get(i).getCustomerName());
                            }
                            // The task number and type are read from the record at the captured
                            // position at the time Send is pressed. They come from the adapter's
                            // current list.
                            Request.sendTaskMessage(getActivity(), userId, adapter.getBeans().get(position)
                                            .getTaskNo(), adapter.getBeans()
                                            .get(position).getTaskType(),
                                    content, FollowRecordFragment.this, deadline);
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onAddTaskClick(int position) {
                    // The position is not used. The new task is opened for this fragment's
                    // customer and name.
                    AddTask2Activity.start(customerId, name, getContext(), isFromPandian);
                }

                @Override
                public void onFocusClick(int pos) {
                    // The focus request names the record by task number and type and always sends
                    // status "1". The reply is handled under Request.FOCUS.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("taskNo", adapter.getBeans().get(pos).getTaskNo());
                        object.put("taskType", adapter.getBeans().get(pos).getTaskType());
                        object.put("status", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Request.focus(getContext(), FollowRecordFragment.this, object.toString());
                }
            });
        } else {
            adapter = new CustomFollowRecordAdapter(getContext(), null);
        }
        // This listener is set in both modes. Each handler reads the attachments of the record at
        // the tapped position from adapter.getBeans().
        adapter.setListener(new CustomFollowRecordAdapter.OnFollowRecordListener() {
            @Override
            public void onVoiceClick(int pos, ImageView imageView) {
                // The last attachment with attachType 1 wins. The list is read from
                // adapter.getBeans(), the records on screen.
                AttachDto item_soudou = null;
                for (AttachDto att : adapter.getBeans().get(pos).getAttaches()) {
                    if (att.getAttachType() == 1) {
                        item_soudou = att;
                    }
                }
                MediaUtil.play(getActivity(), item_soudou.getAttachUrl(), false);
            }

            @Override
            public void onImage1Click(int pos) {
                // Every attachment of type 0 is collected in list order, and the viewer opens at
                // index 0. For attachments typed [0, 1, 0], imgs holds the first and third URLs.
                ArrayList<String> imgs = new ArrayList<>();
                for (AttachDto att : adapter.getBeans().get(pos).getAttaches()) {
                    if (att.getAttachType() == 0) {
                        imgs.add(att.getAttachUrl());
                    }
                }
                ShowPicActivity.open(getActivity(), imgs, 0);
            }

            @Override
            public void onImage2Click(int pos) {
                // Same collection as onImage1Click, but the viewer starts at index 1, the second
                // type-0 attachment. With types [0, 1, 0] that is the third attachment overall.
                ArrayList<String> imgs = new ArrayList<>();
                for (AttachDto att : adapter.getBeans().get(pos).getAttaches()) {
                    if (att.getAttachType() == 0) {
                        imgs.add(att.getAttachUrl());
                    }
                }
                ShowPicActivity.open(getActivity(), imgs, 1);
            }

            @Override
            public void onImage3Click(int pos) {
                // Opens the type-0 image list at index 2, so it needs at least three type-0
                // attachments to land on a real image.
                ArrayList<String> imgs = new ArrayList<>();
                for (AttachDto att : adapter.getBeans().get(pos).getAttaches()) {
                    if (att.getAttachType() == 0) {
                        imgs.add(att.getAttachUrl());
                    }
                }
                ShowPicActivity.open(getActivity(), imgs, 2);
            }

            @Override
            public void onImage4Click(int pos) {
                // Opens the type-0 image list at index 3, the fourth image button's picture.
                ArrayList<String> imgs = new ArrayList<>();
                for (AttachDto att : adapter.getBeans().get(pos).getAttaches()) {
                    if (att.getAttachType() == 0) {
                        imgs.add(att.getAttachUrl());
                    }
                }
                ShowPicActivity.open(getActivity(), imgs, 3);
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void success(int requestCode, JSONObject object) {
        switch (requestCode) {
            case Request.GET_FOLLOW_RECORD:
                // The parsed response is kept in the field.
                bean = new Gson().fromJson(object.toString(), CustomFollowRecordBean.class);
                // Only a reply with msgcode 0 and non-null data changes the screen. Other replies
                // leave the list and empty label as they were.
                if (bean.getMsgcode() == 0 && bean.getData() != null) {
                    List<CustomFollowRecordBean.DataBean.ListBean> lists = bean.getData().getList();
                    // tvNull is null once onDestroyView has unbound the views. A reply that
                    // arrives after that returns here without touching the UI.
                    if (tvNull == null) return;

                    if (lists == null || lists.size() == 0) {
                        tvNull.setVisibility(View.VISIBLE);
                    } else {
                        tvNull.setVisibility(View.GONE);
                    }
                    // An empty or missing list shows the empty label but leaves the adapter's
                    // earlier rows in place. Only a non-empty list replaces them.
                    if (lists == null || lists.size() == 0) {
                        return;
                    } else {
                        adapter.notifyDataSetChanged(lists);
                    }
                }
                break;
            case Request.FOCUS:
                // A toast appears only when the reply parses and its msgcode is 0. Any other focus
                // reply is silent.
                BaseResultBean base = new Gson().fromJson(object.toString(), BaseResultBean.class);
                if (base != null && base.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), "关注成功");
                }
                break;
            case Request.SEND_TASK_MESSAGE:
                // The server's own msg is shown as the toast in both branches.
                BaseResultBean baseResultBean = new Gson().fromJson(object.toString(), BaseResultBean.class);
                if (baseResultBean != null && baseResultBean.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), baseResultBean.getMsg());
                } else {
                    MyToast.showToast(getContext(), baseResultBean.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject erroObject) {
        // If the failure text is null or only whitespace, nothing is shown for any request code.
        String failInfo = AsyncUtils.showFailText(requestCode, e, erroObject);
        if (failInfo == null || failInfo.trim().equals("")) return;
        switch (requestCode) {
            case Request.GET_FOLLOW_RECORD:
                // The error text goes into the empty label only while the fragment is marked
                // visible to the user. Any exception from the label, such as tvNull being null
                // after the view is gone, is caught and ignored.
                if (getUserVisibleHint()) {
                    try {
                        tvNull.setVisibility(View.VISIBLE);
                        tvNull.setText(failInfo);
                    } catch (Exception ef) {
                        ef.fillInStackTrace();
                    }
                }
                break;
            case Request.FOCUS:
                MyToast.showToast(getContext(), failInfo.equals("") ? "关注失败" : failInfo);
                break;
            case Request.SEND_TASK_MESSAGE:
                MyToast.showToast(getContext(), failInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views and removes the add button's click listener. success and fail
        // check for or catch those nulls.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_add_follow_record)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), AddFollowRecordActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("customerName", name);
        // Request code 1001 is the one onActivityResult checks before reloading the list.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh happens only for this request code with RESULT_OK. The body sent is the same
        // one onCreateView sends.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            JSONObject object = new JSONObject();
            try {
                object.put("customerId", customerId);
                object.put("pageNo", "1");
                object.put("pageSize", "999");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Request.getFollowRecord(getContext(), this, object.toString(), false);
        }
    }


}
