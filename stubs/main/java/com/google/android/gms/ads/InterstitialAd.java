// Stand-in for the ad SDK's InterstitialAd (not the real ad service): loadAd makes one ad ready
// at once, show uses it up; the listener hears of both. Nothing is fetched or displayed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener	listener	= new AdListener() {
									};
	private boolean		loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		loaded = true;
		// Fires inside loadAd, while the SDK calls back only after a fetch.
		listener.onAdLoaded();
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (loaded)
		{
			loaded = false;
			listener.onAdClosed();
		}
	}
}
