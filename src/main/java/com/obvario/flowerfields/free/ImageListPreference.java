package com.obvario.flowerfields.free;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * The list preference that xml/preferences inflates for the sky and the scroll speed; the settings
 * screen shows the chosen entry's icon beside it.
 */
public class ImageListPreference extends ListPreference
{
	/**
	 * The two-argument constructor is the one used when the preference is inflated from XML.
	 */
	public ImageListPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
