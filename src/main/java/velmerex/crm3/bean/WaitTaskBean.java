/*
 * Models a paged response: a message code and text, and a data section that carries paging state
 * in PageTurnBean and the rows as ListBean items. PageTurnBean works out the page count lazily
 * from rowCount and pageSize and caches it. Many ListBean getters fall back to a related field
 * when their own value is empty, and they write that fallback into the field. The order in which
 * setters and getters run therefore decides what later reads return.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

import repository.tools.ComTools;

import velmerex.crm3.tools.CommonUtils;

public class WaitTaskBean {

	private int msgcode;
	private String msg;
	private DataBean data;

	public int getMsgcode() {
		return msgcode;
	}

	public void setMsgcode(int msgcode) {
		this.msgcode = msgcode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		/**
		 * pageTurn is public as well as reachable through its getter and setter, so callers can
		 * read or replace it directly.
		 */
		public PageTurnBean pageTurn;
		private List<ListBean> list;

		public PageTurnBean getPageTurn() {
			return pageTurn;
		}

		public void setPageTurn(PageTurnBean pageTurn) {
			this.pageTurn = pageTurn;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class PageTurnBean {

			/**
			 * Page numbers start at 1 and pageSize defaults to 10. pageCount starts at 0, which
			 * tells getPageCount that it has not been computed yet.
			 */
			private int nextPage = 1;
			private int rowCount = 0;
			private int prevPage = 1;
			private int pageNo = 1;
			private int pageSize = 10;
			private int firstPage = 1;
			private int pageCount = 0;

			/**
			 * When nextPage is 0, this first calls getPageCount, which may compute and cache
			 * pageCount as a side effect. It then raises nextPage to 1 and keeps it. Any other
			 * value, negatives included, is returned as stored.
			 */
			public int getNextPage() {
				if (nextPage == 0) {
					getPageCount();
					int pageNo = this.pageNo;
					nextPage ++;
				}
				return nextPage;
			}

			public void setNextPage(int nextPage) {
				this.nextPage = nextPage;
			}

			public int getPrevPage() {
				return prevPage;
			}

			public void setPrevPage(int prevPage) {
				this.prevPage = prevPage;
			}

			public int getFirstPage() {
				return firstPage;
			}

			public void setFirstPage(int firstPage) {
				this.firstPage = firstPage;
			}

			/**
			 * Computes the count only while the stored value is 0 or below, then caches it. It
			 * starts at 1 and stays 1 when rowCount is 1 or less or pageSize is 0 or less.
			 * Otherwise it is rowCount divided by pageSize, rounded up: 25 rows at size 10 gives
			 * 25/10 = 2, plus 1 for the remainder 5, so 3. A cached count is not recomputed when
			 * rowCount or pageSize change later, unless setPageCount puts back a value of 0 or
			 * below.
			 */
			public int getPageCount() {
				if (pageCount <= 0) {
					pageCount = 1;
					if (getRowCount() <= 1) {
						return pageCount;
					} else {
						if (getPageSize() <= 0) {
							return pageCount;
						}
						pageCount = getRowCount() / getPageSize();
						if (getRowCount() % getPageSize() != 0) {
							pageCount++;
						}
					}
				}
				return pageCount;
			}

			public void setPageCount(int pageCount) {
				this.pageCount = pageCount;
			}

			public int getRowCount() {
				return rowCount;
			}

			public void setRowCount(int rowCount) {
				this.rowCount = rowCount;
			}

			public int getPageNo() {
				return pageNo;
			}

			public void setPageNo(int pageNo) {
				this.pageNo = pageNo;
			}

			public int getPageSize() {
				return pageSize;
			}

			public void setPageSize(int pageSize) {
				this.pageSize = pageSize;
			}
		}

		/**
		 * ListBean is Serializable on its own, unlike the enclosing classes, so a single row can
		 * be serialized without the response around it.
		 */
		public static class ListBean implements Serializable{
			private long assigndate;

			private String taskNo;
			private String execDate;
			private int execType;
			private String taskType;
			private String taskId;
			private String statusCode;
			private String taskTitle;
			private String taskdesc;
			private String taskResultType;
			private String customerName;
			private String customerId;
			private String customerSex;
			private String customerNeeds;
			private String mobilePhone;
			private String houseAddress;
			private String assigner;
			private String taskSourceType;
			private String executorName;
			private String appointDate;
			private String confirmDate;
			private String taskStartDate;
			private String taskCompleteDate;
			private String priorityType;
			private String personType;
			private String personName;
			private String note;
			private String buildID;
			private String buildName;
			private String building;
			private String workPoints;
			private String fserviceprjid;
			private String ececuterName;
			private String title;
			private String finishDate;
			private String phone;

			private String status = "";
			private String fplantime;
			private String fplantime2;
			private String address;
			private String orderNo;
			private String isMyTask;
			private String taskStartDateT;
			private String taskCompleteDateT;
			private String taskResultTypeDesc = "";
			/**
			 * taskDesc differs from taskdesc only in letter case and is a separate field. In this
			 * class it is read only as the fallback in getTaskdesc.
			 */
			private String taskDesc;
			/**
			 * These fields, like status and taskResultTypeDesc, start as empty strings. As a
			 * result, the plain getters of status, cancelDate and assignerId return "" rather than
			 * null until they are set otherwise.
			 */
			private String cancelDate = "";
			private String assignerId = "";
			private String assignerName = "";

			public long getAssigndate() {
				return assigndate;
			}

			public void setAssigndate(long assigndate) {
				this.assigndate = assigndate;
			}

			public String getIsMyTask() {
				return isMyTask;
			}

			public void setIsMyTask(String isMyTask) {
				this.isMyTask = isMyTask;
			}

			/**
			 * Returns taskdesc when it is non-empty. Otherwise it copies taskDesc, or "" if that
			 * is null, into taskdesc and returns it, so the result is never null. A
			 * whitespace-only taskdesc counts as set, because the check does not trim.
			 */
			public String getTaskdesc() {
				if (taskdesc==null||taskdesc.equals("")) {
					taskdesc = taskDesc==null?"":taskDesc;
				}
				return taskdesc;
			}

			public void setFserviceprjid(String fserviceprjid) {
				this.fserviceprjid = fserviceprjid;
			}

			public String getFplantime2() {
				return fplantime2;
			}

			public void setFplantime2(String fplantime2) {
				this.fplantime2 = fplantime2;
			}

			/**
			 * Falls back to getHouseAddress when address is null or blank after trimming, and
			 * stores that value. Once address holds non-blank text, a later setHouseAddress no
			 * longer changes what this returns.
			 */
			public String getAddress() {
				if (address==null||address.trim().equals("")) {
					address = getHouseAddress();
				}
				return address;
			}

			public void setAddress(String address) {
				this.address = address;
			}

			public String getOrderNo() {
				return orderNo;
			}

			public void setOrderNo(String orderNo) {
				this.orderNo = orderNo;
			}

			public String getFinishDate() {
				return finishDate;
			}

			public void setFinishDate(String finishDate) {
				this.finishDate = finishDate;
			}

			public String getTaskStartDate() {
				return taskStartDate;
			}

			public void setTaskStartDate(String taskStartDate) {
				this.taskStartDate = taskStartDate;
			}

			public String getTaskResultType() {
				return ComTools.formatStr(taskResultType);
			}

			public void setTaskResultType(String taskResultType) {
				this.taskResultType = taskResultType;
			}

			public String getTaskResultTypeDesc() {
				return ComTools.formatStr(taskResultTypeDesc);
			}

			public void setTaskResultTypeDesc(String taskResultTypeDesc) {
				this.taskResultTypeDesc = taskResultTypeDesc;
			}

			/**
			 * The getters mix raw fields (getPhone, getCustomerName), ComTools helpers
			 * (getTaskResultType, getWorkPoints) and CommonUtils helpers such as this one. A raw
			 * getter can therefore return null where a formatted one returns whatever its helper
			 * yields.
			 */
			public String getStatusCode() {
				return CommonUtils.formatStr(statusCode);
			}

			public void setStatusCode(String statusCode) {
				this.statusCode = statusCode;
			}

			public String getEcecuterName() {
				return CommonUtils.formatStr(ececuterName);
			}

			public void setEcecuterName(String ececuterName) {
				this.ececuterName = ececuterName;
			}

			public String getAssigner() {
				return assigner;
			}

			public void setAssigner(String assigner) {
				this.assigner = assigner;
			}

			public String getPhone() {
				return phone;
			}

			public void setPhone(String phone) {
				this.phone = phone;
			}

			public String getMobilePhone() {
				return mobilePhone;
			}

			public void setMobilePhone(String mobilePhone) {
				this.mobilePhone = mobilePhone;
			}

			public String getTaskId() {
				return CommonUtils.formatNum(taskId);
			}

			public void setTaskId(String taskId) {
				this.taskId = taskId;
			}

			/**
			 * Falls back to the raw taskStartDate when execDate is null or exactly empty, with no
			 * trim, and stores it. The result can still be null when taskStartDate is unset.
			 */
			public String getExecDate() {
				if (execDate==null||execDate.equals("")) {
					execDate = getTaskStartDate();
				}
				return execDate;
			}

			public void setExecDate(String execDate) {
				this.execDate = execDate;
			}

			/**
			 * Uses the formatted taskTitle when title is null or blank after trimming, and keeps
			 * that value in title for later calls.
			 */
			public String getTitle() {
				if (title == null||title.trim().equals("")) {
					title = getTaskTitle();
				}
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getWorkPoints() {
				return ComTools.formatNum(workPoints);
			}

			/**
			 * Parses the ComTools.formatNum form of workPoints with Double.parseDouble. That call
			 * throws NumberFormatException if the string is not a valid number, or
			 * NullPointerException if it is null.
			 */
			public double getDoubleWorkPoints() {
				return Double.parseDouble(getWorkPoints());
			}

			public void setWorkPoints(String workPoints) {
				this.workPoints = workPoints;
			}

			public String getAppointDate() {
				return appointDate;
			}

			public void setAppointDate(String appointDate) {
				this.appointDate = appointDate;
			}

			public String getTaskType() {
				return CommonUtils.formatStr(taskType);
			}

			public void setTaskType(String taskType) {
				this.taskType = taskType;
			}

			public String getConfirmDate() {
				return confirmDate;
			}

			public void setConfirmDate(String confirmDate) {
				this.confirmDate = confirmDate;
			}

			public String getCustomerName() {
				return customerName;
			}

			public void setCustomerName(String customerName) {
				this.customerName = customerName;
			}

			public String getStatus() {
				return status;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public String getCustomerId() {
				return customerId;
			}

			public void setCustomerId(String customerId) {
				this.customerId = customerId;
			}

			public String getCustomerNeeds() {
				return customerNeeds;
			}

			public void setCustomerNeeds(String customerNeeds) {
				this.customerNeeds = customerNeeds;
			}

			public String getCustomerSex() {
				return customerSex;
			}

			public void setCustomerSex(String customerSex) {
				this.customerSex = customerSex;
			}

			public String getBuilding() {
				return building;
			}

			public void setBuilding(String building) {
				this.building = building;
			}

			public String getTaskNo() {
				return CommonUtils.formatStr(taskNo);
			}

			public void setTaskNo(String taskNo) {
				this.taskNo = taskNo;
			}

			public String getFserviceprjid() {
				return fserviceprjid;
			}

			public int getExecType() {
				return execType;
			}

			public void setExecType(int execType) {
				this.execType = execType;
			}

			/**
			 * Uses the same fallback as getExecDate: an unset or empty fplantime takes
			 * taskStartDate and keeps it. fplantime2 has no such fallback.
			 */
			public String getFplantime() {
				if (fplantime==null||fplantime.equals("")) {
					fplantime = getTaskStartDate();
				}
				return fplantime;
			}

			public void setFplantime(String fplantime) {
				this.fplantime = fplantime;
			}

			public String getTaskTitle() {
				return CommonUtils.formatStr(taskTitle);
			}

			public void setTaskTitle(String taskTitle) {
				this.taskTitle = taskTitle;
			}

			public String getHouseAddress() {
				return CommonUtils.formatStr(houseAddress);
			}

			public void setHouseAddress(String houseAddress) {
				this.houseAddress = houseAddress;
			}

			public String getTaskSourceType() {
				return CommonUtils.formatStr(taskSourceType);
			}

			public void setTaskSourceType(String taskSourceType) {
				this.taskSourceType = taskSourceType;
			}

			public String getTaskStartDateT() {
				return CommonUtils.formatStr(taskStartDateT);
			}

			public void setTaskStartDateT(String taskStartDateT) {
				this.taskStartDateT = taskStartDateT;
			}

			public String getTaskCompleteDateT() {
				return CommonUtils.formatStr(taskCompleteDateT);
			}

			public void setTaskCompleteDateT(String taskCompleteDateT) {
				this.taskCompleteDateT = taskCompleteDateT;
			}

			public String getTaskCompleteDate() {
				return taskCompleteDate;
			}

			public void setTaskCompleteDate(String taskCompleteDate) {
				this.taskCompleteDate = taskCompleteDate;
			}

			public String getPriorityType() {
				return CommonUtils.formatStr(priorityType);
			}

			public void setPriorityType(String priorityType) {
				this.priorityType = priorityType;
			}

			public String getPersonType() {
				return CommonUtils.formatStr(personType);
			}

			public void setPersonType(String personType) {
				this.personType = personType;
			}

			public String getPersonName() {
				return CommonUtils.formatStr(personName);
			}

			public void setPersonName(String personName) {
				this.personName = personName;
			}

			public String getNote() {
				return CommonUtils.formatStr(note);
			}

			public void setNote(String note) {
				this.note = note;
			}

			public String getBuildID() {
				return CommonUtils.formatStr(buildID);
			}

			public void setBuildID(String buildID) {
				this.buildID = buildID;
			}

			public String getBuildName() {
				return CommonUtils.formatStr(buildName);
			}

			public void setBuildName(String buildName) {
				this.buildName = buildName;
			}

			public String getCancelDate() {
				return cancelDate;
			}

			public String getAssignerId() {
				return assignerId;
			}

			public void setAssignerId(String assignerId) {
				this.assignerId = assignerId;
			}

			public String getAssignerName() {
				return CommonUtils.formatStr(assignerName);
			}

			public void setAssignerName(String assignerName) {
				this.assignerName = assignerName;
			}

			/**
			 * When executorName is null or blank after trimming, this takes the formatted
			 * ececuterName, a separate field with its own setter, and stores it. Once a non-blank
			 * name is cached, a later setEcecuterName has no effect here.
			 */
			public String getExecutorName() {
				if (executorName==null||executorName.trim().equals("")) {
					executorName = getEcecuterName();
				}
				return executorName;
			}
		}
	}
}
