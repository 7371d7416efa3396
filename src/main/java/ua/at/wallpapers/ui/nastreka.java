/*
 * Lets the user pick a number with a seek bar and stores it as a decimal string in the
 * "mysettings" preferences under the key "Nickname". onCreate reads the value (default "10") into
 * the label and the bar, dragging updates the label, and releasing the bar saves the value.
 */
package ua.at.wallpapers.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import ua.at.wallpapers.R;

public class nastreka extends Activity implements SeekBar.OnSeekBarChangeListener {
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_NAME = "Nickname";
	public static final String LOG_TAG = "add_Wallpaper_Manager";

	/**
	 * Static, so every instance shares one reference; it is reassigned in onCreate and again on
	 * each save.
	 */
	static SharedPreferences mSettings;
	TextView mTextValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nastoiki);
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_MULTI_PROCESS);

		SeekBar seekbar = (SeekBar) this.findViewById(R.id.seekBar1);
		seekbar.setOnSeekBarChangeListener(this);
		// A stored string that is not a decimal integer makes parseInt throw
		// NumberFormatException.
		int value = Integer.parseInt(mSettings.getString(APP_PREFERENCES_NAME, "10"));

		mTextValue = (TextView) findViewById(R.id.textView12);

		mTextValue.setText(mSettings.getString(APP_PREFERENCES_NAME, "10"));

		// SeekBar clamps the value to 0..max. When the value differs from the current progress,
		// this call fires onProgressChanged, which rewrites the label.
		seekbar.setProgress(value);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		seekBar.setProgress(progress);
		mTextValue.setText(Integer.toString(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// Saves only when the drag ends, not on each step; commit() writes synchronously.
		mTextValue.setText(String.valueOf(seekBar.getProgress()));

		String progressText = mTextValue.getText().toString();

		// MODE_MULTI_PROCESS makes getSharedPreferences check the file again for changes written
		// by other processes.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString(APP_PREFERENCES_NAME, progressText);
		editor.commit();

		Log.d(LOG_TAG, "Is saved on SD:" + progressText);

	}

}
