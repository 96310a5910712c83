/*
 * Robolectric tests of MainActivity. Each test posts a sticky ACTION_BATTERY_CHANGED through
 * start, builds the activity, and reads its three text views. They cover the launch intent,
 * receiver cleanup, the scale's typeface and blue level span, the detail columns, and how level
 * and status shape the scale.
 */
package com.drarinex.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The phone's sticky battery broadcast, then MainActivity started as the launcher starts it. */
	private MainActivity start(int level, int status) {
		// The broadcast is sticky so it is already delivered when the activity registers for it
		// during setup.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_HEALTH, 2)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 3912)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 347)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private CharSequence text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}

	private String scale(int level, int status) {
		// Surrounding whitespace is dropped so the rules compare only the scale text.
		return text(start(level, status), R.id.textView1).toString().trim();
	}

	@Test
	public void launcherOpensTheScaleInTheBarcodeFont() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.drarinex.battery");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// Destroying a built activity must leave the application with no registered receivers.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
		MainActivity activity = start(57, 3);
		TextView scale = activity.findViewById(R.id.textView1);
		// The scale's typeface must differ from a plain TextView's default.
		assertNotEquals(new TextView(activity).getTypeface(), scale.getTypeface());
	}

	@Test
	public void scaleShowsTheLevelInBlueInPlaceOfItsDecade() {
		Spanned scale = (Spanned) text(start(57, 3), R.id.textView1);
		// The decades run 0,10,...,100; level 57 takes the place of "50", at characters 9 and 10.
		assertEquals("0102030405760708090100", scale.toString());
		assertEquals(0xFF00B8E6, scale.getSpans(9, 11, ForegroundColorSpan.class)[0].getForegroundColor());
	}

	@Test
	public void detailsShowHealthVoltageTemperatureAndTechnology() {
		MainActivity activity = start(57, 3);
		assertEquals("Health\n\nVoltage\n\nTemperature\n\nTechnology", text(activity, R.id.textView2).toString());
		// Temperature 347 is in tenths of a degree and shows as 34°C, the fraction dropped.
		assertEquals("2\n\n3912\n\n34\u00B0C\n\nLi-ion", text(activity, R.id.textView3).toString());
	}

	@Test
	public void scaleRules() {
		// Status 2 is charging and 5 is full; 90 equals its decade, while 89 replaces "80" and 5
		// replaces "0".
		assertEquals("CHARGING 100", scale(100, 2));
		assertEquals("-0102030405060708090100-", scale(100, 5));
		assertEquals("0102030405060708090100", scale(90, 3));
		assertEquals("0102030405060708990100", scale(89, 3));
		assertEquals("5102030405060708090100", scale(5, 3));
	}
}
