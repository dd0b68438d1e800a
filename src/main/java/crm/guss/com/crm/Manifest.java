/*
 * Exposes one custom permission name as a string constant.
 */
package crm.guss.com.crm;

public final class Manifest {

	/**
	 * Nested so that code can refer to the value as Manifest.permission.MIPUSH_RECEIVE.
	 */
	public static final class permission {
		/**
		 * 推送
		 */
		public static final String MIPUSH_RECEIVE = "crm.guss.com.crm.permission.MIPUSH_RECEIVE";
	}

}
