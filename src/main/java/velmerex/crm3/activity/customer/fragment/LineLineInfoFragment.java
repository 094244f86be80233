/*
 * Shows the measurement results of a task. onCreateView requests the completion info with
 * "measure" when type is 0 and "remeasure" otherwise. On success it builds a step bar, a pager of
 * unit pictures and a room list for the first unit. Paging, by swipe or by the left and right
 * arrows, switches the room list and unit name to the selected unit; for swipes this happens 300
 * ms later through mHandler. The parsed bean and the room adapter are shared by success, the page
 * listener and the click handler, and onDestroyView cancels pending handler posts before unbinding
 * the views.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.ImagePageAdapter;
import velmerex.crm3.adapter.MeasureAdapter;
import velmerex.crm3.bean.LineTaskCompleteInfoBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.StepViewUtils;
import velmerex.crm3.widget.stepview.HorizontalStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class LineLineInfoFragment extends Fragment implements AsyncUtils.AsyncCallback {
    Unbinder unbinder;
    @BindView(R.id.recyclerView_info)
    RecyclerView recyclerViewInfo;
    @BindView(R.id.iv_house)
    ViewPager ivHouse;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.ll_unit_picture)
    LinearLayout llUnitPicture;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    /**
     * Stays null unless the first unit has at least one room, which is why the page listener and
     * the arrow handlers check it before swapping data.
     */
    private MeasureAdapter adapter;
    private LinearLayoutManager manager2;
    private String taskNo;
    private String orderNo;
    private int type;
    /**
     * The last parsed response, read by the page listener and the arrow clicks. It is null before
     * any successful reply.
     */
    private LineTaskCompleteInfoBean bean;


    /**
     * Stores orderNo, taskNo and type under the keys that onCreateView reads back.
     */
    public static LineLineInfoFragment newInstance(String orderNo, String taskNo, String status, String time, String name, int type) {
        Bundle args = new Bundle();
        args.putString("taskNo", taskNo);
        args.putString("orderNo", orderNo);
        args.putInt("type", type);
        LineLineInfoFragment fragment = new LineLineInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        taskNo = getArguments().getString("taskNo");
        type = getArguments().getInt("type");
        orderNo = getArguments().getString("orderNo");
        View view = inflater.inflate(R.layout.fragment_line_line_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        // type 0 asks for the "measure" stage, and any other value asks for "remeasure".
        if (type == 0) {
            Request.getTaskCompleteInfo(getContext(), this, taskNo, orderNo, "measure");
        } else {
            Request.getTaskCompleteInfo(getContext(), this, taskNo, orderNo, "remeasure");
        }

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels delayed page updates that are still pending, so none of them runs after unbind
        // has nulled the views.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    private ImagePageAdapter pageAdapter;

    @Override
    public void success(int method, JSONObject o) {
        Gson gson = new Gson();
        // The view updates sit inside the try as well, so any exception from parsing or from a
        // missing nested object is printed and the rest of the filling is skipped.
        try {
            bean = gson.fromJson(o.toString(), LineTaskCompleteInfoBean.class);
            if (bean != null && bean.getMsgcode() == 0) {

                initStepView(bean);

                // With no measured units the whole picture area is hidden.
                if (bean.getData().getMeasureInfo() == null || bean.getData().getMeasureInfo().size() == 0) {
                    llUnitPicture.setVisibility(View.GONE);
                } else {
                    List<String> urls = new ArrayList<>();
                    for (LineTaskCompleteInfoBean.DataBean.MeasureInfoBean measureInfoBean : bean.getData().getMeasureInfo()) {
                        // One pager page per unit, in list order, so a page index is also an index
                        // into getMeasureInfo.
                        urls.add(measureInfoBean.getUnitsPicture());
                    }
                    pageAdapter = new ImagePageAdapter(getActivity(), urls);
                    ivHouse.setAdapter(pageAdapter);
                    ivHouse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(final int position) {
                            // The update is posted 300 ms after the page is selected. The Runnable
                            // reads bean and the position when it runs, and
                            // removeCallbacksAndMessages in onDestroyView can cancel it.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null)
                                        adapter.notifyDataSetChanged(bean.getData().getMeasureInfo().get(position).getRooms());
                                    tvHouseType.setText(bean.getData().getMeasureInfo().get(position).getUnitName());
                                }
                            }, 300);

                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }
                    });
                    llUnitPicture.setVisibility(View.VISIBLE);
                }
                // The room list is shown only when the first unit has rooms, and only then is the
                // adapter created. Later units replace its data through notifyDataSetChanged.
                if (bean.getData().getMeasureInfo() == null || bean.getData().getMeasureInfo().size() == 0 || bean.getData().getMeasureInfo().get(0).getRooms() == null || bean.getData().getMeasureInfo().get(0).getRooms().size() == 0) {
                    llLine.setVisibility(View.GONE);
                } else {
                    llLine.setVisibility(View.VISIBLE);
                    tvHouseType.setText(bean.getData().getMeasureInfo().get(0).getUnitName());
                    initRoomoRecyclerView(bean.getData().getMeasureInfo().get(0).getRooms());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same step rule as the install task screen: earlier steps get 1, the current step gets the
     * status (2 becomes -1), and later steps get 2. For example, names [A, B, C] with current B
     * and status 3 give 1, 3, 2.
     */
    private void initStepView(LineTaskCompleteInfoBean taskInfo) {
        if (taskInfo.getData().getTaskProgress() == null || taskInfo.getData().getTaskProgress().getMainProcess() == null || taskInfo.getData().getTaskProgress().getSubProcess() == null) {
            stepView.setVisibility(View.GONE);
        } else {
            List<String> stepsBeanList = AppCache.getProcessLineNames(taskInfo.getData().getTaskProgress().getSubProcess());
            List<StepBean> stepBeanList = new ArrayList<>();
            int currentPosition = -1;
            for (int i = 0; i < stepsBeanList.size(); i++) {
                StepBean stepBean = new StepBean();
                stepBean.setName(stepsBeanList.get(i));
                stepBean.setState(1);
                if (AppCache.getSubProcessName(taskInfo.getData().getTaskProgress().getSubProcess()).equals(stepsBeanList.get(i))) {
                    stepBean.setState(taskInfo.getData().getTaskProgress().getStatus() != 2 ? taskInfo.getData().getTaskProgress().getStatus() : -1);
                    currentPosition = i;
                }
                // steps after the current one
                if (currentPosition != -1 && i > currentPosition) {
                    stepBean.setState(2);
                }

                stepBeanList.add(stepBean);
            }
            StepViewUtils.initCommonStep(stepView, stepBeanList, getContext());
        }
    }

    private void initRoomoRecyclerView(List<LineTaskCompleteInfoBean.DataBean.MeasureInfoBean.RoomsBean> rooms) {
        manager2 = new LinearLayoutManager(getContext());
        recyclerViewInfo.setLayoutManager(manager2);
        adapter = new MeasureAdapter(getContext(), rooms);
        adapter.setOnItem1Click(new MeasureAdapter.onItem1Click() {
            @Override
            public void onItem1Click(int position) {
                // Flips the room's show flag and passes the same list back so the adapter redraws
                // with the new state.
                adapter.getBeans().get(position).setShow(!adapter.getBeans().get(position).isShow());
                adapter.notifyDataSetChanged(adapter.getBeans());
            }

            @Override
            public void onItem2Click(int groupPosition, int childPosition) {
                // Does the same for one wall inside a room, addressed by group and child position.
                adapter.getBeans().get(groupPosition).getWalls().get(childPosition).setShow(!adapter.getBeans().get(groupPosition).getWalls().get(childPosition).isShow());
                adapter.notifyDataSetChanged(adapter.getBeans());
            }
        });
        recyclerViewInfo.setAdapter(adapter);
    }

    /**
     * 请求失败
     */
    @Override
    public void fail(int method, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    /**
     * Uses the default message handling. It serves only for postDelayed and is tied to the looper
     * of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left://上一页
                if (bean == null || bean.getData().getMeasureInfo() == null || bean.getData().getMeasureInfo().size() <= 0)
                    return;
                // Clamps at the first page. For example, current item 0 gives -1, which becomes 0.
                int current = ivHouse.getCurrentItem() - 1;
                if (current < 0) current = 0;
                ivHouse.setCurrentItem(current);
                if (adapter != null)
                    adapter.notifyDataSetChanged(bean.getData().getMeasureInfo().get(current).getRooms());
                tvHouseType.setText(bean.getData().getMeasureInfo().get(current).getUnitName());
                break;
            case R.id.iv_right://下一页
                if (bean == null || bean.getData().getMeasureInfo() == null || bean.getData().getMeasureInfo().size() <= 0)
                    return;
                int position = ivHouse.getCurrentItem() + 1;
                // Clamps at the last page. With 3 units, current item 1 gives 2, and current item
                // 2 gives 3, which is clamped to 2. This update happens at once, and the page
                // listener posts another one if the item changed.
                if (position >= bean.getData().getMeasureInfo().size() - 1)
                    position = bean.getData().getMeasureInfo().size() - 1;
                ivHouse.setCurrentItem(position);
                if (adapter != null)
                    adapter.notifyDataSetChanged(bean.getData().getMeasureInfo().get(position).getRooms());
                tvHouseType.setText(bean.getData().getMeasureInfo().get(position).getUnitName());
                break;
        }
    }
}
