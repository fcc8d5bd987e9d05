/*
 * Robolectric shadows grouped under a holder that is never instantiated: empty ones for TabHost
 * and TabSpec, a sandbox intent check fixed at false, and an Activity getParent fallback that the
 * ActivityGroup and TabActivity shadows inherit.
 */
package com.solsalor.tel.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part: by default Robolectric never creates tab and group children. These shadows,
 * enabled for every test in robolectric.properties, let the real TabHost and LocalActivityManager
 * run, so the children are created and getParent() is their group.
 */
public final class HostShadows {
	private HostShadows() {
	}

	/** No intent of this app is a sandbox activity intent. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class SandboxAuthority {
		/**
		 * Context and intent are both ignored, so every intent gets the same false answer.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	/** Empty: the real TabHost runs. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** Empty: the real TabSpec runs. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** getParent() falls back to the parent the real Activity was attached with. */
	@Implements(Activity.class)
	public static class ChildActivity extends ShadowActivity {
		@Implementation
		@Override
		protected Activity getParent() {
			// A parent known to the shadow wins; only when it is null is mParent read by
			// reflection, and when that is unset too the result is null.
			final Activity parent = super.getParent();
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	/**
	 * Extending ChildActivity rather than ShadowActivity keeps the getParent fallback for activity
	 * groups, which Robolectric matches to this shadow instead of the Activity one.
	 */
	@Implements(ActivityGroup.class)
	public static class Group extends ChildActivity {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}
}
