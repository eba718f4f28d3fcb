/*
 * Builds the settings screen from R.xml.prefs. Clicking the "prfSendMail" entry shows the ad
 * object handed in by the hosting activity.
 */
package com.elvolor.tropicfishesaquarium;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.startapp.android.publish.StartAppAd;

//###########################################################################
/**
 * Preference fragment
 */
public class PrefsFragment extends PreferenceFragment {
	StartAppAd sAd=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);		

        // Prf send mail button shows an ad
        Preference prfSendMail = findPreference("prfSendMail");
        prfSendMail.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                	// Any exception from showing the ad, including when no ad object was passed
                	// in, is caught and ignored.
                	sAd.showAd();
            	} catch (Exception e) {}
                // Returning true marks the click as handled.
                return true;
            }
        });
	}
}
