/*
 * Describes one button: an int id, a name, background and text-colour ids, and a moreList of
 * further ItemBtnBean entries, so a button can hold nested buttons of the same type. getBtnName
 * passes the name through ComTools.formatStr.
 */
package velmerex.crm3.bean.Customer;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

/**
 * @des 按钮UIbean
 */
public class ItemBtnBean {
	private int btnId;
    private String btnName;
    private int btnBackgroundId;
    private int btnTextColorid;
    private List<ItemBtnBean> moreList;

    /**
     * Leaves both ids and colour fields at 0 and name and moreList null.
     */
    public ItemBtnBean() {
    }
    
    public ItemBtnBean(int btnId, String btnName) {
		super();
		this.btnId = btnId;
		this.btnName = btnName;
	}

	public ItemBtnBean(int btnId, String btnName, int btnBackgroundId, int btnTextColorid) {
        super();
        this.btnId = btnId;
		this.btnName = btnName;
        this.btnBackgroundId = btnBackgroundId;
        this.btnTextColorid = btnTextColorid;
    }

	public int getBtnId() {
		return btnId;
	}

	public void setBtnId(int btnId) {
		this.btnId = btnId;
	}

	/**
	 * Alias of getBtnId; both return btnId.
	 */
	public int getBtnCode() {
		return btnId;
	}

	public String getBtnName() {
		return ComTools.formatStr(btnName);
	}

	public void setBtnName(String btnName) {
		this.btnName = btnName;
	}

	public int getBtnBackgroundId() {
        return btnBackgroundId;
    }

    public void setBtnBackgroundId(int btnBackgroundId) {
        this.btnBackgroundId = btnBackgroundId;
    }

    public int getBtnTextColorid() {
        return btnTextColorid;
    }

    public void setBtnTextColorid(int btnTextColorid) {
        this.btnTextColorid = btnTextColorid;
    }

    public List<ItemBtnBean> getMoreList() {
        // A null moreList yields a new empty ArrayList on each call, so items added to that
        // returned list are not kept; attach a list with setMoreList first.
        return moreList == null? new ArrayList<ItemBtnBean>(): moreList;
    }

    public void setMoreList(List<ItemBtnBean> moreList) {
        this.moreList = moreList;
    }
}
