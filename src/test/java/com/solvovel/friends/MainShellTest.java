/*
 * Drives MainActivity under Robolectric to check the bottom-navigation shell: tab clicks swap the
 * fragment in one container, forms ask before they are left, back behaves differently on Home, on
 * tabs and on forms, the profile tab icon follows the user's photo, and a "new_event" push sends
 * the next start to notifications. Each test first starts the server, signs in through
 * TestSupport.signedInMain, and then acts and inspects with TestSupport's click, shown and answer
 * helpers. The selected tab is read separately from the shown fragment, because the two can differ
 * while a discard dialog is declined.
 */
package com.solvovel.friends;

import static com.solvovel.friends.TestSupport.answer;
import static com.solvovel.friends.TestSupport.click;
import static com.solvovel.friends.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Base.PushService;
import com.solvovel.friends.Brithday.Brithday;
import com.solvovel.friends.Home.HomeFragment;
import com.solvovel.friends.MyConnection.MyConnection;
import com.solvovel.friends.MyProfile.MyProfile;
import com.solvovel.friends.Notification.Notification;
import com.solvovel.friends.Obituary.Obituary;
import com.solvovel.friends.Profile.Profile;
import com.solvovel.friends.UpComing.UpComingEvents;
import com.solvovel.friends.Wedding.Wedding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Runs before each test, so every test below begins with the server started by TestSupport.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Reads the highlighted bottom-navigation item, which the tests compare with the fragment
     * actually shown.
     */
    private static int tab(MainActivity main) {
        return ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId();
    }

    @Test
    public void tabsOpenTheirScreensAndAFormAsksBeforeLeaving() throws Exception {
        MainActivity main = TestSupport.signedInMain("Tabs");
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(click(main, R.id.upComingEvents) instanceof UpComingEvents);
        assertTrue(click(main, R.id.myConnection) instanceof MyConnection);
        assertTrue(click(main, R.id.notification) instanceof Notification);
        assertTrue(click(main, R.id.profile) instanceof Profile);
        assertTrue(click(main, R.id.Home) instanceof HomeFragment);

        // The plus button is clicked first so that the event-type buttons such as Birthday_btn are
        // there to be clicked.
        click(main, R.id.plus);
        assertTrue(click(main, R.id.Birthday_btn) instanceof Brithday);
        click(main, R.id.notification);
        // Declining with the negative button must keep the Birthday form on screen and leave Home
        // as the selected tab.
        assertEquals("Are you want to discard event ?",
                shadowOf(answer(DialogInterface.BUTTON_NEGATIVE)).getMessage().toString());
        assertTrue(shown(main) instanceof Brithday);
        assertEquals(R.id.Home, tab(main));
        // The same tab is clicked again and now confirmed, so the form is dropped and Notification
        // becomes both the shown screen and the selected tab.
        click(main, R.id.notification);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(main) instanceof Notification);
        assertEquals(R.id.notification, tab(main));

        click(main, R.id.Home);
        click(main, R.id.plus);
        // The discard question covers the Wedding form too; confirming it lets the Profile tab
        // open.
        assertTrue(click(main, R.id.Wedding_btn) instanceof Wedding);
        click(main, R.id.profile);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(main) instanceof Profile);
    }

    @Test
    public void backAsksToExitOnHomeDiscardsFormsAndReturnsHomeFromTabs() throws Exception {
        MainActivity main = TestSupport.signedInMain("Back");
        // On Home, back asks to exit; the negative answer keeps the app open for the rest of the
        // test.
        main.onBackPressed();
        assertEquals("Do you want to exit ?", shadowOf(answer(DialogInterface.BUTTON_NEGATIVE)).getMessage().toString());
        click(main, R.id.upComingEvents);
        main.onBackPressed();
        // Back on the Upcoming tab is answered with the negative button and must leave that tab
        // shown, unlike the three tabs in the loop below.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shown(main) instanceof UpComingEvents);
        // Each of these tabs returns straight to Home on back, with no dialog to answer.
        for (int tab : new int[] {R.id.myConnection, R.id.notification, R.id.profile}) {
            click(main, tab);
            main.onBackPressed();
            assertTrue(shown(main) instanceof HomeFragment);
        }
        click(main, R.id.profile);
        assertTrue(click(main, R.id.EditProfile) instanceof MyProfile);
        // Back from the edit-profile screen returns to Profile rather than to Home.
        main.onBackPressed();
        assertTrue(shown(main) instanceof Profile);

        click(main, R.id.Home);
        click(main, R.id.plus);
        click(main, R.id.Obituary_btn);
        // Back on a form asks to discard; declining keeps the Obituary form, and confirming on the
        // next back returns Home with the Home tab selected.
        main.onBackPressed();
        assertEquals("Are you want to discard event ?", shadowOf(answer(DialogInterface.BUTTON_NEGATIVE)).getMessage().toString());
        assertTrue(shown(main) instanceof Obituary);
        main.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(R.id.Home, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        // With Home shown again, back asks to exit once more, and confirming finishes the
        // activity.
        main.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the bitmap behind the profile tab's icon, or null while that icon is not a
     * BitmapDrawable, so the waits below can poll until a photo has loaded.
     */
    private static Bitmap icon(MainActivity main) {
        Drawable d = ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getMenu()
                .findItem(R.id.profile).getIcon();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void profileTabIconShowsTheStoredPhotoAndThenThePickedOne() throws Exception {
        MainActivity first = TestSupport.signedInMain("Photo");
        // A 40 by 30 picture is uploaded; after the profile tab is opened the test waits for
        // Preferance to hold a URL containing "/pics/", so the next activity has a stored photo to
        // read.
        TestSupport.uploadPhoto(40, 30);
        click(first, R.id.profile);
        TestSupport.waitFor("photo stored", () -> Preferance.getInstance().getPhoto().contains("/pics/"));

        // A second activity is built so that its icon must come from the stored URL and not from
        // the first activity's state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("icon from the stored photo", () -> {
            // Each poll flushes TestSupport's Picasso batch before checking; a width of 40 matches
            // the uploaded picture.
            TestSupport.picassoBatch();
            return icon(main) != null && icon(main).getWidth() == 40;
        });

        click(main, R.id.profile);
        click(main, R.id.EditProfile);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Robolectric is told the picked URI decodes to 50 by 20 pixels, unlike the stored 40 by
        // 30, so the icon's size shows which image it holds.
        ShadowBitmapFactory.provideWidthAndHeightHints(picked, 50, 20);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main, R.id.setnewimg);
        // The picker's result is delivered directly and the size is checked with no wait, so the
        // icon must be replaced while that result is handled.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(50, icon(main).getWidth());
        assertEquals(20, icon(main).getHeight());
    }

    @Test
    public void aNewEventPushOpensNotificationsOnTheNextStartOnly() throws Exception {
        // The push service is built by Robolectric and fed RemoteMessage objects whose only data
        // entry is "type".
        PushService push = Robolectric.buildService(PushService.class).create().get();
        push.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "new_event")));
        assertTrue(shown(TestSupport.signedInMain("Pushed")) instanceof Notification);
        // The next start shows Home again: the redirect is used by the first start only.
        assertTrue(shown(Robolectric.buildActivity(MainActivity.class).setup().get()) instanceof HomeFragment);
        // A push of another type, here "comment", leaves the next start on Home.
        push.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "comment")));
        assertTrue(shown(Robolectric.buildActivity(MainActivity.class).setup().get()) instanceof HomeFragment);

        // An activity sent to the background with pause and stop, then brought back with restart
        // and resume, also picks up a push that arrived while it was stopped.
        ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        push.onMessageReceived(new RemoteMessage(Collections.singletonMap("type", "new_event")));
        MainActivity main = back.restart().resume().get();
        assertTrue(shown(main) instanceof Notification);
        main.onBackPressed();
        assertTrue(shown(main) instanceof HomeFragment);
        main.onBackPressed();
        // The exit dialog is only read here, through the latest alert dialog, and is left
        // unanswered.
        assertEquals("Do you want to exit ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
