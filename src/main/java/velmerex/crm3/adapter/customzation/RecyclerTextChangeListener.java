/*
 * Watches the text of one row's edit box in a recycler list and reports edits back through
 * IRecyclerViewChange. For type 1, each change filters the child items' descriptions and shows the
 * matches in a dropdown. After every change, the latest text is stored and delayRun is posted to
 * the handler. delayRun then either normalises a number and reports it as a figure (type 3) or
 * reports the trimmed text as a material colour (type 1). Filtering finds nothing until setChild
 * supplies the items.
 */
package velmerex.crm3.adapter.customzation;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import repository.tools.OperationUtils;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customized.Propitem;

public class RecyclerTextChangeListener implements TextWatcher {

    private Context mContext;
    private  CustomMadeViewHolder vh;
    /**
     * Items whose descriptions are searched for suggestions; null until setChild is called.
     */
    List<Propitem> child;
    private IRecyclerViewChange dataChange;
    private  int editTextType;//编辑框类型（计算公式，材质颜色）
    //输入字符串
    private String editString = "";
    //延时器
    private Handler handler =  new Handler();
    //处理输入内容
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (vh != null) {
                // The row position comes from the edit box's tag, so that tag must hold an integer
                // or the unboxing cast fails.
                int pos = (int) vh.edt_search.getTag(R.id.item_pos);

                if (editTextType == 3) {
                    String s = editString.trim();
                    // 去掉开头多余的0
                    if ((s.length() > 2) && (s.startsWith("0")) && !s.startsWith("0.")) {
                        if (!s.contains(".")) {
                            s = s.substring(1, s.length());
                        } else {
                            if (s.length() > 2)
                                s = s.substring(1, s.length());
                        }

                        // setText fires this watcher again, so the shortened text is reported on
                        // the next pass, not this one.
                        vh.edt_search.setText(s);
                        vh.edt_search.setSelection(vh.edt_search.getText().toString().length());
                    } else {
                        // A bare fraction such as ".5" becomes "0.5" before being passed through
                        // getExactStrNum with 2.
                        if (s.startsWith("."))
                            s = "0" + s;
                        s = OperationUtils.getExactStrNum(s, 2);
                        dataChange.FigureTextChangeListener(pos, s );
                    }
                } else if (editTextType == 1) {
                    dataChange.MaterialColorTextChangeListener(pos, editString.trim(),false);

                }
            }
        }
    };

    public RecyclerTextChangeListener(Context mContext,CustomMadeViewHolder vh,IRecyclerViewChange dataChange, int editTextType){
        this.mContext = mContext;
        this.vh =vh;
        this.dataChange = dataChange;
        this.editTextType = editTextType;
    }


    public void setChild(List<Propitem> child){

        this.child = child;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editTextType==1) {
            String[] result = reSearch(s.toString().trim(),child);
            // The dropdown opens only for two or more matches; one match or none clears the
            // adapter and closes it.
            if (result.length > 1) {
                //让dropdownview能自适应输入框
                vh.edt_search.setThreshold(1);

                SearchAdapter adapter = new SearchAdapter<String>(mContext,
                        android.R.layout.simple_dropdown_item_1line, result,-1);
                vh.edt_search.setAdapter(adapter);

                // 这个非常重要，不写不能显示dropdownview
                vh.edt_search.showDropDown();
            }else {
                // 防止出现不规则的高度。
                vh.edt_search.setThreshold(100);
                // 清空原来的数据。
                vh.edt_search.setAdapter(null);
                vh.edt_search.dismissDropDown();
            }
        }
    }

    /**
     * A zero delay still runs delayRun after the current callbacks return. Removing the pending
     * run first makes quick successive edits produce one report with the latest editString.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (delayRun != null) {
            //每次editText有变化的时候，则移除上次发出的延迟线程
            handler.removeCallbacks(delayRun);
        }

        //记录输入的值，作为最后的判断
        editString = s.toString();

        //投递到消息队列，执行该线程的run方法
        handler.postDelayed(delayRun, 0);
    }

    /**
     * Matches the key case-insensitively as a substring of each item's description, keeping list
     * order, so "re" matches "Red" and "Green". An empty key or an empty or null list gives an
     * empty array.
     */
    private String[] reSearch(String key ,List<Propitem> child){

        List<String> mlist = new ArrayList<>();
        if(child!=null&&child.size()>0&&key!=null&&!key.equals("")){
            for(int i = 0 ;i<child.size();i++){
                String fdesc = child.get(i).getFdesc();
                if (fdesc.toLowerCase().contains(key.toLowerCase()))
                mlist.add(fdesc);
            }
        }
        String[] ms = new String[mlist.size()];
        for (int j = 0;j<mlist.size();j++){
            ms[j]=mlist.get(j);
        }
        return ms;
    }
}
