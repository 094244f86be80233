/*
 * Carries the property rows chosen for one goods item: a goods id plus a list of Propdata entries,
 * all fields Strings. Each entry holds the value code and description, customer, goods, property
 * id, name, code, type, sequence and a join file type. getPropdata returns a new empty list when
 * none was set, so callers can loop without a null check, but anything added to that returned list
 * is not kept.
 */
package velmerex.crm3.bean.suitecustom;

import java.util.ArrayList;
import java.util.List;

public class MulaGoodsPropdata {
	private String fgoodsid;
	private List<Propdata> propdata;
	public void setFgoodsid(String fgoodsid) {
		this.fgoodsid = fgoodsid;
	}
	public void setPropdata(List<Propdata> propdata) {
		this.propdata = propdata;
	}
	
	public List<Propdata> getPropdata() {
		return propdata==null?new ArrayList<>():propdata;
	}
	/**
	 * Static nested row type; its fields stay null until their setters are called.
	 */
	public static class Propdata {
		private String fcode;
		private String fcustid;
		private String fdesc;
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
}
