package com.obvario.flowerfields.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The other apps on the test device: from now on an intent that none of them takes fails. */
final class Apps
{
	static void onlyThese()
	{
		// With activity checks on, starting an intent that no installed activity resolves throws,
		// as on a device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	/** Installs an app that takes the action, for the given URI scheme or with no data. */
	static ComponentName install(String action, String scheme)
	{
		// The package name joins action and scheme, so each pair installs a separate app; a null
		// scheme reads as "null".
		ComponentName component = new ComponentName("other." + action + scheme, "Handler");
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packageManager.addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(action);
		// An intent passed to startActivity only matches filters that carry the default category.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (scheme != null)
		{
			filter.addDataScheme(scheme);
		}
		packageManager.addIntentFilterForActivity(component, filter);
		return component;
	}
}
