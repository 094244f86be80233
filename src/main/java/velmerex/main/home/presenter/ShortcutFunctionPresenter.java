/*
 * Loads the user's shortcut list from the server and sends taps on the shortcut grid to the
 * matching screens. The constructor registers the presenter as the grid's item-click listener.
 * getData shows the activity's loading dialog and requests the list; success parses the reply with
 * Gson, keeps its data in dataBean and hands the same data to the activity. onItemClick then reads
 * the tapped entry from dataBean, so a tap can only be resolved after a successful load, and grid
 * positions must follow the order of that list.
 */
package velmerex.main.home.presenter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.ToastUtil;

import velmerex.crm3.activity.customer.AddFollowTaskActivity;
import velmerex.crm3.activity.customer.CustomerCheckInActivity;
import velmerex.crm3.activity.customer.SaleFunnelActivity;
import velmerex.crm3.activity.customer.SeaCustomerActivity;
import velmerex.crm3.activity.customer.SelectAgencyReceiptOrderActivity;
import velmerex.crm3.activity.fastdelivery.FastDlvNoteListActivity;
import velmerex.crm3.activity.goodsapply.GoodsApplyMainActivity;
import velmerex.crm3.activity.task.activity.AddTaskActivity;
import velmerex.crm3.bean.ShortcutFunctionBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.IntentStartActivityUtils;
import velmerex.main.home.activity.ShortcutFunctionActivity;

public class ShortcutFunctionPresenter implements IBasePresenter, AsyncUtils.AsyncCallback, AdapterView.OnItemClickListener {
	private ShortcutFunctionActivity activity;
	/**
	 * Last parsed shortcut data. Only success sets it, and onItemClick reads it, mapping grid
	 * position i to dataBean.getList().get(i).
	 */
	ShortcutFunctionBean.DataBean dataBean ;


	@Override
	public void getData(boolean isMore) {
		// The dialog shown here is dismissed by whichever callback arrives, success or fail.
		activity.mLoadingDialog.show();
		Request.getShortcutList(activity, 1, this);
	}
	
	@Override
	public void getMoreData() {
	
	}
	
	public ShortcutFunctionPresenter(ShortcutFunctionActivity activity, GridView mGridView) {
		this.activity = activity;
		mGridView.setOnItemClickListener(this);
	}
	
	@Override
	public void success(int requestCode, JSONObject json) {
		Gson gson = new Gson();
		try {
			// The dismiss comes first inside the try, so the dialog closes even when parsing later
			// throws.
			activity.mLoadingDialog.dismiss();
			switch (requestCode) {
				case Request.GET_SHORTCUT_LIST:
					Log.e("快捷功能", json.toString());
					ShortcutFunctionBean shortcutFunctionBean = gson.fromJson(json.toString(), ShortcutFunctionBean.class);
					// A null result leaves both dataBean and the activity's list unchanged.
					if(shortcutFunctionBean!=null){

						dataBean =  shortcutFunctionBean.getData();
						activity.setListData(shortcutFunctionBean.getData());
					}

					break;
				default:
					break;
			}
			
		} catch (Exception e) {
			// Any exception from parsing or from setListData ends here. The user sees a failure
			// toast, and if parsing itself failed, dataBean keeps its previous value.
			Log.e("快捷功能", "数据解析失败", e);
			ToastUtil.show(activity,"获取快捷功能失败");
			
		}
	}
	
	@Override
	public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.mLoadingDialog.dismiss();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Log.e("点击",i+"  "+l);

		ShortcutFunctionBean.DataBean.ListBean listBean = dataBean.getList().get(i);
		String type = listBean.getCommand();
		// Commands are compared without regard to case. "sales", "follow" and "addtask" open their
		// screens directly, and "addhouse" and "addDesigner" do nothing. Every other entry falls
		// into the nested chain, where some entries are chosen by display name before their
		// command is checked.
		if(type.equalsIgnoreCase("sales")){
			//销售动态
			SaleFunnelActivity.start(activity);
		}else if (type.equalsIgnoreCase("follow")){
			//写跟进独立
			AddFollowTaskActivity.start(activity);
		}else if (type.equalsIgnoreCase("addtask")){
			//添加任务
			AddTaskActivity.start(activity);
		}else if (!type.equalsIgnoreCase("addhouse") && !type.equalsIgnoreCase("addDesigner")){
			// The name checks are exact, case-sensitive matches on the display name, and they run
			// before the command checks below. For example, an entry named "公海客户" opens the
			// sea-customer list whatever its command is.
			if(listBean.getName().equals("来店登记")){//来店登记
				IntentStartActivityUtils.startCheckInActivity(activity,new Intent());
			}else if(listBean.getName().equals("添加预订单")){

				CustomerCheckInActivity.start(activity,"",new Intent());

			}else if(listBean.getName().equals("公海客户")){//公海客户
				Intent goSeaCustomerIntent = new Intent(activity, SeaCustomerActivity.class);
				// The isGrab extra is set to true for the sea-customer screen opened from a
				// shortcut.
				goSeaCustomerIntent.putExtra("isGrab", true);
				activity.startActivity(goSeaCustomerIntent);
			}else if (type.equalsIgnoreCase("receipt")){
				SelectAgencyReceiptOrderActivity.toActivity(activity);
			}else if (type.equalsIgnoreCase("applyGoods")){
				Intent applyGoodsIntent = new Intent(activity, GoodsApplyMainActivity.class);
				activity.startActivity(applyGoodsIntent);
			}else if (type.equalsIgnoreCase("dlvord")){

				// Fast delivery opens only when the Hawk value "CRM_FastDlv" (empty by default)
				// trims to "1" and AppCrmVersions.isCanUse(0.0, 1.7) returns true. Otherwise a
				// toast reports that the feature is not enabled.
				if(Hawk.get("CRM_FastDlv", "").trim().equals("1") && AppCrmVersions.isCanUse(0.0,1.7)){
					FastDlvNoteListActivity.start(activity);
				}else{
					ToastUtil.show(activity,"未开启快捷送货功能");
				}
			}else if (type.equalsIgnoreCase("receptionRecord")){//接待记录
				// "receptionRecord" opens the same check-in screen as the "来店登记" name match, but
				// only when isCanUse(0.0, 1.9) passes. Otherwise it shows a coming-soon toast. A
				// command that matches no branch does nothing.
				if(AppCrmVersions.isCanUse(0.0,1.9)){
					IntentStartActivityUtils.startCheckInActivity(activity, new Intent());
				}else {
					ToastUtil.show(activity,"开发中，敬请期待...");
				}
			}
		}

	}
	
}
