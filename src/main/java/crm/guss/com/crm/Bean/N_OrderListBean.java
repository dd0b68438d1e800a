/*
 * Holds a status code, status text and one page of order summaries. The paging values are ints,
 * and each row keeps only a few order fields, with orderStatus as an int. Setters store and
 * getters return fields without change. The nested classes are non-static inner classes, so rows
 * hang off a DataEntity, which hangs off the outer bean.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class N_OrderListBean {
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
	 * Inner class built as outerBean.new DataEntity(); total, pageNo and pageSize are ints that
	 * read 0 until set, so an unset page and an empty page look the same.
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
		 * Returns the stored list itself, or null if setObjects was never called.
		 */
		public List<ObjectsEntity> getObjects() {
			return objects;
		}

		public int getPageSize() {
			return pageSize;
		}

		/**
		 * Built as dataEntity.new ObjectsEntity(); apart from orderStatus, every field is text and
		 * null until set.
		 */
		public class ObjectsEntity {
			private String orderMoney;
			private String createTime;
			/**
			 * Primitive int, so a row whose status was never set reads 0 rather than null.
			 */
			private int orderStatus;
			private String realPayMoney;
			private String shopEntityName;
			private String orderId;
			private String id;
			private String orderCode;
			private String customMobile;

			public String getCustomMobile() {
				return customMobile;
			}

			public void setCustomMobile(String customMobile) {
				this.customMobile = customMobile;
			}

			public String getCreateTime() {
				return createTime;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setRealPayMoney(String realPayMoney) {
				this.realPayMoney = realPayMoney;
			}

			/**
			 * Stores the numeric status as given, with no range check.
			 */
			public void setOrderStatus(int orderStatus) {
				this.orderStatus = orderStatus;
			}

			public void setOrderMoney(String orderMoney) {
				this.orderMoney = orderMoney;
			}

			public void setOrderId(String orderId) {
				this.orderId = orderId;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setOrderCode(String orderCode) {
				this.orderCode = orderCode;
			}

			public void setShopEntityName(String shopEntityName) {
				this.shopEntityName = shopEntityName;
			}

			public String getOrderMoney() {
				return orderMoney;
			}

			public String getOrderId() {
				return orderId;
			}

			public String getId() {
				return id;
			}

			public String getRealPayMoney() {
				return realPayMoney;
			}

			public int getOrderStatus() {
				return orderStatus;
			}

			public String getOrderCode() {
				return orderCode;
			}

			public String getShopEntityName() {
				return shopEntityName;
			}
		}
	}
}
