/*
 * Groups message records under one int type and a time string, with plain accessors.
 */
package velmerex.crm4.sfim.model;

import java.util.List;

public class ChatFileListBean {
	private int type;
	private List<MsgRecordBean.MessageRecord> contents;
	private String time;
	public void setType(int type) {
		this.type = type;
	}
	public int getType() {
		return type;
	}
	public void setContents(List<MsgRecordBean.MessageRecord> contents) {
		this.contents = contents;
	}
	/**
	 * Returns the stored list itself, which is null until setContents is called.
	 */
	public List<MsgRecordBean.MessageRecord> getContents() {
		return contents;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTime() {
		return time;
	}
}
