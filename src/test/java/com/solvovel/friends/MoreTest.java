/*
 * Checks the More screen opened by the MoreDrawer button: its header with the user's name, number
 * and photo, the rows that open other screens and return to More on back, the language row that
 * switches between English and Arabic by restarting MainActivity, and log-out. Users, photos and
 * dialog answers come from TestSupport helpers against the server started before each test.
 */
package com.solvovel.friends;

import static com.solvovel.friends.TestSupport.answer;
import static com.solvovel.friends.TestSupport.click;
import static com.solvovel.friends.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Home.HomeFragment;
import com.solvovel.friends.IogIn.SignIn;
import com.solvovel.friends.More.More;
import com.solvovel.friends.MyConnection.MyConnection;
import com.solvovel.friends.MyProfile.MyProfile;
import com.solvovel.friends.RequestsEvents.RequestsEvents;
import com.solvovel.friends.UpComing.UpComingEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test begins with a started server.
        TestSupport.startServer();
    }

    @Test
    public void moreShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        // The user is signed in as "maha", yet the header is expected to read "Maha Test", with a
        // capital first letter and "Test" as last name.
        MainActivity main = TestSupport.signedInMain("maha");
        TestSupport.uploadPhoto(40, 30);

        assertTrue(click(main, R.id.MoreDrawer) instanceof More);
        ImageView picture = main.findViewById(R.id.imgprofile);
        // The wait passes only once the shown bitmap is 40 pixels wide, matching the uploaded
        // picture.
        TestSupport.waitFor("photo", () -> {
            return TestSupport.showsPicture(picture) && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 40;
        });
        assertEquals("Maha Test", text(main, R.id.user_name));
        // The number line must match the number kept in Preferance for the signed-in user.
        assertEquals(Preferance.getInstance().getnumber(), text(main, R.id.phonenumber));

        // Rows and expected screens are paired by index; both myProfile and MyProfile lead to the
        // MyProfile screen.
        int[] rows = {R.id.myProfile, R.id.home, R.id.MyProfile, R.id.UpcomingEvents, R.id.EventRequests, R.id.Connections};
        Class<?>[] screens = {MyProfile.class, HomeFragment.class, MyProfile.class, UpComingEvents.class,
                RequestsEvents.class, MyConnection.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i], click(main, rows[i]).getClass());
            main.onBackPressed();
            // Finding the Logout view again proves that back from each row's screen lands on More.
            TestSupport.waitFor("back on More", () -> main.findViewById(R.id.Logout) != null);
        }
        // Leaving for another tab and opening More again must refill the name.
        click(main, R.id.notification);
        assertTrue(click(main, R.id.MoreDrawer) instanceof More);
        TestSupport.waitFor("name", () -> text(main, R.id.user_name).equals("Maha Test"));
    }

    @Test
    public void languageRowSwitchesToArabicAndBack() throws Exception {
        MainActivity main = TestSupport.signedInMain("Lang");
        click(main, R.id.MoreDrawer);
        // The language row names the language it switches to, so in English it offers Arabic.
        assertEquals("العربية", text(main, R.id.languagee));
        // The click stores "ar" and starts a fresh MainActivity; the test builds that activity
        // from the started intent.
        main.findViewById(R.id.language).performClick();
        assertEquals("ar", Preferance.getInstance().getlanguage());
        Intent restart = shadowOf(main).getNextStartedActivity();
        MainActivity arabic = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // A condition that is true at once, used only to let pending work run.
        TestSupport.waitFor("idle", () -> true);
        // After the restart, string resources resolve to Arabic and the navigation bar is laid out
        // right to left.
        assertEquals("أدخل الاسم الأول", arabic.getString(R.string.name_error));
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.findViewById(R.id.bottomNavigationView).getLayoutDirection());
        click(arabic, R.id.MoreDrawer);
        assertEquals("\u064fEnglish", text(arabic, R.id.languagee));
        // Two backs lead to the exit dialog, whose message must now be the Arabic text.
        arabic.onBackPressed();
        arabic.onBackPressed();
        assertEquals("هل تريد الخروج؟", shadowOf(answer(DialogInterface.BUTTON_NEGATIVE)).getMessage().toString());

        click(arabic, R.id.MoreDrawer);
        // Switching back stores "en", and the restarted activity offers Arabic again.
        arabic.findViewById(R.id.language).performClick();
        assertEquals("en", Preferance.getInstance().getlanguage());
        MainActivity english = Robolectric.buildActivity(MainActivity.class, shadowOf(arabic).getNextStartedActivity()).setup().get();
        click(english, R.id.MoreDrawer);
        assertEquals("العربية", text(english, R.id.languagee));
    }

    @Test
    public void logOutAsksThenClearsTheSessionAndOpensSignIn() throws Exception {
        MainActivity main = TestSupport.signedInMain("Out");
        String token = Preferance.getInstance().getToken();
        TestSupport.uploadPhoto(40, 30);
        // The profile tab is visited and the photo URL stored first, so the later check shows
        // log-out clearing a real value.
        click(main, R.id.profile);
        TestSupport.waitFor("photo stored", () -> Preferance.getInstance().getPhoto().contains("/pics/"));
        click(main, R.id.MoreDrawer);
        main.findViewById(R.id.Logout).performClick();
        // Declining keeps the token and leaves the activity running.
        assertEquals("Do you want to exit ?", shadowOf(answer(DialogInterface.BUTTON_NEGATIVE)).getMessage().toString());
        assertEquals(token, Preferance.getInstance().getToken());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.Logout).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        // After confirming, token, number and photo are each reset to a single space in
        // Preferance.
        assertEquals(" ", Preferance.getInstance().getToken());
        assertEquals(" ", Preferance.getInstance().getnumber());
        assertEquals(" ", Preferance.getInstance().getPhoto());
        // The server answers 401 for the reset token, so the old session can no longer be used
        // with what is stored.
        assertEquals(401, FriendezClient.getINSTANCE().getService()
                .GetUser("Bearer " + Preferance.getInstance().getToken()).execute().code());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignIn.class.getName(), next.getComponent().getClassName());
        // The next activity is SignIn, and its Signin view is shown once it is set up.
        assertTrue(Robolectric.buildActivity(SignIn.class, next).setup().get().findViewById(R.id.Signin).isShown());
    }
}
