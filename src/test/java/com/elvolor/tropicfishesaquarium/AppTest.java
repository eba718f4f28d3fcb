/*
 * Checks App's static settings cache against the default shared preferences. onCreate and
 * getCommonOptions copy stored values into App's static fields, and a reload within five seconds
 * of the last one is skipped. incrementBkg steps whichever background list is in use and writes it
 * back, and opt-in flags are kept per name. The fields are static and outlive each test, so setUp
 * clears them first.
 */
package com.elvolor.tropicfishesaquarium;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Clearing both statics makes the next getCommonOptions call read the preferences rather
        // than keep values an earlier test loaded.
        App.sharedPref = null;
        App.lastPrefsLoad = 0;
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Test
    public void onCreateLoadsTheSettings() {
        // commit writes the value before onCreate runs, so the read sees 9 and not the default 13.
        prefs.edit().putInt("prfCount", 9).commit();
        App app = (App) RuntimeEnvironment.getApplication();
        app.onCreate();
        assertEquals(9, App.prfCount);
    }

    @Test
    public void getCommonOptionsReadsDefaultsThenSkipsReloadsWithinFiveSeconds() {
        App.getCommonOptions(context);
        assertTrue(App.prfDoubleTap);
        assertFalse(App.prfWaterShader);
        assertEquals(13, App.prfCount);
        assertTrue(App.prfSand);
        assertTrue(App.prfUseSeaBkg);
        assertEquals(0, App.prfBkgSea);

        // List settings such as prfBkgSea are stored as strings, and App parses them; prfCount is
        // a plain int.
        prefs.edit().putInt("prfCount", 7).putString("prfBkgSea", "2").commit();
        App.getCommonOptions(context);
        // This call comes right after the first, inside the five-second window, so the cached 13
        // stays.
        assertEquals(13, App.prfCount);
        // Moving the last load back 5000 ms puts it outside the window, so the next call rereads 7
        // and 2.
        App.lastPrefsLoad -= 5000;
        App.getCommonOptions(context);
        assertEquals(7, App.prfCount);
        assertEquals(2, App.prfBkgSea);
    }

    @Test
    public void nonNumericListValueGivesZero() {
        // A list value that doesn't parse as a number is expected to read as 0 rather than throw.
        prefs.edit().putString("prfBkgTank", "deep").commit();
        App.getCommonOptions(context);
        assertEquals(0, App.prfBkgTank);
    }

    @Test
    public void incrementBkgStepsTheShownKindAndWrapsFourToZero() {
        // From a stored sea value of 3, one step gives 4 in both the field and the stored string,
        // and the next wraps to 0.
        prefs.edit().putString("prfBkgSea", "3").putString("prfBkgTank", "4").commit();
        App.incrementBkg(context);
        assertEquals(4, App.prfBkgSea);
        assertEquals("4", prefs.getString("prfBkgSea", null));
        App.incrementBkg(context);
        assertEquals("0", prefs.getString("prfBkgSea", null));

        // With sea use off, incrementBkg steps the tank list instead: its stored 4 wraps to 0 and
        // the sea value is left at 0.
        App.writeSeaBkgUsage(false);
        assertFalse(prefs.getBoolean("prfUseSeaBkg", true));
        App.incrementBkg(context);
        assertEquals(0, App.prfBkgTank);
        assertEquals("0", prefs.getString("prfBkgTank", null));
        assertEquals("0", prefs.getString("prfBkgSea", null));
    }

    @Test
    public void optInIsKeptPerName() {
        assertFalse(App.checkIsOptIn(context, "first"));
        App.writeOptIn(context, "first");
        assertTrue(App.checkIsOptIn(context, "first"));
        assertFalse(App.checkIsOptIn(context, "second"));
    }
}
