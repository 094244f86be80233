/*
 * Screen callbacks for showing or hiding loading and receiving a people list or error text.
 */
package velmerex.crm3.presenter.selectpeople;

import java.util.ArrayList;

import velmerex.crm3.bean.PeopleBean;

public interface ISelectPeopleView
{
	public void showLoading();
	public void hideLoading();
	public void setGetListData(ArrayList<PeopleBean> beanList);
	public void failGetData(String failMsg);
}
