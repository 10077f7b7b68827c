/*
 * Starts the app the way a launcher would and dumps the first screen's text to standard output.
 * The start intent is resolved against the manifest, the class named there is loaded by reflection
 * and driven through setup, and the window's view tree is walked for text.
 */
package com.fenvirex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric plays the phone. Resolves the MAIN/LAUNCHER activity from the manifest as
 * a launcher does, starts it and prints what its screen shows. Run by the README, not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage keeps the lookup to this app's own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		// The same intent is handed to the activity, as a real launch would give it.
		Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
				.setup().get();
		System.out.println("Started " + launcher.activityInfo.name + ", which shows:");
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Buttons and EditTexts are TextViews too; an empty field is printed by its hint, in
		// parentheses.
		if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
			TextView text = (TextView) view;
			System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		}
		// Depth-first, in child order, so lines follow the layout's order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
