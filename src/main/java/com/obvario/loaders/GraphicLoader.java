package com.obvario.loaders;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obvario.workers.Executor;

/**
 * Holds the asset manager and loads the textures that do not change with the scene: clouds,
 * balloons, butterflies, bird, eagle, stars, falling stars and the mask. The sky and the back
 * image are loaded per scene by Executor.caseLoad.
 */
public class GraphicLoader
{
	public static AssetManager assetManager;

	public static void load()
	{
		assetManager = new AssetManager();
		String[] files = { "cloud.png", "balloon.png", "butterfly.png", "bird.png", "eagle.png", "star.png", "perseids.png", "mask.png" };
		for (String file : files)
		{
			assetManager.load("gfx/" + file, Texture.class);
		}
		// Loading blocks until every texture is in, so the gets below always find them.
		assetManager.finishLoading();

		// All the clouds share one texture, but each has its own sprite so they can be placed
		// apart.
		for (int i = 0; i < Executor.sClouds.length; i++)
		{
			Executor.sClouds[i] = new Sprite(texture("cloud.png"));
		}
		for (int i = 0; i < Executor.iBallonsCount; i++)
		{
			Executor.sBallons[i] = new Sprite(texture("balloon.png"));
		}
		for (int i = 0; i < Executor.iBatterflyCount; i++)
		{
			// Every butterfly slot holds the same texture.
			Executor.tBatterfly[i] = texture("butterfly.png");
		}
		Executor.tBird = texture("bird.png");
		Executor.tEagle = texture("eagle.png");
		Executor.tStarBright = texture("star.png");
		Executor.tPerseids = texture("perseids.png");
		Executor.tMask = texture("mask.png");
		// This is the sprite Renderer stretches over the whole scene as the last layer.
		Executor.sMask = new Sprite(Executor.tMask);
	}

	private static Texture texture(String file)
	{
		return assetManager.get("gfx/" + file, Texture.class);
	}
}
