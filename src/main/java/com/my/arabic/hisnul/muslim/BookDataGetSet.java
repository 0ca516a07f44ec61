/*
 * Static holder for what the reader pages through: HeadingListActivity.openChapter sets the page
 * fields just before it starts NewDataShow, whose Intent carries nothing else. Values last as long
 * as the process, and each tap overwrites them. The list setters keep the caller's own list, so a
 * later change to that list shows here too.
 */
package com.my.arabic.hisnul.muslim;

import java.util.ArrayList;

// What the reader shows, set by the start when a chapter is tapped.
public class BookDataGetSet {
	private static String chpHeading, book_Name;
	/**
	 * bookType is JBKBookReader's int, 0 for chapters only and 1 for a book with sections.
	 * currSecPos is the index in headingList shown first, and headingListPos is the tapped
	 * chapter.
	 */
	private static int currSecPos, headingListPos, sectionListSize, bookType, demoChptr;
	private static ArrayList<String> headingList = new ArrayList<String>();
	private static ArrayList<String> secDataList = new ArrayList<String>();

	public static String getChpHeading() {
		return chpHeading;
	}

	public static void setChpHeading(String heading) {
		chpHeading = heading;
	}

	public static String getBook_Name() {
		return book_Name;
	}

	public static void setBook_Name(String name) {
		book_Name = name;
	}

	public static int getCurrSecPos() {
		return currSecPos;
	}

	public static void setCurrSecPos(int pos) {
		currSecPos = pos;
	}

	public static int getHeadingListPos() {
		return headingListPos;
	}

	public static void setHeadingListPos(int pos) {
		headingListPos = pos;
	}

	public static int getSectionListSize() {
		return sectionListSize;
	}

	public static void setSectionListSize(int size) {
		sectionListSize = size;
	}

	public static ArrayList<String> getHeadingList() {
		return headingList;
	}

	public static void setHeadingList(ArrayList<String> list) {
		headingList = list;
	}

	public static ArrayList<String> getSecDataList() {
		return secDataList;
	}

	public static void setSecDataList(ArrayList<String> list) {
		secDataList = list;
	}

	public static int getBookType() {
		return bookType;
	}

	public static void setBookType(int type) {
		bookType = type;
	}

	// the last chapter a demo book opens
	public static int getDemoChptr() {
		return demoChptr;
	}
}
