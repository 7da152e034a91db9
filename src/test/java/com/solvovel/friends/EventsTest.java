/*
 * Robolectric tests that drive MainActivity through its event features against a test server
 * started by TestSupport. They cover adding birthdays, weddings and obituaries through their
 * forms, the preview-then-confirm flow, sending an event to chosen connections, and the details
 * screen with its reacts, comments and thanks. Most tests sign a user in, sometimes after
 * registering friends and connecting them. They then drive the UI with the click, type and pick
 * helpers, which idle the main looper after each step. Finally they check both the shown fragment
 * and what FriendezService calls return for the same bearer tokens. Stored cards are checked by
 * decoding the image at their URL and comparing a corner pixel with the theme's colour.
 */
package com.solvovel.friends;

import static com.solvovel.friends.TestSupport.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Base.FriendezService;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Brithday.Brithday;
import com.solvovel.friends.Home.HomeFragment;
import com.solvovel.friends.More.More;
import com.solvovel.friends.MyConnection.MyConnectionViewModel;
import com.solvovel.friends.Newborn.Newborn;
import com.solvovel.friends.Obituary.Obituary;
import com.solvovel.friends.Wedding.Wedding;
import com.solvovel.friends.Notification.NotificationModel;
import com.solvovel.friends.Request.AddOtherEventRequest;
import com.solvovel.friends.Request.EventDetailsRequest;
import com.solvovel.friends.Request.InsertCommentEventsRequest;
import com.solvovel.friends.Request.InsertConnection;
import com.solvovel.friends.Request.InsertReactEventRequest;
import com.solvovel.friends.Response.CommentEventsResponse;
import com.solvovel.friends.Response.EventDetailsResponse;
import com.solvovel.friends.Response.GetRequestEvents;
import com.solvovel.friends.Response.HomeNewFeedResponse;
import com.solvovel.friends.SendEvent.SendEvent;
import com.solvovel.friends.UpComing.UpComingEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

/**
 * Native graphics make BitmapFactory and Bitmap.getPixel work on real pixel data, which assertCard
 * and shownPixel depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventsTest {
    /**
     * Shared client, used to seed data directly on the server and to read back what the app sent.
     */
    private FriendezService service;
    /**
     * Set by each test before any view helper runs, because shown(), homeEntries() and openForm()
     * all read it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A server is started before every test, so each test seeds its own users and events.
        TestSupport.startServer();
        service = FriendezClient.getINSTANCE().getService();
        // Previews depend on the write permission: addCountsOnlyAPreviewThatShowedTheCard denies
        // it to make a preview fail, so every test starts with both storage permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Whatever fragment TestSupport reports as current; the view helpers look up ids inside its
     * view, so they act on the screen shown at that moment.
     */
    private Fragment shown() {
        return TestSupport.shown(main);
    }

    /**
     * Idling after the click runs posted work and pending fragment transactions, so the next step
     * sees the screen the click led to.
     */
    private void click(int id) {
        shown().requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int recycler, int position) {
        return row((RecyclerView) shown().requireView().findViewById(recycler), position);
    }

    /**
     * Robolectric does not lay out a RecyclerView by itself, so the list is measured at 1080 px
     * wide and up to 1920 px tall, then laid out. Without that, findViewHolderForAdapterPosition
     * finds no bound holder.
     */
    private static View row(RecyclerView rv, int position) {
        // Position 1, for example, waits until the adapter reports at least 2 items.
        TestSupport.waitFor("row " + position, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks Yes on the most recent dialog, which is the confirmation after Add. No looper idle
     * follows, so callers wait for the outcome themselves.
     */
    private void yes() {
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.textViewYes).performClick();
    }

    /**
     * First page of the signed-in user's events on the server; the tests read index 0 as the event
     * added last.
     */
    private List<HomeNewFeedResponse> myEvents() throws Exception {
        return service.GetMyEent(1, me()).execute().body().getData();
    }

    /** Asserts the stored card (JPEG) has the theme's colour at its corner. */
    private static void assertCard(int rgb, String url) throws Exception {
        // The card is fetched from the URL the server stored, not from the app's own view.
        try (InputStream in = new URL(url).openStream()) {
            // Pixel (2, 2) sits inside the card's corner, where the theme colour fills the
            // background.
            int pixel = BitmapFactory.decodeStream(in).getPixel(2, 2);
            // Shifts 0, 8 and 16 compare the blue, green and red bytes and leave alpha out.
            // Example: expected 0xe1f5fe against a pixel whose red, green and blue are e3, f4 and
            // fc gives differences 2, 1 and 2, all under 6, so JPEG drift still passes.
            for (int shift = 0; shift < 24; shift += 8) {
                assertTrue(url, Math.abs((pixel >> shift & 0xff) - (rgb >> shift & 0xff)) < 6);
            }
        }
    }

    /**
     * Counts back-stack entries named "Home"; the tests that send two forms expect 3.
     */
    private int homeEntries() {
        int n = 0;
        for (int i = 0; i < main.getSupportFragmentManager().getBackStackEntryCount(); i++) {
            n += "Home".equals(main.getSupportFragmentManager().getBackStackEntryAt(i).getName()) ? 1 : 0;
        }
        return n;
    }

    /** Registers the friends, signs me in, connects us; returns the friends' bearer tokens. */
    private String[] signedInWithFriends(String me, String... names) throws Exception {
        // The two arrays run in step: index i of bearers and ids belongs to names[i].
        String[] bearers = new String[names.length], ids = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            bearers[i] = TestSupport.registerAndLogIn(names[i], TestSupport.newMobile());
            // The friend's id is the first entry of the GetUser data for that friend's token.
            ids[i] = service.GetUser(bearers[i]).execute().body().getData().get(0).getId();
        }
        // The signed-in user is created after the friends, so me() refers to this user when the
        // connection is inserted.
        main = TestSupport.signedInMain(me);
        InsertConnection connection = new InsertConnection();
        // All ids go in one comma-joined string, so a single call connects every friend; two
        // friends give "idA,idB".
        connection.setIds(String.join(",", ids));
        // The reply is not checked; later lookups of connections show whether it worked.
        service.InsertConnection(connection, me()).execute();
        return bearers;
    }

    private void type(int id, String text) {
        ((EditText) shown().requireView().findViewById(id)).setText(text);
        // Idling lets work posted by text listeners finish, such as the connection search the
        // birthday test types into.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the picker with the given view, sets the day and presses OK. Calendar and
     * DatePickerDialog both count months from zero, so the month passes straight through.
     */
    private void pickDate(int opener, Calendar day) {
        click(opener);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Hours are on a 24-hour clock; the forms later send them back as "HH:mm", for example 19 and
     * 5 as "19:05".
     */
    private void pickTime(int opener, int hour, int minute) {
        click(opener);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Negative values move back in time, as in daysAhead(-10) for a past wedding.
     */
    private static Calendar daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    /**
     * Adds one to the zero-based month and does not zero-pad: day 5 of month index 2 becomes
     * "Y-3-5", the form the server's date fields are compared against.
     */
    private static String ymd(Calendar day) {
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    /** Picks a theme, previews the card, adds and confirms; waits for Home. */
    private void themePreviewAddYes(int themes, int theme) {
        // A theme must be chosen and previewed before Add counts; Add without a preview shows the
        // "inter to preview" toast instead.
        row(themes, theme).performClick();
        click(R.id.Preview);
        click(R.id.Add);
        yes();
        // Returns only once Home is shown again, which the forms do after a successful send.
        TestSupport.waitFor("home", () -> shown() instanceof HomeFragment);
    }

    /**
     * Starts from the plus button of whatever screen is current, so callers must be on a screen
     * that has it, as Home does.
     */
    private void addWedding(String groom, String bride, String place, Calendar day, int theme) {
        click(R.id.plus);
        click(R.id.Wedding_btn);
        fillWedding(groom, bride, place, day);
        themePreviewAddYes(R.id.Wedding_rec, theme);
    }

    /**
     * Start and end times are fixed at 19:05 and 23:30, the values the wedding test reads back.
     */
    private void fillWedding(String groom, String bride, String place, Calendar day) {
        type(R.id.input_GroomsName, groom);
        type(R.id.input_BridesName, bride);
        type(R.id.input_EventLocation, place);
        pickDate(R.id.leanerdate, day);
        pickTime(R.id.leanerstarttime, 19, 5);
        pickTime(R.id.linearendtime, 23, 30);
    }

    /**
     * Same path as addWedding, through the obituary button and theme list.
     */
    private void addObituary(String deceased, Calendar day, int theme) {
        click(R.id.plus);
        click(R.id.Obituary_btn);
        fillObituary(deceased, day);
        themePreviewAddYes(R.id.Obituary_rec, theme);
    }

    /**
     * Fills the funeral part, then the solace part. Places and times are fixed, and the solace
     * date is always tomorrow, which the obituary test expects.
     */
    private void fillObituary(String deceased, Calendar day) {
        type(R.id.input_Deceased, deceased);
        type(R.id.input_LocationFun, "Old mosque");
        pickDate(R.id.funlineardate, day);
        pickTime(R.id.funstarttime, 13, 0);
        type(R.id.input_Locationsol, "Family house");
        pickDate(R.id.sollineardate, daysAhead(1));
        pickTime(R.id.solstarttime, 18, 45);
    }

    /**
     * Both Home and UpComingEvents keep their list under postrec. Returning 0 before an adapter
     * exists lets waits poll while the feed is still loading.
     */
    private int rows() {
        RecyclerView list = shown().requireView().findViewById(R.id.postrec);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Goes through the activity's Home button first, so the plus button exists whichever screen
     * was shown.
     */
    private void openForm(int button) {
        main.findViewById(R.id.Home).performClick();
        TestSupport.waitFor("home", () -> shown() instanceof HomeFragment);
        click(R.id.plus);
        click(button);
    }

    /**
     * The error set on that field, or null when there is none.
     */
    private CharSequence error(int id) {
        return ((TextView) shown().requireView().findViewById(id)).getError();
    }

    /** Adds a birthday through the service as the given user; card is Base64 or "null". */
    private void birthdayBy(String bearer, String greeting, String card) throws Exception {
        // Builds the request by hand to seed a birthday as any user without going through the UI.
        AddOtherEventRequest event = new AddOtherEventRequest();
        event.setEventId(0);
        event.seteTypeV("birthday");
        event.seteDescriptionV(greeting);
        event.seteGreetingPersonV(0);
        event.seteGreetingPersonNameV("");
        // The card goes as a PNG data URL. Tests pass "null" when the image does not matter, and
        // the details test passes the Base64 of a stub theme file.
        event.seteTempleteV("data:image/png;base64," + card);
        // The reply is ignored; callers confirm the event by reloading Home or querying the
        // server.
        service.AddOtherEvent(event, bearer).execute();
    }

    /** Leaves Home and comes back, so the feed loads again. */
    private void reloadHome() {
        // Leaving Home through plus and coming back makes the feed load again. The wait needs at
        // least one row, so callers must already have an event on the feed.
        click(R.id.plus);
        main.findViewById(R.id.Home).performClick();
        TestSupport.waitFor("feed", () -> shown() instanceof HomeFragment && rows() > 0);
    }

    /**
     * Event-request descriptions come first, then notification operations. A friend who was sent
     * an event yields two entries, such as ["Cake at six", "Send Event"], and one who was not
     * yields an empty list.
     */
    private List<String> requested(String bearer) throws Exception {
        List<String> out = new ArrayList<>();
        for (GetRequestEvents request : service.GetRequestsEvents(bearer).execute().body().getData()) {
            out.add(request.getDescription());
        }
        for (NotificationModel note : service.Getnatification(1, bearer).execute().body().getData()) {
            out.add(note.getOperation());
        }
        return out;
    }

    /**
     * Toggles the checkbox of one connection row on the send screen, ticking or unticking it.
     */
    private void tick(int position) {
        ((View) row(R.id.sendevent_rec, position).findViewById(R.id.checkBox)).performClick();
    }

    /**
     * Waits for Home, which the send screen shows only after a send succeeds.
     */
    private void send() {
        click(R.id.sendeventbtn);
        TestSupport.waitFor("home", () -> shown() instanceof HomeFragment);
    }

    private String text(int id) {
        return ((TextView) shown().requireView().findViewById(id)).getText().toString();
    }

    /**
     * Masks off alpha so the result compares with a 24-bit colour. Returns -1 while the view holds
     * a non-bitmap drawable, which never matches, so waits keep polling.
     */
    private static int shownPixel(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) & 0xffffff : -1;
    }

    /**
     * Reads the event straight from the server. IOException becomes an AssertionError so the
     * waitFor conditions below can call it without handling a checked exception.
     */
    private EventDetailsResponse details(int event) {
        try {
            EventDetailsRequest request = new EventDetailsRequest();
            request.setEventId(event);
            return service.GetEventDetails(request, me()).execute().body().getData().get(0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The event id goes to the service as a string; IOException is wrapped as in details().
     */
    private List<CommentEventsResponse> comments(int event) {
        try {
            return service.CommentEvents("" + event, me()).execute().body().getData();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        // Each button is paired with the fragment class at the same index.
        main = TestSupport.signedInMain("Dina");
        int[] buttons = {R.id.Birthday_btn, R.id.Wedding_btn, R.id.Obituary_btn, R.id.newborn_btn};
        Class<?>[] screens = {Brithday.class, Wedding.class, Obituary.class, Newborn.class};
        for (int i = 0; i < buttons.length; i++) {
            openForm(buttons[i]);
            assertEquals(screens[i], shown().getClass());
        }
    }

    @Test
    public void birthdaysForMeAndForAConnectionAreSentAsPreviewedAndListedOnHome() throws Exception {
        // The returned tokens are not kept, because this test only reads events as the signed-in
        // user.
        signedInWithFriends("Rana", "Sami", "Lina");
        click(R.id.plus);
        click(R.id.Birthday_btn);
        // "For me" greets the signed-in user, so no person has to be chosen.
        click(R.id.Forme);
        type(R.id.input_GreetingText, "Happy day");
        themePreviewAddYes(R.id.brith_rec, 1);
        click(R.id.plus);
        click(R.id.Birthday_btn);
        click(R.id.AnotherPerson);
        // Typing "L" filters the connection list; row 1 then holds Lina, and clicking it picks her
        // as the greeted person.
        type(R.id.input_GreetingPerson, "L");
        assertEquals(List.of("Lina Test"), TestSupport.texts(row(R.id.connection_rec, 1)));
        row(R.id.connection_rec, 1).performClick();
        type(R.id.input_GreetingText, "Many happy returns");
        themePreviewAddYes(R.id.brith_rec, 2);
        // Home lists newest first, so Lina's greeting is row 0 and the first greeting is row 1.
        TestSupport.waitFor("both on Home", () -> rows() == 2);
        assertTrue(TestSupport.texts(row(R.id.postrec, 0)).containsAll(List.of("Lina Test", "Many happy returns")));
        assertTrue(TestSupport.texts(row(R.id.postrec, 1)).contains("Happy day"));
        assertEquals("one Home per sent form", 3, homeEntries());

        List<HomeNewFeedResponse> mine = myEvents();
        assertEquals(2, mine.size());
        assertEquals("Lina Test", mine.get(0).getGreetingPersonUserName());
        // Theme 2 and theme 1 each have their own corner colour, so the check also shows which
        // theme each card came from.
        assertCard(0xe1f5fe, mine.get(0).getTemplete());
        assertEquals("Rana Test", mine.get(1).getGreetingPersonUserName());
        assertCard(0xfff59d, mine.get(1).getTemplete());
    }

    @Test
    public void weddingsAreListedOnHomeAndTheOneAheadInUpcoming() throws Exception {
        main = TestSupport.signedInMain("Omar");
        // Kept so the expected date string can be built from the same day.
        Calendar ahead = daysAhead(10);
        addWedding("Omar", "Mai", "Cairo", ahead, 0);
        // A wedding ten days in the past still shows on Home but must not appear in Upcoming.
        addWedding("Ali", "Hala", "Giza", daysAhead(-10), 1);
        TestSupport.waitFor("both on Home", () -> rows() == 2);
        assertEquals("one Home per sent form", 3, homeEntries());
        main.findViewById(R.id.upComingEvents).performClick();
        // Upcoming lists only the wedding ahead.
        TestSupport.waitFor("upcoming", () -> shown() instanceof UpComingEvents && rows() == 1);

        List<HomeNewFeedResponse> mine = myEvents();
        // Newest first again: the past wedding, added second, is index 0.
        assertEquals("Ali", mine.get(0).getGroomUserName());
        assertCard(0xf3e5f5, mine.get(0).getTemplete());
        HomeNewFeedResponse first = mine.get(1);
        assertEquals(List.of("wedding", "Omar", "Mai", "Cairo", ymd(ahead), "19:05", "23:30"), List.of(first.getType(),
                first.getGroomUserName(), first.getBrideUserName(), first.getLocation(), first.getDate(),
                first.getStartTime(), first.getEndTime()));
        assertCard(0xfaf5e6, first.getTemplete());
    }

    @Test
    public void obituariesAreSentWithTheirDatesTimesPlacesAndCards() throws Exception {
        main = TestSupport.signedInMain("Huda");
        // Kept to build the expected funeral date.
        Calendar funeral = daysAhead(2);
        addObituary("Karim Adel", funeral, 0);
        addObituary("Nadia Samir", daysAhead(3), 1);
        TestSupport.waitFor("both on Home", () -> rows() == 2);
        assertEquals("one Home per sent form", 3, homeEntries());

        List<HomeNewFeedResponse> mine = myEvents();
        // The second obituary, added last, comes first on the server too.
        assertEquals("Nadia Samir", mine.get(0).getDeceasedName());
        assertCard(0xe8eaf6, mine.get(0).getTemplete());
        HomeNewFeedResponse first = mine.get(1);
        assertEquals(List.of("obituary", "Karim Adel", "Old mosque", ymd(funeral), "13:00", "Family house",
                ymd(daysAhead(1)), "18:45"), List.of(first.getType(), first.getDeceasedName(), first.getLocation(),
                first.getDate(), first.getStartTime(), first.getSolaceLocation(), first.getSolaceDate(), first.getSolaceTime()));
        assertCard(0xf0f0f0, first.getTemplete());
    }

    /** Opens a form and fills what its Add checks, for each of the three kinds. */
    private void openFilled(int button) {
        // Leaves a form ready for preview; the caller picks a theme when the test needs one.
        openForm(button);
        fill(button);
    }

    /**
     * Any button other than birthday or wedding is filled as an obituary, so the newborn button is
     * not handled here.
     */
    private void fill(int button) {
        if (button == R.id.Birthday_btn) {
            click(R.id.Forme);
            type(R.id.input_GreetingText, "Hi");
        } else if (button == R.id.Wedding_btn) {
            fillWedding("Adam", "Eve", "Here", daysAhead(1));
        } else {
            fillObituary("Zaki", daysAhead(1));
        }
    }

    /**
     * Each form's reply arrives after the user has already moved to More. The screen must stay on
     * More rather than jump to Home.
     */
    @Test
    public void aReplyThatComesAfterLeavingTheFormLeavesTheNewScreenShown() throws Exception {
        main = TestSupport.signedInMain("Reem");
        int[] buttons = {R.id.Birthday_btn, R.id.Wedding_btn, R.id.Obituary_btn};
        int[] themes = {R.id.brith_rec, R.id.Wedding_rec, R.id.Obituary_rec};
        for (int i = 0; i < buttons.length; i++) {
            openFilled(buttons[i]);
            row(themes[i], 0).performClick();
            click(R.id.Preview);
            click(R.id.Add);
            // The More button is taken from the form before confirming, so it can be clicked
            // before the reply comes back.
            View more = shown().requireView().findViewById(R.id.MoreDrawer);
            yes();
            more.performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            // Events add up across iterations, so after the i-th form the server holds i + 1.
            int sent = i + 1;
            TestSupport.waitForEqual("saved", sent, () -> myEvents().size());
            // Gives a late reply time to act before checking that More is still shown.
            TestSupport.idleFor(300);
            assertTrue(shown() instanceof More);
        }
    }

    @Test
    public void addingWithAnExpiredSessionShowsTheServersAnswer() throws Exception {
        main = TestSupport.signedInMain("Hind");
        String token = Preferance.getInstance().getToken();
        for (int button : new int[]{R.id.Birthday_btn, R.id.Wedding_btn, R.id.Obituary_btn}) {
            openFilled(button);
            click(R.id.Preview);
            click(R.id.Add);
            // The token is swapped only after Preview and Add, so only the confirmed send uses it.
            Preferance.getInstance().setToken("expired");
            ShadowToast.reset();
            yes();
            // Polls for the toast of the failed send, which holds the server's "Unauthorized"
            // text.
            TestSupport.waitFor("answer", () -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
            // Restores the real token so the next form opens normally.
            Preferance.getInstance().setToken(token);
        }
    }

    @Test
    public void backToAPreviewedFormAsksForANewPreview() throws Exception {
        main = TestSupport.signedInMain("Lama");
        for (int button : new int[]{R.id.Birthday_btn, R.id.Wedding_btn, R.id.Obituary_btn}) {
            openFilled(button);
            click(R.id.Preview);
            // Going to More and back leaves the earlier preview behind.
            click(R.id.MoreDrawer);
            main.onBackPressed();
            TestSupport.waitFor("form again", () -> !(shown() instanceof More));
            // Refilled because the form shown after Back is checked as entered fresh.
            fill(button);
            ShadowToast.reset();
            click(R.id.Add);
            // The preview made before leaving no longer counts, so Add asks for a new one.
            assertEquals("inter to preview", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void sendToAllButOneFromAFeedRowThenToOneFromDetails() throws Exception {
        String[] friends = signedInWithFriends("Maha", "Adel", "Badr", "Dana");
        birthdayBy(me(), "Cake at six", "null");
        reloadHome();
        // The send button on a feed row opens the send screen for that event.
        row(R.id.postrec, 0).findViewById(R.id.send_btn).performClick();
        // Connections are listed in the order the friends were registered.
        assertEquals(List.of("Adel Test", "Badr Test", "Dana Test"), List.of(
                TestSupport.texts(row(R.id.sendevent_rec, 0)).get(0), TestSupport.texts(row(R.id.sendevent_rec, 1)).get(0),
                TestSupport.texts(row(R.id.sendevent_rec, 2)).get(0)));
        // The box selects all three, and tick(1) then unticks Badr.
        click(R.id.sendeventbox);
        tick(1);
        send();
        assertEquals(List.of("Cake at six", "Send Event"), requested(friends[0]));
        // Badr got neither a request nor a notification.
        assertEquals(List.of(), requested(friends[1]));
        assertEquals(List.of("Cake at six", "Send Event"), requested(friends[2]));

        reloadHome();
        // The second path opens the details screen and sends from its own send text.
        row(R.id.postrec, 0).performClick();
        click(R.id.send_txt);
        // Ticking only row 1 sends to Badr alone this time.
        tick(1);
        send();
        assertEquals(List.of("Cake at six", "Send Event"), requested(friends[1]));
    }

    @Test
    public void aSecondSendGoesHomeOnItsOwnReplyOnly() throws Exception {
        signedInWithFriends("Wafa", "Ziad");
        birthdayBy(me(), "Lunch", "null");
        reloadHome();
        row(R.id.postrec, 0).findViewById(R.id.send_btn).performClick();
        tick(0);
        // The first send goes through with the real token.
        send();
        reloadHome();
        row(R.id.postrec, 0).findViewById(R.id.send_btn).performClick();
        tick(0);
        // With an expired token the second send fails. A reply still arriving for the first send
        // must not take the screen Home.
        Preferance.getInstance().setToken("expired");
        click(R.id.sendeventbtn);
        TestSupport.idleFor(500);
        // Still on the send screen after half a second.
        assertTrue(shown() instanceof SendEvent);
    }

    @Test
    public void tickingOneRowThenTheBoxSendsToEveryone() throws Exception {
        String[] friends = signedInWithFriends("Salma", "Tamer", "Yasser");
        birthdayBy(me(), "Dinner", "null");
        reloadHome();
        row(R.id.postrec, 0).findViewById(R.id.send_btn).performClick();
        tick(0);
        // The box then selects everyone, including the row already ticked.
        click(R.id.sendeventbox);
        send();
        // After the send screen is left, no observer on the shared connections LiveData is still
        // attached.
        assertFalse("nothing of the left screen listens", ViewModelProviders.of(main)
                .get(MyConnectionViewModel.class).GetConnectionsLiveData.hasObservers());
        assertEquals(List.of("Dinner", "Send Event"), requested(friends[0]));
        assertEquals(List.of("Dinner", "Send Event"), requested(friends[1]));
    }

    @Test
    public void theSendScreenOutlivesARecreatedApp() throws Exception {
        signedInWithFriends("Nada", "Omar");
        birthdayBy(me(), "Brunch", "null");
        // A fresh activity, built after the birthday exists, so its feed loads it.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        reloadHome();
        row(R.id.postrec, 0).findViewById(R.id.send_btn).performClick();
        TestSupport.waitFor("send screen", () -> shown() instanceof SendEvent);
        // After recreation some fragment must be shown, which means the app did not crash while
        // restoring the send screen.
        main = app.recreate().get();
        TestSupport.waitFor("restored", () -> shown() != null);
    }

    @Test
    public void detailsShowTheEventAndTakeReactsCommentsAndThanks() throws Exception {
        // Mona is signed in; Fadi's token is kept to post, react and comment as him.
        String fadi = signedInWithFriends("Mona", "Fadi")[0];
        birthdayBy(fadi, "Party at 8", Base64.getEncoder().encodeToString(
                Files.readAllBytes(Paths.get("stubs/themes/birthday/3.png"))));
        // Fadi's only event, read from his own first page.
        int event = Integer.parseInt(service.GetMyEent(1, fadi).execute().body().getData().get(0).getId());
        InsertReactEventRequest react = new InsertReactEventRequest();
        react.setEventId(event);
        // Fadi reacts and comments first, so the details screen opens with one react and one
        // comment.
        react.setReact(1);
        service.InsertReactEvent(react, fadi).execute();
        InsertCommentEventsRequest first = new InsertCommentEventsRequest();
        first.setEventId(event);
        first.setEventComment("thanks all");
        service.InsertCommentEvents(first, fadi).execute();
        reloadHome();
        row(R.id.postrec, 0).performClick();
        TestSupport.waitFor("details", () -> text(R.id.eventdetailsname).equals("Fadi Test"));
        // Expected labels: the description, the relative time, one comment, one other reactor and
        // the react button text.
        assertEquals(List.of("Party at 8", "just now.", "1 Comments", "1 Others", "Congratulate"), List.of(
                text(R.id.eventdetailsdescription), text(R.id.eventdetailstime), text(R.id.commentnumber),
                text(R.id.others), text(R.id.eventdetailreact)));
        // The card is checked by pixel once the image has loaded into the view.
        TestSupport.waitFor("card", () -> shownPixel(shown().requireView().findViewById(R.id.eventdetailstemp)) == 0xe1f5fe);

        // Each click updates the label at once, and the server count follows: 1 to 2, then back to
        // 1.
        click(R.id.eventdetailreact);
        assertEquals("2 Others", text(R.id.others));
        TestSupport.waitFor("reacted", () -> details(event).getReactCount().equals("2"));
        click(R.id.eventdetailreact);
        assertEquals("1 Others", text(R.id.others));
        TestSupport.waitFor("un-reacted", () -> details(event).getReactCount().equals("1"));

        // The heart on the first comment, which is Fadi's "thanks all".
        ImageView heart = row(R.id.event_rec, 0).findViewById(R.id.thanks);
        heart.performClick();
        // The fourth text of the row is the thanks label, and the heart turns filled.
        assertEquals(List.of("1 Thanks", R.drawable.hearttt), List.of(
                TestSupport.texts(row(R.id.event_rec, 0)).get(3), shadowOf(heart.getDrawable()).getCreatedFromResId()));
        TestSupport.waitFor("thanked", () -> comments(event).get(0).getThanksCount().equals("1"));
        heart.performClick();
        assertEquals(R.drawable.heartempty, shadowOf(heart.getDrawable()).getCreatedFromResId());
        TestSupport.waitFor("unthanked", () -> comments(event).get(0).getThanksCount().equals("0"));

        // The first click happens before any text is typed.
        click(R.id.commentbutton);
        type(R.id.edittextcomment, "happy birthday");
        click(R.id.commentbutton);
        // The comment is listed with its first letter made upper case.
        TestSupport.waitFor("comment listed", () -> TestSupport.texts(row(R.id.event_rec, 1)).contains("Happy birthday"));
        // Fadi's newest notification is the one for Mona's comment.
        assertEquals("Commented on your Event", service.Getnatification(1, fadi).execute().body().getData().get(0).getOperation());
        type(R.id.edittextcomment, "many happy returns");
        RecyclerView comments = shown().requireView().findViewById(R.id.event_rec);
        // Clicked through the root view of the list held above.
        comments.getRootView().findViewById(R.id.commentbutton).performClick();
        // The list reloads on this comment's reply, not at once on the reply to the one before.
        assertEquals(2, comments.getAdapter().getItemCount());
        TestSupport.waitFor("second comment listed", () -> TestSupport.texts(row(R.id.event_rec, 2)).contains("Many happy returns"));

        // Mona has withdrawn her react, so Fadi is the only reactor in the dialog.
        click(R.id.others);
        RecyclerView reactors = ShadowDialog.getLatestDialog().findViewById(R.id.btm_recyclerview);
        TestSupport.waitFor("who reacted", () -> reactors.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Fadi Test"), TestSupport.texts(row(reactors, 0)));
        // Opening the dialog leaves the three comments in place.
        assertEquals(3, ((RecyclerView) shown().requireView().findViewById(R.id.event_rec)).getAdapter().getItemCount());
    }

    @Test
    public void detailsOpenWhenTheScreenTurnsDoNotStopTheApp() throws Exception {
        // Registered and logged in without signedInMain; the activity below is built by the test
        // instead.
        TestSupport.registerAndLogIn("Mona", TestSupport.newMobile());
        birthdayBy(me(), "Party at 8", "null");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // No looper idle is done here; row() waits for the feed to load before clicking.
        row(R.id.postrec, 0).performClick();
        TestSupport.waitFor("details", () -> text(R.id.eventdetailsdescription).equals("Party at 8"));

        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Turning the screen recreates the activity, which must come back on Home with the one
        // event.
        main = screen.configurationChange(turned).get();
        TestSupport.waitFor("home", () -> shown() instanceof HomeFragment && rows() == 1);
    }

    @Test
    public void addWithEmptyFieldsShowsEachFieldErrorAndSendsNothing() throws Exception {
        main = TestSupport.signedInMain("Sara");
        openForm(R.id.Birthday_btn);
        click(R.id.Add);
        // With neither "For me" nor a connection chosen, the person field shows its error next to
        // the greeting's.
        assertEquals(List.of("Enter the person name", "Enter the greeting"),
                List.of(error(R.id.input_GreetingPerson).toString(), error(R.id.input_GreetingText).toString()));
        openForm(R.id.Wedding_btn);
        click(R.id.Add);
        // Date and start time carry errors on their views, while the end time is not checked here.
        for (int id : new int[]{R.id.input_GroomsName, R.id.input_BridesName, R.id.input_EventLocation, R.id.datee, R.id.startTimo}) {
            assertNotNull(error(id));
        }
        openForm(R.id.Obituary_btn);
        click(R.id.Add);
        for (int id : new int[]{R.id.input_Deceased, R.id.input_LocationFun, R.id.fundatee, R.id.funTimo, R.id.input_Locationsol, R.id.soldatee, R.id.solTimo}) {
            assertNotNull(error(id));
        }
        // None of the failed forms reached the server.
        assertEquals(0, myEvents().size());
    }

    @Test
    public void addCountsOnlyAPreviewThatShowedTheCard() throws Exception {
        main = TestSupport.signedInMain("Yara");
        for (int button : new int[]{R.id.Birthday_btn, R.id.Wedding_btn, R.id.Obituary_btn}) {
            openFilled(button);
            // Add before any preview only shows the toast.
            click(R.id.Add);
            assertEquals("inter to preview", ShadowToast.getTextOfLatestToast());
            // A preview made without write permission does not show the card, so Add still
            // refuses.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            click(R.id.Preview);
            ShadowToast.reset();
            click(R.id.Add);
            assertEquals("inter to preview", ShadowToast.getTextOfLatestToast());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            click(R.id.Preview);
            click(R.id.Add);
            // Only the preview made with the permission leads to the confirmation dialog.
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.textViewYes));
        }
    }

    @Test
    public void clearingSelectAllDropsTheIdsItAdded() throws Exception {
        String[] friends = signedInWithFriends("Nour", "Ezz", "Farah");
        birthdayBy(me(), "Tea party", "null");
        reloadHome();
        row(R.id.postrec, 0).findViewById(R.id.send_btn).performClick();
        // Sending with nothing ticked leaves the send screen shown.
        click(R.id.sendeventbtn);
        assertTrue(shown() instanceof SendEvent);
        click(R.id.sendeventbox);
        // The second click on the box clears the selection, and the ids the first click added go
        // with it.
        click(R.id.sendeventbox);
        tick(1);
        send();
        // Ezz was selected only by the box, so he receives nothing.
        assertEquals(List.of(), requested(friends[0]));
        assertEquals(List.of("Tea party", "Send Event"), requested(friends[1]));
    }
}
