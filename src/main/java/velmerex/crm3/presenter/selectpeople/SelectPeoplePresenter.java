/*
 * Fetches a people list from a URL and reports it to an ISelectPeopleView, and filters an already
 * loaded list by keyword. Responses arrive in success, which reads the header and Gson-decodes its
 * data into PeopleBean objects, or in fail, which builds a message from the HTTP error; both end
 * by hiding loading.
 */
package velmerex.crm3.presenter.selectpeople;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.PeopleBean;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

public class SelectPeoplePresenter implements AsyncUtilsV2.AsyncCallback
{

	private Context context;
	private ISelectPeopleView view;
	private final int CODE_GETLISTDATAS = 3031;
	private PeopleBean seledBean = null;
	
	public SelectPeoplePresenter(ISelectPeopleView view, Context context)
	{
		this.view = view;
		this.context = context;
	}


	/**
	 * 获取人员列表
	 * @param url
	 * @param roleName
	 */
	public void getListdatas(String url, String roleName,PeopleBean seledBean)
	{
		this.seledBean = seledBean;
		AsyncUtilsV2.get(context, url, CODE_GETLISTDATAS, true, this);
	}



	
  public ArrayList<PeopleBean> filterData(ArrayList<PeopleBean> totalBeans,String keyword)
  	{
	  ArrayList<PeopleBean> filterBeans = new ArrayList<PeopleBean>();
	  if (totalBeans != null && totalBeans.size() > 0)
	    {
	      // The keyword must not be null when the list has items; an empty keyword matches every
	      // bean, since contains("") is true.
	      keyword = keyword.toLowerCase();
	      for (PeopleBean bean : totalBeans)
	        {
	          // Names are matched case-insensitively, but the value is searched as stored for the
	          // lowercased keyword, e.g. keyword "AB" matches name "xaby" but not value "AB12".
	          if (bean.getName().toLowerCase().contains(keyword) || bean.getValue().contains(keyword))
	            {
	              filterBeans.add(bean);
	            }
	        }
	    }
	  return filterBeans;
  	}


	@Override
	public void success(int requestCode, JSONObject jsonObject) {
		try {
			HeadBean headBean= JsonUtils.getHeadBean(jsonObject.toString());
			// A message code of 0 means the data field holds the people array; any other code
			// reports the header's failure text.
			if(headBean.getMsgcode()==0)
			{
				Gson gson = new Gson();
				ArrayList<PeopleBean> bean = gson.fromJson(headBean.getData(), new TypeToken<List<PeopleBean>>(){}.getType());

		          if (bean == null || bean.size() == 0)
					view.failGetData("数据列表为空");
		          else
				view.setGetListData(bean);

				}
			else
				view.failGetData(headBean.getFaileMsg());
			}
		catch (Exception e) {
			view.failGetData("请求出错");
			
		}
		// Runs after every branch, including the catch, so loading is hidden after each response.
		view.hideLoading();
	}

	@Override
	public void fail(int requestCode, int arg1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
		String failMsg=AsyncUtilsV2.showFailText(arg1, throwable, jsonObject);
		if(failMsg==null||failMsg.trim().equals(""))
			failMsg="请求出错";
		view.failGetData(failMsg);
		view.hideLoading();
	}
	
}
