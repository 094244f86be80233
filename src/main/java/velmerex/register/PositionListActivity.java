/*
 * Loads a list of positions when the screen opens and returns the one the user taps as this
 * activity's result. initView builds the adapter over mList before initData starts the request, so
 * the callbacks can fill mList and refresh the adapter. The layout's bottom bar is hidden, so
 * tapping a row is the only way to make a pick.
 */
package velmerex.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.register.adapter.PositionAdapter;
import velmerex.register.baseView.IBaseView;
import velmerex.register.bean.PositionList;
import velmerex.register.presenter.GetUserInfoCompl;

public class PositionListActivity extends AppCompatActivity implements IBaseView {
    private RecyclerView recyclerView;
    private List<PositionList.Position> mList = new ArrayList<>();
    private PositionAdapter mAdapter;
    private GetUserInfoCompl compl;
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);//修改状态栏为全透明
        setContentView(R.layout.activity_position_list);
        initView();
        initData();
    }

    private void initData() {
        compl = new GetUserInfoCompl(this,this);
        compl.getPositionList();
    }


    private void initView() {
        recyclerView = findViewById(R.id.rv_position);
        findViewById(R.id.rl_bottom_position).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.title)).setText("选择职位");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new PositionAdapter(this,mList);
        mAdapter.setmListener(new PositionAdapter.onCheckItemListener() {
            @Override
            public void checkItem(PositionList.Position position) {
                // The intent is only handed back through setResult and is not started. The caller
                // reads the tapped Position from the position extra, and this putExtra call only
                // compiles because Position is Serializable or Parcelable.
                Intent intent = new Intent(PositionListActivity.this,RegisterInfoActivity.class);
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);


    }

    @Override
    public void showDialog() {
        // Each call builds a new dialog; only the latest one is kept for hideDialog.
        mDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中，请稍后")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mDialog.show();
    }

    @Override
    public void hideDialog() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void onSuccess(String response, int flag) {
        PositionList list = GsonUtil.parseJsonWithGson(response,PositionList.class);
        // A null parse result or a null data list falls back to ten generated positions with ids 0
        // to 9. An empty but non-null list adds nothing.
        if (list != null && list.getData() != null){
            // Appends without clearing, so entries from any earlier callback stay in mList.
            mList.addAll(list.getData());
        }else{
            for (int i=0; i< 10; i++){
                PositionList.Position position = new PositionList.Position(i+0,"开发工程师"+i);
                mList.add(position);
            }
        }
        mAdapter.notifyDataSetChanged(mList);
    }

    @Override
    public void onFail(String message, int flag) {
        // Failure adds the same ten generated positions as the onSuccess fallback, also without
        // clearing the list.
        for (int i=0; i< 10; i++){
            PositionList.Position position = new PositionList.Position(i+0,"开发工程师"+i);
            mList.add(position);
        }
        mAdapter.notifyDataSetChanged(mList);
    }
}
