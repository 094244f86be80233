/*
 * Gathers what a suite view needs: the suite records, the suite properties, the sub-goods and the
 * sub-goods properties. getGsuiteitem joins each sub-goods to its properties by goods id and, as a
 * side effect, rebuilds fgoodsIds, so call it before getFgoodsIds to get a current list.
 * getSuiteMst takes the first suite record on first use and keeps it.
 */
package velmerex.crm3.bean.suitecustom;

import java.util.ArrayList;
import java.util.List;

public class SuiteBean {
	
	private List<Gsuitegoodsprop> gsuitegoodsprop;//套件子商品属性集合
	private List<Gsuiteitem> gsuiteitem;//套件子商品集
	private List<Gsuitemst> gsuitemst;//套件集合
	private List<Gsuiteprop> gsuiteprop;//套件属性集合
	private Gsuitemst suiteMst;//套件，默认取gsuitemst中的第一个
	private String fgoodsIds;//子商品ID，逗号分隔
	private boolean isLastItem;//是否是列表最后的商品
	
	public List<Gsuitegoodsprop> getGsuitegoodsprop() {
		return gsuitegoodsprop==null?new ArrayList<>():gsuitegoodsprop;
	}
	public void setGsuitegoodsprop(List<Gsuitegoodsprop> gsuitegoodsprop) {
		this.gsuitegoodsprop = gsuitegoodsprop;
	}
	public List<Gsuiteitem> getGsuiteitem() {
		// Reset on every call, which also discards any value given through setFgoodsIds.
		fgoodsIds = "";
		if (this.gsuiteitem==null||this.gsuiteitem.size()==0) {
			return new ArrayList<>();
		} else {
			// With no sub-goods properties the loop is skipped, so fgoodsIds stays empty and no
			// child lists are set.
			if (getGsuitegoodsprop().size()>0) {
				for(int i=0;i<this.gsuiteitem.size();i++){
					Gsuiteitem gsuiteitem = this.gsuiteitem.get(i);
					// Items whose goods id is "0" are left out of fgoodsIds and get no child list.
					if (!gsuiteitem.getFgoodsid().equals("0")) {
						// Builds the list with a leading comma; for example, goods ids 12, 0 and
						// 15 give ",12,15", and getFgoodsIds strips the first comma.
						fgoodsIds += ","+gsuiteitem.getFgoodsid();
						List<Gsuitegoodsprop> list = new ArrayList<Gsuitegoodsprop>();
						// Scans every property for each item, so the cost is items times
						// properties; duplicate property rows are all kept.
						for(int j=0;j<gsuitegoodsprop.size();j++){
							if (gsuiteitem.getFgoodsid().equals(gsuitegoodsprop.get(j).getFgoodsid())){
								list.add(gsuitegoodsprop.get(j));
							}
						}
						// Each call replaces the item's child list rather than appending to it.
						gsuiteitem.setChild(list);
						this.gsuiteitem.set(i, gsuiteitem);
					}
				}
			}
			return this.gsuiteitem;
		}
	}
	public void setGsuiteitem(List<Gsuiteitem> gsuiteitem) {
		this.gsuiteitem = gsuiteitem;
	}
	public List<Gsuitemst> getGsuitemst() {
		return gsuitemst==null?new ArrayList<>():gsuitemst;
	}
	public void setGsuitemst(List<Gsuitemst> gsuitemst) {
		this.gsuitemst = gsuitemst;
	}
	public List<Gsuiteprop> getGsuiteprop() {
		return gsuiteprop==null?new ArrayList<>():gsuiteprop;
	}
	public void setGsuiteprop(List<Gsuiteprop> gsuiteprop) {
		this.gsuiteprop = gsuiteprop;
	}
	public Gsuitemst getSuiteMst() {
		if (suiteMst==null) {
			// Cached after the first call, so a later setGsuitemst does not change it; an empty
			// list yields a blank Gsuitemst, which is cached too.
			if(getGsuitemst().size()>0) suiteMst = gsuitemst.get(0);
			else suiteMst = new Gsuitemst();
		}
		return suiteMst;
	}
	public void setSuiteMst(Gsuitemst suiteMst) {
		this.suiteMst = suiteMst;
	}
	public String getFgoodsIds() {
		if(fgoodsIds==null||fgoodsIds.trim().equals("")) fgoodsIds="";
		else if (fgoodsIds.startsWith(","))  fgoodsIds = fgoodsIds.substring(1, fgoodsIds.length()).trim();
		return fgoodsIds;
	}
	public void setFgoodsIds(String fgoodsIds) {
		this.fgoodsIds = fgoodsIds;
	}
	public boolean isLastItem() {
		return isLastItem;
	}
	public void setLastItem(boolean isLastItem) {
		this.isLastItem = isLastItem;
	}
	
}
