/*
 * Settings screen for the wallpaper. It binds the R.xml.preferences layout to the "preferences"
 * shared-preferences file and copies the values of the static Config into the widgets. It then
 * registers itself as the change and click listener for each one. Each accepted change is written
 * into Config, saved with Config.save() and signalled by setting Main.bPreferencesChanged. Clicks
 * open store or social pages and set bIsUrl, so the onPause that follows skips the interstitial
 * ad. Any other pause shows an ad that has loaded, or requests a new one.
 */
package com.obvario.flowerfields.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.obvario.preferences.Config;
import com.obvario.template.Main;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Preferences extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener
{

	/**
	 * Created and first requested in onPostCreate; onPause either shows it or asks for another ad.
	 */
	private InterstitialAd	interstitialAd;

	private static final String	AD_UNIT_ID_INTERSTITIAL	= "ca-app-pub-0000000000000000/0000000000";
	private static final String	AD_UNIT_ID_BANNER				= "";

	/**
	 * List preferences whose current value also chooses their drawable icon through selectIcon.
	 */
	private ImageListPreference			imageList;
	private ImageListPreference			imageListScrollSpeed;
	private Preference							RateApp, GetPro, NewApp, FB, GetApp0;
	private SeekBarPreference				sbCloudsSpeed, sbStars, sbStarFall;
	private CheckBoxPreference	cbOnOffAutoTime, cbClouds, cbBalloons, cbEagle, cbBird, cbBatterflies, cbRainbow, cbSetCustomScrolling;
	private Preference					toastPro;
	/**
	 * Holds the value last offered for imageList; it is only read inside onPreferenceChange.
	 */
	private String							sValue;

	/**
	 * Set by every onPreferenceClick call and cleared by the next onPause, so leaving the screen
	 * to open a link does not show the ad.
	 */
	private boolean bIsUrl = false;

	/**
	 * Scratch fields reused by the click handlers for the link being opened.
	 */
	private Uri		uri;
	private Intent	intent;

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

		// The file name and mode must be set before addPreferencesFromResource, or the XML
		// preferences would read and persist their values in the default shared-preferences file.
		getPreferenceManager().setSharedPreferencesName("preferences");
		getPreferenceManager().setSharedPreferencesMode(MODE_PRIVATE);
		addPreferencesFromResource(R.xml.preferences);

		// The Config fields are read right below, so they must be loaded first.
		Config.load();

		imageList = (ImageListPreference) findPreference("imageList");
		// The stored value string is used directly as the entry index, so the XML values must
		// equal their positions: value "4" selects the fifth entry.
		imageList.setValueIndex(Integer.valueOf(Config.imageList));
		imageList.setSummary(imageList.getEntry());
		// The icon name is the prefix plus the value, e.g. "ic_sky_" and "4" give ic_sky_4.
		selectIcon(imageList, "ic_sky_");
		imageList.setOnPreferenceChangeListener(this);

		imageListScrollSpeed = (ImageListPreference) findPreference("imageListScrollSpeed");
		imageListScrollSpeed.setValueIndex(Integer.valueOf(Config.imageListScrollSpeed));
		imageListScrollSpeed.setSummary(imageListScrollSpeed.getEntry());
		selectIcon(imageListScrollSpeed, "scrollingspeed");
		imageListScrollSpeed.setOnPreferenceChangeListener(this);

		RateApp = findPreference("keyRateApp");
		RateApp.setOnPreferenceClickListener(this);

		GetPro = findPreference("keyGetPro");
		GetPro.setOnPreferenceClickListener(this);

		NewApp = findPreference("keyGetNew");
		NewApp.setOnPreferenceClickListener(this);

		FB = findPreference("keyFB");
		FB.setOnPreferenceClickListener(this);

		GetApp0 = findPreference("keyGetApp0");
		GetApp0.setOnPreferenceClickListener(this);

		sbCloudsSpeed = (SeekBarPreference) findPreference("sbCloudsSpeed");
		sbCloudsSpeed.setOnPreferenceChangeListener(this);
		// Clouds speed can only be edited while clouds are on; onPreferenceChange keeps this in
		// step when cbClouds changes.
		sbCloudsSpeed.setEnabled(Config.cbClouds);

		sbStars = (SeekBarPreference) findPreference("sbStars");
		sbStars.setOnPreferenceChangeListener(this);
		// These seek bars, and cbEagle, cbBird and cbRainbow below, are disabled whatever Config
		// holds.
		sbStars.setEnabled(false);

		sbStarFall = (SeekBarPreference) findPreference("sbStarFall");
		sbStarFall.setOnPreferenceChangeListener(this);
		sbStarFall.setEnabled(false);

		cbOnOffAutoTime = (CheckBoxPreference) findPreference("cbOnOffAutoTime");
		cbOnOffAutoTime.setOnPreferenceChangeListener(this);

		cbEagle = (CheckBoxPreference) findPreference("cbEagle");
		cbEagle.setOnPreferenceChangeListener(this);
		cbEagle.setEnabled(false);

		cbBird = (CheckBoxPreference) findPreference("cbBird");
		cbBird.setOnPreferenceChangeListener(this);
		cbBird.setEnabled(false);

		cbBatterflies = (CheckBoxPreference) findPreference("cbBatterflies");
		cbBatterflies.setOnPreferenceChangeListener(this);

		cbRainbow = (CheckBoxPreference) findPreference("cbRainbow");
		cbRainbow.setOnPreferenceChangeListener(this);
		cbRainbow.setEnabled(false);

		cbClouds = (CheckBoxPreference) findPreference("cbClouds");
		cbClouds.setOnPreferenceChangeListener(this);

		cbBalloons = (CheckBoxPreference) findPreference("cbBalloons");
		cbBalloons.setOnPreferenceChangeListener(this);

		cbSetCustomScrolling = (CheckBoxPreference) findPreference("cbSetCustomScrolling");
		cbSetCustomScrolling.setOnPreferenceChangeListener(this);

		// toastPro only reacts to clicks; onPreferenceClick shows the toast for it and returns
		// false.
		toastPro = findPreference("toastPro");
		toastPro.setOnPreferenceClickListener(this);

		/*
		 * This code is responsible for Admob
		 */
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded()
			{
			}

			@Override
			public void onAdClosed()
			{
			}
		});
		// The first ad is requested at creation, so one can be ready by the first onPause.
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
		/*
		 * ************ Admob ends
		 */
	}

	private void toastAvailableInPro()
	{
		Toast.makeText(Preferences.this, R.string.toastAvailableInPro, Toast.LENGTH_LONG).show();
	}

	// Set preferences
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// Runs for every change, before the new value is applied, so it reads the checkbox as it
		// was; the cbSetCustomScrolling branch below repeats the check after updating it.
		if (cbSetCustomScrolling.isChecked())
		{
			imageListScrollSpeed.setEnabled(true);
		}
		else if (!cbSetCustomScrolling.isChecked())
		{
			imageListScrollSpeed.setEnabled(false);
		}
		// Only the values 2, 4, 8 and 11 are accepted. Any other value shows the toast and then
		// fails every later test, reaching the final else and returning false, so the list keeps
		// its old selection: choosing "3" shows the toast and changes nothing.
		if (preference == imageList)
		{
			sValue = newValue.toString();
			if (sValue.equals("2") || sValue.equals("4") || sValue.equals("8") || sValue.equals("11"))
			{
				Config.imageList = newValue.toString();
				imageList.setValueIndex(Integer.valueOf(Config.imageList));
				imageList.setSummary(imageList.getEntry());
				selectIcon(imageList, "ic_sky_");
				// Picking a fixed sky turns the automatic time switch off, in Config and in the UI.
				Config.cbOnOffAutoTime = false;
				Config.save();
				cbOnOffAutoTime.setChecked(false);
				Main.bPreferencesChanged = true;
				return true;
			}
			else
			{
				toastAvailableInPro();
			}
		}
		// This branch and the other value branches reach the final return true, which lets the
		// preference persist the new value.
		if (preference == imageListScrollSpeed)
		{
				Config.imageListScrollSpeed = newValue.toString();
				imageListScrollSpeed.setValueIndex(Integer.valueOf(Config.imageListScrollSpeed));
				imageListScrollSpeed.setSummary(imageListScrollSpeed.getEntry());
				selectIcon(imageListScrollSpeed, "scrollingspeed");
				Config.save();
				Main.bPreferencesChanged = true;
			
		}
		else if (preference == sbStarFall)
		{
			// Seek bars deliver their values as Integer and check boxes as Boolean; the casts in
			// these branches depend on those types.
			Config.sbStarFall = (Integer) newValue;
			Config.save();
			Main.bPreferencesChanged = true;
		}
		else if (preference == sbCloudsSpeed)
		{
			Config.sbCloudsSpeed = (Integer) newValue;
			Config.save();
			Main.bPreferencesChanged = true;
		}
		else if (preference == sbStars)
		{
			Config.sbStars = (Integer) newValue;
			Config.save();
			Main.bPreferencesChanged = true;
		}
		else if (preference == cbOnOffAutoTime)
		{
			Config.cbOnOffAutoTime = (Boolean) newValue;
			cbOnOffAutoTime.setChecked(Config.cbOnOffAutoTime);
			Config.save();
			Main.bPreferencesChanged = true;
		}
		else if (preference == cbClouds)
		{
			Config.cbClouds = (Boolean) newValue;
			cbClouds.setChecked(Config.cbClouds);
			Config.save();
			Main.bPreferencesChanged = true;
			// (un)enable clouds speed preference
			if (Config.cbClouds)
			{
				sbCloudsSpeed.setEnabled(true);
			}
			else
			{
				sbCloudsSpeed.setEnabled(false);
			}
		}
		else if (preference == cbBalloons)
		{
			Config.cbBalloons = (Boolean) newValue;
			cbBalloons.setChecked(Config.cbBalloons);
			Config.save();
			Main.bPreferencesChanged = true;
		}
		else if (preference == cbEagle)
		{
			Config.cbEagle = (Boolean) newValue;
			cbEagle.setChecked(Config.cbEagle);
			Config.save();
			Main.bPreferencesChanged = true;
		}
		else if (preference == cbBird)
		{
			Config.cbBird = (Boolean) newValue;
			cbBird.setChecked(Config.cbBird);
			Config.save();
			Main.bPreferencesChanged = true;
		}
		else if (preference == cbBatterflies)
		{
			Config.cbBatterflies = (Boolean) newValue;
			cbBatterflies.setChecked(Config.cbBatterflies);
			Config.save();
			Main.bPreferencesChanged = true;
		}
		else if (preference == cbRainbow)
		{
			Config.cbRainbow = (Boolean) newValue;
			cbRainbow.setChecked(Config.cbRainbow);
			Config.save();
			Main.bPreferencesChanged = true;
		}
		else if (preference == cbSetCustomScrolling)
		{
			Config.cbSetCustomScrolling = (Boolean) newValue;
			cbSetCustomScrolling.setChecked(Config.cbSetCustomScrolling);
			Config.save();
			Main.bPreferencesChanged = true;
			// Read after setChecked, so the list's enabled state matches the value just saved.
			if (cbSetCustomScrolling.isChecked())
			{
				imageListScrollSpeed.setEnabled(true);
			}
			else if (!cbSetCustomScrolling.isChecked())
			{
				imageListScrollSpeed.setEnabled(false);
				Main.bPreferencesChanged = true;

				return true;
			}
			return false;
		}
		else
		{
			// Any preference not handled here has its change refused.
			return false;
		}
		return true;
	}

	// Preference click
	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Set before any branch is tested, so it holds for every click, including toastPro and
		// unknown preferences.
		bIsUrl = true;
		if (preference == RateApp)
		{
			// Rate the app
			uri = Uri.parse("market://details?id=com.obvario.flowerfields.free");
			intent = new Intent(Intent.ACTION_VIEW, uri);
			try
			{
				// A market: URI needs a store app. Without one, ActivityNotFoundException is
				// thrown and the Play web address is opened instead.
				startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.obvario.flowerfields.free")));
			}
		}
		else if (preference == GetPro)
		{
			// Get PRO version of the app
			uri = Uri.parse("market://details?id=com.obvario.flowerfields.pro");
			intent = new Intent(Intent.ACTION_VIEW, uri);
			try
			{
				startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.obvario.flowerfields.pro")));
			}
		}
		else if (preference == toastPro)
		{
			toastAvailableInPro();
			return false;
		}
		else if (preference == GetApp0)
		{
			// Get App 0
			uri = Uri.parse("market://details?id=com.obvario.mountainspring.free");
			intent = new Intent(Intent.ACTION_VIEW, uri);
			try
			{
				startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.obvario.mountainspring.free")));
			}
		}
		else if (preference == NewApp)
		{
			// More apps
			uri = Uri.parse("market://search?q=pub:ExamplePublisher");
			intent = new Intent(Intent.ACTION_VIEW, uri);
			try
			{
				startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000")));
			}
		}
		else if (preference == FB)
		{
			uri = Uri.parse("http://facebook.com/ExamplePublisher");
			try
			{
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
				startActivity(intent);
			}
			catch (Exception e)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePublisher")));
			}
		}
		else
		{
			// Unknown preferences return false and keep the default click handling.
			return false;
		}
		return true;
	}

	/**
	 * Looks up a drawable named by the prefix plus the list's current value, e.g. "scrollingspeed"
	 * and "2" give scrollingspeed2; getIdentifier returns 0 when no such drawable exists.
	 */
	public void selectIcon(ImageListPreference imageList, String s)
	{
		String cIcon = s + imageList.getValue();
		imageList.setIcon(getResources().getIdentifier(cIcon, "drawable", getPackageName()));
	}

	@Override
	protected void onPause()
	{
		// A pause caused by a link click only clears the flag; any other pause tries to show the
		// ad.
		if (bIsUrl)
		{
			bIsUrl = false;
		}
		else
		{

			/*
			 * This code is responsible for Admob
			 * Show Ad
			 */
			try
			{
				runOnUiThread(new Runnable() {

					@Override
					public void run()
					{
						// If no ad is ready yet, a new one is requested so it may be loaded by a
						// later pause.
						if (interstitialAd.isLoaded())
						{
							interstitialAd.show();
						}
						else
						{
							AdRequest interstitialRequest = new AdRequest.Builder().build();
							interstitialAd.loadAd(interstitialRequest);
						}
					}
				});
			}
			catch (Exception e)
			{
			}

			/*
			 * ************ Admob ends
			 */
		}

		super.onPause();
	}
}
