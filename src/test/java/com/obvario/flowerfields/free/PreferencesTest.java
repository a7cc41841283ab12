/*
 * Robolectric tests of the settings activity, opened while a WallpaperHost runs the wallpaper with
 * a stored sky and auto time switch. Each test drives a preference through a click or its change
 * listener. It then checks what was written to the "preferences" file, the summary, icon or
 * enabled state, the started intent, or Main.bPreferencesChanged. Tests clear that flag first, so
 * a later true proves the change set it. The host is stopped after every test, so each test must
 * call open.
 */
package com.obvario.flowerfields.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.android.gms.ads.InterstitialAd;
import com.obvario.gpu.GpuTestRunner;
import com.obvario.preferences.Config;
import com.obvario.template.Main;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(GpuTestRunner.class)
public class PreferencesTest
{
	private WallpaperHost					host;
	private ActivityController<Preferences>	controller;
	private Preferences						activity;
	private final SharedPreferences			stored	= WallpaperHost.preferences();

	/** Opens the settings from the running wallpaper, as the picker's settings button does. */
	private void open(String sky, boolean autoTime)
	{
		host = new WallpaperHost(sky, autoTime);
		// setup takes the activity through create, start and resume, so its preferences and ad
		// exist before the test looks.
		controller = Robolectric.buildActivity(Preferences.class).setup();
		activity = controller.get();
	}

	@After
	public void stop()
	{
		host.stop();
	}

	private Preference find(String key)
	{
		return activity.findPreference(key);
	}

	private boolean choose(String key, String value)
	{
		Preference list = find(key);
		// The listener is called directly, not through the list's dialog, so its return value
		// tells whether the choice was accepted. Any stored value or icon then comes from the
		// listener alone.
		return list.getOnPreferenceChangeListener().onPreferenceChange(list, value);
	}

	private Intent click(String key)
	{
		find(key).performClick(activity.getPreferenceScreen());
		// Returns the next intent the activity started and takes it off the queue, or null if none
		// was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private int iconOf(String key)
	{
		return shadowOf(find(key).getIcon()).getCreatedFromResId();
	}

	private boolean adReady()
	{
		// The ad is a private field of the activity, read by reflection.
		return ((InterstitialAd) ReflectionHelpers.getField(activity, "interstitialAd")).isLoaded();
	}

	@Test
	public void showsTheStoredListsWithTheirIcons()
	{
		// This is stored before open so the activity reads it when it builds its lists.
		stored.edit().putString("imageListScrollSpeed", "2").commit();
		open("8", false);
		ImageListPreference sky = (ImageListPreference) find("imageList");
		assertEquals("8", sky.getValue());
		assertEquals("Sunset", sky.getSummary());
		assertEquals(R.drawable.ic_sky_8, iconOf("imageList"));
		assertEquals("Fast", find("imageListScrollSpeed").getSummary());
		assertEquals(R.drawable.scrollingspeed2, iconOf("imageListScrollSpeed"));
	}

	@Test
	public void aFreeSkyIsTakenAndTurnsAutoTimeOffWhileALockedOneIsRefused()
	{
		open("4", true);
		Main.bPreferencesChanged = false;
		assertTrue(choose("imageList", "2"));
		assertEquals("2", stored.getString("imageList", null));
		assertEquals(R.drawable.ic_sky_2, iconOf("imageList"));
		assertFalse(((CheckBoxPreference) find("cbOnOffAutoTime")).isChecked());
		assertTrue(Main.bPreferencesChanged);

		// Sky 5 is refused with a toast, and the list keeps sky 2, chosen just before.
		assertFalse(choose("imageList", "5"));
		assertEquals("Available in the PRO version", ShadowToast.getTextOfLatestToast());
		assertEquals("2", ((ImageListPreference) find("imageList")).getValue());

		// A later change saved through Config must not turn auto time back on.
		click("cbBalloons");
		assertFalse(stored.getBoolean("cbOnOffAutoTime", true));
		assertEquals("2", stored.getString("imageList", null));
	}

	@Test
	public void changesAreSavedAtOnceAndSwitchTheirDependants()
	{
		open("4", false);
		Main.bPreferencesChanged = false;
		// Clouds are on by default, so the first click stores false and disables the speed bar;
		// the second click turns them back on.
		click("cbClouds");
		assertFalse(stored.getBoolean("cbClouds", true));
		assertFalse(find("sbCloudsSpeed").isEnabled());
		assertTrue(Main.bPreferencesChanged);
		click("cbClouds");
		assertTrue(find("sbCloudsSpeed").isEnabled());

		// A fresh row is built for the seek bar preference, and child 1 is its bar. setProgress
		// alone saves nothing: only the release handler passes 7 on to the listener, which updates
		// Config and the file.
		SeekBar bar = (SeekBar) ((ViewGroup) find("sbCloudsSpeed").getView(null, activity.getListView())).getChildAt(1);
		bar.setProgress(7);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(7, Config.sbCloudsSpeed);
		assertEquals(7, stored.getInt("sbCloudsSpeed", -1));

		assertTrue(choose("imageListScrollSpeed", "0"));
		assertEquals("0", stored.getString("imageListScrollSpeed", null));
		assertEquals(R.drawable.scrollingspeed0, iconOf("imageListScrollSpeed"));

		click("cbSetCustomScrolling");
		assertFalse(stored.getBoolean("cbSetCustomScrolling", true));
		assertFalse(find("imageListScrollSpeed").isEnabled());

		// The settings screen shows these preferences disabled.
		for (String locked : new String[] { "sbStars", "sbStarFall", "cbEagle", "cbBird", "cbRainbow" })
		{
			assertFalse(locked, find(locked).isEnabled());
		}
	}

	@Test
	public void linksOpenTheStoreOrElseTheWebPage()
	{
		open("4", false);
		assertEquals("market://details?id=com.obvario.flowerfields.free", click("keyRateApp").getDataString());
		assertEquals("market://details?id=com.obvario.flowerfields.pro", click("keyGetPro").getDataString());
		assertEquals("market://search?q=pub:ExamplePublisher", click("keyGetNew").getDataString());
		assertEquals("market://details?id=com.obvario.mountainspring.free", click("keyGetApp0").getDataString());
		assertEquals("fb://page/000000000000000", click("keyFB").getDataString());
		click("toastPro");
		assertEquals("Available in the PRO version", ShadowToast.getTextOfLatestToast());

		// From here on, an intent that no installed app takes fails. Only an http taker is
		// installed, so every link falls back to its web address.
		Apps.onlyThese();
		Apps.install(Intent.ACTION_VIEW, "http");
		assertEquals("http://play.google.com/store/apps/details?id=com.obvario.flowerfields.free", click("keyRateApp").getDataString());
		assertEquals("http://play.google.com/store/apps/details?id=com.obvario.flowerfields.pro", click("keyGetPro").getDataString());
		assertEquals("http://play.google.com/store/apps/dev?id=0000000000000000000", click("keyGetNew").getDataString());
		assertEquals("http://play.google.com/store/apps/details?id=com.obvario.mountainspring.free", click("keyGetApp0").getDataString());
		assertEquals("http://www.facebook.com/ExamplePublisher", click("keyFB").getDataString());
	}

	@Test
	public void theAdIsShownOnLeavingButNotWhenALinkIsFollowed()
	{
		open("4", false);
		assertTrue(adReady());
		click("keyRateApp");
		// Pausing after a followed link keeps the ad loaded; a pause without one shows it, and
		// after that it no longer counts as loaded.
		controller.pause().resume();
		assertTrue(adReady());
		controller.pause();
		assertFalse(adReady());
	}
}
