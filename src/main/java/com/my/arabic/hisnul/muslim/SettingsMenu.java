/*
 * Reads and writes two private preference files: theme in Setting_Theme_pref and Font in
 * Setting_Font_pref, the values the reader applies as text colour and size. Each listener commits
 * at once, so a change survives however the screen is closed.
 */
package com.my.arabic.hisnul.muslim;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

// Sets the reader's theme ("Day" or "Night") and font size, saving each change at once.
public class SettingsMenu extends Activity {
	/**
	 * The seek bar holds the size minus this, so progress 25 saves 40, and the default size 30
	 * shows as progress 15.
	 */
	static final int MIN_FONT_SIZE = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		final SharedPreferences themePref = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE);
		final SharedPreferences fontPref = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE);

		CheckBox nightTheme = (CheckBox) findViewById(R.id.nightTheme);
		// Any saved value other than Day, in any letter case, checks the box.
		nightTheme.setChecked(!themePref.getString("theme", "Day").equalsIgnoreCase("Day"));
		nightTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean night) {
				themePref.edit().putString("theme", night ? "Night" : "Day").commit();
			}
		});

		final TextView fontSizeText = (TextView) findViewById(R.id.fontSizeText);
		SeekBar fontSize = (SeekBar) findViewById(R.id.fontSize);
		int savedSize = fontPref.getInt("Font", 30);
		fontSizeText.setText("Font size: " + savedSize);
		fontSize.setProgress(savedSize - MIN_FONT_SIZE);
		// Attached after the restore above, so setting the saved progress writes nothing back.
		// After that every change saves, whether from the user or from code, since fromUser is not
		// checked.
		fontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				fontPref.edit().putInt("Font", progress + MIN_FONT_SIZE).commit();
				fontSizeText.setText("Font size: " + (progress + MIN_FONT_SIZE));
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
	}
}
