/*
 * Static strings the launcher sets before parsing. bookName is the asset file name, not the title,
 * which JBKBookReader takes from the file's first line. bookType here is a String, unlike
 * BookDataGetSet's int.
 */
package com.my.arabic.hisnul.muslim;

// The book that the start opens: its file in assets, its language and its type ("Demo" or "Full").
public class DataGetSet {
	private static String bookName = "";
	private static String bookLanguage = "";
	private static String bookType = "";

	public static String getBookName() {
		return bookName;
	}

	public static void setBookName(String name) {
		bookName = name;
	}

	public static String getBookLanguage() {
		return bookLanguage;
	}

	public static void setBookLanguage(String language) {
		bookLanguage = language;
	}

	public static String getBookType() {
		return bookType;
	}

	public static void setBookType(String type) {
		bookType = type;
	}
}
