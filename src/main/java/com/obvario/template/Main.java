package com.obvario.template;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.obvario.workers.Renderer;

/**
 * The libGDX application that AndroidLauncher runs. It hands each frame to the Renderer and the
 * home screen's page offset on for scrolling.
 */
public class Main implements ApplicationListener, AndroidWallpaperListener
{
	/** Set when the settings changed, so the next frame reloads the scene; true at the start. */
	public static boolean	bPreferencesChanged	= true;
	private Renderer		renderer;

	@Override
	public void create()
	{
		// A new Renderer has none of the scene's textures yet, also when the service starts again.
		bPreferencesChanged = true;
		renderer = new Renderer();
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void render()
	{
		renderer.render();
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
		// The next frame reads the clock again, so auto time can switch the scene after a resume.
		renderer.bCheckTime = true;
	}

	@Override
	public void dispose()
	{
		// Frees the batch and the asset manager; create builds both anew.
		renderer.dispose();
	}

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
	{
		// Only the horizontal offset and its step are used; the vertical and pixel values are
		// dropped.
		renderer.offsetChange(xOffset, xOffsetStep);
	}

	@Override
	public void previewStateChange(boolean isPreview)
	{
	}

	@Override
	public void iconDropped(int x, int y)
	{
	}
}
