/*
 * Launcher screen: onCreate records the book in DataGetSet, parses it once with JBKBookReader and
 * lists its chapter headings. A tap copies the chosen chapter's pages into BookDataGetSet and
 * starts NewDataShow with an Intent that carries no data. The banner is requested only while the
 * Remove_adds preference is false, and it is made visible only once it reports loaded.
 */
package com.my.arabic.hisnul.muslim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// The start: lists the book's chapter headings; a tap opens the reader on that chapter.
public class HeadingListActivity extends Activity {
	/**
	 * Static, so the banner of the most recently created launcher stays reachable from elsewhere;
	 * MenuTest expects it GONE after a paid purchase in the reader.
	 */
	public static AdView mAdView;
	/**
	 * Package-visible; ReaderTest edits this reader's lists before a tap.
	 */
	JBKBookReader reader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.heading_list);

		DataGetSet.setBookName("hisnul_muslim.txt");
		DataGetSet.setBookLanguage("Arabic");
		DataGetSet.setBookType("Full");
		reader = new JBKBookReader(this, DataGetSet.getBookName());
		setTitle(reader.getBookName());

		ListView headingList = (ListView) findViewById(R.id.headingList);
		headingList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				reader.getChapHeadings()));
		headingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openChapter(position);
			}
		});

		mAdView = (AdView) findViewById(R.id.adView);
		if (!getSharedPreferences("Remove_adds", 0).getBoolean("Remove_adds", false))
			mAdView.loadAd(new AdRequest.Builder().build());
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Example: in a chapters-only book of four, tapping 2 stores all four chapters with currSecPos
	 * 2 and sectionListSize 4. In a book with sections, it stores only chapter 2's sections, with
	 * currSecPos 0.
	 */
	private void openChapter(int position) {
		BookDataGetSet.setBook_Name(reader.getBookName());
		BookDataGetSet.setBookType(reader.getBookType());
		BookDataGetSet.setChpHeading(reader.getChapHeadings().get(position));
		BookDataGetSet.setHeadingListPos(position);
		if (reader.getBookType() == 0) {
			BookDataGetSet.setHeadingList(reader.getChapHeadings());
			BookDataGetSet.setSecDataList(reader.getChapDataList());
			BookDataGetSet.setCurrSecPos(position);
		} else {
			BookDataGetSet.setHeadingList(reader.getSecHeadings(position));
			BookDataGetSet.setSecDataList(reader.getSecDataList(position));
			BookDataGetSet.setCurrSecPos(0);
		}
		BookDataGetSet.setSectionListSize(BookDataGetSet.getHeadingList().size());
		startActivity(new Intent(this, NewDataShow.class));
	}
}
