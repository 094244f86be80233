/*
 * Builds the emoji panel page entirely in code as a seven-column grid over the shared emoji table.
 * Taps are handled by a listener taken from GlobalOnItemClickManagerUtils rather than by the
 * fragment.
 */
package velmerex.crm4.sfim.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.Arrays;

import velmerex.crm4.sfim.adapter.EmotionGridViewAdapter;
import velmerex.crm4.sfim.util.GlobalOnItemClickManagerUtils;
import velmerex.crm4.sfim.util.Utils;

/**
 * 聊天页的表情面板: 点表情插入输入框, 点最后一格删除
 */
public class ChatEmotionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView gridView = new GridView(getContext());
        // Seven columns lay out the twenty entries of Utils.EMOTIONS as rows of 7, 7 and 6.
        gridView.setNumColumns(7);
        gridView.setAdapter(new EmotionGridViewAdapter(Arrays.asList(Utils.EMOTIONS)));
        // What a tap does is decided by the listener that getInstance returns, not here.
        gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getContext()).getOnItemClickListener());
        return gridView;
    }
}
