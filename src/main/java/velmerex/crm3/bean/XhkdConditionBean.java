/*
 * Holds search filter values as a serializable object. The string getters return "" in place of
 * null, and getFgoodstypeids chooses its default from an entry read through Hawk.
 */
package velmerex.crm3.bean;

import com.orhanobut.hawk.Hawk;

import java.io.Serializable;

public class XhkdConditionBean implements Serializable{

	private String fsearchup;
	private String fbrandids;
	private String fsortids;
	private String fkitids;
	private String fgoodstypeids;
	private int fdiscountid = 0;
	private int fsetmail = 0;
	private SaletypeitemEntity sEntity;
	private boolean isChange = false; 
	
	public String getFsearchup() {
		
		return fsearchup == null ? "" : fsearchup;
	}
	
	public void setFsearchup(String fsearchup) {
		this.fsearchup = fsearchup;
	}
	
	public String getFbrandids() {
		return fbrandids == null ? "" : fbrandids;
	}
	
	public void setFbrandids(String fbrandids) {
		this.fbrandids = fbrandids;
	}
	
	public String getFsortids() {
		return fsortids == null ? "" : fsortids;
	}
	
	public void setFsortids(String fsortids) {
		this.fsortids = fsortids;
	}
	
	public String getFkitids() {
		return fkitids == null ? "" : fkitids;
	}
	
	public void setFkitids(String fkitids) {
		this.fkitids = fkitids;
	}
	
	public int getFdiscountid() {
		return fdiscountid;
	}
	
	public void setFdiscountid(int fdiscountid) {
		this.fdiscountid = fdiscountid;
	}
	
	public String getFgoodstypeids() {
		// With no value set, the default depends on the Hawk entry "mCode", which is read with ""
		// as its default. If its lower-cased text contains "cbd", the field becomes "1,4";
		// otherwise it becomes "". The choice is stored, so it is made again only after null is
		// set.
		if (fgoodstypeids == null) {
			if (Hawk.get("mCode", "").toString().toLowerCase().contains("cbd")) {
				fgoodstypeids = "1,4";
			} else {
				fgoodstypeids = "";
			}
			
		}
		return fgoodstypeids;
	}
	
	public void setFgoodstypeids(String fgoodstypeids) {
		this.fgoodstypeids = fgoodstypeids;
	}
	
	public int getFsetmail() {
		return fsetmail;
	}
	
	public void setFsetmail(int fsetmail) {
		this.fsetmail = fsetmail;
	}
	
	public SaletypeitemEntity getsEntity() {
		// A null sEntity yields a new SaletypeitemEntity that is not stored. Each such call
		// returns a different object, and changes made to it are not kept.
		return sEntity == null ? new SaletypeitemEntity() : sEntity;
	}

	public void setsEntity(SaletypeitemEntity sEntity) {
		this.sEntity = sEntity;
	}

	public boolean isChange() {
		return isChange;
	}

	public void setChange(boolean change) {
		isChange = change;
	}
}
