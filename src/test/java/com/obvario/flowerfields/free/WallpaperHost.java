package com.obvario.flowerfields.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

/** Runs AndroidLauncher as the wallpaper picker does: service, engine, surface, then visible. */
final class WallpaperHost
{
	final ServiceController<AndroidLauncher>	controller	= Robolectric.buildService(AndroidLauncher.class).create();
	/**
	 * One engine per host; the tests drive its lifecycle by hand.
	 */
	final WallpaperService.Engine				engine		= controller.get().onCreateEngine();

	/** The file that the settings screen writes and the wallpaper reads. */
	static SharedPreferences preferences()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	/** Stores the sky and the auto time switch, then starts the wallpaper on a portrait screen. */
	WallpaperHost(String sky, boolean autoTime)
	{
		// commit writes synchronously, so the values are stored before the service reads them.
		preferences().edit().putString("imageList", sky).putBoolean("cbOnOffAutoTime", autoTime).commit();
		// The system's side of the engine, for a home screen wallpaper (not a preview). Its constructor
		// would ask for WallpaperManager, which Robolectric's shadow can't load on SDK 35, so it is
		// allocated bare.
		try
		{
			Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
			unsafe.setAccessible(true);
			ReflectionHelpers.setField(engine, "mIWallpaperEngine", ((Unsafe) unsafe.get(null)).allocateInstance(
					Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper", false, getClass().getClassLoader())));
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
		// The calls follow the system's order; a 480 by 800 surface makes a portrait screen.
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGB_565, 480, 800);
		visible(true);
		// From here on a frame is drawn only when one is asked for, so the tests can count them.
		onGlThread(() -> {
			Gdx.graphics.setContinuousRendering(false);
			return null;
		});
	}

	/** Shows or hides the wallpaper as the system does, which records it before it tells the engine. */
	void visible(boolean visible)
	{
		ReflectionHelpers.setField(engine, "mReportedVisible", visible);
		engine.onVisibilityChanged(visible);
	}

	/** Runs the call on the wallpaper's GL thread, between two frames, and returns its result. */
	<T> T onGlThread(Callable<T> call)
	{
		FutureTask<T> task = new FutureTask<>(call);
		// The task runs on the GL thread at a frame; with continuous rendering off, the request is
		// what brings that frame about.
		Gdx.app.postRunnable(task);
		Gdx.graphics.requestRendering();
		long deadline = System.currentTimeMillis() + 30000;
		try
		{
			while (!task.isDone())
			{
				// Fails after 30 seconds without a frame instead of hanging the test.
				assertTrue("the wallpaper drew no frame", System.currentTimeMillis() < deadline);
				// The main looper is run meanwhile, so work posted to it from the GL thread goes
				// through.
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(1);
			}
			return task.get();
		}
		catch (InterruptedException | ExecutionException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Returns once at least one whole frame has been drawn. */
	void frame()
	{
		// The first task may run in a frame already under way; the second runs only after that
		// frame has finished.
		onGlThread(() -> null);
		onGlThread(() -> null);
	}

	void stop()
	{
		// Teardown runs in reverse of setup: hidden, surface gone, engine, then service.
		visible(false);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		engine.onDestroy();
		controller.destroy();
	}
}
