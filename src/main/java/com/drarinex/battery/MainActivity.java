/*
 * Shows the device's battery state in one activity. A receiver registered in onCreate for the
 * battery-changed broadcast rewrites three text views on each update, and onDestroy unregisters
 * it. The large view, drawn in a font loaded from assets, shows a 0 to 100 scale with the current
 * level put in place of its decade. The other two views list health, voltage, temperature and
 * technology side by side. onCreate looks up all three views before registering, because the
 * receiver writes to them.
 */
package com.drarinex.battery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class MainActivity extends Activity {
	private Typeface font;
	private TextView batteryInfo, values, labels;
	private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The level is treated as a percentage against the fixed 0 to 100 scale. A missing
			// extra reads as 0 and falls through to the level < 10 branch.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

			// Charging is checked first, so it overrides the scale at any level. For example,
			// level 57 while charging shows " CHARGING 57 " in blue.
			if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
				batteryInfo.setText(Html
						.fromHtml("<font color=\"#00B8E6\"> CHARGING " + level
								+ " "));
			}

			else if (level == 100) {
				// At exactly 100 the whole scale is blue and no single decade stands out.
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#00B8E6\">-0102030405060708090100-"));
			}

			// The current level replaces its decade on the 0-100 scale and is highlighted
			else if (90 <= level & level < 100) {
				batteryInfo.setTextColor(Color.WHITE);

				// Level 93 renders "01020304050607080" in white, "93" in blue, then "100" in
				// white. Each lower branch moves the cut point one decade left.
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#FFFFFF\">01020304050607080</font><font color=\"#00B8E6\">"
										+ level
										+ "</font><font color=\"#FFFFFF\">100"));
			}
			else if (80 <= level & level < 90) {
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#FFFFFF\">010203040506070</font><font color=\"#00B8E6\">"
										+ level
										+ "</font><font color=\"#FFFFFF\">90100"));
			}
			else if (70 <= level & level < 80) {
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#FFFFFF\">0102030405060</font><font color=\"#00B8E6\">"
										+ level
										+ "</font><font color=\"#FFFFFF\">8090100"));
			}
			else if (60 <= level & level < 70) {
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#FFFFFF\">01020304050</font><font color=\"#00B8E6\">"
										+ level
										+ "</font><font color=\"#FFFFFF\">708090100"));
			}
			else if (50 <= level & level < 60) {
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#FFFFFF\">010203040</font><font color=\"#00B8E6\">"
										+ level
										+ "</font><font color=\"#FFFFFF\">60708090100"));
			}
			else if (40 <= level & level < 50) {
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#FFFFFF\">0102030</font><font color=\"#00B8E6\">"
										+ level
										+ "</font><font color=\"#FFFFFF\">5060708090100"));
			}
			else if (30 <= level & level < 40) {
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#FFFFFF\">01020</font><font color=\"#00B8E6\">"
										+ level
										+ "</font><font color=\"#FFFFFF\">405060708090100"));
			}
			else if (20 <= level & level < 30) {
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#FFFFFF\">010</font><font color=\"#00B8E6\">"
										+ level
										+ "</font><font color=\"#FFFFFF\">30405060708090100"));
			}
			else if (10 <= level & level < 20) {
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#FFFFFF\">0</font><font color=\"#00B8E6\">"
										+ level
										+ "</font><font color=\"#FFFFFF\">2030405060708090100"));
			}
			else if (level < 10) {
				// This branch also catches any negative level. Level 7 shows "7" in blue followed
				// by "102030405060708090100" in white.
				batteryInfo.setTextColor(Color.WHITE);
				batteryInfo
						.setText(Html
								.fromHtml("<font color=\"#00B8E6\">" + level
										+ "</font><font color=\"#FFFFFF\">102030405060708090100"));
			}
			int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
			// Voltage is the raw extra, printed as an integer in millivolts.
			int volts = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			// Reported in tenths of a degree Celsius
			int temperature = intent.getIntExtra(
					BatteryManager.EXTRA_TEMPERATURE, 0);
			// If the technology extra is absent, string concatenation below prints it as "null".
			String tech = intent.getExtras().getString(
					BatteryManager.EXTRA_TECHNOLOGY);
			// These labels must stay in the same order as the values written below.
			labels.setText("Health\n\nVoltage\n\nTemperature\n\nTechnology");
			// Integer division drops the tenths, so a reading of 287 shows as 28°C. Health is
			// printed as its raw BatteryManager code.
			values.setText(health + "\n\n" + volts + "\n\n"
					+ temperature / 10 + "\u00B0C" + "\n\n" + tech);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		font = Typeface.createFromAsset(getBaseContext().getAssets(),
				"BarcodeFont.ttf");
		batteryInfo = findViewById(R.id.textView1);
		batteryInfo.setTypeface(font);
		// The single-argument setTextSize uses scaled pixels.
		batteryInfo.setTextSize(70);
		batteryInfo.setTextColor(Color.WHITE);
		values = findViewById(R.id.textView3);
		labels = findViewById(R.id.textView2);
		values.setTextColor(Color.WHITE);
		labels.setTextColor(Color.WHITE);

		// This registration is paired with the unregister in onDestroy, so updates keep arriving
		// for the activity's whole lifetime.
		registerReceiver(batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	protected void onDestroy() {
		// The receiver is removed before the superclass tears the activity down.
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

}
