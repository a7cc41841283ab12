package com.obvario.workers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.obvario.loaders.GraphicLoader;

/**
 * Runs the Executor once a frame and draws the sprites it places, back to front: the sky with its
 * mirrors, the stars at night, clouds, balloons, bird and eagle, the back image with its mirrors,
 * the butterflies, and the mask over all.
 */
public class Renderer
{
	public static Preferences			preferences;
	public static OrthographicCamera	camera;
	public static Vector3				scrollPosition	= new Vector3(512f, 256f, 193f);	// Portrait centre
	public static float					elapsedTime;

	private static final float	ROTATE_FACTOR	= 0.3f;	// A full tilt of 10 turns the view 3 degrees
	private static final float	SKY_SHIFT		= 3.5f;	// The sky moves with its stars

	/** Set at the start and on each resume, so the clock picks the scene when auto time is on. */
	public boolean				bCheckTime		= true;
	private final Executor		executor		= new Executor();
	private final SpriteBatch	batch			= new SpriteBatch();

	public Renderer()
	{
		preferences = Gdx.app.getPreferences("preferences");
		// Made with each Renderer and shared through the static field.
		camera = new OrthographicCamera(512f, 512f);
		// Orthographic, so the near plane may lie behind the camera: in landscape it stands at z 1,
		// and a turned view must still see all the sprites at z 0.
		camera.near = -1000f;
		camera.far = 1000f;
		// Starts at the portrait centre; setCustomScrolling moves it from there.
		camera.position.set(scrollPosition);
		// Restarts at 0 with each Renderer, so the animations start over after the service is
		// created again.
		elapsedTime = 0f;
		// Textures must be loaded before the animations are built from them.
		GraphicLoader.load();
		executor.createAnimations();
	}

	public void render()
	{
		elapsedTime += Gdx.graphics.getDeltaTime();
		// The settings come first: they fill the boxed Booleans that the calls below read.
		executor.checkSettings();
		if (bCheckTime)
		{
			bCheckTime = false;
			// Cleared first, so the clock is read once per start or resume.
			executor.getCurrentTime();
		}
		executor.getActualDeviceOrientation();
		executor.getGravity();
		if (executor.bSetCustomScrolling)
		{
			executor.setCustomScrolling();
		}
		// setRotateCamera turns the camera from where it points, so its orientation is reset first.
		camera.direction.set(0f, 0f, -1f);
		camera.up.set(0f, 1f, 0f);
		executor.setRotateCamera(ROTATE_FACTOR, ROTATE_FACTOR);
		camera.update();

		// Every sprite is placed before the batch opens; the draw calls below keep the
		// back-to-front order.
		executor.setSprite(Executor.sBackground, 620f, 384f, 0f, 128f, SKY_SHIFT, SKY_SHIFT);
		executor.setSpriteMirror(Executor.sBackgroundRegions, Executor.tBackground, Executor.fBackround_sX, Executor.fBackround_sY,
				620f, 384f, 0f, 128f, SKY_SHIFT, SKY_SHIFT);
		executor.setSprite(Executor.sBackgroundBack, 576f, 400f, 22f, 0f, Executor.fCameraShift, Executor.fCameraShift);
		executor.setSpriteMirror(Executor.sBackgroundBackRegions, Executor.tBackgroundBack, Executor.fBackroundBacksX,
				Executor.fBackroundBacksY, 576f, 400f, 22f, 0f, Executor.fCameraShift, Executor.fCameraShift);
		// Star animations advance only at night; by day they are neither moved nor drawn.
		if (Executor.bNight)
		{
			executor.setAnimations();
		}
		executor.setClouds();
		executor.setBallons();
		executor.setBird();
		executor.setBatterfly();

		// The clear is opaque black, seen wherever no sprite covers.
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		draw(Executor.sBackground);
		draw(Executor.sBackgroundRegions);
		if (Executor.bNight)
		{
			for (int i = 0; i < Executor.iStars; i++)
			{
				draw(Executor.sAnimStars[i]);
			}
			for (int i = 0; i < Executor.iStarFall; i++)
			{
				draw(Executor.sAnimFallStars[i]);
			}
		}
		if (executor.bClouds)
		{
			draw(Executor.sClouds);
		}
		if (executor.bBalloons)
		{
			for (int i = 0; i < Executor.iBallonsCount; i++)
			{
				draw(Executor.sBallons[i]);
			}
		}
		if (executor.bBird)
		{
			draw(Executor.sBird);
		}
		if (executor.bEagle)
		{
			draw(Executor.sEagle);
		}
		draw(Executor.sBackgroundBack);
		draw(Executor.sBackgroundBackRegions);
		if (executor.bBatterfly)
		{
			draw(Executor.sBatterfly);
		}
		// The mask's colour is set again every frame; its bounds run from -1024,-512 over 3072 by
		// 1536, far past the 512-wide view at any scroll position.
		Executor.sMask.setColor(Executor.fMaskR, Executor.fMaskG, Executor.fMaskB, Executor.fMaskA);
		Executor.sMask.setBounds(-1024f, -512f, 3072f, 1536f);
		draw(Executor.sMask);
		batch.end();
	}

	private void draw(Sprite... sprites)
	{
		for (Sprite sprite : sprites)
		{
			sprite.draw(batch);
		}
	}

	/**
	 * The home screen's page sets the scroll target: 256 plus the page number times the scroll
	 * size. setCustomScrolling keeps it within its limits and eases the view to it.
	 */
	public void offsetChange(float xOffset, float xOffsetStep)
	{
		// A step of 0 counts as one page and the target stays at 256. Example: offset 0.5 with
		// step 0.25 is page 2, target 768 when fShiftScroll is 256.
		int page = xOffsetStep > 0f ? Math.round(xOffset / xOffsetStep) : 0;
		// The current position becomes the start of the ease.
		executor.iXold = executor.iX;
		// fShiftScroll is cut to an int before it is multiplied.
		executor.iXnew = 256 + page * (int) Executor.fShiftScroll;
	}

	public void dispose()
	{
		// The asset manager goes with the batch; a new Renderer loads its own.
		batch.dispose();
		GraphicLoader.assetManager.dispose();
	}
}
