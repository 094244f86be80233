/*
 * Shows the comments on one follow-up record and lets the user post a new one.
 * initCommentaryListView stores the activity, record id and host callback, clears the list, shows
 * loading and requests the comments. Responses come back through success or fail and are routed by
 * request code. Sending from the keyboard posts the typed text. A successful send clears the input
 * and requests the list again, so the reloaded list, its count and the loading state all go
 * through the same list path. The context, record id and callback used by the response handlers
 * are set only by initCommentaryListView.
 */
package velmerex.crm4.widget.follow;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.headpic.HeadImageView;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Crm4BaseItemData;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;

/**
 * 跟进评论列表视图
 */
public class FollowCommentaryView extends LinearLayout implements AsyncUtils.AsyncCallback {

    RelativeLayout viewCommentary;
    RelativeLayout rl_close;
    RecyclerView rv_commentarys;
    CommentaryListAdapter fcAdapter;
    LinearLayoutManager fllManager;
    TextView etInputCommentary;
    List<Crm4BaseItemData> cbdatas;
    TextView tv_no_commentary;
    CallBack callBack;
    /**
     * Set to the activity passed to initCommentaryListView; used for the requests and for the
     * toasts in the response handlers.
     */
    Context context;
    Gson gson;
    /**
     * Record whose comments are listed and to which new comments are posted; it stays empty until
     * initCommentaryListView sets it.
     */
    private String recordId = "";

    /**
     * Hooks to the hosting screen. cancle receives 1 when the close area is tapped, and
     * showLoading is called before the list is fetched. closeLoading follows a list response or
     * any failure, and updateCommentCount gets the size only of a non-empty list.
     */
    public interface CallBack {
        void cancle(int oper);

        void showLoading();

        void closeLoading();

        void updateCommentCount(int count);
    }

    /**
     * Inflates the layout into this view and wires the close and send listeners; until
     * initCommentaryListView runs, the callback is null, so taps on the close area do nothing.
     */
    public FollowCommentaryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //加载布局
        View view = View.inflate(context, R.layout.view_commentary_list, this);

        viewCommentary = view.findViewById(R.id.view_commentary);

        rl_close = view.findViewById(R.id.rl_close);

        rv_commentarys = view.findViewById(R.id.rv_commentarys);
        //无评论提示设置
        tv_no_commentary = view.findViewById(R.id.tv_no_commentary);

        //输入评论框
        etInputCommentary = view.findViewById(R.id.et_input_commentary);

        //关闭点击事件
        rl_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.cancle(1);
                }
            }
        });

        //监听发送/完成事件
        etInputCommentary.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the send and done IME actions are handled. Input that is empty after trimming
            // shows a warning and returns false, which leaves the event unconsumed. Otherwise the
            // soft keyboard is toggled and the text is posted, and true marks the action as
            // handled. The toast here uses the context given to the constructor.
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (etInputCommentary.getText().toString().trim().equals("")) {
                        MyToast.showCaveatToast(context,"评论内容不能为空");
                        return false;
                    }
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    //发送评论信息
                    Request.sendCommentary(context, recordId, view.getText().toString(), FollowCommentaryView.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 评论列表初始化以及监听
     *
     * @param activity
     * @param recordId
     * @param callBack
     */
    public void initCommentaryListView(Activity activity, String recordId, CallBack callBack) {
        this.context = activity;
        this.recordId = recordId;
        rv_commentarys.setVisibility(View.VISIBLE);
        this.callBack = callBack;

        // The layout manager and adapter are built only on the first call; later calls reuse them
        // and only replace the data, record id and callback.
        if (fllManager == null) {
            fllManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rv_commentarys.setLayoutManager(fllManager);
            fcAdapter = new CommentaryListAdapter(activity);
            rv_commentarys.setAdapter(fcAdapter);
        }
        // Empties the list so that comments of a previously shown record are not visible while the
        // new ones load.
        fcAdapter.notifyDataSetChanged(new ArrayList<Crm4BaseItemData>());
        // callBack is dereferenced directly here, so initCommentaryListView needs a non-null
        // callback.
        callBack.showLoading();
        getCommentList();
    }

    private void getCommentList() {
        // The result comes back to this view's success or fail with GET_COMMENTARY_LIST.
        Request.getCommentaryList(context, recordId, this);
    }

    @Override
    public void success(int requestCode, JSONObject data) {
        gson = new Gson();
        //1691：查询评论列表
        if (requestCode == Request.GET_COMMENTARY_LIST) {
            // analysisJsonHead checks the response head and hands either the body to
            // doingInSuccess or a message to backInFailure.
            JsonUtils.analysisJsonHead(data.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String bodyAll) {
                    // The TypeToken gives Gson the generic List<Crm4BaseItemData> type, which a
                    // plain class literal cannot express; a null result is turned into an empty
                    // list by the adapter.
                    List<Crm4BaseItemData> cmList = gson.fromJson(bodyAll, new TypeToken<List<Crm4BaseItemData>>() {
                    }.getType());
                    fcAdapter.notifyDataSetChanged(cmList);

                    //评论为空，提示无评论
                    if (cmList == null || cmList.size() == 0) {
                        tv_no_commentary.setVisibility(View.VISIBLE);
                        rv_commentarys.setVisibility(View.GONE);
                    } else {
                        callBack.updateCommentCount(cmList.size());
                        // Scrolls back to the first comment after every non-empty reload,
                        // including the reload that follows a posted comment.
                        fcAdapter.MoveToPosition(fllManager, rv_commentarys, 0);
                        tv_no_commentary.setVisibility(View.GONE);
                        rv_commentarys.setVisibility(View.VISIBLE);
                    }

                    // Runs for both empty and non-empty lists, so the loading shown by
                    // initCommentaryListView is closed either way.
                    callBack.closeLoading();
                }

                @Override
                public void backInFailure(String message) {
                    // A blank server message falls back to a fixed no-comments text; for example,
                    // a null message is replaced before the toast is shown.
                    if (message == null || message.trim().equals("")) {
                        message = "暂无评论";
                    }
                    MyToast.showCaveatToast(context, message);
                    callBack.closeLoading();
                }
            });

        } else if (requestCode == Request.POST_SEND_A_COMMENTARY) {
            //1692：发送评论

            JsonUtils.analysisJsonHead(data.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String bodyAll) {
                    // Clears the input and reloads the list so the new comment appears; loading is
                    // then closed by the list handler instead of here.
                    etInputCommentary.setText("");
                    getCommentList();
                }

                @Override
                public void backInFailure(String message) {
                    if (message == null || message.trim().equals("")) {
                        message = "评论发送失败";
                    }
                    MyToast.showCaveatToast(context, message);
                    callBack.closeLoading();
                }
            });
        }
    }

    @Override
    public void fail(int requestCode, int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        String message = AsyncUtils.showFailText(i, throwable, jsonObject);
        if (requestCode == Request.GET_COMMENTARY_LIST) {
            if (message == null || message.trim().equals("")) {
                message = "暂无评论";
            }
        } else if (requestCode == Request.POST_SEND_A_COMMENTARY) {
            if (message == null || message.trim().equals("")) {
                message = "评论发送失败";
            }
        }
        MyToast.showFailToast(context, message);
        callBack.closeLoading();
    }

    /**
     * Binds the comment list to rows; its data arrives only through notifyDataSetChanged(List).
     */
    public class CommentaryListAdapter extends BaseAdapter<CommentaryListAdapter.TypeHodler, Crm4BaseItemData> {

        private List<Crm4BaseItemData> dataBeans;
        private DataAdapterListener adapterListener;

        public CommentaryListAdapter(Context context) {
            super(context);
        }

        @Override
        public void notifyDataSetChanged(List<Crm4BaseItemData> dataBeans) {
            if (dataBeans == null) {
                this.dataBeans = new ArrayList<>();
            } else {
                this.dataBeans = dataBeans;
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeHodler(mInflater.inflate(R.layout.adapter_commentary_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
            holder.setData(dataBeans.get(position));
        }

        @Override
        public int getItemCount() {
            // Reports zero before any data has been set.
            return dataBeans == null ? 0 : dataBeans.size();
        }

        //碎片化展示界面设置
        public class TypeHodler extends RecyclerView.ViewHolder {

            private HeadImageView iv_head;
            private TextView tv_people;
            private TextView tv_commentary;
            private TextView tv_commentary_time;
            private RelativeLayout rlCommentaryItem;

            public TypeHodler(View view) {
                super(view);
                rlCommentaryItem = view.findViewById(R.id.rl_commentary_item);
                iv_head = view.findViewById(R.id.headpic);
                tv_people = view.findViewById(R.id.tv_commentary_people);
                tv_commentary_time = view.findViewById(R.id.tv_commentary_time);
                tv_commentary = view.findViewById(R.id.tv_commentary_desc);
            }

            /**
             * Fills in the name, time and text, then gives the avatar view one letter. That letter
             * is the character after the first '-' if the name has one, otherwise the first
             * character: "Sales-Lin" gives "L" and "Amy" gives "A". A name ending in '-', or an
             * empty name, makes substring throw; the inner catch absorbs this and leaves an empty
             * letter. A null name throws at trim into the outer catch, so the avatar call is
             * skipped after the texts are already set.
             */
            public void setData(Crm4BaseItemData data) {
                try {
                    tv_people.setText(data.getRealName());
                    tv_commentary_time.setText(data.getCreateTime());
                    tv_commentary.setText(data.getContent());
                    String userName = "";
                    String name = data.getRealName().trim();
                    try {
                        if (name.contains("-")) {
                            userName = name.substring(name.indexOf("-") + 1, name.indexOf("-") +2);
                        } else {
                            userName = name.substring(0, 1);
                        }
                    } catch (Exception e) {

                    }
                    iv_head.show(data.getAvatar(), userName);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
    }

    public interface DataAdapterListener {
        void onSelected(int fcode);
    }
}
