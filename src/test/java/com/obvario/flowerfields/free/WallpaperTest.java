/*
 * End-to-end tests that run the wallpaper in a WallpaperHost, step frames, and read the scene
 * state that Executor and Renderer keep in static fields. Reads go through onGlThread so they
 * happen between two frames rather than racing the render thread. The tests cover day and night
 * scenes, changes from the settings screen, the clock picking the scene, scrolling to the home
 * screen's page, and tilt and rotation. Each host is stopped after its test.
 */
package com.obvario.flowerfields.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.Preference;
import android.view.Surface;

import com.obvario.gpu.GpuTestRunner;
import com.obvario.loaders.GraphicLoader;
import com.obvario.workers.Executor;
import com.obvario.workers.Renderer;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;

@RunWith(GpuTestRunner.class)
public class WallpaperTest
{
	private WallpaperHost			host;
	private final SharedPreferences	stored	= WallpaperHost.preferences();

	private void frames(int count)
	{
		for (int i = 0; i < count; i++)
		{
			host.frame();
		}
	}

	private boolean draws(String sky)
	{
		// This is true only when the sky's texture is both loaded and the very texture the
		// executor draws as the background.
		return host.onGlThread(() -> GraphicLoader.assetManager.isLoaded("gfx/sky_" + sky + ".jpg")
				&& Executor.tBackground == GraphicLoader.assetManager.get("gfx/sky_" + sky + ".jpg"));
	}

	private float cameraX()
	{
		return host.onGlThread(() -> Renderer.camera.position.x);
	}

	@After
	public void stop()
	{
		host.stop();
	}

	@Test
	public void drawsTheStoredDaySky()
	{
		host = new WallpaperHost("4", false);
		assertTrue(draws("4"));
		assertFalse(Executor.bNight);
		assertEquals(0f, Executor.fMaskA, 0f);
		// Worked example: a random value of 0.5 gives 50 + 16 = 66, so the frame duration is 1/66.
		for (int i = 0; i < Executor.iBatterflyCount; i++)
		{
			// Each butterfly flaps at its own rate.
			assertEquals(1f / (50 + (int) (32f * Executor.fBatteflyRandom[i])), Executor.animBatterfly[i].getFrameDuration(), 1e-6f);
		}
	}

	@Test
	public void nightScenesBringTheStarsAndADarkMask()
	{
		// At 10 stars the scene has 60, and the star fall's default of 5 gives 30: six per step in
		// both.
		stored.edit().putInt("sbStars", 10).commit();
		host = new WallpaperHost("11", false);
		assertTrue(draws("11"));
		assertTrue(Executor.bNight);
		assertEquals(0.55f, Executor.fMaskA, 0f);
		assertEquals(60, Executor.iStars);
		assertEquals(30, Executor.iStarFall);
	}

	@Test
	public void followsWhatTheSettingsScreenChanges()
	{
		stored.edit().putBoolean("cbClouds", false).commit();
		host = new WallpaperHost("4", false);
		// With clouds off, the first cloud stays where it is over the next two frames.
		float cloud = host.onGlThread(() -> Executor.fCloudX[0]);
		frames(2);
		assertEquals(cloud, host.onGlThread(() -> Executor.fCloudX[0]), 0f);

		ActivityController<Preferences> settings = Robolectric.buildActivity(Preferences.class).setup();
		settings.get().findPreference("cbClouds").performClick(settings.get().getPreferenceScreen());
		host.frame(); // Reloads scene 4
		Preference sky = settings.get().findPreference("imageList");
		sky.getOnPreferenceChangeListener().onPreferenceChange(sky, "8");
		settings.pause().stop();
		host.frame();

		assertTrue(draws("8"));
		// The old sky is freed however often its scene was loaded; the back image is held once.
		assertFalse(host.onGlThread(() -> GraphicLoader.assetManager.isLoaded("gfx/sky_4.jpg")));
		// A count of one shows the back image was not loaded again on each reload.
		assertEquals(1, (int) host.onGlThread(() -> GraphicLoader.assetManager.getReferenceCount("gfx/background_0_0.png")));
		assertNotEquals(cloud, host.onGlThread(() -> Executor.fCloudX[0]), 0f);
	}

	@Test
	public void autoTimeLetsTheClockPickTheSceneAtTheStartAndOnResume()
	{
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// A zone where it is now between midnight and one o'clock: night, scene 11.
		TimeZone.setDefault(TimeZone.getTimeZone(utcHour <= 12 ? "GMT-" + utcHour : "GMT+" + (24 - utcHour)));
		try
		{
			// At the start the clock overrides the stored scene 4 and stores the night scene it
			// picked.
			host = new WallpaperHost("4", true);
			host.frame();
			assertEquals("11", stored.getString("imageList", null));
			assertTrue(draws("11"));

			// Hiding and showing the wallpaper resumes it, so the clock runs again and replaces
			// the stored 4 with 11.
			stored.edit().putString("imageList", "4").commit();
			host.visible(false);
			host.visible(true);
			frames(2);
			assertEquals("11", stored.getString("imageList", null));
		}
		finally
		{
			// The default zone is shared by the whole test run, so it is put back even when an
			// assertion fails.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void customScrollingEasesToTheHomeScreensPageWithinItsLimits()
	{
		host = new WallpaperHost("4", false);
		assertEquals(512f, cameraX(), 0f);
		host.engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 0, 0); // Page 2 of 5: 256 + 2 * 256
		host.frame();
		float x = cameraX();
		// After one frame the view is only part of the way there, which shows it eases rather than
		// jumps.
		assertTrue(String.valueOf(x), x > 512f && x < 768f);
		frames(10);
		assertEquals(768f, cameraX(), 0f);

		host.engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0); // Page 4 lies past the right limit
		frames(10);
		// Page 4 gives 256 + 4 * 256 = 1280, so the view stops at the 768 limit.
		assertEquals(768f, cameraX(), 0f);
		host.engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
		frames(10);
		assertEquals(256f, cameraX(), 0f);
	}

	@Test
	public void tiltShiftsTheLayersAndRotationSwitchesTheLayout()
	{
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// Custom scrolling is off so that only the tilt moves the scene and the camera stays at
		// 512.
		stored.edit().putBoolean("cbSetCustomScrolling", false).commit();
		host = new WallpaperHost("4", false);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 10f, 0f, 0f }).build());
		frames(10);

		float[] seen = host.onGlThread(() -> new float[] { Executor.fGravity[0], Executor.sBackground.getX(),
				Executor.sBackground.getWidth(), Renderer.camera.direction.x, Renderer.camera.position.x });
		assertTrue(seen[0] > 1f);
		assertEquals(2 * 3.5f * seen[0], seen[1], 1e-3f); // Portrait doubles x and its shift
		assertEquals(1240f, seen[2], 0f);
		assertTrue(seen[3] < -0.01f && seen[3] > -0.1f); // Turned by a few degrees
		assertEquals(512f, seen[4], 0f);

		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		host.frame();
		// A 90 degree turn is landscape: the sky keeps its plain 620 width and the camera moves to
		// 256.
		assertEquals(620f, host.onGlThread(() -> Executor.sBackground.getWidth()), 0f);
		assertEquals(256f, cameraX(), 0f);
	}
}
