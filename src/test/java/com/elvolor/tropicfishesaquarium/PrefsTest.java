/*
 * Checks the Prefs settings screen through its PrefsFragment. The fragment shows eight items with
 * the same defaults App reads, changes made there land where App's getCommonOptions loads them,
 * and the send-mail item shows an ad. clickItem taps a preference's row the way a user would.
 */
package com.elvolor.tropicfishesaquarium;

import static org.junit.Assert.*;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.SeekBarPreference;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    private Prefs activity;
    private PrefsFragment fragment;

    @Before
    public void setUp() {
        // App's statics are cleared so later reads see what the screen stored, not values left by
        // another test.
        App.sharedPref = null;
        App.lastPrefsLoad = 0;
        activity = Robolectric.setupActivity(Prefs.class);
        fragment = activity.prfFr;
    }

    private void clickItem(String key) {
        ListView list = fragment.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // The row is found by identity with the preference object, and its position serves as
            // both position and id for the click.
            if (fragment.findPreference(key) == list.getItemAtPosition(i)) list.performItemClick(null, i, i);
        }
    }

    @Test
    public void showsEverySettingWithItsDefault() {
        assertTrue(((CheckBoxPreference) fragment.findPreference("prfDoubleTap")).isChecked());
        assertFalse(((CheckBoxPreference) fragment.findPreference("prfWaterShader")).isChecked());
        assertEquals(13, ((SeekBarPreference) fragment.findPreference("prfCount")).getProgress());
        assertTrue(((CheckBoxPreference) fragment.findPreference("prfSand")).isChecked());
        assertTrue(((CheckBoxPreference) fragment.findPreference("prfUseSeaBkg")).isChecked());
        assertEquals("0", ((ListPreference) fragment.findPreference("prfBkgSea")).getValue());
        assertEquals("0", ((ListPreference) fragment.findPreference("prfBkgTank")).getValue());
        assertEquals(8, fragment.getListView().getCount());
    }

    @Test
    public void changesAreStoredWhereAppReadsThem() {
        clickItem("prfSand");
        // Each click toggles a checkbox: sand goes from on to off, and the shader from off to on.
        clickItem("prfWaterShader");
        ((SeekBarPreference) fragment.findPreference("prfCount")).setProgress(20);
        ((ListPreference) fragment.findPreference("prfBkgTank")).setValue("4");
        // Zeroing the last load time lifts the five-second skip, so the edits are read at once.
        App.lastPrefsLoad = 0;
        App.getCommonOptions(activity);
        assertFalse(App.prfSand);
        assertTrue(App.prfWaterShader);
        assertEquals(20, App.prfCount);
        assertEquals(4, App.prfBkgTank);
    }

    @Test
    public void sendMailShowsAnAd() {
        // Clicking the send-mail row shows the fragment's ad once.
        clickItem("prfSendMail");
        assertEquals(1, fragment.sAd.getShownCount());
    }
}
