/*
 * Start screen with three buttons: apply the live wallpaper, show an interstitial ad, or leave.
 * The ad object is set up in onCreate; if setup throws, sAd stays null and the screen still opens.
 */
package com.elvolor.tropicfishesaquarium;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {
	StartAppAd sAd = null;

	// ======================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);

		try {
			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
			sAd = new StartAppAd(this);
			// Preloads the ad so it can be ready when the button is pressed.
			sAd.loadAd();
		} catch (Exception e) {
		}

       Button btn = (Button) findViewById(R.id.buttonSet);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                	setLWP();
                } catch (Exception e) {
                	setLWP();
                }
            }
        });
        
        btn = (Button) findViewById(R.id.buttonRate);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	try {
                	// The ad is shown only once it has loaded; a new one is loaded right after,
                	// ready for the next press.
                	if (sAd.isReady()) {
                		sAd.showAd();
                		sAd.loadAd();
                	}
            	} catch (Exception e) {}
            }
        });
        btn = (Button) findViewById(R.id.buttonExit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	onBackPressed();
            }
        });
	}

	/**
	 * First opens the system preview for this app's LiveWallpaperService. If that throws, it opens
	 * the general wallpaper chooser and shows a toast telling the user to pick this app. The
	 * activity finishes only after one of the intents starts; if both fail, an error toast is
	 * shown and the screen stays open.
	 */
	public void setLWP() {
		try {
			ComponentName componentName = new ComponentName(this, LiveWallpaperService.class);
			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			try {
				Intent intent = new Intent();
				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				startActivity(intent);
				Toast.makeText(getApplicationContext(),getString(R.string.choose)+" "+ getString(R.string.app_name)+" "+ getString(R.string.fromlist), Toast.LENGTH_LONG).show();	
				finish();
			} catch (Exception e1) {
				Toast.makeText(getApplicationContext(), getString(R.string.setup_err), Toast.LENGTH_LONG).show();
			}
		}
	}
}
