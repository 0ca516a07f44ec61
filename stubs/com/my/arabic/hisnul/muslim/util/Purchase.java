// Stand-in for the in-app billing helper's purchase: the product it is for.
package com.my.arabic.hisnul.muslim.util;

public class Purchase {
	/**
	 * Never set here, so getSku always gives null.
	 */
	private String sku;

	public String getSku() {
		return sku;
	}
}
