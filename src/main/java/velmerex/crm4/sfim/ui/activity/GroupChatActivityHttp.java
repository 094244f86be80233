/*
 * Runs one group or private chat screen over a WebSocket, with HTTP used for uploads. On start it
 * sends a cmd 25 open frame and loads the newest page of history through MsgRdPrenterCompl. Older
 * pages are loaded when the list is scrolled past its top. Text goes out at once as a cmd 11
 * frame. Pictures, voice, video and files first appear as local placeholder bubbles in msgList,
 * are uploaded over HTTP, and only then is the server URL sent over the socket, with the bubble
 * marked sent or failed. Incoming frames are parsed off the main thread and posted to mhandler,
 * which appends them to msgList, the list ChatAdapter draws; on destroy a close frame is sent and
 * the RxBus subscriptions are cleared.
 */
package velmerex.crm4.sfim.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HttpBaseActivity;
import repository.http.api.Request;
import repository.http.api.UserInfo;
import repository.http.httptools.AsyncUtils;
import repository.model.knowledge.FileBean;
import repository.tools.ActivityUtils;
import repository.tools.DataTools;
import repository.tools.FileUtils;
import repository.tools.tablayout.NoScrollViewPager;
import repository.widget.pdf.OpenFileUtil;
import repository.widget.richeditor.RichEditUtils;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.widget.toast.MyToast;
import repository.widget.videocompressorr.VideoCompress;

import velmerex.com.cn.R;
import velmerex.com.cn.jzvd.JZVideoPlayer;
import velmerex.crm4.sfim.adapter.CommonFragmentPagerAdapter;
import velmerex.crm4.sfim.adapter.chatfile.ChatAdapter;
import velmerex.crm4.sfim.model.MsgRecordBean;
import velmerex.crm4.sfim.model.UploadFileBean;
import velmerex.crm4.sfim.presenter.MsgRdPrenterCompl;
import velmerex.crm4.sfim.ui.fragment.ChatEmotionFragment;
import velmerex.crm4.sfim.ui.fragment.ChatFunctionFragment;
import velmerex.crm4.sfim.ui.widget.CopyInputEditText;
import velmerex.crm4.sfim.ui.widget.EmotionInputDetector;
import velmerex.crm4.sfim.ui.widget.StateButton;
import velmerex.crm4.sfim.util.ActivityStartUtils;
import velmerex.crm4.sfim.util.GlobalOnItemClickManagerUtils;
import velmerex.crm4.sfim.util.MediaManager;
import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.sfim.util.UrlUtils;
import velmerex.crm4.sfim.view.IMsgRecordView;
import velmerex.crm4.sfim.websocket.CommandConstans;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.sfim.websocket.bean.ChatMessageBean;
import velmerex.crm4.sfim.websocket.bean.DownMsgInfo;
import velmerex.crm4.sfim.websocket.bean.MessageBean;
import velmerex.crm4.sfim.websocket.bean.SocketUploadBean;
import velmerex.crm4.sfim.websocket.bean.VoiceInfo;

/**
 * Besides being the screen, the activity serves as the socket listener for the frames it sends and
 * as the function panel's listener for photo, file and video actions. It is also the HTTP callback
 * for uploads started by uploadFile, the adapter's listener for bubble clicks, and the view that
 * the history presenter reports to.
 */
public class GroupChatActivityHttp extends HttpBaseActivity implements WsUtil.OnMessageReciviedListener, ChatFunctionFragment.FunctionListener
        , AsyncUtils.AsyncCallback2, ChatAdapter.OnItemViewClickListener, IMsgRecordView {

    /**
     * Points at the most recently created instance so that FinishActivity can close it from static
     * code. onDestroy clears it only if it still points at the instance being destroyed, since a
     * newer chat may already have replaced it.
     */
    static GroupChatActivityHttp staticActivity;
    private StateButton mSendButton;
    /**
     * Shared with ChatAdapter by reference, so every add, insert or remove here must be followed
     * by a notify call, or the list and the RecyclerView disagree.
     */
    private List<ChatMessageBean> msgList = new ArrayList<ChatMessageBean>();
    private ChatAdapter mChatAdapter;
    private RecyclerView mMessageRecyclerview;
    private ImageView voice;
    private ImageView more;
    private ImageView emoj;
    private CopyInputEditText editText;
    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ChatFunctionFragment chatFunctionFragment;
    private ChatEmotionFragment chatEmotionFragment;
    private CommonFragmentPagerAdapter adapter;
    private EmotionInputDetector mDetector;
    private RelativeLayout emotionLayout;
    private TextView mTitle;
    private ImageView menu_user;
    private ImageView mBack;
    private ImageView animView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Id of the oldest record loaded so far. It is sent as endId when paging older history and
     * stays 0 until the first page arrives.
     */
    private long lastMsgId;
    private MsgRdPrenterCompl msgRdPrenterCompl;
    private RxPermissions rxPermissions;
    /**
     * Group id when chatType is 1, the other user's id when it is 2; it fills groupId or to in
     * every frame and history request.
     */
    private String chatuserId; //服务器账号
    private int chatType; //1是群聊，2是私聊
    private String TAG = GroupChatActivityHttp.class.getSimpleName();
    private TextView voiceText;

    /**
     * CHOOSE_FILE goes to the file picker, while CHOOSE_PHOTO and VIDEO_CAPTURE are only stored in
     * currentChoose, which is how onActivityResult tells the two apart under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private static final int CHOOSE_PHOTO = 1000;
    private static final int CHOOSE_FILE = 1001;
    private static final int VIDEO_CAPTURE = 1002;
    /**
     * History request codes: they pick the request body in strTojson and the merge rule in
     * showMessgageRecord.
     */
    private static final int FIRST_INTO = 1003;
    private static final int SCORLL_TOP = 1004;
    private final int DOWN_VOICE = 1005;
    /**
     * Which picker is open; set just before launching it and reset to 0 once its result is
     * handled.
     */
    private int currentChoose = 0;
    private String uploadVideopath;
    /**
     * The video bubble in flight; uploadVideo sets it, and the video-tag callbacks mark it sent
     * (2) or failed (0).
     */
    private ChatMessageBean videoMsg;
    private LinearLayout ll_noNetwork;

    /**
     * Duration of the last recorded voice clip, written before its upload so that the success
     * callback can put it in the sent JSON.
     */
    private long uploadVideoDurution;
    /**
     * animationRes is the animated drawable and res the still icon of the voice bubble now
     * playing; res is also what the previous bubble is reset to when another clip starts.
     */
    private int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;
    /**
     * Holds both RxBus subscriptions made in initView so that onDestroy can end them together.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        // initView must run before initData, because initData sends frames that use chatuserId and
        // loads history into the adapter, both set up in initView.
        initView();
        initData();
    }


    @Override
    public void initView() {
        staticActivity = this;
        rxPermissions = new RxPermissions(this);
        // A missing extra defaults to 2, a private chat.
        chatType = getIntent().getIntExtra(ActivityStartUtils.CHAT_TYPE, 2);
        menu_user = (ImageView) findViewById(R.id.img_right);
        mTitle = (TextView) findViewById(R.id.title_name);
        mBack = (ImageView) findViewById(R.id.action_bar_back);
        ll_noNetwork = (LinearLayout) findViewById(R.id.ll_nonetwork);

        // Tapping the no-network banner opens the system Wi-Fi picker.
        ll_noNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // chatType decides where chatuserId comes from and what the header icon opens: group info
        // for 1, person info for 2. Any other value leaves chatuserId null and the icon without a
        // listener.
        if (chatType == 1) {
            chatuserId = getIntent().getStringExtra(ActivityStartUtils.COM_CONTACT_GROUP);

            menu_user.setVisibility(View.VISIBLE);
            menu_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // doubleClick throttles the icon to one accepted tap per second.
                    if (doubleClick()) {
                        MyToast.showToast(activity, "点击过快，请休息下");
                        return;
                    }
                    ActivityStartUtils.startGroupInfoActivity(GroupChatActivityHttp.this, chatuserId);
                }
            });

            if (getIntent().getStringExtra(ActivityStartUtils.CHAT_NAME) != null) {
                setmActionBarTitle(getIntent().getStringExtra(ActivityStartUtils.CHAT_NAME));
            }
        } else if (chatType == 2) {
            String departName = getIntent().getStringExtra("departName");
            String detyName = getIntent().getStringExtra("detyName");
            chatuserId = getIntent().getStringExtra(ActivityStartUtils.COM_CONTACT_PRIVATE);
            if (getIntent().getStringExtra(ActivityStartUtils.CHAT_NAME) != null) {
                // The private title joins name, department and duty text with no separator.
                setmActionBarTitle(getIntent().getStringExtra(ActivityStartUtils.CHAT_NAME) + departName + detyName);
            }
            menu_user.setVisibility(View.VISIBLE);
            menu_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (doubleClick()) {
                        MyToast.showToast(activity, "点击过快，请休息下");
                        return;
                    }
                    ActivityStartUtils.startPersonInfoActivity(GroupChatActivityHttp.this, chatuserId);
                }
            });
        }

        mMessageRecyclerview = (RecyclerView) findViewById(R.id.chat_list);
        voice = (ImageView) findViewById(R.id.iv_chat_speak);
        more = (ImageView) findViewById(R.id.emotion_add);
        emoj = (ImageView) findViewById(R.id.iv_chat_emoj);
        editText = (CopyInputEditText) findViewById(R.id.ed_chat_input);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        emotionLayout = (RelativeLayout) findViewById(R.id.emotion_layout);
        mSendButton = (StateButton) findViewById(R.id.btn_send);
        voiceText = (TextView) findViewById(R.id.voice_text);

        //初始化Viewpager的Item
        fragments = new ArrayList<>();
        // Page 0 is the emoji panel and page 1 the function panel; the function panel calls back
        // into this activity for photo, file and video.
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        chatFunctionFragment.setmListener(this);
        fragments.add(chatFunctionFragment);
        //将Item添加到适配器里
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Every input-bar view is bound to one EmotionInputDetector. It is later asked to hide the
        // panel and keyboard while the list is dragged, and it passes typed text to the send
        // listener set below.
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewPager)
                .bindToContent(mMessageRecyclerview)
                .bindToEditText(editText)
                .bindToEmotionButton(emoj)
                .bindToAddButton(more)
                .bindToSendButton(mSendButton)
                .bindToVoiceButton(voice)
                .bindToVoiceText(voiceText)
                .build();
        mDetector.setSendMsgListener(new EmotionInputDetector.OnSendMsgListener() {
            @Override
            public void sendMsg(String contnet) {
                // Text containing a URL goes out as msgType 9 and any other text as msgType 0. No
                // local bubble is added here; mhandler adds SEND_MSG_COMMAND frames with these
                // msgTypes to the list.
                if (UrlUtils.isContainsUrl(contnet)) {
                    chatSendMessage(chatType, contnet, 9, chatuserId);
                } else {
                    chatSendMessage(chatType, contnet, 0, chatuserId);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMessageRecyclerview.setLayoutManager(manager);
        mChatAdapter = new ChatAdapter(this, msgList);
        mMessageRecyclerview.setAdapter(mChatAdapter);
        mChatAdapter.addItemClickListener(this);
        // On drag, pending adapter handler work is dropped and the panel and keyboard close. On
        // idle, pending work is dropped again and the whole list is redrawn.
        mMessageRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    //正在滚动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        mChatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    //停止滑动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止刷新
                        mChatAdapter.handler.removeCallbacksAndMessages(null);
                        mChatAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means an upward scroll; once the list cannot scroll further up,
                // the next older page is requested with lastMsgId as its endId.
                if (dy < 0) {
                    //滑动到顶部，加载下一页
                    if (!recyclerView.canScrollVertically(-1)) {
                        Log.e(TAG, "ScrollToTop到顶部了");
                        getMessageRecord(chatType, SCORLL_TOP, lastMsgId);

                    }
                } else if (dy > 0) {
                    Log.e(TAG, "ScrollToBottom");
                }
            }
        });

        compositeDisposable = new CompositeDisposable();

        //消息接受
        RxBus.getInstance().toObservable(MessageBean.Msg.class)
                .subscribe(new Observer<MessageBean.Msg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MessageBean.Msg msg) {
                        ChatMessageBean messageBean = new ChatMessageBean(msg.getChatType(), msg.getCmd(), msg.getContent(),
                                msg.getCreateTime(), msg.getFrom(), msg.getGroupId()
                                , msg.getId(), msg.getMsgType(), msg.getTo(), 2);
                        messageBean.setFromName(msg.getFromName());
                        msgList.add(messageBean);
                        mChatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        //发送语音
        RxBus.getInstance().toObservable(VoiceInfo.class)
                .subscribe(new Observer<VoiceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(VoiceInfo v) {

                        // Each recorded clip becomes a msgType 2 bubble whose content is JSON
                        // holding the local path and duration, so it can be played before upload.
                        // After upload, the same JSON shape is sent with the server URL in place
                        // of the path.
                        uploadVideoDurution = v.getDuration();
                        // Exactly one of groupId and to is filled, according to chatType; the same
                        // split appears in every placeholder built below.
                        String groupId = "";
                        String to = "";
                        if (chatType == 1) {
                            groupId = chatuserId;
                        } else if (chatType == 2) {
                            to = chatuserId;
                        }

                        String voiceJson = new Gson().toJson(new SocketUploadBean(v.getFilePath(), uploadVideoDurution, ""));
                        ChatMessageBean voicemsg = new ChatMessageBean(chatType, 12, voiceJson, System.currentTimeMillis(), Hawk.get("xfz_userid", ""),
                                groupId, "", 2, to, 1);
                        msgList.add(voicemsg);
                        mChatAdapter.notifyDataSetChanged();
                        mMessageRecyclerview.scrollToPosition(mChatAdapter.getItemCount() - 1);
                        // The clip is uploaded under the voice tag with its own callback, so the
                        // activity's tag-based success and fail never see it. The captured
                        // voicemsg is set to 2 on success or 0 on failure.
                        Request.uploadFilesWithProgress(GroupChatActivityHttp.this, "voice", new File(v.getFilePath()), new AsyncUtils.AsyncCallback2() {
                            @Override
                            public void success(String tag, int code, String response) {
                                DownMsgInfo info = GsonUtil.parseJsonWithGson(response, DownMsgInfo.class);
                                String sendJson = new Gson().toJson(new SocketUploadBean(info.getUrl(), uploadVideoDurution, ""));
                                //发送 websocket
                                chatSendMessage(chatType, sendJson, 2, chatuserId);
                                voicemsg.setSendStatus(2);
                                mChatAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void fail(String tag, int code, int errorCode, String msg) {
                                voicemsg.setSendStatus(0);
                                mChatAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onProgress(String tag, int progress, int total) {

                            }
                        });
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initData() {

        // Type 0 announces the chat as open before history is requested, and onDestroy sends type
        // 1 to close it. The history id here is 0 because FIRST_INTO sends no endId.
        openOrecloseChat(0);
        getMessageRecord(chatType, FIRST_INTO, 0);
    }

    /**
     * 私聊打开
     */
    class LastMessage {
        /**
         * Gson writes these field names as the JSON keys of the userList entry.
         */
        private String lastMessageId;
        private String to;
        private int type;

        public LastMessage(String lastMessageId, String to, int type) {
            this.lastMessageId = lastMessageId;
            this.to = to;
            this.type = type;
        }
    }

    /**
     * Builds a cmd 25 frame with the user id, the open or close type and userList. Each element of
     * userList is the Gson text of a LastMessage, put in as a string rather than as a nested
     * object, and it carries an empty lastMessageId, chatuserId and type 2. A JSONException is
     * only printed, and the frame is sent with whatever fields were put before it.
     */
    private void openOrecloseChat(int type) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = null;
        try {
            jsonObject.put("cmd", "25");
            jsonObject.put("from", Hawk.get("xfz_userid", ""));
            jsonObject.put("type", type);
            jsonArray = new JSONArray();
            jsonArray.put(new Gson().toJson(new LastMessage("", chatuserId, 2)));
            jsonObject.put("userList", jsonArray);

        } catch (
                JSONException e)

        {
            e.printStackTrace();
        }
        WsUtil.getInstance().sendMessage(jsonObject.toString(),this);
    }

    @Override
    public void onMessgaeReciever(String messgae) {

        strToJsonBean(messgae);
    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == JSON_TO_BEAN) {
                MessageBean messageBean = (MessageBean) msg.obj;
                MessageBean.Msg data = messageBean.getData();

                // arg2 carries the command number. For SEND_MSG_COMMAND frames, msgTypes 1, 2 and
                // 3 are dropped, because image, voice and video already got a local bubble before
                // upload. Types such as 0, 7 and 9 are still added: text has no local bubble, and
                // the file placeholder is removed after upload.
                if ((String.valueOf(msg.arg2)).equals(CommandConstans.SEND_MSG_COMMAND)) {
                    if (data.getMsgType() == 1 || data.getMsgType() == 2 || data.getMsgType() == 3) {
                        return;
                    }
                }

                // Frames that pass become bubbles with status 2, and the list scrolls to the
                // newest one.
                ChatMessageBean chatMessage = new ChatMessageBean(data.getChatType(), data.getCmd()
                        , data.getContent(), data.getCreateTime(), data.getFrom(), data.getGroupId()
                        , data.getId(), data.getMsgType(), data.getTo(), 2);
                chatMessage.setFromName(data.getFromName());
                msgList.add(chatMessage);
                mChatAdapter.notifyDataSetChanged();
                mMessageRecyclerview.scrollToPosition(mChatAdapter.getItemCount() - 1);

            } else if (msg.what == COMPRESS_BITMAP) {
                String uploadfilePath = (String) msg.obj;
                uploadFile("image", uploadfilePath);
            }
        }
    };
    /**
     * These are read only inside handleMessage, which runs after construction, so declaring them
     * after mhandler is fine.
     */
    private final int JSON_TO_BEAN = 1020;
    private final int COMPRESS_BITMAP = 1021;

    /**
     * Only the command field is read here, on the calling thread, and OPEN_COMMAND needs no
     * action. Receive and send commands are parsed in full on a new thread and posted to mhandler
     * with what set to JSON_TO_BEAN, arg2 to the numeric command and obj to the parsed
     * MessageBean. Other commands are ignored, and unparsable frames are ignored after the
     * exception is printed.
     */
    private void strToJsonBean(String messgae) {
        try {
            JSONObject jsonObject = new JSONObject(messgae);
            final String command = jsonObject.getString("command");
            if (CommandConstans.OPEN_COMMAND.equals(command)) {
                //打开链接成功
            } else if (CommandConstans.RECEIVER_MSG_COMMAND.equals(command) || CommandConstans.SEND_MSG_COMMAND.equals(command)) {
                new Thread() {
                    @Override
                    public void run() {
                        MessageBean messageBean = GsonUtil.parseJsonWithGson(messgae, MessageBean.class);
                        android.os.Message msg = new android.os.Message();
                        msg.what = JSON_TO_BEAN;
                        msg.arg2 = Integer.valueOf(command);
                        msg.obj = messageBean;
                        mhandler.sendMessage(msg);
                    }
                }.start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 信息发送
     */
    public void chatSendMessage(int chatType, String content, int msgType, String id) {
        // Builds a cmd 11 frame. The chatType argument is written as given, but the activity's own
        // chatType field decides whether id goes in groupId or to, and a field value other than 1
        // or 2 sends neither. createTime comes from the device clock, and from is the id stored in
        // Hawk under xfz_userid, or empty if none is stored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatType", chatType);
            jsonObject.put("cmd", "11");
            jsonObject.put("content", content);
            jsonObject.put("createTime", System.currentTimeMillis());
            jsonObject.put("from", Hawk.get("xfz_userid", ""));
            jsonObject.put("msgType", msgType);
            if (this.chatType == 1) {
                jsonObject.put("groupId", id);
            } else if (this.chatType == 2) {
                jsonObject.put("to", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WsUtil.getInstance().sendMessage(jsonObject.toString(),this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing sends type 1 of the same cmd 25 frame that was sent as type 0 on open.
        openOrecloseChat(1);
        if (staticActivity == this) {
            staticActivity = null;
        }
        // clear disposes both RxBus subscriptions, so no bus message touches msgList after the
        // screen is gone.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
        // The voice player is paused and released so that a clip still playing stops with the
        // screen.
        MediaManager.pause();
        MediaManager.release();
    }

    @Override
    @SuppressLint("CheckResult")
    public void takePhoto() {

        // Camera and read-storage permissions are both requested. On grant, currentChoose is set
        // before the picker opens, so onActivityResult treats the result as photos; on denial,
        // only a toast is shown.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            currentChoose = CHOOSE_PHOTO;
                            ImageUtils.selectPicture(GroupChatActivityHttp.this, 1, new ArrayList<com.luck.picture.lib.entity.LocalMedia>());
                        } else {
                            MyToast.showToast(GroupChatActivityHttp.this, "需要权限");
                        }
                    }
                });
    }


    @Override
    public void chooseFile() {
        // The picked file comes back to onActivityResult with CHOOSE_FILE.
        OpenFileUtil.chooseFile(activity, CHOOSE_FILE);
    }


    @Override
    @SuppressLint("CheckResult")
    public void openVideo() {

        // On grant, currentChoose is set to VIDEO_CAPTURE so that the shared picker result is
        // routed to uploadVideo.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            currentChoose = VIDEO_CAPTURE;
                            ImageUtils.selectVideo(GroupChatActivityHttp.this, 1, new ArrayList<com.luck.picture.lib.entity.LocalMedia>());
                        } else {
                            MyToast.showToast(GroupChatActivityHttp.this, "无法打开视频，需要录制视频权限");
                        }
                    }
                });
    }

    public void setmActionBarTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void headerClick(String userId) {
        ActivityStartUtils.startPersonInfoActivity(this, userId);
    }

    @Override
    public void showFullImage(String url) {
        ActivityStartUtils.startFullImageActivity(activity, url);

    }

    @Override
    public void openFile(String url) {
        // Only the URL is filled in the FileBean; its other two fields stay empty.
        FileBean fileBean = new FileBean(url, "", "");
        OpenFileUtil.show(activity, fileBean, null);
    }

    @Override
    public void playMusic(ImageView imageView, String url, final String side) {

        // A bubble still animating from an earlier clip is first reset to its still icon, using
        // the res value set for that earlier clip.
        if (animView != null) {
            {
                animView.setImageResource(res);
                animView = null;
            }
        }

        // For left, the clip is downloaded from the service address plus the given path and saved
        // under the path's last segment (for example, a/b/c.amr is saved as c.amr), then played
        // from the local path that is returned.
        if (side.equals("left")) {
            animationRes = R.drawable.voice_left_anim;
            res = R.mipmap.voice_left;
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            AsyncUtils.downloadFileFromCrm(GroupChatActivityHttp.this, "voice", fileName,
                    DataTools.getServiceAddress(2) + "/" + url, "UcpFiles", DOWN_VOICE,
                    new AsyncUtils.AsyncCallback2() {
                        @Override
                        public void success(String tag, int code, String localpath) {
                            // The animation starts only after the download succeeds, so a failed
                            // download leaves the bubble still.
                            animView = imageView;
                            animView.setImageResource(animationRes);
                            animationDrawable = (AnimationDrawable) imageView.getDrawable();
                            animationDrawable.start();
                            MediaManager.playSound(localpath, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // On completion the bubble is reset to res, which by then
                                    // belongs to whichever clip was started last.
                                    if (animView != null) {
                                        animView.setImageResource(res);
                                    }
                                }
                            });
                        }

                        @Override
                        public void fail(String tag, int code, int errorCode, String msg) {

                            MyToast.showToast(GroupChatActivityHttp.this, "语音上传失败" + msg);
                        }

                        @Override
                        public void onProgress(String tag, int progress, int total) {

                        }
                    });
        } else if (side.equals("right")) {

            // For right, url is played as given, with no download.
            animationRes = R.drawable.voice_right_anim;
            res = R.mipmap.voice_right;
            animView = imageView;
            animView.setImageResource(animationRes);
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (animView != null) {
                        animView.setImageResource(res);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_FILE) {
            // The result intent is read only on RESULT_OK. fileName and fileSize are kept in
            // fields; the upload callback reads local copies when it builds the sent message.
            if (resultCode == RESULT_OK) {
                // The picker URI is turned into a file path, and the name and size are read from
                // that file.
                String path = FileUtils.getPath(this, data.getData());
                fileName = FileUtils.getFileName(path);
                fileSize = FileUtils.getFileSize(path);
                final String sendFileName = fileName;
                final long sendFileSize = fileSize;
                String groupId = "";
                String to = "";
                if (chatType == 1) {
                    groupId = chatuserId;
                } else if (chatType == 2) {
                    to = chatuserId;
                }
                // The placeholder's content holds the local path, name and size; the sent message
                // replaces the path with the server URL.
                String uploadJson = new Gson().toJson(new UploadFileBean(path, fileName, fileSize));

                final ChatMessageBean filemsg = new ChatMessageBean(chatType, 12, uploadJson, System.currentTimeMillis(), Hawk.get("xfz_userid", ""),
                        groupId, "", 7, to, 1);
                msgList.add(filemsg);
                mChatAdapter.notifyDataSetChanged();
                mMessageRecyclerview.scrollToPosition(mChatAdapter.getItemCount() - 1);
                Request.uploadFilesWithProgress(activity, "file", new File(path), new AsyncUtils.AsyncCallback2() {

                    @Override
                    public void success(String tag, int code, String response) {
                        DownMsgInfo info = GsonUtil.parseJsonWithGson(response, DownMsgInfo.class);
                        String json = new Gson().toJson(new UploadFileBean(info.getUrl(), sendFileName, sendFileSize));
                        chatSendMessage(chatType, json, 7, chatuserId);
                        // On success the placeholder is removed rather than marked sent. mhandler
                        // does not filter msgType 7, so a SEND_MSG_COMMAND frame for the file adds
                        // its own bubble.
                        msgList.remove(filemsg);
                        mChatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(String tag, int code, int errorCode, String msg) {
                        filemsg.setSendStatus(0);
                        mChatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onProgress(String tag, int progress, int total) {

                    }
                });
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Photo and video pickers share this request code, so currentChoose decides which
            // upload runs, and resetting it to 0 keeps a later result from taking the same branch.
            List<LocalMedia> localMedias = ImageUtils.getLocaMedia(data);
            if (currentChoose == VIDEO_CAPTURE) {
                currentChoose = 0;
                if (localMedias.size() > 0) {
                    // Only the first picked video is used, by its compressed path. With an empty
                    // pick, nothing is uploaded.
                    uploadVideopath = localMedias.get(0).getCompressPath();
                    uploadVideo();
                }
            } else if (currentChoose == CHOOSE_PHOTO) {

                currentChoose = 0;
                //当选择照片直接上传
                if (localMedias.size() > 0) {
                    uploadPhoto(localMedias);
                }
            }
        }
    }

    /**
     * Server URL of the uploaded video cover, set by uploadVideo's callback and read when the
     * video message is sent.
     */
    private String imgurl;

    private void uploadPhoto(List<LocalMedia> localMedias) {

        // Each picked image gets its own placeholder and upload. picmsg is final per iteration, so
        // each callback updates its own bubble: for three picks, three bubbles appear and each
        // turns 2 or 0 on its own.
        for (LocalMedia l : localMedias) {
            String compressPath = l.getCompressPath();

            String groupId = "";
            String to = "";
            if (chatType == 1) {
                groupId = chatuserId;
            } else if (chatType == 2) {
                to = chatuserId;
            }

            final ChatMessageBean picmsg = new ChatMessageBean(chatType, 12, compressPath, System.currentTimeMillis(), Hawk.get("xfz_userid", ""),
                    groupId, "", 1, to, 1);
            msgList.add(picmsg);
            mChatAdapter.notifyDataSetChanged();
            mMessageRecyclerview.scrollToPosition(mChatAdapter.getItemCount() - 1);
            Request.uploadFilesWithProgress(this, "image", new File(compressPath), new AsyncUtils.AsyncCallback2() {
                @Override
                public void success(String tag, int code, String response) {
                    DownMsgInfo info = GsonUtil.parseJsonWithGson(response, DownMsgInfo.class);
                    String head_url = info.getUrl();
                    // The image message content is the bare URL, not JSON as for voice, video and
                    // files.
                    chatSendMessage(chatType, head_url, 1, chatuserId);
                    picmsg.setSendStatus(2);
                    mChatAdapter.notifyDataSetChanged();
                }

                @Override
                public void fail(String tag, int code, int errorCode, String msg) {
                    picmsg.setSendStatus(0);
                    mChatAdapter.notifyDataSetChanged();
                }

                @Override
                public void onProgress(String tag, int progress, int total) {

                }
            });
        }

    }

    //压缩图片
    private String getCompressFilePath(String path) {
        if (SDCardUtil.getFileSizeKB(path) <= 100) {
            return path;
        } else {
            String bitmapPath = "";
            for (int i = 0; i < 100; i++) {
                try {
                    Bitmap bitmap = ImageUtils.getSmallBitmap2(path, 500, 500);
                    bitmapPath = SDCardUtil.saveToSdCard(bitmap);
                    double kb = SDCardUtil.getFileSizeKB(path);
                    if (kb <= 100) {
                        return bitmapPath;
                    }
                } catch (Exception e) {
                    bitmapPath = path;
                    return bitmapPath;
                }
            }
            return bitmapPath;
        }
    }


    private void uploadVideo() {

        // The video's first frame is saved to storage; it serves as the bubble cover during upload
        // and, once uploaded, as the cover in the sent message.
        Bitmap fistFramImg = RichEditUtils.getLocalVideoBitmap(uploadVideopath);
        String fistFramImgPath = SDCardUtil.saveToSdCard(fistFramImg);
        String groupId = "";
        String to = "";
        if (chatType == 1) {
            groupId = chatuserId;
        } else if (chatType == 2) {
            to = chatuserId;
        }
        // The placeholder JSON carries the local video path, 0 as size and the local cover path.
        String videoJson = new Gson().toJson(new SocketUploadBean(uploadVideopath, 0L, fistFramImgPath));
        videoMsg = new ChatMessageBean(chatType, 12, videoJson, System.currentTimeMillis(), Hawk.get("xfz_userid", ""),
                groupId, "", 3, to, 1);
        msgList.add(videoMsg);
        mChatAdapter.notifyDataSetChanged();
        mMessageRecyclerview.scrollToPosition(mChatAdapter.getItemCount() - 1);

        // Order matters: the cover goes up first, and only a success with code 1000 stores imgurl
        // and moves on to compressing and uploading the video itself.
        Request.uploadFilesWithProgress(this, "image", new File(fistFramImgPath), new AsyncUtils.AsyncCallback2() {
            @Override
            public void success(String tag, int code, String response) {
                DownMsgInfo info = GsonUtil.parseJsonWithGson(response, DownMsgInfo.class);
                if (code == 1000) {
                    //用来做封面  因为video是完全路径
                    imgurl = info.getUrl();
                    ComprassVideo(uploadVideopath);
                }
            }

            @Override
            public void fail(String tag, int code, int errorCode, String msg) {
                videoMsg.setSendStatus(0);
                mChatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(String tag, int progress, int total) {

            }
        });
    }

    private void uploadFile(String tag, String filePath) {
        // Uploads with the activity as callback, so results arrive in success, fail and onProgress
        // below, told apart by tag.
        Request.uploadFilesWithProgress(this, tag, new File(filePath), this);
    }

    @Override
    public void success(String tag, int code, String response) {
        // Only the video tag is handled. The message carries the video URL, the file size reported
        // by the server and the cover URL from imgurl, and videoMsg is then set to 2.
        if (tag.equals("video")) {
            DownMsgInfo info = GsonUtil.parseJsonWithGson(response, DownMsgInfo.class);
            String json = new Gson().toJson(new SocketUploadBean(info.getUrl(), info.getFileSize(), imgurl));
            //发送 websocket
            chatSendMessage(chatType, json, 3, chatuserId);
            videoMsg.setSendStatus(2);
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgress(String tag, int progress, int total) {
        if (tag.equals("video")) {

        }
    }

    @Override
    public void fail(String tag, int code, int errorCode, String msg) {

        // A failed video upload sets videoMsg to 0; failures under other tags are ignored here.
        if (tag.equals("video")) {
            videoMsg.setSendStatus(0);
            mChatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 视频压缩功能
     */
    private void ComprassVideo(String uploadVideopath) {
        // Videos under 5 MB are uploaded unchanged. Larger ones are first compressed into a new
        // mp4 under SDCardUtil.CompressFile, named from the current date and time, and the
        // compressed file is uploaded. For 3.2 MB the first branch runs, for 12 MB the second.
        double videoSize = SDCardUtil.getFileSizeMB(uploadVideopath);
        if (videoSize < 5) {
            uploadFile("video", uploadVideopath);
            return;
        }
        String compressFileName = SDCardUtil.CompressFile + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", SDCardUtil.getLocale(this)).format(new Date()) + ".mp4";
        VideoCompress.compressVideoLow(uploadVideopath, compressFileName, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                uploadFile("video", compressFileName);
            }

            @Override
            public void onFail() {
                // A failed compression shows a toast and starts no upload.
                MyToast.showFailToast(GroupChatActivityHttp.this, "视频压缩失败！");
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }


    private void getMessageRecord(int chatType, int requestCode, long lastid) {
        // A new presenter is made for each request, and requestCode is handed to it together with
        // the body. showMessgageRecord switches on the requestCode it receives to pick the merge
        // rule.
        msgRdPrenterCompl = new MsgRdPrenterCompl(this, this);
        msgRdPrenterCompl.getMsgRecord(UserInfo.Sfim.MSG_RECORD, strTojson(chatType, requestCode, lastid), requestCode);
    }

    /**
     * The chattype argument is written out, but the addressing fields follow the chatType field:
     * from and to for 2, groupId for 1. Pages hold 20 records. FIRST_INTO asks with orderType 1
     * and no endId, while SCORLL_TOP asks with orderType 2 and endId set to lastid; any other
     * requestCode sends neither.
     */
    private String strTojson(int chattype, int requestCode, long lastid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatType", chattype);
            if (chatType == 2) {
                jsonObject.put("from", Hawk.get("xfz_userid", ""));
                jsonObject.put("to", chatuserId);
            } else if (chatType == 1) {
                jsonObject.put("groupId", chatuserId);
            }
            jsonObject.put("pageSize", 20);
            if (requestCode == FIRST_INTO) {
                jsonObject.put("orderType", 1);
            } else if (requestCode == SCORLL_TOP) {
                jsonObject.put("orderType", 2);
                jsonObject.put("endId", lastid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * FIRST_INTO appends records in the order received and scrolls to the bottom. SCORLL_TOP
     * inserts each record at index 0 and scrolls to the top. lastMsgId is taken from the oldest
     * record of each page (the first one of FIRST_INTO, the last one of SCORLL_TOP, which comes
     * newest first) and becomes the endId of the next request.
     */
    @Override
    public void showMessgageRecord(List<MsgRecordBean.MessageRecord> recordList, int requestCode, int
            pageSize) {
        ChatMessageBean bean;
        switch (requestCode) {
            case FIRST_INTO:
                // Each record becomes a bubble with cmd 12 and status 2, with its id stored as
                // text.
                for (MsgRecordBean.MessageRecord r : recordList) {
                    bean = new ChatMessageBean(r.getChatType(), 12, r.getContent(), r.getCreateTime(), r.getFrom()
                            , r.getGroupId(), String.valueOf(r.getId()), r.getMsgType(),
                            r.getTo(), 2);
                    bean.setFromName(r.getFromName());
                    msgList.add(bean);
                }
                if (recordList != null && recordList.size() != 0) {
                    if (recordList.get(0) != null) {
                        if (recordList.get(0).getId() != 0) {
                            lastMsgId = recordList.get(0).getId();
                        }

                    }

                }
                mChatAdapter.notifyDataSetChanged();
                mMessageRecyclerview.scrollToPosition(mChatAdapter.getItemCount() - 1);

                break;

            case SCORLL_TOP:


                for (MsgRecordBean.MessageRecord r : recordList) {
                    // A record whose id equals lastMsgId is skipped, so the boundary record of the
                    // previous page is not shown twice if the server returns it again.
                    if (r.getId() != lastMsgId) {

                        bean = new ChatMessageBean(r.getChatType(), 12, r.getContent(), r.getCreateTime(), r.getFrom()
                                , r.getGroupId(), String.valueOf(r.getId()), r.getMsgType(),
                                r.getTo(), 2);
                        bean.setFromName(r.getFromName());
                        // Inserting each record at index 0 reverses the newest-first page: ids 19,
                        // 18 and 17 end up as 17, 18, 19, above the bubbles already shown.
                        msgList.add(0, bean);
                    }
                }
                if (recordList != null && recordList.size() != 0) {
                    if (recordList.get(recordList.size() - 1) != null) {
                        if (recordList.get(recordList.size() - 1).getCreateTime() != 0) {
                            lastMsgId = recordList.get(recordList.size() - 1).getId();
                        }
                    }
                }
                mChatAdapter.notifyDataSetChanged();
                // The list jumps to the top, where the older page now sits.
                mMessageRecyclerview.scrollToPosition(0);

                break;
        }

    }

    @Override
    public void showError(String msg) {
        MyToast.showToast(GroupChatActivityHttp.this, msg);
    }

    @Override
    @SuppressLint("NewApi")
    public void showHideDialog() {
        showWaitDialog();
    }

    @Override
    public void hideDialog() {
        hideWaitDialog();
    }

    /**
     * 暂停时关闭所有视频
     */
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops every video player and pauses any voice clip that is playing.
        JZVideoPlayer.releaseAllVideos();
        MediaManager.pause();

    }

    /**
     * 设置表情EditText输入: again on each return, as a chat closed on top of this one let go of its own.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlobalOnItemClickManagerUtils.getInstance(this).attachToEditText(editText);
    }

    @Override
    public void onNetChange(boolean netReachable) {
        // The banner shows while the network is unreachable and hides when it returns.
        if (!netReachable) {
            ll_noNetwork.setVisibility(View.VISIBLE);
        } else {
            ll_noNetwork.setVisibility(View.GONE);

        }
    }

    /**
     * Finishes the last created chat screen if it is still running, and does nothing when none is
     * held.
     */
    public static void FinishActivity() {
        if (staticActivity != null && ActivityUtils.isRunning(staticActivity)) {
            staticActivity.finish();
        }
    }

    private long fileSize;
    private String fileName;


    /**
     * Starting at -1 lets the first tap pass, since the gap to the current time is then far above
     * 1000 ms.
     */
    private long lastClickTime = -1;

    /**
     * Returns true for a tap less than 1000 ms after the last accepted one. Rejected taps do not
     * move lastClickTime, so taps at 0, 600 and 1200 ms are accepted, rejected and accepted.
     */
    private boolean doubleClick() {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return false;
    }
}
