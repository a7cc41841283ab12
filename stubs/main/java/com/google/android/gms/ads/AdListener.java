// Stand-in for the ad SDK's AdListener (not the real ad service): only what the settings screen uses.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdClosed()
	{
	}
}
