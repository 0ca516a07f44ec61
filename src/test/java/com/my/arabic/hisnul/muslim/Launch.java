/*
 * Runs the app on Robolectric rather than a device. start builds the launcher through its
 * lifecycle; tap replays a list click and feeds the Intent it recorded into a new NewDataShow;
 * currentPage finds the page in view. ReaderTest and MenuTest reuse tap and currentPage, so a
 * change to either affects all three classes.
 */
package com.my.arabic.hisnul.muslim;

import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;

// The start command (README): mvn -B test -Dtest=Launch [-Dchapter=N]. Opens the launcher as Android does,
// prints its headings, taps chapter N (0 by default) and prints what the reader shows.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		HeadingListActivity start = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
		ListView headings = (ListView) start.findViewById(R.id.headingList);
		for (int i = 0; i < headings.getCount(); i++)
			System.out.println(i + ": " + headings.getItemAtPosition(i));
		// Integer.getInteger gives 0 when the chapter property is missing or not a number.
		NewDataShow reader = tap(start, Integer.getInteger("chapter", 0)).get();
		System.out.println("Book: " + ((TextView) reader.findViewById(R.id.bookName)).getText());
		View page = currentPage(reader);
		System.out.println("Heading: " + ((TextView) page.findViewById(R.id.section_heading_btn)).getText());
		LinearLayout text = (LinearLayout) page.findViewById(R.id.layoutTextView);
		for (int i = 0; i < text.getChildCount(); i++)
			System.out.println(((TextView) text.getChildAt(i)).getText());
	}

	// taps a chapter in the launcher and starts the reader with the Intent that the tap fired
	static ActivityController<NewDataShow> tap(HeadingListActivity start, int chapter) {
		shadowOf((ListView) start.findViewById(R.id.headingList)).performItemClick(chapter);
		ActivityController<NewDataShow> reader = Robolectric.buildActivity(NewDataShow.class,
				shadowOf(start).getNextStartedActivity()).setup();
		// Runs work posted to the main thread, such as the ad stubs' onAdLoaded, so banners and
		// pages are settled before anything is read.
		shadowOf(Looper.getMainLooper()).idle();
		return reader;
	}

	// the page that the ViewPager shows: the one laid out where it has scrolled to
	static View currentPage(NewDataShow reader) {
		ViewPager pager = (ViewPager) reader.findViewById(R.id.horizontal_pager);
		// ViewPager places pages side by side and scrolls itself, so the page in view is the one
		// whose left edge equals scrollX.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return pager.getChildAt(i);
		throw new AssertionError("no page in view");
	}
}
