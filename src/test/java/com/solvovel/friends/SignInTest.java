/*
 * Robolectric tests that drive the app's sign-in and sign-up flow end to end against the local
 * HTTP server that TestSupport starts. Each test launches the package's launcher activity, types
 * into fields and clicks, then follows the intents each screen starts by building the next
 * activity from them by hand. The six-digit code is read back from the log through
 * TestSupport.loggedCode. Outcomes are checked through the stored preferences, the latest toast
 * and the server's own answers. Other users are seeded through the service, and the phone's
 * contacts come from the static list behind ConnectionsTest.Contacts.
 */
package com.solvovel.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.ContactFollow.ContactFollow;
import com.solvovel.friends.IogIn.SignIn;
import com.solvovel.friends.Registration.SignUp;
import com.solvovel.friends.Request.LogInRequest;
import com.solvovel.friends.Response.GetConnectionsResponse;
import com.solvovel.friends.Response.GetUserResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test: the server starts only on the first call, but the stored
        // preferences are cleared each time, so every test begins signed out.
        TestSupport.startServer();
    }

    private Activity launch() throws Exception {
        // The launcher intent names whichever activity the manifest marks as the launcher, so each
        // test starts where a user would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solvovel.friends");
        assertNotNull(launcher);
        // setup() carries the activity through create, start and resume, so its views exist and
        // their click listeners are set before any click.
        return Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher).setup().get();
    }

    /** The code screen that the activity started, once the code was sent. */
    private static VerifyPhoneActivity codeScreen(Activity from) {
        // getNextStartedActivity consumes the intent, so a later started() on the same activity
        // sees only intents queued after this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, next).setup().get();
        // An enabled sign-in button is the sign that the code was sent; waitFor idles the main
        // looper until then and fails after ten seconds.
        TestSupport.waitFor("code sent", () -> verify.findViewById(R.id.buttonSignIn).isEnabled());
        return verify;
    }

    private static void enterCode(VerifyPhoneActivity verify, String code) {
        ((EditText) verify.findViewById(R.id.editTextCode)).setText(code);
        // Nothing waits here; each caller waits for whatever the click leads to.
        verify.findViewById(R.id.buttonSignIn).performClick();
    }

    private static String started(Activity activity) {
        // Returns the class name of the next queued intent, or null if the activity started
        // nothing; each call consumes one intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** From the launcher: the number typed and "Sign in" tapped; returns the code screen. */
    private VerifyPhoneActivity signIn(String mobile) throws Exception {
        Activity signIn = launch();
        ((EditText) signIn.findViewById(R.id.input_MobileNumber)).setText(mobile);
        // The code screen is reached from the intent this click starts, which codeScreen takes off
        // the queue.
        signIn.findViewById(R.id.Signin).performClick();
        return codeScreen(signIn);
    }

    /** From the launcher: "Sign up", the form filled in and sent; returns the code screen. */
    private VerifyPhoneActivity signUp(String first, String last, String mobile) throws Exception {
        return signUp(first, last, mobile, null);
    }

    /** As above, with a photo picked from the gallery first. */
    private VerifyPhoneActivity signUp(String first, String last, String mobile, Uri photo) throws Exception {
        Activity signIn = launch();
        signIn.findViewById(R.id.Signup_reg).performClick();
        // The sign-up screen is built from the intent that the "Sign up" click queued on the
        // launcher activity.
        SignUp signUp = Robolectric.buildActivity(SignUp.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        if (photo != null) {
            // The storage permission is granted, and a 40×40 PNG is registered as the content
            // behind the URI, so reading the picked photo yields real image bytes.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(signUp.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
            signUp.findViewById(R.id.editimg).performClick();
            // The intent started by the photo click is answered with RESULT_OK and the URI as
            // data, the way a gallery returns a pick.
            shadowOf(signUp).receiveResult(shadowOf(signUp).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(photo));
        }
        ((EditText) signUp.findViewById(R.id.input_fristname)).setText(first);
        ((EditText) signUp.findViewById(R.id.input_lastname)).setText(last);
        ((EditText) signUp.findViewById(R.id.input_phone)).setText(mobile);
        // The fields are filled only after any photo result, because receiveResult runs the
        // screen's result handling first.
        signUp.findViewById(R.id.sign_up).performClick();
        return codeScreen(signUp);
    }

    /** Seeds a user of the app and forgets its session, as on another phone. */
    private static void otherUser(String name, String mobile) throws Exception {
        // registerAndLogIn stores the new user's token, number and first name; clearing them at
        // once leaves the user on the server with no session on this device.
        TestSupport.registerAndLogIn(name, mobile);
        Preferance.pref.edit().clear().commit();
    }

    private static void contacts(String... numbers) {
        // PEOPLE is static and shared across tests, so it is emptied first; every row gets the
        // name "Contact" and one of the given numbers.
        ConnectionsTest.Contacts.PEOPLE.clear();
        for (String number : numbers) {
            ConnectionsTest.Contacts.PEOPLE.add(new String[]{"Contact", number});
        }
        // Registering under ContactsContract.AUTHORITY makes the app's contact queries reach this
        // provider.
        Robolectric.setupContentProvider(ConnectionsTest.Contacts.class, ContactsContract.AUTHORITY);
    }

    /** The contact-follow list shown over the code screen, laid out, once it holds rows. */
    private static RecyclerView contactList(VerifyPhoneActivity verify) {
        // The list and its adapter appear only after the server answers, so the view and the
        // adapter are checked for null before the rows are counted.
        TestSupport.waitFor("contacts listed", () -> {
            RecyclerView rv = verify.findViewById(R.id.ContactFollow_rec);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        return verify.findViewById(R.id.ContactFollow_rec);
    }

    /** Lays the list out and clicks the check box of a row. */
    private static void tick(RecyclerView list, int position) {
        // A RecyclerView binds no view holders until it has been measured and laid out, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkBox).performClick();
    }

    private static List<String> connections() throws Exception {
        // Reads the signed-in user's connections with the stored token and keeps only their mobile
        // numbers, in the server's order.
        return FriendezClient.getINSTANCE().getService()
                .GetConnections(1, "Bearer " + Preferance.getInstance().getToken()).execute().body().getData()
                .stream().map(GetConnectionsResponse::getMobile).collect(Collectors.toList());
    }

    @Test
    public void signInWithTheLoggedCodeOpensHomeAndStoresTheUser() throws Exception {
        String mobile = TestSupport.newMobile();
        // Signing in needs a number already registered on the server, and otherUser leaves no
        // session behind, so the login is what stores it.
        otherUser("Mona", mobile);
        VerifyPhoneActivity verify = signIn(mobile);
        enterCode(verify, TestSupport.loggedCode());
        // The stored id reads as a single space until the app saves the user, so the wait ends
        // once the login reply has been handled.
        TestSupport.waitFor("user stored", () -> !Preferance.getInstance().getId().equals(" "));
        assertEquals(MainActivity.class.getName(), started(verify));
        assertEquals("Mona", Preferance.getInstance().getFirstName());
        assertEquals(mobile, Preferance.getInstance().getnumber());
    }

    @Test
    public void signInWithAnEmptyOrShortNumberShowsTheFieldError() throws Exception {
        Activity signIn = launch();
        EditText number = signIn.findViewById(R.id.input_MobileNumber);
        signIn.findViewById(R.id.Signin).performClick();
        assertEquals("please inter  the number ", number.getError().toString());
        // "0101234567" has ten digits: it passes the empty check and fails the length check,
        // giving the second message.
        number.setText("0101234567");
        signIn.findViewById(R.id.Signin).performClick();
        assertEquals("please inter  the number in 11 digit", number.getError().toString());
        // Neither invalid click may leave the screen.
        assertNull(started(signIn));
    }

    @Test
    public void anUnregisteredNumberGoesToSignUp() throws Exception {
        // A fresh number that nobody registered, so the code is accepted but no account is found.
        VerifyPhoneActivity verify = signIn(TestSupport.newMobile());
        enterCode(verify, TestSupport.loggedCode());
        TestSupport.waitFor("reply", () -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(SignUp.class.getName(), started(verify));
        // The token still reads as a single space, so nothing from the failed login was stored.
        assertEquals(" ", Preferance.getInstance().getToken());
    }

    @Test
    public void backOrSendAgainLeavesTheCodeScreenForSignInOrSignUp() throws Exception {
        VerifyPhoneActivity login = signIn(TestSupport.newMobile());
        // On the sign-in path, back returns to SignIn and finishes the code screen.
        login.onBackPressed();
        assertEquals(SignIn.class.getName(), started(login));
        assertTrue(login.isFinishing());

        VerifyPhoneActivity register = signUp("Sara", "Adel", TestSupport.newMobile());
        View again = register.findViewById(R.id.send_again);
        assertEquals(View.GONE, again.getVisibility());
        // The looper's clock is moved 62 seconds ahead, so the screen's delayed tasks run before
        // "send again" is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        again.performClick();
        // The same action on the sign-up path returns to SignUp instead.
        assertEquals(SignUp.class.getName(), started(register));
        assertTrue(register.isFinishing());
    }

    @Test
    public void registeringStoresTheUserAndTheTokenAndShowsContactFollow() throws Exception {
        String mobile = TestSupport.newMobile();
        VerifyPhoneActivity verify = signUp("hala", "Said", mobile, Uri.parse("content://media/external/images/media/7"));
        enterCode(verify, TestSupport.loggedCode());
        // Contact follow is shown after registering, and the token must also be stored before the
        // user can be fetched with it.
        TestSupport.waitFor("contact follow shown",
                () -> verify.getSupportFragmentManager().findFragmentByTag("ContactFollow") != null
                        && !Preferance.getInstance().getToken().equals(" "));
        TestSupport.waitFor("user id stored", () -> !Preferance.getInstance().getId().equals(" "));
        GetUserResponse me = FriendezClient.getINSTANCE().getService()
                .GetUser("Bearer " + Preferance.getInstance().getToken()).execute().body().getData().get(0);
        assertEquals(me.getId(), Preferance.getInstance().getId());
        // The first name was typed as "hala" but is expected back from the server as "Hala".
        assertEquals(Arrays.asList("Hala", "Said", mobile), Arrays.asList(me.getFirstName(), me.getLastName(), me.getMobile()));
        // A picked photo must leave the new user with a profile picture on the server.
        assertNotNull(me.getProfilePic());
        assertEquals(mobile, Preferance.getInstance().getnumber());
        // Skip leaves contact follow for the main screen without following anyone.
        verify.findViewById(R.id.Skip).performClick();
        assertEquals(MainActivity.class.getName(), started(verify));
    }

    @Test
    public void signUpRefusesEmptyFieldsAndBadCodes() throws Exception {
        Activity signIn = launch();
        signIn.findViewById(R.id.Signup_reg).performClick();
        SignUp signUp = Robolectric.buildActivity(SignUp.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        // One click with every field empty must set the error on all three fields, not only the
        // first.
        signUp.findViewById(R.id.sign_up).performClick();
        assertEquals("Enter your first name", ((EditText) signUp.findViewById(R.id.input_fristname)).getError().toString());
        assertEquals("Enter your last name", ((EditText) signUp.findViewById(R.id.input_lastname)).getError().toString());
        assertEquals("Enter an 11-digit phone number", ((EditText) signUp.findViewById(R.id.input_phone)).getError().toString());
        assertNull(started(signUp));

        String mobile = TestSupport.newMobile();
        VerifyPhoneActivity verify = signUp("Omar", "Nabil", mobile);
        String code = TestSupport.loggedCode();
        // Five of the six digits are refused at once with a field error.
        enterCode(verify, code.substring(0, 5));
        assertEquals("Enter code...", ((EditText) verify.findViewById(R.id.editTextCode)).getError().toString());
        // This is a six-digit code that differs from the logged one: "000000", or "111111" if the
        // logged code is itself "000000".
        enterCode(verify, code.equals("000000") ? "111111" : "000000");
        // Two seconds of looper time let pending tasks run before the screen is checked for any
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(verify.getSupportFragmentManager().findFragmentByTag("ContactFollow"));
        assertNull(started(verify));
        assertTrue(!verify.isFinishing());
        LogInRequest login = new LogInRequest();
        login.setMobile(mobile);
        login.setToken("t");
        // The server confirms that the wrong code registered nobody.
        assertEquals("mobile not registered",
                FriendezClient.getINSTANCE().getService().getLogIn(login).execute().body().getMessage());
    }

    @Test
    public void registeringFollowsTheTickedContactsWhoUseTheApp() throws Exception {
        String aya = TestSupport.newMobile(), badr = TestSupport.newMobile(), mine = TestSupport.newMobile();
        otherUser("Aya", aya);
        otherUser("Badr", badr);
        // Badr's number is written as "+2 010 …", with spaces after the third digit. Alongside it
        // are Aya's plain number, an unregistered number and the user's own number.
        contacts(aya, "+2 " + badr.substring(0, 3) + " " + badr.substring(3), TestSupport.newMobile(), mine);
        // The permission is granted before sign-up, so contact follow loads the list without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        VerifyPhoneActivity verify = signUp("Hala", "Said", mine);
        // The in-process server answers faster than a phone's network: the screen's class is
        // loaded ahead so that loading it does not delay the screen's request past the login.
        new ContactFollow();
        enterCode(verify, TestSupport.loggedCode());
        RecyclerView list = contactList(verify);
        // Only Aya and Badr are listed, each as name, number and an empty text, so the
        // "+2"-prefixed spaced number still matches Badr while the unregistered number and the
        // user's own number are left out.
        assertEquals(Arrays.asList("Aya Test", aya, "", "Badr Test", badr, ""), TestSupport.texts(list));
        assertEquals(" ", Preferance.getInstance().getPhoto()); // no photo picked: none stored
        // Select all, then a click on row 1 (Badr), must leave only Aya ticked.
        verify.findViewById(R.id.checkBoxmain).performClick();
        tick(list, 1);
        verify.findViewById(R.id.FollowAll).performClick();
        assertEquals(MainActivity.class.getName(), started(verify));
        // Follow opens the main screen first, and the connection request finishes after it, shown
        // by the toast.
        TestSupport.waitFor("connected", () -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(aya), connections());
    }

    @Test
    public void contactFollowLoadsOnceAllowedAndFollowsOnlyWhoIsTicked() throws Exception {
        String aya = TestSupport.newMobile(), badr = TestSupport.newMobile();
        otherUser("Aya", aya);
        otherUser("Badr", badr);
        contacts(aya, badr);
        VerifyPhoneActivity verify = signUp("Hala", "Said", TestSupport.newMobile());
        enterCode(verify, TestSupport.loggedCode());
        // Without the permission, the screen asks for READ_CONTACTS; the test grants it and
        // delivers the result by hand, as the system would.
        TestSupport.waitFor("contacts asked", () -> shadowOf(verify).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(verify).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        verify.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView list = contactList(verify);
        assertEquals(2, list.getAdapter().getItemCount());
        // Clears queued intents so the started() checks below see only what the Follow clicks
        // start.
        shadowOf(verify).clearNextStartedActivities();

        verify.findViewById(R.id.FollowAll).performClick();
        // Follow with nothing ticked shows this toast and stays on the screen.
        assertEquals("Select Contact follow or Skip", ShadowToast.getTextOfLatestToast());
        assertNull(started(verify));
        CheckBox all = verify.findViewById(R.id.checkBoxmain);
        // Select all twice leaves nothing ticked; then row 1 (Badr) is ticked, select all ticks
        // both, and the tick on row 0 clears Aya, leaving only Badr.
        all.performClick();
        all.performClick();
        tick(list, 1);
        all.performClick(); // Select all after ticking a row ticks both rows
        tick(list, 0);
        verify.findViewById(R.id.FollowAll).performClick();
        assertEquals(MainActivity.class.getName(), started(verify));
        TestSupport.waitFor("connected", () -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(badr), connections());
    }

    @Test
    public void selectingAllThenNoneFollowsNobody() throws Exception {
        String aya = TestSupport.newMobile(), badr = TestSupport.newMobile();
        otherUser("Aya", aya);
        otherUser("Badr", badr);
        contacts(aya, badr);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        VerifyPhoneActivity verify = signUp("Hala", "Said", TestSupport.newMobile());
        new ContactFollow(); // class loaded ahead, as in registeringFollowsTheTickedContactsWhoUseTheApp
        enterCode(verify, TestSupport.loggedCode());
        contactList(verify);
        CheckBox all = verify.findViewById(R.id.checkBoxmain);
        // Select all, then none: the follow request still succeeds and creates no connection.
        all.performClick();
        all.performClick();
        verify.findViewById(R.id.FollowAll).performClick();
        TestSupport.waitFor("reply", () -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(), connections());
    }
}
