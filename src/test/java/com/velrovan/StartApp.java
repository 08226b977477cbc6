/*
 * Runs the launch path inside Robolectric and prints what a user would see. It copies any
 * expansion files named by -Dobb into the OBB folder, opens the launcher activity and follows one
 * hand-off when that activity finishes. It then prints the visible view tree, runs every requested
 * service and prints each posted notification.
 */
package com.velrovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app in Robolectric as the launcher does (see README):
 * mvn -q test -Dtest=StartApp [-Dobb=FOLDER]. Not a test: its name keeps it out of the suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Gives the app external storage so that getObbDir has a folder to return.
		ShadowEnvironment.addExternalDir("sdcard");
		// The expansion files, as the store would have delivered them
		File[] delivered = System.getProperty("obb") == null ? new File[0] : new File(System.getProperty("obb")).listFiles();
		for (File f : delivered) {
			Files.copy(f.toPath(), new File(app.getObbDir(), f.getName()).toPath());
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity front = open(launch);
		Intent next = shadowOf(front).getNextStartedActivity();
		// Only one hop is followed: a finishing screen that started another, such as MainActivity
		// handing over to MenuInicio.
		if (front.isFinishing() && next != null) {
			front = open(next);
		}
		System.out.println("In front: " + front.getClass().getName());
		print(front.getWindow().getDecorView());
		// Services the start asked for, run as Android would, and what they posted
		for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
			Robolectric.buildService(Class.forName(service.getComponent().getClassName())
					.asSubclass(Service.class), service).create().startCommand(0, 1);
		}
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications()) {
			System.out.println("Notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " - " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	private static void print(View view) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text wins over the content description, so image buttons appear as bracketed
		// descriptions.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view.getContentDescription() != null) {
			System.out.println("  [" + view.getContentDescription() + "]");
		}
		// Children are printed depth first, in layout order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
