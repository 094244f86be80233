/*
 * Shows the paged chat history of one conversation, which is picked by extras on the launching
 * intent, and plays voice messages inline. initData asks the presenter for page 1, and the
 * presenter reports back through the IMsgRecordView callbacks showMessgageRecord, showError and
 * the dialog pair. mPage is shared state between these methods: pull-to-refresh raises it before
 * asking for the next page, showError rolls it back, and showMessgageRecord uses it to replace or
 * append rows. For voice items, animView and res remember which icon is animating, so starting a
 * new clip or finishing one restores the static icon.
 */
package velmerex.crm4.sfim.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HttpBaseActivity;
import repository.http.api.UserInfo;
import repository.http.httptools.AsyncUtils;
import repository.model.knowledge.FileBean;
import repository.tools.ActivityManager;
import repository.tools.DataTools;
import repository.widget.pdf.OpenFileUtil;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.adapter.ChatRecordAdapter;
import velmerex.crm4.sfim.model.MsgRecordBean;
import velmerex.crm4.sfim.presenter.MsgRdPrenterCompl;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.util.MediaManager;
import velmerex.crm4.sfim.view.IMsgRecordView;

/**
 * @Description: 聊天记录Activity
 */
public class ChattingRecordsActivity extends HttpBaseActivity implements IMsgRecordView {
    //View
    private ImageView imgfReturn,animView;
    private TextView tvfTitle;
    private ChatRecordAdapter mAdapter;
    private RecyclerView recordRecyclerview;
    private SmartRefreshLayout smartRefreshLayout;
    //Http
    private int HTTP_REQUEST_CODE = 10010;
    /**
     * One-based number of the page most recently requested; only the refresh listener raises it
     * and only showError lowers it.
     */
    private int mPage = 1;
    /**
     * Stays false until the first response arrives, so a pull before page 1 returns only stops the
     * spinner and shows the no-more toast.
     */
    private boolean hasMore = false;
    /**
     * Animated drawable chosen by the direction of the clip being started; set before any download
     * so the success callback can apply it.
     */
    private int animationRes = 0;

    private MsgRdPrenterCompl compl;
    private String chatName, chatId ,startDate ,endDate;
    /**
     * Selects the request body layout in strToJson: 2 sends a from/to user pair, 1 sends a group
     * id, and any other value sends neither.
     */
    private int chatType;
    /**
     * Static icon for the direction of the clip last started; written back to animView when
     * playback ends or when another clip starts.
     */
    int res = 0;
    AnimationDrawable animationDrawable = null;

    /**
     * Request code handed to the voice download so its callback can be told apart from other
     * downloads.
     */
    private final int DOWN_VOICE = 1005;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view must be set before initView looks up views, and initView must run
        // before initData, which uses tvfTitle, mAdapter and smartRefreshLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfz_activity_chattingrecords);
        QMUIStatusBarHelper.translucent(this);
        initView();
        initData();
    }

    /**
     * 初期化View
     */
    @Override
    protected void initView() {
        imgfReturn = (ImageView) findViewById(R.id.ivfLeft);
        tvfTitle = (TextView) findViewById(R.id.tvfTitile);
        imgfReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides finishing, the activity is taken out of the ActivityManager registry.
                finish();
                ActivityManager.getInstance().removeActivity(ChattingRecordsActivity.this);
            }
        });
        recordRecyclerview = (RecyclerView) findViewById(R.id.rvfChattingRecords);
        mAdapter = new ChatRecordAdapter(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordRecyclerview.setLayoutManager(linearLayoutManager);
        recordRecyclerview.setAdapter(mAdapter);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_xfz);
    }

    /**
     * 初期化data
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        chatName = intent.getStringExtra(ActivityStartUtils.CHAT_USER_NAME);
        chatId = intent.getStringExtra(ActivityStartUtils.CHAT_ID);
        chatType = intent.getIntExtra(ActivityStartUtils.CHAT_TYPE, 1);
        compl = new MsgRdPrenterCompl(this, this);
        if (chatName != null && !chatName.equals("")) {
            tvfTitle.setText("与" + chatName + "聊天记录");
        } else {
            tvfTitle.setText("聊天记录");
        }
        //Get data from server
        compl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, strToJson("", "", mPage), HTTP_REQUEST_CODE);
        // The pull-down gesture loads the next page, because page 1 is already requested just
        // above.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Example with rowCount 45: page 1 sets hasMore (20 < 45), a pull asks for page 2
                // (40 < 45), and the next pull asks for page 3 (60 < 45 is false), which stops
                // paging.
                if (hasMore == true){
                    mPage ++;
                    compl.getMsgRecord(UserInfo.Sfim.MSG_RECORD,strToJson(startDate,endDate,mPage),HTTP_REQUEST_CODE);
                }else {
                    // The spinner has to be finished here, since no request runs and so no
                    // callback would finish it.
                    refreshlayout.finishRefresh();
                    MyToast.showToast(activity,"暂无更多聊天内容");
                }
            }
        });
        //点击监听
        mAdapter.addItemClickListener(new ChatRecordAdapter.OnItemViewClickListener() {
            @Override
            public void headerClick(String userName) {
                //点击头像，查看个人详情
                ActivityStartUtils.startPersonInfoActivity(activity, userName);
            }

            @Override
            public void showFullImage(String imageUrl) {
                //显示大图
                ActivityStartUtils.startFullImageActivity(activity, imageUrl);
            }

            @Override
            public void openFile(String fileUrl) {
                // Only the URL is known here, so the other two FileBean fields are left empty.
                FileBean fileBean = new FileBean(fileUrl, "", "");
                OpenFileUtil.show(activity, fileBean, null);
            }

            @Override
            public void playMusic(ImageView imageView, final String voice, String direction) {
                // The icon of any clip still animating is reset first, so at most one voice icon
                // animates at a time.
                if (animView != null){
                    animView.setImageResource(res);
                    animView = null;
                }
                if (direction.equals("left")){
                    animationRes = R.drawable.voice_left_anim;
                    res = R.mipmap.voice_left;
                    // Takes the text after the last slash as the local name, so "a/b/c.amr" gives
                    // "c.amr"; a path with no slash keeps the whole string, because lastIndexOf
                    // returns -1.
                    String fileName = voice.substring(voice.lastIndexOf("/") + 1, voice.length());
                    // Incoming voices are downloaded first: the URL is service address 2 joined
                    // with the voice path, and playback uses the local path passed to success.
                    AsyncUtils.downloadFileFromCrm(activity, "voice", fileName, DataTools.getServiceAddress(2) + "/" + voice, "UcpFiles", DOWN_VOICE, new AsyncUtils.AsyncCallback2() {
                        @Override
                        public void success(String file, int request, final String path) {

                            // animView is set only once the download succeeds, so a failed
                            // download leaves no icon animating.
                            animView = imageView;
                            animView.setImageResource(animationRes);
                            // The cast depends on voice_left_anim being an animation-list
                            // drawable.
                            animationDrawable = (AnimationDrawable) imageView.getDrawable();
                            animationDrawable.start();
                            // The completion listener reads animView and res when playback ends,
                            // so if another clip started in the meantime it resets that clip's
                            // icon.
                            MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (animView != null) {
                                        animView.setImageResource(res);
                                    }
                                }
                            });
                        }

                        @Override
                        public void fail(String file, int errorCode, int request, String desc) {
                            // The failure toast appends the description supplied by the download
                            // helper.
                            MyToast.showToast(activity, "语音上传失败" + desc);
                        }

                        @Override
                        public void onProgress(String file, int uploadProgress, int request) {

                        }
                    });
                }else if (direction.equals("right")){
                    animationRes = R.drawable.voice_right_anim;
                    res = R.mipmap.voice_right;
                    // Outgoing voices are played straight from the given path, with no download.
                    animView = imageView;
                    animView.setImageResource(animationRes);
                    animationDrawable = (AnimationDrawable) imageView.getDrawable();
                    animationDrawable.start();
                    MediaManager.playSound(voice, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (animView != null) {
                                animView.setImageResource(res);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 组装参数
     */
    private String strToJson(String startTime, String endTime,int nowPage) {
        // Builds the request body; the page size of 20 must match the 20 that showMessgageRecord
        // uses to compute hasMore.
        JSONObject js = new JSONObject();
        try {
            js.put("chatType", chatType);
            js.put("orderType",2);
            if(chatType == 2){
                // The current user's id is read from Hawk under "xfz_userid", falling back to an
                // empty string.
                js.put("from", Hawk.get("xfz_userid",""));
                js.put("to", chatId);
            }else if (chatType == 1){
                js.put("groupId", chatId);
            }
            js.put("msgType", 6);
            js.put("pageNo", nowPage);
            js.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js.toString();
    }

    @Override
    public void showMessgageRecord(List<MsgRecordBean.MessageRecord> list, int requestCode, int rowCount) {
        // 20 records a page, as strToJson asks for.
        hasMore = mPage * 20 < rowCount;
        // Every response ends the refresh spinner, whether it came from the first load or from a
        // pull.
        smartRefreshLayout.finishRefresh();
        // Page 1, including the first load, replaces the adapter's rows; later pages are appended
        // below them.
        if (mPage == 1){
            mAdapter.notifyDataSetChanged(list);
        }else if (mPage > 1){
            mAdapter.addData(list);
        }
    }

    @Override
    public void showError(String result) {
        // Going back one page lets the next pull retry the same page; page 1 is never lowered, so
        // mPage stays at least 1.
        if (mPage > 1) mPage--;
        smartRefreshLayout.finishRefresh();
        MyToast.showToast(this, result);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void showHideDialog() {
        // Delegates to the wait dialog supplied by HttpBaseActivity.
        showWaitDialog();
    }

    @Override
    public void hideDialog() {
        hideWaitDialog();
    }

    /**
     * Builds a dialog for choosing a date range; the chosen dates are stored in startDate and
     * endDate, which the refresh listener also passes to strToJson.
     */
    private void initChooseDialog(){
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_times, null);

        final Dialog photoDialog = new Dialog(activity, R.style.dialog);
        photoDialog.setContentView(contentView);
        photoDialog.setContentView(contentView);
        photoDialog.setCancelable(true);
        // The dialog can be dismissed with back or with a tap outside it.
        photoDialog.setCanceledOnTouchOutside(true);

        final TextView startTime = (TextView) contentView.findViewById(R.id.tv_satrt_time);
        final TextView endTime = (TextView) contentView.findViewById(R.id.tv_end_time);
        ImageView endTimeIcon = (ImageView) contentView.findViewById(R.id.iv_add_endtime);
        ImageView startTimeIcon = (ImageView) contentView.findViewById(R.id.iv_add_startTime);
        Button btn_chooseTime = (Button) contentView.findViewById(R.id.btn_choose_time);

        startTimeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker shows only the year, month and day columns, given by the first three
                // flags of setType.
                TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
                        startTime.setText(sdf.format(date));
                        // The same formatted text is shown in the dialog and kept in the field
                        // used by later requests.
                        startDate = sdf.format(date);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime.show();
            }
        });

        endTimeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",Locale.CHINA);
                        endTime.setText(sdf.format(date));
                        endDate = sdf.format(date);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime.show();
            }
        });

        btn_chooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startTime.getText() == "") {
                    MyToast.showToast(activity, "请先选择开始时间");
                } else if (endTime.getText() == "") {
                    MyToast.showToast(activity, "请先选择结束时间");
                } else {
                    // The query reuses the current mPage rather than starting again at page 1.
                    compl.getMsgRecord(UserInfo.Sfim.MSG_RECORD,strToJson(startDate,endDate,mPage),HTTP_REQUEST_CODE);
                }
            }
        });
        photoDialog.show();
    }
}
