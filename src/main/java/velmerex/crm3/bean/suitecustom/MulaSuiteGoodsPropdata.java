/*
 * Has the same shape as MulaGoodsPropdata, but for a whole suite. It holds a list of ItemBean
 * entries, each naming a sub-goods with its suite id, customer and quantity, and a list of
 * Propdata rows that carry the suite id ffgsuiteid besides the goods-level fields. Both getters
 * turn a null field into a fresh empty list.
 */
package velmerex.crm3.bean.suitecustom;

import java.util.ArrayList;
import java.util.List;

public class MulaSuiteGoodsPropdata {
	/**
	 * This field is package-private, unlike propdata, so classes in this package can read it
	 * directly and bypass the null-to-empty handling in getItems.
	 */
	List<ItemBean> items;
	private List<Propdata> propdata;
	public List<ItemBean> getItems() {
		// When the field is null, each call returns a new ArrayList; store items through setItems,
		// not by adding to this result.
		return items==null?new ArrayList<>():items;
	}

	public void setItems(List<ItemBean> items) {
		this.items = items;
	}

	public List<Propdata> getPropdata() {
		return propdata==null?new ArrayList<>():propdata;
	}
	public void setPropdata(List<Propdata> propdata) {
		this.propdata = propdata;
	}
	/**
	 * Differs from MulaGoodsPropdata.Propdata only by the extra ffgsuiteid field; they are
	 * separate classes, so one cannot be assigned to the other.
	 */
	public static class Propdata {
		private String fcode;
		private String fcustid;
		private String fdesc;
		private String ffgsuiteid;
		private String fgoodsid;
		private String fjoinfiletype;
		private String fpropertycode;
		private String fpropertyid;
		private String fpropertyname;
		private String fprotype;
		private String fsno;
		public void setFcode(String fcode) {
			this.fcode = fcode;
		}
		public void setFcustid(String fcustid) {
			this.fcustid = fcustid;
		}
		public void setFdesc(String fdesc) {
			this.fdesc = fdesc;
		}
		public void setFfgsuiteid(String ffgsuiteid) {
			this.ffgsuiteid = ffgsuiteid;
		}
		public void setFgoodsid(String fgoodsid) {
			this.fgoodsid = fgoodsid;
		}
		public void setFjoinfiletype(String fjoinfiletype) {
			this.fjoinfiletype = fjoinfiletype;
		}
		public void setFpropertycode(String fpropertycode) {
			this.fpropertycode = fpropertycode;
		}
		public void setFpropertyid(String fpropertyid) {
			this.fpropertyid = fpropertyid;
		}
		public void setFpropertyname(String fpropertyname) {
			this.fpropertyname = fpropertyname;
		}
		public void setFprotype(String fprotype) {
			this.fprotype = fprotype;
		}
		public void setFsno(String fsno) {
			this.fsno = fsno;
		}
	}
	
	/**
	 * One suite line; fqty is a String, so any quantity check must parse it first.
	 */
	public static class ItemBean {
		private String fcustid;
		private String ffgsuiteid;
		private String fgoodsid;
		private String fqty;
		public void setFcustid(String fcustid) {
			this.fcustid = fcustid;
		}
		public void setFfgsuiteid(String ffgsuiteid) {
			this.ffgsuiteid = ffgsuiteid;
		}
		public void setFgoodsid(String fgoodsid) {
			this.fgoodsid = fgoodsid;
		}
		public void setFqty(String fqty) {
			this.fqty = fqty;
		}
		
	}
}
