/*
 * Robolectric tests that seed data through the app's own Retrofit service, acting as several
 * registered users, and then sign ali in and drive MainActivity to check the home feed, story
 * strip, reactions, upcoming list, notifications and event requests. Seeding helpers call the
 * service with a user's bearer header and assert the server's save message, so a test stops at the
 * first unsaved event. Screen helpers wait on RecyclerView adapter counts, scroll rows into view
 * before reading them, and read view model LiveData fields by reflection to tell when a fresh
 * reply has arrived. setUp must run before any helper so that api exists, and ali() must run
 * before openMainAsAli because it stores the mobile used to sign in again.
 */
package com.solvovel.friends;

import static com.solvovel.friends.TestSupport.me;
import static com.solvovel.friends.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Base.FriendezService;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.EventDetails.EventDetails;
import com.solvovel.friends.Home.HomeViewModel;
import com.solvovel.friends.Notification.NotificationViewModel;
import com.solvovel.friends.Request.AddObituaryRequest;
import com.solvovel.friends.Request.AddOtherEventRequest;
import com.solvovel.friends.Request.AddWeddingRequest;
import com.solvovel.friends.Request.InsertCommentEventsRequest;
import com.solvovel.friends.Request.InsertConnection;
import com.solvovel.friends.RequestsEvents.RequestsEvents;
import com.solvovel.friends.RequestsEvents.RequestsEventsViewModel;
import com.solvovel.friends.Response.HomeNewFeedResponse;
import com.solvovel.friends.SendEvent.SendEvent;
import com.solvovel.friends.SendEvent.SendEventRequest;
import com.solvovel.friends.UpComing.UpComingEventsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Home feed, story strip, reactions, upcoming, notifications and event requests, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Taken from the client singleton after the server starts; every seeding call and every served
     * read in the test goes through this one service.
     */
    private FriendezService api;
    /**
     * Set only by ali(); stays null until then, and openMainAsAli and the paging notification test
     * reuse it to sign the same user in a second time.
     */
    private String mobA;

    @Before
    public void setUp() throws Exception {
        // The server is started before the client singleton is asked for its service, so api
        // points at a running server.
        TestSupport.startServer();
        api = FriendezClient.getINSTANCE().getService();
    }

    // ---- seeding through the app's service, as other users

    private String id(String bearer) throws Exception {
        // Takes the id of the first entry in the reply's data list as a string; callers parse it
        // with Integer.parseInt wherever a numeric id is needed, or pass it on as text to connect
        // and send.
        return api.GetUser(bearer).execute().body().getData().get(0).getId();
    }

    /** A birthday as Brithday sends it: greeted user id, or 0 with a typed name. */
    private void birthday(String bearer, String text, int greeted, String name) throws Exception {
        // Event id 0 goes with every call. The assertion below fails the test at once unless the
        // server answers with the saved message, so no later step runs against an event that was
        // never stored.
        AddOtherEventRequest r = new AddOtherEventRequest();
        r.setEventId(0);
        r.seteTypeV("birthday");
        r.seteTempleteV("data:image/png;base64,null");
        r.seteDescriptionV(text);
        r.seteGreetingPersonV(greeted);
        r.seteGreetingPersonNameV(name);
        assertEquals("Saved Successfully", api.AddOtherEvent(r, bearer).execute().body().getMessage());
    }

    private void wedding(String bearer, String text, LocalDate day) throws Exception {
        AddWeddingRequest r = new AddWeddingRequest();
        // Both ids are 0, so the couple are given only by typed names.
        r.seteGroomNameV("Omar");
        r.seteBrideNameV("Laila");
        r.seteGroomIdV(0);
        r.seteBrideIdV(0);
        r.seteLocationV("Cairo");
        // The date has no zero padding: month 3 and day 5 become the year followed by -3-5.
        r.seteDateV(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth());
        r.seteStartTimeV("18:00");
        r.seteEndTimeV("23:00");
        r.seteTempleteV("data:image/png;base64,null");
        r.seteDescriptionV(text);
        assertEquals("Saved Successfully", api.AddWedding(r, bearer).execute().body().getMessage());
    }

    private void obituary(String bearer, String text) throws Exception {
        AddObituaryRequest r = new AddObituaryRequest();
        r.seteDeceasedNameV("Hassan");
        r.seteDeceasedIdV(0);
        r.seteTempleteV("data:image/png;base64,null");
        r.seteDescriptionV(text);
        assertEquals("Saved Successfully", api.AddObituary(r, bearer).execute().body().getMessage());
    }

    private void connect(String bearer, String ids) throws Exception {
        InsertConnection c = new InsertConnection();
        c.setIds(ids);
        // Unlike the event helpers, the reply is not checked here.
        api.InsertConnection(c, bearer).execute();
    }

    /** Registers ali, the user who signs in later (mobile kept in mobA); ali's header. */
    private String ali() throws Exception {
        // The mobile is kept so that the same user can be signed in again later, after the other
        // users have seeded their data.
        mobA = TestSupport.newMobile();
        return TestSupport.registerAndLogIn("ali", mobA);
    }

    /** Registers ali and bea, connected to ali; bea's header. */
    private String beaConnectedToAli() throws Exception {
        String a = ali();
        String b = TestSupport.registerAndLogIn("bea", TestSupport.newMobile());
        // bea's header with ali's id links bea to ali, and the tests then expect bea's events on
        // ali's screens.
        connect(b, id(a));
        return b;
    }

    /** The user's own event ids, newest first. */
    private List<String> myEvents(String bearer) throws Exception {
        List<String> ids = new ArrayList<>();
        // Only page 1 is read. Callers use get(0) as the event added last.
        for (HomeNewFeedResponse e : api.GetMyEent(1, bearer).execute().body().getData()) {
            ids.add(e.getId());
        }
        return ids;
    }

    private void send(String bearer, String eventId, String to) throws Exception {
        SendEventRequest r = new SendEventRequest();
        // The request takes an int event id, while the target user id stays a string.
        r.setEventId(Integer.parseInt(eventId));
        r.setNotToUser(to);
        api.SendEvent(r, bearer).execute();
    }

    /** The reply's body, read from the server by the test. */
    private static <T> T served(retrofit2.Call<T> call) {
        try {
            // Wrapping IOException in AssertionError lets the helper run inside waitFor lambdas,
            // which cannot throw checked exceptions, and still fail the test.
            return call.execute().body();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The signed-in user's first feed page. */
    private List<HomeNewFeedResponse> feed() {
        // me() supplies the header of whoever is signed in on screen, so this reads the server's
        // view of ali's feed while the UI runs.
        return served(api.GetHomeNewFeed(1, me())).getData();
    }

    // ---- driving the screen

    /** Logs ali in again and opens the main screen as a login does. */
    private MainActivity openMainAsAli() throws Exception {
        // Uses the mobile stored by ali(), so ali() must have run first in the same test.
        return TestSupport.signedInMain("ali", mobA);
    }

    private static Fragment shown(MainActivity main) {
        // Every screen is placed in the flFragment container, so tests check the type of this
        // fragment to tell which screen is open.
        return main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    /** The list shown with this id once it holds n rows. */
    private static RecyclerView list(MainActivity main, int id, int n) {
        // The count must equal n exactly, not at least n, and the view is looked up again after
        // the wait because it may only exist once the screen is attached.
        TestSupport.waitFor(n + " rows", () -> {
            RecyclerView rv = main.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
        });
        return main.findViewById(id);
    }

    /** Row i of the list, scrolled into view and laid out. */
    private static View row(RecyclerView rv, int i) {
        // A view holder exists only after the row is laid out, so the scroll comes first and the
        // wait polls until the holder appears.
        rv.scrollToPosition(i);
        TestSupport.waitFor("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Scrolls the list, showing the server's first page of 1000 rows, to its end; the progress bar
     * shows while the next page loads and goes once the list holds its 1001 rows.
     */
    private static RecyclerView nextPage(MainActivity main, int id) {
        // Trace: the list first reaches 1000 rows, row 995 is laid out near the end, and a smooth
        // scroll to row 999 starts the next load. The spinner must then show, the adapter must
        // reach 1001, and the spinner must be gone again.
        RecyclerView first = list(main, id, 1000);
        row(first, 995);
        first.smoothScrollToPosition(999);
        TestSupport.stepUntilVisible("spinner while the next page loads", main.findViewById(R.id.refresh));
        RecyclerView all = list(main, id, 1001);
        assertEquals(View.GONE, main.findViewById(R.id.refresh).getVisibility());
        return all;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Each row goes through row(), so every holder is laid out before its text is read; this
        // costs one scroll for each row of the adapter.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(rv, i), id));
        }
        return out;
    }

    /** Runs the action, then the looper until the view model's list holds a new reply of n items. */
    @SuppressWarnings("unchecked")
    private static void untilReply(MainActivity main, Class<? extends ViewModel> vm, String field, int n,
                                   Runnable action) throws Exception {
        // The field is private, so it is opened by reflection. ViewModelProviders.of(main) returns
        // the same instance the screen uses, so the LiveData watched here is the one the screen
        // observes.
        Field f = vm.getDeclaredField(field);
        f.setAccessible(true);
        LiveData<List<?>> data = (LiveData<List<?>>) f.get(ViewModelProviders.of(main).get(vm));
        // The old value is captured before the action, so a new reply is recognised by a change of
        // reference together with the expected size; n may be 0, which is how an empty page is
        // awaited.
        Object old = data.getValue();
        action.run();
        TestSupport.waitFor("reply", () -> data.getValue() != old && data.getValue().size() == n);
    }

    private static boolean sameDrawable(TextView v, int res) {
        // Index 0 is the start drawable; two drawables built from the same resource share one
        // constant state, so comparing states tells which icon is set.
        return v.getCompoundDrawables()[0].getConstantState() == v.getContext().getDrawable(res).getConstantState();
    }

    // ---- jobs

    @Test
    public void homeFeedShowsOwnAndConnectionsEventsNewestFirstAndLoadsTheNextPageOnce() throws Exception {
        // Trace: ali's own birthday, an unconnected user cem's "stranger" birthday, and ten
        // birthdays from bea. The first page holds bea's ten, the second holds only "mine", and
        // "stranger" never shows.
        String a = ali();
        birthday(a, "mine", Integer.parseInt(id(a)), "");
        birthday(TestSupport.registerAndLogIn("cem", TestSupport.newMobile()), "stranger", 0, "Sara");
        String b = TestSupport.registerAndLogIn("bea", TestSupport.newMobile());
        connect(b, id(a));
        for (int i = 1; i <= 10; i++) {
            birthday(b, "wish " + i, 0, "Sara");
        }
        MainActivity main = openMainAsAli();
        RecyclerView feed = list(main, R.id.postrec, 10);
        assertEquals(Arrays.asList("Bea Test", "Sara", "just now.", "wish 10", "Congratulate", "Send"),
                TestSupport.texts(row(feed, 0)));

        // A reply of size 1 is the second page, holding only ali's own event, which raises the
        // list to 11 rows.
        untilReply(main, HomeViewModel.class, "GetHomeNewFeedLiveData", 1, () -> feed.smoothScrollToPosition(9));
        RecyclerView all = main.findViewById(R.id.postrec);
        assertEquals(Arrays.asList("wish 10", "wish 9", "wish 8", "wish 7", "wish 6", "wish 5", "wish 4",
                "wish 3", "wish 2", "wish 1", "mine"), column(all, R.id.postdescription));
        assertEquals(Arrays.asList("Ali Test", "just now.", "mine", "Congratulate", "Send"),
                TestSupport.texts(row(all, 10)));
    }

    /** bea, connected to ali, adds 11 birthdays, one more than a feed page; bea's header. */
    private String elevenWishesFromBea() throws Exception {
        // Eleven events fill a page of ten and leave one row for page two.
        String b = beaConnectedToAli();
        for (int i = 1; i <= 11; i++) {
            birthday(b, "wish " + i, 0, "Sara");
        }
        return b;
    }

    @Test
    public void homeFeedShowsTheSpinnerWhileTheNextPageLoadsAndTheAddButtonOffTheBottom() throws Exception {
        elevenWishesFromBea();
        MainActivity main = openMainAsAli();
        RecyclerView feed = list(main, R.id.postrec, 10);
        View refresh = main.findViewById(R.id.refresh);
        View plus = main.findViewById(R.id.plus);
        // Reaching row 9 of a full first page starts the next load, and the spinner must appear
        // while it runs.
        feed.smoothScrollToPosition(9);
        TestSupport.stepUntilVisible("spinner while the next page loads", refresh);
        RecyclerView all = list(main, R.id.postrec, 11);
        assertEquals(View.GONE, refresh.getVisibility());
        all.smoothScrollToPosition(10);
        // The add button hides while the last row is shown and returns once the list is scrolled
        // back up.
        TestSupport.waitFor("add button gone at the bottom", () -> plus.getVisibility() == View.GONE);
        all.smoothScrollToPosition(0);
        TestSupport.waitFor("add button back off the bottom", () -> plus.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refresh.getVisibility());
    }

    @Test
    public void anEmptyLaterHomePageKeepsTheRowsShown() throws Exception {
        String b = elevenWishesFromBea();
        MainActivity main = openMainAsAli();
        RecyclerView feed = list(main, R.id.postrec, 10);
        // bea deletes an event, so the further page the server reported is empty by now.
        com.solvovel.friends.Request.DeleteMyEvent d = new com.solvovel.friends.Request.DeleteMyEvent();
        d.setEventType("other");
        // get(0) is bea's newest event, wish 11; deleting it leaves ten events, which all sit on
        // page one, so the second page comes back empty.
        d.setEventId(Integer.parseInt(myEvents(b).get(0)));
        api.DeleteEvent(d, b).execute();
        // A reply of size 0 is awaited, and the ten rows already shown must stay, with the zero
        // state hidden.
        untilReply(main, HomeViewModel.class, "GetHomeNewFeedLiveData", 0, () -> feed.smoothScrollToPosition(9));
        assertEquals(View.GONE, main.findViewById(R.id.zerostate).getVisibility());
        assertTrue(feed.isShown());
        assertEquals(10, feed.getAdapter().getItemCount());
    }

    @Test
    public void storyStripShowsTheConnectionsWhoAddedEvents() throws Exception {
        String a = ali();
        String ids = id(a);
        // cem is not connected to ali, eve is connected but adds nothing, and bea and dan each add
        // two events.
        birthday(TestSupport.registerAndLogIn("cem", TestSupport.newMobile()), "stranger", 0, "Sara");
        for (String name : new String[]{"bea", "dan", "eve"}) {
            String u = TestSupport.registerAndLogIn(name, TestSupport.newMobile());
            connect(u, ids);
            if (!name.equals("eve")) {
                birthday(u, name + " 1", 0, "Sara");
                wedding(u, name + " 2", LocalDate.now());
            }
        }
        MainActivity main = openMainAsAli();
        // Two rows are expected although bea and dan added two events each, so each user appears
        // once; the set comparison leaves their order unchecked.
        RecyclerView stories = list(main, R.id.storyrec, 2);
        assertEquals(new HashSet<>(Arrays.asList("Bea Test", "Dan Test")),
                new HashSet<>(column(stories, R.id.first_name)));
    }

    @Test
    public void reactingFromAFeedRowSwitchesTheLabelAndIsStoredOnTheServer() throws Exception {
        String b = beaConnectedToAli();
        // The obituary is added first, so with the feed newest first the wedding is row 0 and the
        // obituary row 1.
        obituary(b, "rest in peace");
        wedding(b, "our wedding", LocalDate.now().plusDays(3));
        MainActivity main = openMainAsAli();
        RecyclerView feed = list(main, R.id.postrec, 2);
        TextView wed = row(feed, 0).findViewById(R.id.reactevent);
        TextView obit = row(feed, 1).findViewById(R.id.reactevent);
        assertEquals("Congratulate", wed.getText().toString());
        assertTrue(sameDrawable(wed, R.drawable.emptycongrat));
        assertEquals("Condole", obit.getText().toString());
        assertTrue(sameDrawable(obit, R.drawable.icons_8_handshake_heart));

        // After the clicks the wedding label changes to Congratulated, while the obituary label
        // stays Condole and only its icon changes.
        wed.performClick();
        obit.performClick();
        assertEquals("Congratulated", wed.getText().toString());
        assertTrue(sameDrawable(wed, R.drawable.icons_8_confetti_2));
        assertEquals("Condole", obit.getText().toString());
        assertTrue(sameDrawable(obit, R.drawable.handshakeheart));
        // Polling the server: the wedding must show ali's own reaction as "1" and the obituary a
        // reaction count of "1".
        TestSupport.waitFor("reactions stored", () -> feed().get(0).getMyReact().equals("1")
                && feed().get(1).getReactCount().equals("1"));

        // A second click on the wedding takes the reaction back, both on screen and on the server.
        wed.performClick();
        assertEquals("Congratulate", wed.getText().toString());
        assertTrue(sameDrawable(wed, R.drawable.emptycongrat));
        TestSupport.waitFor("reaction removed", () -> feed().get(0).getReactCount().equals("0"));
        assertEquals("0", feed().get(0).getMyReact());

        // Leaving Home and returning reloads the list, so the labels and icons below come from the
        // stored reactions.
        click(main, R.id.upComingEvents);
        click(main, R.id.Home);
        RecyclerView again = list(main, R.id.postrec, 2);
        assertEquals("Congratulate", text(row(again, 0), R.id.reactevent));
        assertTrue(sameDrawable(row(again, 1).findViewById(R.id.reactevent), R.drawable.handshakeheart));
    }

    @Test
    public void upcomingShowsEventsFromTodayOnOnceOnEachVisit() throws Exception {
        String b = beaConnectedToAli();
        // The wedding from last week must be left out; the birthday dated today comes before next
        // week's wedding.
        wedding(b, "next week", LocalDate.now().plusDays(7));
        wedding(b, "last week", LocalDate.now().minusDays(7));
        birthday(b, "today", 0, "Sara");
        MainActivity main = openMainAsAli();
        click(main, R.id.upComingEvents);
        assertEquals(Arrays.asList("today", "next week"), column(list(main, R.id.postrec, 2), R.id.postdescription));

        click(main, R.id.Home);
        // On the second visit a fresh reply of two items is awaited, and the list must still hold
        // each event once.
        untilReply(main, UpComingEventsViewModel.class, "UpComingEventsLiveData", 2,
                () -> click(main, R.id.upComingEvents));
        assertEquals(Arrays.asList("today", "next week"),
                column(main.findViewById(R.id.postrec), R.id.postdescription));
    }

    @Test
    public void upcomingLoadsTheNextPageOnceAtTheEndOfTheList() throws Exception {
        String b = beaConnectedToAli();
        // The server sends upcoming events 1000 a page.
        for (int i = 1; i <= 1001; i++) {
            birthday(b, "wish " + i, 0, "Sara");
        }
        MainActivity main = openMainAsAli();
        click(main, R.id.upComingEvents);
        RecyclerView all = nextPage(main, R.id.postrec);
        all.smoothScrollToPosition(1000);
        // After the list already holds everything, scrolling to its end again and idling must not
        // change the count from 1001.
        TestSupport.idleFor(500);
        assertEquals(1001, all.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Bea Test", "Sara", "just now."), TestSupport.texts(row(all, 1000)).subList(0, 3));
    }

    @Test
    public void notificationsOpenEventRequestsOrTheCommentedEventAndShowOnceOnEachVisit() throws Exception {
        String a = ali();
        String ida = id(a);
        // Ali greets himself, passing his own id.
        birthday(a, "my party", Integer.parseInt(ida), "");
        String b = TestSupport.registerAndLogIn("bea", TestSupport.newMobile());
        connect(b, ida);
        InsertCommentEventsRequest c = new InsertCommentEventsRequest();
        // bea comments on ali's own event, and then sends ali her wedding, giving two
        // notifications with the sent event newest.
        c.setEventId(Integer.parseInt(myEvents(a).get(0)));
        c.setEventComment("Lovely!");
        api.InsertCommentEvents(c, b).execute();
        wedding(b, "our wedding", LocalDate.now().plusDays(3));
        send(b, myEvents(b).get(0), ida);

        MainActivity main = openMainAsAli();
        click(main, R.id.notification);
        RecyclerView notes = list(main, R.id.notifi_rec, 2);
        assertEquals(Arrays.asList("Bea Test", "Send Event", "bea Test sent you a wedding event", "just now."),
                TestSupport.texts(row(notes, 0)));
        assertEquals("Commented on your Event", text(row(notes, 1), R.id.notificationoperation));
        assertEquals("Lovely!", text(row(notes, 1), R.id.notificationtext));

        // Tapping the sent-event notification opens the event requests screen, holding the
        // wedding.
        row(notes, 0).performClick();
        TestSupport.waitFor("requests", () -> shown(main) instanceof RequestsEvents);
        assertEquals("our wedding", text(row(list(main, R.id.Requestspostrec, 1), 0), R.id.requestdescrip));

        // Coming back to notifications waits for a fresh reply of two, which must show both
        // notifications once in the same order.
        untilReply(main, NotificationViewModel.class, "NotificationLiveData", 2, () -> click(main, R.id.notification));
        RecyclerView again = main.findViewById(R.id.notifi_rec);
        assertEquals(Arrays.asList("Send Event", "Commented on your Event"), column(again, R.id.notificationoperation));
        row(again, 1).performClick();
        TestSupport.waitFor("details", () -> shown(main) instanceof EventDetails
                && text(main.findViewById(R.id.flFragment), R.id.eventdetailsdescription).equals("my party"));
    }

    @Test
    public void notificationsLoadTheNextPageAtTheBottomOnce() throws Exception {
        String b = beaConnectedToAli();
        // beaConnectedToAli drops ali's header, so ali is signed in again with the stored mobile
        // to get it.
        String a = TestSupport.registerAndLogIn("ali", mobA);
        birthday(a, "my party", 0, "Sara");
        InsertCommentEventsRequest c = new InsertCommentEventsRequest();
        // One request object is reused, and only the comment changes on each pass, so all 1001
        // comments land on the same event.
        c.setEventId(Integer.parseInt(myEvents(a).get(0)));
        // The server sends 1000 notifications a page.
        for (int i = 1; i <= 1001; i++) {
            c.setEventComment("note " + i);
            api.InsertCommentEvents(c, b).execute();
        }
        MainActivity main = openMainAsAli();
        click(main, R.id.notification);
        RecyclerView all = nextPage(main, R.id.notifi_rec);
        // Notifications come newest first: note 1001 is row 0 and note 1 is row 1000.
        assertEquals("note 1001", text(row(all, 0), R.id.notificationtext));
        assertEquals("note 1", text(row(all, 1000), R.id.notificationtext));
    }

    @Test
    public void eventRequestsAcceptIntoTheFeedDeleteAndOpenAgain() throws Exception {
        String ida = id(ali());
        String c = TestSupport.registerAndLogIn("cem", TestSupport.newMobile());
        String idc = id(c);
        wedding(c, "cem wedding", LocalDate.now().plusDays(3));
        birthday(c, "cem birthday", 0, "Sara");
        String b = TestSupport.registerAndLogIn("bea", TestSupport.newMobile());
        // The ids are joined with a comma, so bea is connected to both ali and cem.
        connect(b, ida + "," + idc);
        // cs is newest first: cs.get(1) is the wedding and cs.get(0) the birthday. The wedding is
        // sent first and the list shows it first.
        List<String> cs = myEvents(c);
        send(b, cs.get(1), ida);
        send(b, cs.get(0), ida);

        MainActivity main = openMainAsAli();
        click(main, R.id.MoreDrawer);
        click(main, R.id.EventRequests);
        RecyclerView reqs = list(main, R.id.Requestspostrec, 2);
        assertEquals(Arrays.asList("cem wedding", "cem birthday"), column(reqs, R.id.requestdescrip));
        assertEquals("Bea Test", text(row(reqs, 0), R.id.nameee));
        // Accept drops the row at once, and Delete empties the list; only the accepted wedding
        // reaches ali's feed.
        row(reqs, 0).findViewById(R.id.Accept).performClick();
        assertEquals(Arrays.asList("cem birthday"), column(reqs, R.id.requestdescrip));
        row(reqs, 0).findViewById(R.id.Delete).performClick();
        assertEquals(0, reqs.getAdapter().getItemCount());
        TestSupport.waitFor("requests answered", () -> served(api.GetRequestsEvents(me())).getData().isEmpty());
        // The screen's listener (it logs "gg") hears of each of the two answers once.
        TestSupport.waitFor("both answers", () -> ShadowLog.getLogsForTag("RTresponseid").size() == 2);
        assertEquals(2, ShadowLog.getLogsForTag("gg").size());
        assertEquals(1, feed().size());
        assertEquals("cem wedding", feed().get(0).getDescription());

        // Back returns to the More screen, from which event requests are opened again.
        main.onBackPressed();
        TestSupport.waitFor("More", () -> main.findViewById(R.id.EventRequests) != null);
        // A fresh reply of zero requests is awaited, and the same requests fragment type must be
        // shown with an empty list.
        untilReply(main, RequestsEventsViewModel.class, "RequestsEventsLiveData", 0, () -> click(main, R.id.EventRequests));
        assertSame(RequestsEvents.class, shown(main).getClass());
        assertEquals(0, list(main, R.id.Requestspostrec, 0).getAdapter().getItemCount());
        click(main, R.id.Home);
        assertEquals(Arrays.asList("cem wedding"), column(list(main, R.id.postrec, 1), R.id.postdescription));
    }

    @Test
    public void tappingARowOpensItsDetailsAndItsSendButtonOpensSendEvent() throws Exception {
        String b = beaConnectedToAli();
        birthday(b, "first", 0, "Sara");
        birthday(b, "second", 0, "Sara");
        List<String> ids = myEvents(b);
        MainActivity main = openMainAsAli();
        // Newest first, so row 1 is "first".
        row(list(main, R.id.postrec, 2), 1).performClick();
        TestSupport.waitFor("details", () -> shown(main) instanceof EventDetails
                && text(main.findViewById(R.id.flFragment), R.id.eventdetailsdescription).equals("first"));

        main.onBackPressed();
        row(list(main, R.id.postrec, 2), 0).findViewById(R.id.send_btn).performClick();
        TestSupport.waitFor("send event", () -> shown(main) instanceof SendEvent);
        // The fragment's private id field is read by reflection; it must equal the id of "second",
        // bea's newest event, whose Send button was pressed.
        Field id = SendEvent.class.getDeclaredField("id");
        id.setAccessible(true);
        assertEquals(ids.get(0), id.get(shown(main)));
        // Waits until the screen's text includes "bea Test".
        TestSupport.waitFor("connections", () -> TestSupport.texts(main.findViewById(R.id.flFragment)).contains("bea Test"));
    }

    // ---- rules and branches

    @Test
    public void aNewUserSeesTheEmptyStatePictureOnEachFeed() throws Exception {
        // A newly registered user with no events or connections, signed in directly.
        MainActivity main = TestSupport.signedInMain("ali");
        for (int tab : new int[]{R.id.Home, R.id.upComingEvents, R.id.notification}) {
            click(main, tab);
            TestSupport.waitFor("empty state", () -> main.findViewById(R.id.zerostate).getVisibility() == View.VISIBLE);
            // Notifications use their own list id; the other tabs share postrec.
            int list = tab == R.id.notification ? R.id.notifi_rec : R.id.postrec;
            assertFalse(main.findViewById(list).isShown());
        }
    }

    @Test
    public void feedAgesCountFromTheDeviceClockInEnglishAndArabic() throws Exception {
        // The default zone and locale are saved here and restored in finally, so later tests do
        // not run with the changed ones.
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            // A Thai device formats dates in its own (Buddhist) calendar.
            Locale.setDefault(new Locale("th", "TH"));
            String a = ali();
            birthday(a, "one", 0, "Sara");
            birthday(a, "two", 0, "Sara");
            // The device clock now reads seven minutes past the server's.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+00:07"));
            // With the clock moved, the home feed shows row 0 as "just now." and row 1 as "7 m.",
            // while the profile list and the event details show "7 m.".
            MainActivity main = openMainAsAli();
            RecyclerView feed = list(main, R.id.postrec, 2);
            assertEquals(Arrays.asList("just now.", "7 m."), column(feed, R.id.postdate));
            click(main, R.id.profile);
            assertEquals(Arrays.asList("7 m.", "7 m."), column(list(main, R.id.profilerec, 2), R.id.postdate));
            row(main.findViewById(R.id.profilerec), 0).performClick();
            TestSupport.waitFor("details", () -> text(main.findViewById(R.id.flFragment), R.id.eventdetailstime).equals("7 m."));

            // Switching the app language to Arabic changes the minute suffix in the ages shown on
            // the upcoming list.
            Preferance.getInstance().setlanguage("ar");
            click(main, R.id.upComingEvents);
            assertEquals(Arrays.asList("7 د.", "7 د."), column(list(main, R.id.postrec, 2), R.id.postdate));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }
}
