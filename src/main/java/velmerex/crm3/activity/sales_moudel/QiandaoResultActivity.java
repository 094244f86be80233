/*
 * Shows the outcome of a scan. It reads `fsignnum` and `fdiscountid` from the launching intent and
 * shows `fsignnum` in red inside a formatted sentence. It offers two actions. `startTActivity` is
 * the entry point that puts both extras under the keys `initViews` reads. The `btn_goxiadan`
 * button passes `fdiscountid` on to `NewXhkdActivity`, and the title-right button closes the
 * screen.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;

public class QiandaoResultActivity extends BaseActivity {

    @BindView(R.id.qiandaonum)
    TextView qiandaonum;

    String fsignnum;
    String fdiscountid;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true,"扫码结果","完成");
        // Both extras are null if a caller skips `startTActivity`. A null `fsignnum` then appears
        // as the text "null" through string concatenation.
        fsignnum=getIntent().getStringExtra("fsignnum");
        fdiscountid=getIntent().getStringExtra("fdiscountid");
        // The font tag colours only the number, so `fsignnum` "5" shows 5 in red within the
        // sentence.
        qiandaonum.setText(Html.fromHtml("恭喜您是第 <font color='#eb433a'>"+fsignnum+"</font> 位签到的人员"));
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.btn_goxiadan,R.id.bt_title_right})
    public void OnViewClick(View view){
        if (view.getId()== R.id.btn_goxiadan){
            Intent intent=new Intent();
            // The new intent carries only this extra. Where it goes, and what 0 means, is left to
            // `NewXhkdActivity.startTActivity`.
            intent.putExtra("QianDaoLaiDe",fdiscountid);
            NewXhkdActivity.startTActivity(this,intent,0);
        }
        else if (view.getId()== R.id.bt_title_right){
            finish();
        }
    }

    public static void startTActivity(Activity activity,String fsignnum,String fdiscountid){
        Intent intent=new Intent(activity,QiandaoResultActivity.class);
        // These key names must stay identical to the ones read in `initViews`, or the result
        // screen shows null.
        intent.putExtra("fsignnum",fsignnum);
        intent.putExtra("fdiscountid",fdiscountid);
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_qiandao_result;
    }
}
