/*
 * Holds a status code and text plus one page of notification messages. DataEntity carries int
 * paging values and the message list, and each ObjectsEntity has a name, content, creation time
 * and int status. Accessors store and return fields unchanged, and both nested classes are inner
 * classes that need an enclosing instance.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class News {

	private String statusStr;
	private DataEntity data;
	private String statusCode;

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public DataEntity getData() {
		return data;
	}

	public String getStatusCode() {
		return statusCode;
	}

	/**
	 * Created as outerNews.new DataEntity(); its int paging fields read 0 and the list reads null
	 * until set.
	 */
	public class DataEntity {
		private int total;
		private boolean isLast;
		private int pageNo;
		private List<ObjectsEntity> objects;
		private int pageSize;

		public void setTotal(int total) {
			this.total = total;
		}

		public void setIsLast(boolean isLast) {
			this.isLast = isLast;
		}

		public void setPageNo(int pageNo) {
			this.pageNo = pageNo;
		}

		public void setObjects(List<ObjectsEntity> objects) {
			this.objects = objects;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getTotal() {
			return total;
		}

		public boolean isIsLast() {
			return isLast;
		}

		public int getPageNo() {
			return pageNo;
		}

		/**
		 * Returns the stored list reference, not a copy.
		 */
		public List<ObjectsEntity> getObjects() {
			return objects;
		}

		public int getPageSize() {
			return pageSize;
		}

		/**
		 * notifyMsgId, staffId and status are ints that default to 0, while id is text, so the two
		 * kinds of id cannot be compared directly.
		 */
		public class ObjectsEntity {
			private int notifyMsgId;
			private String notifyMsgName;
			private String createTime;
			private String notifyMsgContent;
			private String id;
			private int staffId;
			/**
			 * Stored as given; this class does not interpret the number.
			 */
			private int status;

			public void setNotifyMsgId(int notifyMsgId) {
				this.notifyMsgId = notifyMsgId;
			}

			public void setNotifyMsgName(String notifyMsgName) {
				this.notifyMsgName = notifyMsgName;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setNotifyMsgContent(String notifyMsgContent) {
				this.notifyMsgContent = notifyMsgContent;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setStaffId(int staffId) {
				this.staffId = staffId;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public int getNotifyMsgId() {
				return notifyMsgId;
			}

			public String getNotifyMsgName() {
				return notifyMsgName;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getNotifyMsgContent() {
				return notifyMsgContent;
			}

			public String getId() {
				return id;
			}

			public int getStaffId() {
				return staffId;
			}

			public int getStatus() {
				return status;
			}
		}
	}
}
