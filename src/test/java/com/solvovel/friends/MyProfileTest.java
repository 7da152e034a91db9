/*
 * Tests the edit-profile screen, MyProfile, reached from the Profile tab or from More: the form
 * filled from the server, saving, a later save with a taken number, the job list with
 * swipe-to-delete, in-place edit and add, replies to a refused session, a photo picked from the
 * gallery, and field validation. Static helpers read the server's state straight through
 * FriendezClient, so each test compares what the screen shows with what was stored. myProfile
 * opens the form and waits until the server's reply has filled it, which the other tests rely on
 * before they act.
 */
package com.solvovel.friends;

import static com.solvovel.friends.TestSupport.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.MyProfile.MyProfile;
import com.solvovel.friends.MyProfile.MyProfileViewModel;
import com.solvovel.friends.Profile.Profile;
import com.solvovel.friends.Request.InsertJopRequest;
import com.solvovel.friends.Response.GetJopResponse;
import com.solvovel.friends.Response.GetUserResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A tall screen, so the whole form and every job row are laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyProfileTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Fetches the signed-in user's record with the header from me() and returns the first entry of
     * its data list; a reply with no body or no entries fails here.
     */
    static GetUserResponse user() throws Exception {
        return FriendezClient.getINSTANCE().getService().GetUser(me()).execute().body().getData().get(0);
    }

    /** "title@company" of each job the server lists. */
    static List<String> jobs() throws Exception {
        List<String> out = new ArrayList<>();
        // The order follows the server's list, which the tests compare as exact lists.
        for (GetJopResponse j : FriendezClient.getINSTANCE().getService().GetJop(me()).execute().body().getData()) {
            out.add(j.getJobTitle() + "@" + j.getCompany());
        }
        return out;
    }

    /**
     * Looks up an EditText under any view, either the window's decor view or a single job row, so
     * ids used inside a row resolve within that row.
     */
    static EditText field(View root, int id) {
        return root.findViewById(id);
    }

    /** Profile tab, then Edit profile; waits for the form to be filled from the server. */
    static MainActivity myProfile(String name) throws Exception {
        MainActivity main = TestSupport.signedInMain(name);
        main.findViewById(R.id.profile).performClick();
        // Each click waits for its view, since EditProfile exists only once the Profile fragment
        // is shown.
        TestSupport.waitFor("profile", () -> main.findViewById(R.id.EditProfile) != null);
        main.findViewById(R.id.EditProfile).performClick();
        // A first name equal to the sign-in name shows that the server's reply, not only the
        // layout, has reached the form.
        TestSupport.waitFor("form filled", () -> main.findViewById(R.id.input_fristname) != null
                && field(main.getWindow().getDecorView(), R.id.input_fristname).getText().toString().equals(name));
        return main;
    }

    /**
     * Checks the fragment held by flFragment, the one container that the tabs and forms share.
     */
    static boolean showing(MainActivity main, Class<?> screen) {
        return screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.flFragment));
    }

    @Test
    public void myProfileFormIsFilledFromTheServerAndSaveUpdatesIt() throws Exception {
        MainActivity main = myProfile("Mona");
        View root = main.getWindow().getDecorView();
        // The form is expected to show the last name "Test", the stored number, and an empty
        // email.
        assertEquals("Test", field(root, R.id.input_lastname).getText().toString());
        assertEquals(Preferance.getInstance().getnumber(), field(root, R.id.input_phone).getText().toString());
        assertEquals("", field(root, R.id.input_email).getText().toString());

        // Lowercase "mina" is entered, but the Profile header and the stored record read "Mina".
        field(root, R.id.input_fristname).setText("mina");
        field(root, R.id.input_lastname).setText("Ali");
        field(root, R.id.input_email).setText("mina@mail.com");
        main.findViewById(R.id.save_profile).performClick();
        // The wait passes once Profile is shown and its texts include the new full name.
        TestSupport.waitFor("back on Profile", () -> showing(main, Profile.class)
                && TestSupport.texts(main.findViewById(R.id.flFragment)).contains("Mina Ali"));
        GetUserResponse u = user();
        assertEquals("Mina|Ali|mina@mail.com", u.getFirstName() + "|" + u.getLastName() + "|" + u.getEmail());
    }

    /** A second save waits for its own reply: a number that another user has keeps the form open. */
    @Test
    public void aSecondSaveIsJudgedByItsOwnReply() throws Exception {
        String taken = TestSupport.newMobile();
        // Bob is registered with a fresh number first, so that number belongs to another user when
        // Mona uses it.
        TestSupport.registerAndLogIn("Bob", taken);
        MainActivity main = myProfile("Mona");
        // Mona's own number is kept so the end of the test can check that it was not changed.
        String mine = Preferance.getInstance().getnumber();
        field(main.getWindow().getDecorView(), R.id.input_email).setText("mona@mail.com");
        // The first save succeeds and returns to Profile before the form is opened again.
        main.findViewById(R.id.save_profile).performClick();
        TestSupport.waitFor("back on Profile", () -> showing(main, Profile.class));

        main.findViewById(R.id.EditProfile).performClick();
        TestSupport.waitFor("form filled", () -> showing(main, MyProfile.class)
                && field(main.getWindow().getDecorView(), R.id.input_email).getText().toString().equals("mona@mail.com"));
        // The second save uses Bob's number.
        field(main.getWindow().getDecorView(), R.id.input_phone).setText(taken);
        main.findViewById(R.id.save_profile).performClick();
        // After a second of idle time the form must still be open and the stored number unchanged,
        // so the earlier successful reply does not decide this save.
        TestSupport.idleFor(1000);
        assertTrue(showing(main, MyProfile.class));
        assertEquals(mine, user().getMobile());
    }

    /**
     * All texts in the job list, so each job gives its title and then its company, as the lists
     * asserted below show.
     */
    static List<String> jobRows(MainActivity main) {
        return TestSupport.texts(main.findViewById(R.id.myprofile_rec));
    }

    static void addJob(MainActivity main, String title, String company) {
        field(main.getWindow().getDecorView(), R.id.input_title).setText(title);
        field(main.getWindow().getDecorView(), R.id.input_body).setText(company);
        main.findViewById(R.id.add_jop).performClick();
        TestSupport.waitFor("job listed", () -> jobRows(main).contains(title));
    }

    /** Drags the row to the right across the list, as a finger does, and lets the animation end. */
    static void swipe(RecyclerView list, View row) {
        // Every event shares the down time t, and event times grow with x, so the move to x = 25
        // is 25 ms after down and the up comes at t + 2000.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Moves in 20-pixel steps from 25 towards the list width: 25, 45, 65 and so on.
        for (int x = 25; x <= list.getWidth(); x += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // Two seconds of main-looper time let the row's animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Adds a job straight through the API, not through the form, so the list starts from known
     * rows; the reply is not checked.
     */
    static void seedJob(String title, String company) throws Exception {
        InsertJopRequest j = new InsertJopRequest();
        j.setJobTitle(title);
        j.setCompany(company);
        FriendezClient.getINSTANCE().getService().getInsertJop(j, me()).execute();
    }

    /**
     * Polls jobs() until it equals the given list exactly, in order.
     */
    static void serverLists(String... jobs) {
        TestSupport.waitForEqual("server lists " + List.of(jobs), List.of(jobs), MyProfileTest::jobs);
    }

    @Test
    public void jobsListSwipeToDeleteEditInPlaceAndAdd() throws Exception {
        MainActivity main = TestSupport.signedInMain("Mona");
        seedJob("Engineer", "Acme");
        seedJob("Teacher", "School");
        seedJob("Driver", "Taxi");
        main.findViewById(R.id.profile).performClick();
        TestSupport.waitFor("profile", () -> main.findViewById(R.id.EditProfile) != null);
        main.findViewById(R.id.EditProfile).performClick();
        TestSupport.waitFor("jobs listed", () -> main.findViewById(R.id.myprofile_rec) != null && jobRows(main).contains("Driver"));
        // Rows appear in the order the jobs were seeded.
        assertEquals(List.of("Engineer", "Acme", "Teacher", "School", "Driver", "Taxi"), jobRows(main));

        RecyclerView list = main.findViewById(R.id.myprofile_rec);
        // Swiping the Engineer row removes it from the screen and from the server.
        swipe(list, TestSupport.rowWith(list, "Engineer"));
        TestSupport.waitFor("row gone", () -> !jobRows(main).contains("Engineer"));
        serverLists("Teacher@School", "Driver@Taxi");
        View teacher = TestSupport.rowWith(list, "Teacher");
        // EditJop makes the row editable; its titlee and bodytxt fields are looked up inside that
        // row, and doneJop sends the change.
        teacher.findViewById(R.id.EditJop).performClick();
        field(teacher, R.id.titlee).setText("Head teacher");
        field(teacher, R.id.bodytxt).setText("Big School");
        teacher.findViewById(R.id.doneJop).performClick();
        serverLists("Head teacher@Big School", "Driver@Taxi");
        TestSupport.idleFor(500);
        // The edit shows exactly one toast, and the delete before it showed none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("updated Successfully", ShadowToast.getTextOfLatestToast());

        addJob(main, "Pilot", "Air");
        addJob(main, "Cook", "Cafe");
        assertEquals(List.of("Head teacher", "Big School", "Driver", "Taxi", "Pilot", "Air", "Cook", "Cafe"), jobRows(main));
        serverLists("Head teacher@Big School", "Driver@Taxi", "Pilot@Air", "Cook@Cafe");
        // Adding two jobs adds no toast, so the count stays at one.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** When the server no longer takes the session, the form and the job list still get its answer. */
    @Test
    public void aRefusedSaveOrNewJobReachesTheScreen() throws Exception {
        MainActivity main = myProfile("Mona");
        // The test reads the replies from the activity-scoped MyProfileViewModel, so the screen
        // must post its answers to that instance.
        MyProfileViewModel replies = ViewModelProviders.of(main).get(MyProfileViewModel.class);
        // With the token set to "expired", the server answers "Unauthorized".
        Preferance.getInstance().setToken("expired");
        field(main.getWindow().getDecorView(), R.id.input_email).setText("mona@mail.com");
        main.findViewById(R.id.save_profile).performClick();
        TestSupport.waitFor("save refused", () -> replies.MyProfileLiveData.getValue() != null);
        assertEquals("Unauthorized", replies.MyProfileLiveData.getValue().getMessage());
        // A refused save keeps the form open.
        assertTrue(showing(main, MyProfile.class));

        field(main.getWindow().getDecorView(), R.id.input_title).setText("Pilot");
        field(main.getWindow().getDecorView(), R.id.input_body).setText("Air");
        main.findViewById(R.id.add_jop).performClick();
        TestSupport.waitFor("job refused", () -> replies.InsertJopLiveData.getValue() != null);
        assertEquals("Unauthorized", replies.InsertJopLiveData.getValue().getMessage());
    }

    /**
     * A small PNG image kept as Base64 and decoded with flags 0; ProfileTest reuses it as a photo.
     */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==", 0);

    @Test
    public void changeMyPhotoFromTheGalleryThenSave() throws Exception {
        MainActivity main = TestSupport.signedInMain("Mona");
        // The user starts with no profile picture, so a non-null one later comes from this test.
        assertNull(user().getProfilePic());
        main.findViewById(R.id.profile).performClick();
        TestSupport.waitFor("profile", () -> main.findViewById(R.id.MoreDrawer) != null);
        main.findViewById(R.id.MoreDrawer).performClick();
        TestSupport.waitFor("more", () -> main.findViewById(R.id.myProfile) != null);
        main.findViewById(R.id.myProfile).performClick();
        TestSupport.waitFor("form filled", () -> main.findViewById(R.id.input_fristname) != null
                && field(main.getWindow().getDecorView(), R.id.input_fristname).getText().toString().equals("Mona"));

        // The read permission is granted before setnewimg is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.setnewimg).performClick();
        // The started intent wraps the ACTION_PICK intent in its EXTRA_INTENT extra, so the check
        // unwraps it.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The content resolver is given the PNG bytes for the picked URI, so the image can be
        // read.
        shadowOf(main.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(PNG));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        field(main.getWindow().getDecorView(), R.id.input_email).setText("mona@mail.com");
        main.findViewById(R.id.save_profile).performClick();
        TestSupport.waitFor("back on Profile", () -> showing(main, Profile.class));
        // Polls the server until the user's stored picture is set.
        TestSupport.waitForEqual("photo stored", true, () -> user().getProfilePic() != null);

        main.findViewById(R.id.MoreDrawer).performClick();
        // Both More and Profile must then show a picture.
        TestSupport.waitFor("More shows it", () -> main.findViewById(R.id.imgprofile) != null
                && TestSupport.showsPicture(main.findViewById(R.id.imgprofile)));
        main.findViewById(R.id.profile).performClick();
        TestSupport.waitFor("Profile shows it", () -> main.findViewById(R.id.my_img) != null
                && TestSupport.showsPicture(main.findViewById(R.id.my_img)));
    }

    @Test
    public void emptyNameMailWithoutAtAndEmptyJobFieldsShowTheirErrorsAndSendNothing() throws Exception {
        MainActivity main = myProfile("Mona");
        View root = main.getWindow().getDecorView();
        // The first name is emptied while the email is valid, so only the name error can come up.
        field(root, R.id.input_fristname).setText("");
        field(root, R.id.input_email).setText("mona@mail.com");
        main.findViewById(R.id.save_profile).performClick();
        assertEquals("Enter your first name", field(root, R.id.input_fristname).getError().toString());
        field(root, R.id.input_fristname).setText("Mina");
        // An email without "@" gets its own error once the name is filled again.
        field(root, R.id.input_email).setText("mona.mail.com");
        main.findViewById(R.id.save_profile).performClick();
        assertEquals("Enter a valid email", field(root, R.id.input_email).getError().toString());

        // The same holds for jobs: a missing title is reported first, then a missing company.
        field(root, R.id.input_body).setText("Acme");
        main.findViewById(R.id.add_jop).performClick();
        assertEquals("Enter the job title", field(root, R.id.input_title).getError().toString());
        field(root, R.id.input_title).setText("Engineer");
        field(root, R.id.input_body).setText("");
        main.findViewById(R.id.add_jop).performClick();
        assertEquals("Enter the company", field(root, R.id.input_body).getError().toString());

        // After a second of idle time the form is still open, the stored first name and email are
        // unchanged, and no job was stored, so no invalid request was sent.
        TestSupport.idleFor(1000);
        assertTrue(showing(main, MyProfile.class));
        assertEquals("Mona|", user().getFirstName() + "|" + user().getEmail());
        assertEquals(List.of(), jobs());
    }
}
