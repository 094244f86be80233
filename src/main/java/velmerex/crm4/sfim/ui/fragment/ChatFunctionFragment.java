/*
 * Panel of three chat buttons, for file, video and photo, each forwarding its tap to a
 * FunctionListener that the host supplies through setmListener. The inflated view is cached in
 * rootView, so later onCreateView calls return the same view and the click wiring happens once.
 */
package velmerex.crm4.sfim.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.base.BaseFragment;

/**
 * 聊天界面功能按钮
 */
public class ChatFunctionFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView file;
    private TextView video;
    private TextView photo;
    private FunctionListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        if (rootView==null){
            rootView = inflater.inflate(R.layout.fragment_chat_function,container,false);
            file = rootView.findViewById(R.id.chat_fun_file);
            video = rootView.findViewById(R.id.chat_fun_video);
            photo = rootView.findViewById(R.id.chat_fun_photo);
            file.setOnClickListener(this);
            video.setOnClickListener(this);
            photo.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // setmListener must be called before any button is tapped, since each case calls mListener
        // directly.
        switch (view.getId()){
            case R.id.chat_fun_file://文件选择
                mListener.chooseFile();
                break;
            case R.id.chat_fun_video://视频
                mListener.openVideo();
                break;
            case R.id.chat_fun_photo://拍照
                mListener.takePhoto();
                break;
        }
    }

    public void setmListener(FunctionListener mListener) {
        this.mListener = mListener;

    }

    /**
     * Callbacks the host implements, one per button and with no arguments, so the host decides how
     * to pick a file, open video or take a photo.
     */
    public interface FunctionListener{
        void takePhoto();
        void openVideo();
        void chooseFile();
    }
}
