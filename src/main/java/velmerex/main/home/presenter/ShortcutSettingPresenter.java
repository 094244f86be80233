/*
 * Loads the full shortcut list for the settings screen and sends the user's edited list back to
 * the server. The constructor shows the loading dialog and starts the list request at once, so
 * getData has nothing left to do. success branches on the request code: GET_SHORTCUT_LIST fills
 * the activity, and UPDATE_SHORTCUT with msgcode 0 shows a toast, returns RESULT_OK to the caller
 * and finishes the screen.
 */
package velmerex.main.home.presenter;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.ShortcutFunctionBean;
import velmerex.crm3.bean.UpdateShortCutsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.main.home.activity.ShortcutSettingsActivity;

public class ShortcutSettingPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
	private ShortcutSettingsActivity activity;
	
	public ShortcutSettingPresenter(ShortcutSettingsActivity activity) {
		this.activity = activity;
		activity.mLoadingDialog.show();
		Request.getShortcutList(activity, 0, this);
	}
	
	@Override
	public void getData(boolean isMore) {
	}
	
	@Override
	public void getMoreData() {
	
	}
	
	@Override
	public void success(int requestCode, JSONObject json) {
		activity.mLoadingDialog.dismiss();
		switch (requestCode) {
			case Request.GET_SHORTCUT_LIST:
				Gson gson = new Gson();
				ShortcutFunctionBean shortcutFunctionBean = gson.fromJson(json.toString(), ShortcutFunctionBean.class);
				// The parsed data goes straight to the activity, with no null check and no try
				// block around the parse.
				activity.setListData(shortcutFunctionBean.getData());
				break;
			case Request.UPDATE_SHORTCUT:
				Log.e("快捷功能", json.toString());
				BaseResultBean baseResultBean = new Gson().fromJson(json.toString(), BaseResultBean.class);
				if(baseResultBean!=null){
					// Any nonzero msgcode leaves the settings screen open and shows no message.
					// The loading dialog has already been dismissed above.
					if (baseResultBean.getMsgcode()==0){
						MyToast.showToast(activity,"编辑成功");
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					}
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.mLoadingDialog.dismiss();
	}
	
	
	/**
	 * Logs each entry's visibility, indexes, code, command and name, then serializes the whole
	 * list with Gson and sends it as one request. The reply comes back to success under
	 * UPDATE_SHORTCUT. Unlike the constructor, this path does not show the loading dialog.
	 */
	public void updateShortCuts(List<UpdateShortCutsBean> list){
		
		for (int i = 0; i < list.size(); i++) {
			UpdateShortCutsBean updateShortCutsBean = list.get(i);
			Log.e("显示列表", updateShortCutsBean.getVisible() + " / " + updateShortCutsBean.getIndex() + " / " + updateShortCutsBean.getVisibleIndex() + " / "  + updateShortCutsBean.getCode() + " / " + updateShortCutsBean.getCommand() + " / " + updateShortCutsBean.getName());
		}
		Gson gson = new Gson();
		Request.updateShortcut(activity,gson.toJson(list),this);
	}

}
