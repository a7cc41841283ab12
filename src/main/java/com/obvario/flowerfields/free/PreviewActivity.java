/*
 * Start screen with a preview image and four buttons, all routed to one onClick. The set-wallpaper
 * button asks the system to preview the component named AndroidLauncher in this package as a live
 * wallpaper. If that fails, it opens the general live wallpaper chooser with a toast naming the
 * app to pick. The other buttons open store pages through market: URIs, with Play web addresses as
 * the fallback, and the image opens a social page.
 */
package com.obvario.flowerfields.free;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class PreviewActivity extends Activity implements View.OnClickListener
{

	Button		btnSetLWP, btnRateApp, btnGetProVersion, btnGetOthersLWP;
	ImageView	imageView;
	private String sToast;
	Intent intent;
	Uri uri;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The toast text for the chooser fallback is built once: the select-background string, a
		// colon and the app name.
		sToast = getResources().getString(R.string.toastBackgroundSelect) + ": " + getResources().getString(R.string.app_name);
		setContentView(R.layout.menu);
		
		btnSetLWP = findViewById(R.id.btnSetLWP);
		btnRateApp = findViewById(R.id.btnRareApp);
		btnGetProVersion = findViewById(R.id.btnGetProVersion);
		btnGetOthersLWP = findViewById(R.id.btnGetOthersLWP);
		imageView = findViewById(R.id.imageView);
		
		btnSetLWP.setOnClickListener(this);
		btnRateApp.setOnClickListener(this);
		btnGetProVersion.setOnClickListener(this);
		btnGetOthersLWP.setOnClickListener(this);
		imageView.setOnClickListener(this);
		imageView.setImageResource(R.drawable.acs_512_512);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.imageView:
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
				break;
				
			case R.id.btnSetLWP:
				try
				{
					// The class name is built from the package name, so the wallpaper component
					// must sit at the package name followed by ".AndroidLauncher".
					ComponentName component = new ComponentName(
							getPackageName(), getPackageName() + ".AndroidLauncher");

					intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

					intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							component);

					// Throws ActivityNotFoundException where no activity handles
					// ACTION_CHANGE_LIVE_WALLPAPER, which sends control to the chooser below.
					startActivityForResult(intent, 1);
				}

				catch (ActivityNotFoundException e)
				{

					try
					{
						// The chooser lists every installed live wallpaper, so the toast tells the
						// user which one to select.
						intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						startActivityForResult(intent, 1);
						Toast.makeText(this, sToast, Toast.LENGTH_LONG).show();
					}

					catch (ActivityNotFoundException ex1)
					{
						// Reached only when neither the direct preview nor the chooser can be
						// opened.
						Toast.makeText(this, "Could not set wallpaper", Toast.LENGTH_SHORT).show();
					}
				}
				break;
				
			case R.id.btnRareApp:
				// Each store button tries a market: URI and opens the matching Play web address if
				// no app handles it.
				uri = Uri.parse("market://details?id=com.obvario.flowerfields.free");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				try
				{
					startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.obvario.flowerfields.free")));
				}
				break;
			case R.id.btnGetProVersion:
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
				break;
			case R.id.btnGetOthersLWP:
				uri = Uri.parse("market://dev?id=0000000000000000000");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				try
				{
					startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
				}
				break;
			default:
				break;
		}
	}
}
