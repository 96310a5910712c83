package com.drarinex.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here, doing the phone's part: a sticky
 * ACTION_BATTERY_CHANGED built from arguments such as level=57 status=3 technology=Li-ion
 * (extras left out stay out), then the launcher activity. Prints its three text views. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// The run below loads this class anew in Robolectric's sandbox, so the arguments go as a property.
		System.setProperty("battery.extras", String.join(" ", args));
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		for (String extra : System.getProperty("battery.extras").split(" ")) {
			String[] pair = extra.split("=", 2);
			if (pair[0].equals("technology"))
				battery.putExtra(pair[0], pair[1]);
			else
				battery.putExtra(pair[0], Integer.parseInt(pair[1]));
		}
		context.sendStickyBroadcast(battery);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		for (int id : new int[] {R.id.textView1, R.id.textView2, R.id.textView3})
			System.out.println(((TextView) activity.findViewById(id)).getText());
	}
}
