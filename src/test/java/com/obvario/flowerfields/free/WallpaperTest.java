package com.obvario.flowerfields.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obvario.gpu.GpuTestRunner;
import com.obvario.loaders.GraphicLoader;
import com.obvario.workers.Executor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GpuTestRunner.class)
public class WallpaperTest
{
	private WallpaperHost host;

	private static void store(String sky, boolean autoTime)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
				.putString("imageList", sky).putBoolean("cbOnOffAutoTime", autoTime).commit();
	}

	@After
	public void stop()
	{
		host.stop();
	}

	@Test
	public void drawsTheStoredSky()
	{
		store("4", false);
		host = new WallpaperHost(480, 800);
		assertTrue(host.onGlThread(() -> GraphicLoader.assetManager.isLoaded("gfx/sky_4.jpg")));
		assertSame(GraphicLoader.assetManager.get("gfx/sky_4.jpg"), Executor.tBackground);
		assertEquals(false, Executor.bNight);
	}
}
