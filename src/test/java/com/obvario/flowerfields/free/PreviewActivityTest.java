/*
 * Robolectric tests of the preview activity's buttons. The set-wallpaper button must name the
 * wallpaper service declared in the manifest, then fall back first to the live wallpaper chooser
 * and then to a toast. The link buttons must open store or app addresses, or web addresses when no
 * installed app takes those. A fresh activity is set up before each test.
 */
package com.obvario.flowerfields.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.obvario.gpu.GpuTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(GpuTestRunner.class)
public class PreviewActivityTest
{
	private PreviewActivity	activity;
	private ShadowActivity	shadow;

	@Before
	public void open()
	{
		activity = Robolectric.setupActivity(PreviewActivity.class);
		shadow = shadowOf(activity);
	}

	private Intent click(int id)
	{
		activity.findViewById(id).performClick();
		// Returns and removes the next intent the click started, or null.
		return shadow.getNextStartedActivity();
	}

	@Test
	public void setWallpaperNamesTheDeclaredService() throws Exception
	{
		Intent intent = click(R.id.btnSetLWP);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		// Looking the component up in the package manager proves the service is declared, and its
		// permission comes from that declaration.
		ServiceInfo info = activity.getPackageManager().getServiceInfo(service, PackageManager.GET_META_DATA);
		assertEquals(AndroidLauncher.class.getName(), info.name);
		assertEquals("android.permission.BIND_WALLPAPER", info.permission);
	}

	@Test
	public void setWallpaperFallsBackToTheChooserThenToAToast()
	{
		// After this the change intent has no taker, so the click falls back to the chooser intent
		// and a toast names the wallpaper to pick.
		Apps.onlyThese();
		ComponentName chooser = Apps.install(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, null);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(R.id.btnSetLWP).getAction());
		assertEquals("Pick this wallpaper in the list: Flower Fields", ShadowToast.getTextOfLatestToast());

		// With the chooser gone too, neither intent can start and only the error toast is left.
		shadowOf(activity.getPackageManager()).removeActivity(chooser);
		click(R.id.btnSetLWP);
		assertEquals("Could not set wallpaper", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksOpenTheStoreOrElseTheWebPage()
	{
		assertEquals("market://details?id=com.obvario.flowerfields.free", click(R.id.btnRareApp).getDataString());
		assertEquals("market://details?id=com.obvario.flowerfields.pro", click(R.id.btnGetProVersion).getDataString());
		assertEquals("market://dev?id=0000000000000000000", click(R.id.btnGetOthersLWP).getDataString());
		assertEquals("fb://page/000000000000000", click(R.id.imageView).getDataString());

		Apps.onlyThese();
		Apps.install(Intent.ACTION_VIEW, "http");
		// The other-wallpapers link falls back to an https address, so a taker for https is
		// installed as well.
		Apps.install(Intent.ACTION_VIEW, "https");
		assertEquals("http://play.google.com/store/apps/details?id=com.obvario.flowerfields.free", click(R.id.btnRareApp).getDataString());
		assertEquals("http://play.google.com/store/apps/details?id=com.obvario.flowerfields.pro", click(R.id.btnGetProVersion).getDataString());
		assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", click(R.id.btnGetOthersLWP).getDataString());
		assertEquals("http://www.facebook.com/ExamplePublisher", click(R.id.imageView).getDataString());
	}
}
