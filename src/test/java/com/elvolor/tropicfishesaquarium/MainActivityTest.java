/*
 * Checks MainActivity's three buttons. Set wallpaper asks Android to preview this wallpaper, falls
 * back to the wallpaper chooser, and shows an error toast when neither can open. Rate shows the
 * loaded StartAppAd and loads another, and Exit finishes the activity. click performs a view's
 * click by its id, and the tests read started activities and toasts from Robolectric's shadows.
 */
package com.elvolor.tropicfishesaquarium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.startapp.android.publish.StartAppAd;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void setWallpaperOpensThePreviewOfThisWallpaper() {
        click(R.id.buttonSet);
        // The preview intent names LiveWallpaperService as the component to show, and the activity
        // finishes once it is started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        ComponentName component = started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), component.getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setWallpaperFallsBackToTheChooserThenToAnError() {
        // checkActivities(true) makes Robolectric refuse intents that no registered activity
        // resolves. So both the preview and the chooser fail, the error toast appears and the
        // activity stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.buttonSet);
        assertEquals("Could not open the live wallpaper settings", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "Chooser";
        // Registering a resolver for the chooser action lets the next click fall back to the
        // chooser, show its hint toast and finish.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
        click(R.id.buttonSet);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Choose Aquarium Live Wallpaper from the list", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adButtonShowsTheReadyAdAndLoadsTheNext() {
        // An ad is already loaded when the activity opens, so the click shows it, making the count
        // 1, and then loads the next, so isReady is true again.
        click(R.id.buttonRate);
        assertEquals(1, activity.sAd.getShownCount());
        assertTrue(activity.sAd.isReady());

        // A fresh StartAppAd has nothing loaded, and showAd returns without showing, so the count
        // stays 0.
        activity.sAd = new StartAppAd(activity);
        click(R.id.buttonRate);
        assertEquals(0, activity.sAd.getShownCount());
    }

    @Test
    public void opensWithThreeButtonsAndExitClosesIt() {
        assertEquals("Set wallpaper", ((Button) activity.findViewById(R.id.buttonSet)).getText().toString());
        assertEquals("Rate", ((Button) activity.findViewById(R.id.buttonRate)).getText().toString());
        assertEquals("Exit", ((Button) activity.findViewById(R.id.buttonExit)).getText().toString());
        click(R.id.buttonExit);
        assertTrue(activity.isFinishing());
    }
}
