/*
 * Hosts a flow layout of house-type tags in which at most one tag is checked. initHouseTypeView
 * parses a JSON array string into beans, gives each bean the current colour arrays, and reports
 * the list. It then builds an adapter whose touch listener moves the check to the touched tag,
 * clears every bean's build id and name, and reports the list and the chosen bean. updateHTView
 * swaps in a new list and checks the bean whose code matches. setColorBgIds only affects beans
 * parsed after it is called, since the arrays are handed out during parsing.
 */
package velmerex.crm3.widget.house_type;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import velmerex.com.cn.R;

public class HouseTypeView extends LinearLayout {
    TagFlowLayout tflFView;
    Activity mActivity;
    HouseTypeViewListener callBack;
    List<HouseTypeBean> cplIList;
    HouseTypeAdapter htcplcAdapter;

    /**
     * Index 0 holds the unchecked resource and index 1 the checked one. The same order applies to
     * the background drawables below.
     */
    int[] colodId;
    int[] colodbgId;
    boolean isDataInited;

    public interface HouseTypeViewListener {

        void backProfileBeans(List<HouseTypeBean> cplIList);

        void onChangeSeled(HouseTypeBean htBean);
    }

    public interface CallBack {

        void sure(int position);

        void cancle();
    }

    public HouseTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_housetype, this);
        tflFView = (TagFlowLayout) view.findViewById(R.id.tfl_com_view);
        isDataInited = false;
        colodId = new int[]{R.color.text, R.color.white};
        colodbgId = new int[]{R.drawable.bg_round_gray_15, R.drawable.bg_round_blue_15};
    }

    public void setColorBgIds(int[] ids) {
        this.colodbgId = ids;
    }

    public void initHouseTypeView(Activity mActivity, String sjons, HouseTypeViewListener listener) {
        this.mActivity = mActivity;
        this.callBack = listener;


        this.cplIList = new ArrayList<>();
        Gson gson = new Gson();
        JSONArray array = null;
        try {
            // If the string is not a JSON array, the trace is printed and the view carries on with
            // an empty list. The listener is still called and the adapter is still built.
            array = new JSONArray(sjons);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    HouseTypeBean ec = gson.fromJson(array.getString(i), HouseTypeBean.class);
                    ec.setColorId(colodId);
                    ec.setColorbgId(colodbgId);
                    ec.setChecked(0);
                    cplIList.add(ec);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callBack != null)
            callBack.backProfileBeans(cplIList);

        // Parent id -1 and the alternate layout are fixed here. The listener reads the cplIList
        // field, so after updateHTView it works on the new list.
        htcplcAdapter = new HouseTypeAdapter(mActivity, -1, cplIList, true, new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HouseTypeBean htBean = null;
                int seleItem = -1;
                // Finds the index of the currently checked entry, or -1 if none is checked.
                for (int j = 0; j < cplIList.size(); j++) {
                    if (cplIList.get(j).isChecked() == 1) {
                        seleItem = j;
                        break;
                    }
                }
                try {
                    int[] ids = (int[]) view.getTag();
                    if (ids != null && ids.length > 1) {
                        htBean = cplIList.get(ids[1]);
                        // Touching the checked tag again changes nothing. For example, with entry
                        // 1 checked, touching entry 2 clears all three entries and then checks
                        // entry 2.
                        if (seleItem != ids[1]) {
                            for (int k = 0; k < cplIList.size(); k++) {
                                cplIList.get(k).setBuildId("0");
                                cplIList.get(k).setBuildName("");
                                cplIList.get(k).setChecked(0);
                            }
                            htBean.setChecked(1);
                            cplIList.set(ids[1], htBean);
                            // Passing the same list the adapter holds makes this a redraw only.
                            // After updateHTView it copies the entries into the adapter's own list
                            // instead.
                            htcplcAdapter.notifySetChange(cplIList);
                        }
                    }

                } catch (Exception e) {
                    e.fillInStackTrace();
                }

                // htBean is set before the comparison, so callbacks also fire when the already
                // checked tag is touched again.
                if (htBean != null) {
                    if (callBack != null) {
                        callBack.backProfileBeans(cplIList);
                        callBack.onChangeSeled(htBean);
                    }
                }
                // Returning false leaves the touch event unconsumed, so the view's further
                // handling still runs.
                return false;
            }
        });
        tflFView.setAdapter(htcplcAdapter);
        isDataInited = true;
    }

    public int[] getColodId() {
        return colodId;
    }

    public int[] getColodbgId() {
        return colodbgId;
    }

    /**
     * A null selectType or a code of "0" leaves every check flag as it is. A matching entry is
     * replaced by selectType itself, marked checked, and every other entry is unchecked. Each
     * entry needs a non-null code.
     */
    public void updateHTView(List<HouseTypeBean> datas, HouseTypeBean selectType) {
        this.cplIList = datas;
        if (selectType != null && !"0".equals(selectType.getCode())) {
            String code = selectType.getCode();
            for (int i = 0; i < cplIList.size(); i++) {
                if (cplIList.get(i).getCode().equals(code)) {
                    selectType.setChecked(1);
                    cplIList.set(i, selectType);
                } else {
                    cplIList.get(i).setChecked(0);
                }
            }
        }
        // Before initHouseTypeView runs there is no adapter, so only the list is stored.
        if (htcplcAdapter != null)
            htcplcAdapter.notifySetChange(cplIList);
    }
}
