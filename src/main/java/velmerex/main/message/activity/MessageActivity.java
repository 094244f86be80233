/*
 * Shows a searchable, paged list of messages. initViews connects a RecyclerView to a
 * MessageAdapter. Both the keyboard search action and the rlfSearch click empty the list and call
 * updateViews, which resets pageNo_base to 1 and asks MessagePresenter for messages matching the
 * search text. loadMore sends the same request after the base class handles paging, and the
 * presenter hands each page back through setData.
 */
package velmerex.main.message.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.MessageAdapter;
import velmerex.crm3.bean.MessageBean;
import velmerex.main.message.presenter.MessagePresenter;

public class MessageActivity extends BaseActivity<MessagePresenter> {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.edt_search)
	EditText edtSearch;

	private LinearLayoutManager manager;
	private MessageAdapter adapter;

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_notification;
	}

	@Override
	protected void initViews() {
		setHead(true,"消息通知");

		manager= new LinearLayoutManager(this);
		adapter = new MessageAdapter(this);

		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);

		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard search key triggers a reload; returning false leaves the event
				// unconsumed, so any default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					adapter.beans.clear();
					adapter.notifyDataSetChanged();
					updateViews(true);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return false;
			}
		});
	}

	@Override
	protected void initPresenter() {
		presenter = new MessagePresenter(this);
	}

	@Override
	protected void updateViews(boolean isRefresh) {
		mEmptyLayout.setLoadingShowing(true);
		mEmptyLayout.show(true);
		pageNo_base = 1;
		// The second argument is always an empty string, both here and in loadMore.
		presenter.requestGetMessages(edtSearch.getText().toString(), "");
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		presenter.requestGetMessages(edtSearch.getText().toString(), "");
	}

	public void setData(MessageBean bean) {
		// Pages 1 and 2 replace the adapter's list; a response that arrives while pageNo_base is 3
		// or higher is appended to what is already shown.
		if (pageNo_base == 2 || pageNo_base == 1) {
			adapter.beans.clear();
		}
		adapter.beans.addAll(bean.getData().getList());
		// An empty result on a replacing page leaves the list empty, so the empty layout shows its
		// no-data text instead.
		if (adapter.beans.size() == 0) {
			mEmptyLayout.show("", "暂无数据");
		}
		adapter.notifyDataSetChanged();
	}

	@OnClick(R.id.rlfSearch)
	public void OnViewClick(View v) {
		switch (v.getId()) {
			case R.id.rlfSearch:
				adapter.beans.clear();
				adapter.notifyDataSetChanged();
				updateViews(true);
				// Hiding the keyboard is wrapped so that a NullPointerException here is only
				// logged and does not stop the search that has already started.
				try {
					((InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(edtSearch.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
