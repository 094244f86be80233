/*
 * Drives the chat input bar. A fluent builder collects the activity and the views, and build()
 * wires their listeners. The emoji and more-actions buttons show pages 0 and 1 of one ViewPager
 * inside a single panel and hide the keyboard. The send button hands non-blank text to an
 * OnSendMsgListener. The voice button swaps the text field for a hold-to-talk label. Pressing that
 * label records AMR audio into the cache directory, and releasing it posts a VoiceInfo through
 * RxBus when at least one whole second was captured.
 */
package velmerex.crm4.sfim.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.sfim.websocket.bean.VoiceInfo;

/**
 * 聊天输入区: 表情/更多面板的开关, 发送, 按住说话(录好的语音经 RxBus 发 VoiceInfo)
 */
public class EmotionInputDetector {

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private View mContentView;
    private EditText mEditText;
    private View mEmotionButton;
    private View mAddButton;
    private View mSendButton;
    private View mVoiceButton;
    private TextView mVoiceText;
    private OnSendMsgListener mSendMsgListener;
    private MediaRecorder mRecorder;
    private String mVoicePath;
    private long mStartTime;

    /**
     * Static entry point. It keeps the activity for its cache directory and fetches the input
     * method service used to show and hide the keyboard.
     */
    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        mEmotionButton = emotionButton;
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        mAddButton = addButton;
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        mVoiceButton = voiceButton;
        return this;
    }

    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        mVoiceText = voiceText;
        return this;
    }

    /**
     * Call once, after the emotion, add, send and voice buttons, the edit text and the voice label
     * are bound, because each listener is attached to them here. setViewPager and setEmotionView
     * must also come before the first panel tap.
     */
    public EmotionInputDetector build() {
        mEmotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(0);
            }
        });
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(1);
            }
        });
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEditText.getText().toString();
                // Whitespace-only text is never sent. The field is cleared only when a listener
                // received the text, so with no listener the typed text stays.
                if (text.trim().length() > 0 && mSendMsgListener != null) {
                    mSendMsgListener.sendMsg(text);
                    mEditText.setText("");
                }
            }
        });
        mVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label's visibility acts as the mode flag: visible means voice mode. Each tap
                // flips to the other mode.
                boolean toVoice = mVoiceText.getVisibility() != View.VISIBLE;
                mVoiceText.setVisibility(toVoice ? View.VISIBLE : View.GONE);
                mEditText.setVisibility(toVoice ? View.GONE : View.VISIBLE);
                // Switching mode in either direction closes the panel without reopening the
                // keyboard.
                hideEmotionLayout(false);
                hideSoftInput();
            }
        });
        mVoiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mVoiceText.setText("松开 发送");
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mVoiceText.setText("按住 说话");
                    stopRecord();
                }
                // Returning true consumes the DOWN event, so the later UP or CANCEL of the same
                // gesture is delivered here and stops the recording.
                return true;
            }
        });
        return this;
    }

    public void setSendMsgListener(OnSendMsgListener listener) {
        mSendMsgListener = listener;
    }

    /**
     * item 0 表情, 1 更多功能; 同一面板再点一次收起
     */
    private void togglePanel(int item) {
        // Tapping the button whose page is already showing closes the panel and brings the
        // keyboard back. For example, with the emoji page open, tapping add only switches to page
        // 1.
        if (mEmotionLayout.getVisibility() == View.VISIBLE && mViewPager.getCurrentItem() == item) {
            hideEmotionLayout(true);
        } else {
            // The keyboard is hidden first so that it and the panel are not on screen together.
            hideSoftInput();
            mViewPager.setCurrentItem(item);
            mEmotionLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmotionLayout(boolean showSoftInput) {
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            // Focus is requested first, because showSoftInput acts on the focused view.
            mEditText.requestFocus();
            mInputManager.showSoftInput(mEditText, 0);
        }
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void startRecord() {
        try {
            // Each press gets a new file in the activity's cache directory, named by the current
            // millisecond time.
            mVoicePath = new File(mActivity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mVoicePath);
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken after start(), so preparation time is not counted in the
            // duration.
            mStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is released and nulled, so the matching stopRecord returns
            // at once and posts nothing.
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
        }
    }

    /**
     * 不足 1 秒的录音丢弃
     */
    private void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // Whole seconds, truncated. A 1900 ms press gives 1 and is posted; a 900 ms press gives 0
        // and is dropped.
        long duration = (System.currentTimeMillis() - mStartTime) / 1000;
        try {
            mRecorder.stop();
        } catch (Exception e) {
            // MediaRecorder.stop throws when no valid audio was received. Forcing zero then drops
            // the clip.
            duration = 0;
        }
        // The recorder is released and nulled on both paths, so the next press builds a fresh one.
        mRecorder.release();
        mRecorder = null;
        if (duration >= 1) {
            // Delivered to subscribers of RxBus.toObservable(VoiceInfo.class).
            RxBus.getInstance().post(new VoiceInfo(mVoicePath, duration));
        }
    }

    /**
     * Receives the raw, untrimmed text of a send tap.
     */
    public interface OnSendMsgListener {
        void sendMsg(String content);
    }
}
