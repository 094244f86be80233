/*
 * Lets the user build a list of free-text "other" intents shown as gray tags. newInstance puts the
 * starting list into the arguments, and onCreateView binds the views and reads that list back.
 * onActivityCreated then builds the adapter that afterInputed and the touch handler update. Text
 * entered through the keyboard's Done action or the add button is appended unless it is blank or
 * its trimmed name already exists. getOthersData hands the current items back restyled.
 */
package velmerex.crm4.widget.buy_intents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.widget.buy_intents.adapter.IntentItemsAdapter;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;

public class Crm4IntentOthersFragment extends Fragment {
    @BindView(R.id.et_search_intent_others)
    EditText etfCstInput;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_add_input)
    TextView tv_add_input;
    @BindView(R.id.tfl_intent_others)
    TagFlowLayout tflOthers;

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are null.
     */
    private Unbinder unbinder;
    private Activity mActivity;

    private IntentItemsAdapter othersAdapter;
    /**
     * This is the list from the arguments and may be null when none was passed; afterInputed then
     * creates it on the first successful entry.
     */
    private ArrayList<IntentItemBean> inputDatas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intent_others, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        // getArguments() is non-null only when the fragment was built by newInstance or given
        // arguments by some other means, and the key must match the one newInstance writes.
        inputDatas = getArguments().getParcelableArrayList("data_intents");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the views are already bound and mActivity is set, and the adapter
        // needs both.
        initViews();
    }

    private void initViews(){
        etfCstInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; other actions return false so the editor's
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    afterInputed();
                    return true;
                }
                return false;
            }
        });
        tv_add_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterInputed();
            }
        });

        // 界面展示自定义内容
        if (inputDatas != null && inputDatas.size()>0) {
            for (int i = 0; i < inputDatas.size(); i++) {
                inputDatas.get(i).setColorbgId(new int[]{R.drawable.bg_fast_round_gray_15});
                inputDatas.get(i).setColorId(new int[]{R.color.text});

            }
        }
        // Removal uses element 1 of the touched view's int-array tag as the position. It does not
        // notify anyone, so the change only shows up through getOthersData.
        othersAdapter = new IntentItemsAdapter(mActivity, -1, inputDatas, 0, true, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int[] index = (int[]) v.getTag();
                    if (null != index && index.length > 1 && inputDatas.size() > index[1]) {
                        inputDatas.remove(index[1]);
                        othersAdapter.notifySetChange(inputDatas);
                    }
                } catch (Exception e){
                    e.fillInStackTrace();
                }
                return false;
            }
        });
        tflOthers.setAdapter(othersAdapter);
    }

    /**
     * Rejected input stays in the box so the user can correct it. The duplicate check compares
     * trimmed names exactly: with an existing "Blue", the input "  Blue " trims to "Blue" and is
     * rejected with "自定义内容已存在" (custom content already exists), while "blue" is accepted.
     */
    private void afterInputed(){
        if (etfCstInput.getText().toString().trim().equals("")){
            MyToast.showCaveatToast(mActivity,"输入内容不能为空");
            return;
        }
        if (inputDatas != null) {
            boolean isHad = false;
            String inputStr = etfCstInput.getText().toString().trim();
            for (int i = 0; i < inputDatas.size(); i++) {
                if (inputDatas.get(i).getName().trim().equals(inputStr)){
                    isHad = true;
                    break;
                }
            }
            if (isHad){
                MyToast.showCaveatToast(mActivity,"自定义内容已存在");
                return;
            }

            IntentItemBean bean = new IntentItemBean();
            bean.setId("");
            bean.setName(etfCstInput.getText().toString().trim());
            bean.setColorbgId(new int[]{R.drawable.bg_fast_round_gray_15});
            bean.setColorId(new int[]{R.color.text});
            inputDatas.add(bean);
            othersAdapter.notifySetChange(inputDatas);
        }else {
            // The adapter may still hold the earlier null, so the new list is passed to
            // notifySetChange for the adapter to show it.
            inputDatas = new ArrayList<>();
            IntentItemBean bean = new IntentItemBean();
            bean.setId("");
            bean.setName(etfCstInput.getText().toString().trim());
            bean.setColorbgId(new int[]{R.drawable.bg_fast_round_gray_15});
            bean.setColorId(new int[]{R.color.text});
            inputDatas.add(bean);
            othersAdapter.notifySetChange(inputDatas);
        }
        // The box is cleared only after a successful add; both rejection paths return before this
        // line.
        etfCstInput.setText("");
    }

    /**
     * 获取输入数据
     */
    public ArrayList<IntentItemBean> getOthersData(){
        // Returns the same bean objects, restyled blue on white, not copies. Returns null if
        // anything throws, so callers must handle null.
        ArrayList<IntentItemBean> data = new ArrayList<>();
        try {
            // The soft keyboard is closed through whichever view has focus; if none does, this
            // step is skipped.
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = mActivity.getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // A null list becomes an empty one here, so a normal call returns an empty list rather
            // than null.
            if (inputDatas == null){
                inputDatas = new ArrayList<>();
            }
            for (int i = 0; i < inputDatas.size(); i++) {
                IntentItemBean bean = inputDatas.get(i);
                bean.setColorbgId(new int[]{R.drawable.bg_fast_round_blue_15});
                bean.setColorId(new int[]{R.color.white});
                data.add(bean);
            }
        }catch (Exception e){
            return null;
        }
        return data;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The list travels as a Parcelable array list under "data_intents", the same key onCreateView
     * reads.
     */
    public static Crm4IntentOthersFragment newInstance(ArrayList<IntentItemBean> datas){
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data_intents",datas);
        Crm4IntentOthersFragment fragment = new Crm4IntentOthersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
