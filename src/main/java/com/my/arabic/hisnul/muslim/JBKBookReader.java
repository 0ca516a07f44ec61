/*
 * Parses the whole file once, in the constructor, into lists indexed by chapter. chapData holds
 * each chapter's text, while secHeadings and secData hold one list per chapter and always grow
 * together. The getters return these lists themselves, so a caller that changes one changes the
 * book, as ReaderTest.write does.
 */
package com.my.arabic.hisnul.muslim;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/*
 * Reads a book file from assets: UTF-8 text, its first line the book's name,
 * "# " starts a chapter with its heading, "## " a section of that chapter,
 * and every other line is text of the chapter or section above it.
 * A book with no section is of type 0 (chapters only), else of type 1.
 */
public class JBKBookReader {
	private String bookName = "";
	private ArrayList<String> chapHeadings = new ArrayList<String>();
	private ArrayList<String> chapData = new ArrayList<String>();
	private ArrayList<ArrayList<String>> secHeadings = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<String>> secData = new ArrayList<ArrayList<String>>();

	public JBKBookReader(Context context, String bookFile) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(bookFile), "UTF-8"));
			// An empty file gives null here, and the NullPointerException escapes the catch below,
			// which wraps only IOException.
			bookName = in.readLine().trim();
			// chapData starts empty, so text lines before the first chapter heading fail the
			// isEmpty test and are dropped.
			ArrayList<String> texts = chapData;
			String line;
			while ((line = in.readLine()) != null) {
				if (line.startsWith("## ")) {
					// A section heading before any chapter heading calls get(-1) and throws
					// IndexOutOfBoundsException.
					secHeadings.get(secHeadings.size() - 1).add(line.substring(3).trim());
					texts = secData.get(secData.size() - 1);
					texts.add("");
				} else if (line.startsWith("# ")) {
					chapHeadings.add(line.substring(2).trim());
					chapData.add("");
					secHeadings.add(new ArrayList<String>());
					secData.add(new ArrayList<String>());
					texts = chapData;
				} else if (!texts.isEmpty()) {
					int last = texts.size() - 1;
					// The first line replaces the empty entry and later ones join with a newline,
					// so a leading blank line leaves the entry empty and vanishes. Example: lines
					// "", "a", "", "b" give "a\n\nb".
					texts.set(last, texts.get(last).isEmpty() ? line : texts.get(last) + "\n" + line);
				}
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("Can't read book " + bookFile, e);
		}
	}

	public String getBookName() {
		return bookName;
	}

	/**
	 * Type 1 as soon as any chapter has a section, even if the others have none.
	 */
	public int getBookType() {
		for (ArrayList<String> sections : secHeadings)
			if (!sections.isEmpty())
				return 1;
		return 0;
	}

	public ArrayList<String> getChapHeadings() {
		return chapHeadings;
	}

	public ArrayList<String> getChapDataList() {
		return chapData;
	}

	public String adnangetChapDataforShort(int chapter) {
		return chapData.get(chapter);
	}

	public ArrayList<String> getSecHeadings(int chapter) {
		return secHeadings.get(chapter);
	}

	public String adnangetSecData(int chapter, int section) {
		return secData.get(chapter).get(section);
	}

	public ArrayList<String> getSecDataList(int chapter) {
		return secData.get(chapter);
	}
}
