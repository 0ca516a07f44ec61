/*
 * Checks the launcher and NewDataShow against the bundled book, whose four chapter headings must
 * equal HEADINGS in order. open goes through the launcher as a user would. openWith instead edits
 * chapter 0 in both the launcher's and the reader's JBKBookReader, so a test can pick the page
 * text without another asset. heading and pageText read the page in view through
 * Launch.currentPage.
 */
package com.my.arabic.hisnul.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	static final String[] HEADINGS = { "الفصل الأول: مقدمة", "الفصل الثاني: القراءة", "الفصل الثالث: الإعدادات", "الفصل الرابع: خاتمة" };

	static ActivityController<NewDataShow> open(int chapter) {
		return Launch.tap(Robolectric.buildActivity(HeadingListActivity.class).setup().get(), chapter);
	}

	// opens chapter 0 as if the book file held these texts for it: one text, else a section for each
	static NewDataShow openWith(String... texts) {
		HeadingListActivity start = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
		// Edited before the tap, so openChapter copies the changed lists into BookDataGetSet.
		write(start.reader, texts);
		shadowOf((ListView) start.findViewById(R.id.headingList)).performItemClick(0);
		ActivityController<NewDataShow> reader = Robolectric.buildActivity(NewDataShow.class,
				shadowOf(start).getNextStartedActivity()).create();
		// The reader holds its own JBKBookReader, so it is edited too, after create and before the
		// remaining lifecycle steps.
		write(reader.get().reader, texts);
		reader.start().postCreate(null).resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		return reader.get();
	}

	/**
	 * One text replaces chapter 0's text. Several texts add a section each, which makes
	 * getBookType 1, so the reader pages through those sections starting from the first.
	 */
	static void write(JBKBookReader book, String... texts) {
		if (texts.length == 1)
			book.getChapDataList().set(0, texts[0]);
		else
			for (String text : texts) {
				book.getSecHeadings(0).add("باب");
				book.getSecDataList(0).add(text);
			}
	}

	static String heading(NewDataShow reader) {
		return ((TextView) Launch.currentPage(reader).findViewById(R.id.section_heading_btn)).getText().toString();
	}

	static TextView pageText(NewDataShow reader) {
		// Only the first text view; long text is split over several, as the font test shows.
		return (TextView) ((LinearLayout) Launch.currentPage(reader).findViewById(R.id.layoutTextView)).getChildAt(0);
	}

	@Test
	public void launcherListsHeadingsAndTapOpensThatChapter() {
		HeadingListActivity start = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
		ListView list = (ListView) start.findViewById(R.id.headingList);
		assertEquals(HEADINGS.length, list.getCount());
		for (int i = 0; i < HEADINGS.length; i++)
			assertEquals(HEADINGS[i], list.getItemAtPosition(i));
		assertEquals(HEADINGS[1], heading(Launch.tap(start, 1).get()));
	}

	@Test
	public void readerShowsBookNameAndPageInArabicFont() {
		NewDataShow reader = open(0).get();
		TextView bookName = (TextView) reader.findViewById(R.id.bookName);
		assertEquals("حصن المسلم", bookName.getText().toString());
		// A plain TextView's default typeface is the baseline; the book name and the page text
		// must both use another.
		Typeface plain = new TextView(reader).getTypeface();
		assertNotEquals(plain, bookName.getTypeface());
		assertEquals(View.GONE, reader.findViewById(R.id.chapter_heading_btn).getVisibility());
		assertTrue(pageText(reader).getText().toString().startsWith("هذا نص تجريبي كتب لهذا التطبيق"));
		assertNotEquals(plain, pageText(reader).getTypeface());

		// Ten thousand characters come out as exactly two views whose texts join back to the
		// input, so nothing is lost at the split.
		String longText = "0123456789".repeat(1000);
		LinearLayout pieces = (LinearLayout) Launch.currentPage(openWith(longText)).findViewById(R.id.layoutTextView);
		assertEquals(2, pieces.getChildCount());
		assertEquals(longText, ((TextView) pieces.getChildAt(0)).getText().toString() + ((TextView) pieces.getChildAt(1)).getText());
	}

	@Test
	public void swipingMovesBetweenPages() {
		NewDataShow reader = open(2).get();
		ViewPager pager = (ViewPager) reader.findViewById(R.id.horizontal_pager);
		// A chapters-only book gives one page per chapter, opened on the tapped one.
		assertEquals(HEADINGS.length, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(3, false);
		assertEquals(HEADINGS[3], heading(reader));
	}

	@Test
	public void dayThemeByDefaultAndSavedNightThemeAndFontSize() {
		TextView day = pageText(open(0).get());
		assertEquals(Color.BLACK, day.getCurrentTextColor());
		// With nothing saved, the reader uses the day theme and size 30, the same default
		// SettingsMenu shows.
		assertEquals(30f, day.getTextSize(), 0.01);

		// Written straight to the preference files that the settings screen uses; a fresh open
		// must then apply them.
		RuntimeEnvironment.getApplication().getSharedPreferences("Setting_Theme_pref", 0).edit().putString("theme", "Night").commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("Setting_Font_pref", 0).edit().putInt("Font", 40).commit();
		TextView night = pageText(open(0).get());
		assertEquals(Color.WHITE, night.getCurrentTextColor());
		assertEquals(40f, night.getTextSize(), 0.01);
	}

	@Test
	public void menuButtonShowsAndHidesSideMenuAndPauseHidesIt() {
		ActivityController<NewDataShow> controller = open(0);
		NewDataShow reader = controller.get();
		View menu = reader.findViewById(R.id.leftMenuOptions);
		View menuButton = reader.findViewById(R.id.title_menu);
		menuButton.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		menuButton.performClick();
		assertEquals(View.GONE, menu.getVisibility());
		// Left open, so pause has to hide it.
		menuButton.performClick();
		controller.pause();
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void bannersShowWhenLoadedUnlessAdsRemoved() {
		NewDataShow reader = open(0).get();
		// Visible only because Launch.tap idled the main looper, letting the stub deliver
		// onAdLoaded.
		assertEquals(View.VISIBLE, reader.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, HeadingListActivity.mAdView.getVisibility());

		RuntimeEnvironment.getApplication().getSharedPreferences("Remove_adds", 0).edit().putBoolean("Remove_adds", true).commit();
		// open builds a new launcher, which replaces the static mAdView, so both checks see
		// banners created after the preference was set.
		assertEquals(View.GONE, open(0).get().findViewById(R.id.adView).getVisibility());
		assertEquals(View.GONE, HeadingListActivity.mAdView.getVisibility());
	}

	@Test
	public void backFinishesAndDestroyDisposesBilling() {
		ActivityController<NewDataShow> controller = open(0);
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		// destroy must clear the reader's billing helper.
		assertNull(controller.get().mHelper);
	}
}
