/*
 * A JUnit test that also has a main, which runs it with JUnitCore and exits 0 on success, 1
 * otherwise. The test starts the local REST server, builds SplashScreen under Robolectric and
 * follows up to five screens. Each screen is printed with its class name and visible texts; the
 * main looper is then idled until that screen starts another activity, and the started intent's
 * component is built as the next screen.
 */
package com.solsalor.tel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.RestServer;

/**
 * The start command (README): starts the REST stand-in, launches SplashScreen in Robolectric as a
 * new user and prints each screen it reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	public static void main(final String[] args) {
		System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		final RestServer server = RestServer.start();
		try {
			Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
			for (int i = 0; screen != null && i < 5; i++) {
				System.out.println("== " + screen.getClass().getSimpleName());
				print(screen.getWindow().getDecorView());
				Intent next = null;
				// Up to 50 rounds of 100 ms give each screen about five seconds to start the next
				// one. No intent, or one without a component, ends the walk.
				for (int wait = 0; next == null && wait < 50; wait++) {
					Thread.sleep(100);
					shadowOf(Looper.getMainLooper()).idle();
					next = shadowOf(screen).getNextStartedActivity();
				}
				screen = next == null || next.getComponent() == null ? null
						: Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
								.asSubclass(Activity.class), next).setup().get();
			}
		} finally {
			// Stopped in finally, so a failing screen leaves no server running.
			server.stop();
		}
	}

	private static void print(final View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			final TextView text = (TextView) view;
			// Empty text falls back to the hint, so empty input fields still print their prompt.
			final CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println("   " + view.getClass().getSimpleName() + ": " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
