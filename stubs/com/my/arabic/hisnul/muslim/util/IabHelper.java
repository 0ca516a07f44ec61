// Stand-in for the in-app billing helper: there is no store here. Setup succeeds, a purchase
// answers unpaid with no Purchase, and the inventory owns nothing. Only a test's own call to
// setPurchaseResponse gives another answer.
package com.my.arabic.hisnul.muslim.util;

import android.app.Activity;
import android.content.Context;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	private static int purchaseResponse = BILLING_RESPONSE_RESULT_USER_CANCELED;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * The key is ignored; the real helper checks purchase signatures with it.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public static void setPurchaseResponse(int response) {
		purchaseResponse = response;
	}

	public void enableDebugLogging(boolean enable) {
	}

	/**
	 * Listeners here run before the call returns, whereas the real helper answers setup, purchases
	 * and inventory queries later, after the store replies.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		listener.onIabPurchaseFinished(new IabResult(purchaseResponse, "No store here."), null);
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed."), new Inventory());
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(purchase == null
				? BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED : BILLING_RESPONSE_RESULT_OK, "Consume finished."));
	}

	// no store connection to release
	public void dispose() {
	}
}
