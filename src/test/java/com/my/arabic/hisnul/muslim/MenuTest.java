/*
 * Drives the reader's side-menu entries and share button on Robolectric and checks what comes out:
 * the Intents it starts, its toasts and the preferences it saves. Billing is the stubs' IabHelper,
 * which answers unpaid until a test calls setPurchaseResponse. Purchase state is read from
 * InApp_Purchase_Status under inAppBuyStatus.
 */
package com.my.arabic.hisnul.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.my.arabic.hisnul.muslim.util.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static final String STORE = "https://play.google.com/store/apps/details?id=";

	/**
	 * Returns the Intent the click started, or null when it started none.
	 */
	static Intent click(NewDataShow reader, int entry) {
		reader.findViewById(entry).performClick();
		return shadowOf(reader).getNextStartedActivity();
	}

	// the Intent that a chooser offers to share
	static Intent shared(Intent chooser) {
		// Fails unless the reader wrapped its Intent in a chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static SharedPreferences buyStatus() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("InApp_Purchase_Status", 0);
	}

	@Test
	public void settingsSavesThemeAndSizeAndReaderRedrawsOnRestart() {
		// Moving to page 2 first lets the test check that a restart keeps the page.
		ActivityController<NewDataShow> controller = ReaderTest.open(0);
		((ViewPager) controller.get().findViewById(R.id.horizontal_pager)).setCurrentItem(2, false);
		Intent intent = click(controller.get(), R.id.layoutSettings);
		assertEquals(SettingsMenu.class.getName(), intent.getComponent().getClassName());
		// Checking the box saves Night, and progress 25 saves a font size of 40 (25 plus 15),
		// which the reader must show after its restart.
		SettingsMenu settings = Robolectric.buildActivity(SettingsMenu.class, intent).setup().get();
		((CheckBox) settings.findViewById(R.id.nightTheme)).setChecked(true);
		((SeekBar) settings.findViewById(R.id.fontSize)).setProgress(25);
		settings.finish();

		// Walks the reader through a restart, as when returning from settings; the checks below
		// show it redrew from the saved theme and size.
		controller.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.horizontal_pager)).getCurrentItem());
		TextView text = ReaderTest.pageText(controller.get());
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		assertEquals(40f, text.getTextSize(), 0.01);

		// Built with no Intent, it must read both values back from the preferences.
		SettingsMenu again = Robolectric.buildActivity(SettingsMenu.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.nightTheme)).isChecked());
		assertEquals(25, ((SeekBar) again.findViewById(R.id.fontSize)).getProgress());
	}

	@Test
	public void rateShareAndMoreAppsOpenOutsidePages() {
		NewDataShow reader = ReaderTest.open(0).get();
		Intent rate = click(reader, R.id.layoutRateUs);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE + "com.my.arabic.hisnul.muslim", rate.getDataString());
		Intent share = shared(click(reader, R.id.layoutShare));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + "com.my.arabic.hisnul.muslim"));
		assertEquals("https://play.google.com/store/apps/developer?id=My+Qalam", click(reader, R.id.layoutMoreApps).getDataString());
	}

	@Test
	public void otherAppOpensWhenInstalledElseItsStorePage() {
		// Registers a launchable activity for this package, so the reader sees that app as
		// installed. layoutTafseer's app is not registered, so it gets a store link.
		ComponentName quran = new ComponentName("com.myq.arabic.sahih.bukhari", "com.myq.arabic.sahih.bukhari.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(quran);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(quran, launcher);
		NewDataShow reader = ReaderTest.open(0).get();
		assertEquals(quran, click(reader, R.id.layoutQuran).getComponent());
		assertEquals(STORE + "com.myq.arabic.tafseer.jalalain", click(reader, R.id.layoutTafseer).getDataString());
	}

	@Test
	public void shareButtonSendsPageTextWithBookName() {
		// Opened on chapter 2 and then moved to 3, the shared text follows the page in view, with
		// the book's title as subject.
		NewDataShow reader = ReaderTest.open(2).get();
		Intent share = shared(click(reader, R.id.sharebutton));
		assertEquals(ReaderTest.pageText(reader).getText().toString(), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("حصن المسلم", share.getStringExtra(Intent.EXTRA_SUBJECT));
		((ViewPager) reader.findViewById(R.id.horizontal_pager)).setCurrentItem(3, false);
		assertEquals(ReaderTest.pageText(reader).getText().toString(), shared(click(reader, R.id.sharebutton)).getStringExtra(Intent.EXTRA_TEXT));

		// Two texts turn chapter 0 into two sections, so the reader starts on the first section
		// and shares its text.
		NewDataShow sections = ReaderTest.openWith("القسم الأول", "القسم الثاني");
		assertEquals("القسم الأول", shared(click(sections, R.id.sharebutton)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void removeAdsAnswers() {
		// A stored true makes the entry answer with a toast instead of buying.
		buyStatus().edit().putBoolean("inAppBuyStatus", true).commit();
		NewDataShow reader = ReaderTest.open(0).get();
		click(reader, R.id.layoutRemoveAds);
		assertEquals("You Have Already Purchased", ShadowToast.getTextOfLatestToast());

		buyStatus().edit().clear().commit();
		// With purchase state cleared and no active network, the entry stops at a toast.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(reader, R.id.layoutRemoveAds);
		assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchaseUnpaidKeepsAdsPaidRemovesBothBanners() {
		NewDataShow reader = ReaderTest.open(0).get();
		click(reader, R.id.layoutRemoveAds);
		// Reading with default true proves a false was stored rather than nothing, so the stub's
		// default cancel answer still records unpaid.
		assertTrue(buyStatus().contains("inAppBuyStatus"));
		assertFalse(buyStatus().getBoolean("inAppBuyStatus", true));

		IabHelper.setPurchaseResponse(7);
		// purchaseResponse is a static field that outlives this test, so finally restores the
		// default even if the click throws.
		try {
			click(reader, R.id.layoutRemoveAds);
		} finally {
			IabHelper.setPurchaseResponse(IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED);
		}
		assertTrue(buyStatus().getBoolean("inAppBuyStatus", false));
		assertEquals(View.GONE, reader.findViewById(R.id.adView).getVisibility());
		// The launcher's static banner is checked too, so a purchase must hide both.
		assertEquals(View.GONE, HeadingListActivity.mAdView.getVisibility());
	}
}
