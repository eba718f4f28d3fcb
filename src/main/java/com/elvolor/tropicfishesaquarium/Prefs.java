/*
 * Settings activity that fills its whole content area with a PrefsFragment and gives the fragment
 * its own ad object, so the fragment can show ads.
 */
package com.elvolor.tropicfishesaquarium;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

//***************************************************************************
//***************************************************************************
public class Prefs extends Activity {
	StartAppAd sAd=null;
	PrefsFragment prfFr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
			sAd = new StartAppAd(this);
			sAd.loadAd();
		} catch (Exception e) {}

        prfFr = new PrefsFragment();
        // Passed in before the fragment is committed; the value is null when ad setup threw.
        prfFr.sAd=sAd;
        getFragmentManager().beginTransaction().replace(android.R.id.content, prfFr).commit();
	}
}//prf act
