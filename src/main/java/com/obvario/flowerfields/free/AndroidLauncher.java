package com.obvario.flowerfields.free;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.obvario.template.Main;

/**
 * The live wallpaper service that the wallpaper picker starts and PreviewActivity names.
 */
public class AndroidLauncher extends AndroidLiveWallpaperService
{
	/**
	 * Called when the service sets up its application; a new Main is made each time.
	 */
	@Override
	public void onCreateApplication()
	{
		super.onCreateApplication();
		initialize(new Main());
	}
}
