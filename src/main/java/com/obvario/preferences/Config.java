/*
 * Static copies of the wallpaper's thirteen settings, read and written as one set through the
 * libGDX preferences file named "preferences". load fills every field, using its default where a
 * key is absent. save writes every field back and flushes. The fields must therefore be current
 * before save is called, or stale values overwrite what was stored.
 */
package com.obvario.preferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The wallpaper's settings, one static field a key. They are kept in the "preferences" file, the
 * one the settings screen writes and Renderer.preferences reads; the defaults are those of
 * Executor.checkSettings.
 */
public class Config
{
	public static String	imageList, imageListScrollSpeed;
	public static int		sbCloudsSpeed, sbStars, sbStarFall;
	public static boolean	cbOnOffAutoTime, cbClouds, cbBalloons, cbEagle, cbBird, cbBatterflies, cbRainbow, cbSetCustomScrolling;

	private static Preferences preferences()
	{
		return Gdx.app.getPreferences("preferences");
	}

	public static void load()
	{
		Preferences p = preferences();
		// Each default here applies only while its key is missing, so a stored value always wins.
		imageList = p.getString("imageList", "5");
		imageListScrollSpeed = p.getString("imageListScrollSpeed", "1");
		sbCloudsSpeed = p.getInteger("sbCloudsSpeed", 3);
		sbStars = p.getInteger("sbStars", 5);
		sbStarFall = p.getInteger("sbStarFall", 5);
		cbOnOffAutoTime = p.getBoolean("cbOnOffAutoTime", true);
		cbClouds = p.getBoolean("cbClouds", true);
		cbBalloons = p.getBoolean("cbBalloons", true);
		cbEagle = p.getBoolean("cbEagle", true);
		cbBird = p.getBoolean("cbBird", true);
		cbBatterflies = p.getBoolean("cbBatterflies", true);
		cbRainbow = p.getBoolean("cbRainbow", true);
		cbSetCustomScrolling = p.getBoolean("cbSetCustomScrolling", true);
	}

	public static void save()
	{
		Preferences p = preferences();
		p.putString("imageList", imageList);
		p.putString("imageListScrollSpeed", imageListScrollSpeed);
		p.putInteger("sbCloudsSpeed", sbCloudsSpeed);
		p.putInteger("sbStars", sbStars);
		p.putInteger("sbStarFall", sbStarFall);
		p.putBoolean("cbOnOffAutoTime", cbOnOffAutoTime);
		p.putBoolean("cbClouds", cbClouds);
		p.putBoolean("cbBalloons", cbBalloons);
		p.putBoolean("cbEagle", cbEagle);
		p.putBoolean("cbBird", cbBird);
		p.putBoolean("cbBatterflies", cbBatterflies);
		p.putBoolean("cbRainbow", cbRainbow);
		p.putBoolean("cbSetCustomScrolling", cbSetCustomScrolling);
		// The puts are not written to the file that the settings screen and Renderer read until
		// flush.
		p.flush();
	}
}
