// Stand-in for the in-app billing helper's inventory: there is no store here, so it owns nothing.
package com.my.arabic.hisnul.muslim.util;

public class Inventory {
	public Purchase getPurchase(String sku) {
		return null;
	}
}
