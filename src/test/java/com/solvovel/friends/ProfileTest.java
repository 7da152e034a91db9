/*
 * Tests the Profile tab: its header counts and photo, the list of the user's own events with its
 * paging, reacting and deleting from a row, opening details or SendEvent, and editing a birthday.
 * Events are created straight through the API by birthday() and obituary(), and myEvents() reads
 * them back in the server's order, so each screen action is checked against what was stored. The
 * tall-screen setting lets the row helpers read laid-out children directly.
 */
package com.solvovel.friends;

import static com.solvovel.friends.TestSupport.me;
import static com.solvovel.friends.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.EventDetails.EventDetails;
import com.solvovel.friends.SendEvent.SendEvent;
import com.solvovel.friends.Request.AddObituaryRequest;
import com.solvovel.friends.Request.AddOtherEventRequest;
import com.solvovel.friends.Request.EditPhotoRequest;
import com.solvovel.friends.Response.HomeNewFeedResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A tall screen, so every event row of the profile is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProfileTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Posts a birthday through AddOtherEvent with event id 0, a data-URI template string, greeting
     * person id 0 and the given name; the reply is not checked.
     */
    static void birthday(String description, String person) throws Exception {
        AddOtherEventRequest b = new AddOtherEventRequest();
        b.setEventId(0);
        b.seteTypeV("birthday");
        b.seteTempleteV("data:image/png;base64,null");
        b.seteDescriptionV(description);
        b.seteGreetingPersonV(0);
        b.seteGreetingPersonNameV(person);
        FriendezClient.getINSTANCE().getService().AddOtherEvent(b, me()).execute();
    }

    /**
     * Posts an obituary for "Old Tom" with deceased id 0 and the given description.
     */
    static void obituary(String description) throws Exception {
        AddObituaryRequest o = new AddObituaryRequest();
        o.seteDeceasedNameV("Old Tom");
        o.seteDeceasedIdV(0);
        o.seteDescriptionV(description);
        FriendezClient.getINSTANCE().getService().AddObituary(o, me()).execute();
    }

    /** "type:description:my_react" of each of my events, as the server lists them. */
    static List<String> myEvents() throws Exception {
        List<String> out = new ArrayList<>();
        // Reads page 1 only; the reaction flag is appended last, as in "birthday:Wish Sam well:1"
        // after a reaction.
        for (HomeNewFeedResponse e : FriendezClient.getINSTANCE().getService().GetMyEent(1, me()).execute().body().getData()) {
            out.add(e.getType() + ":" + e.getDescription() + ":" + e.getMyReact());
        }
        return out;
    }

    /** The descriptions of the event rows shown, top to bottom. */
    static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.profilerec);
        List<String> out = new ArrayList<>();
        // A missing list gives an empty result, so waits can poll before the Profile fragment
        // exists; only laid-out children are read.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.postdescription)).getText().toString());
        }
        return out;
    }

    /**
     * Posts a birthday and then an obituary, opens Profile and waits for both rows; the obituary
     * is listed first.
     */
    static MainActivity profileWithTwoEvents() throws Exception {
        MainActivity main = TestSupport.signedInMain("Mona");
        birthday("Wish Sam well", "Sam");
        obituary("Rest in peace");
        main.findViewById(R.id.profile).performClick();
        TestSupport.waitFor("my events", () -> rows(main).size() >= 2);
        return main;
    }

    @Test
    public void profileShowsHeaderAndMyEventsOnceOnASecondVisit() throws Exception {
        String[] others = ConnectionsTest.users("Bob", "Amy");
        MainActivity main = TestSupport.signedInMain("Mona");
        // Mona is connected to Bob and Amy, so the header must count two connections.
        ConnectionsTest.connect(me(), ConnectionsTest.id(others[0]) + "," + ConnectionsTest.id(others[1]));
        birthday("Wish Sam well", "Sam");
        obituary("Rest in peace");
        EditPhotoRequest photo = new EditPhotoRequest();
        photo.setProfilePic("data:image/png;base64," + Base64.encodeToString(MyProfileTest.PNG, Base64.NO_WRAP));
        FriendezClient.getINSTANCE().getService().EditPhoto(photo, me()).execute();

        main.findViewById(R.id.profile).performClick();
        // The activity-scoped user list first replays the counts read at sign-in.
        TestSupport.waitFor("header", () -> main.findViewById(R.id.username) != null
                && text(main, R.id.username).equals("Mona Test") && text(main, R.id.eventcount).equals("2"));
        assertEquals("2", text(main, R.id.connectioncount));
        String pic = FriendezClient.getINSTANCE().getService().GetUser(me()).execute().body().getData().get(0).getProfilePic();
        // The photo URL kept in Preferance must match the server's stored picture.
        assertEquals(pic, Preferance.getInstance().getPhoto());
        TestSupport.waitFor("photo", () -> TestSupport.showsPicture(main.findViewById(R.id.my_img)));
        TestSupport.waitFor("my events", () -> rows(main).size() >= 2);
        // Events appear newest first.
        assertEquals(List.of("Rest in peace", "Wish Sam well"), rows(main));

        main.findViewById(R.id.Home).performClick();
        main.findViewById(R.id.profile).performClick();
        TestSupport.idleFor(1500);
        // Coming back to Profile after Home must not add the same rows a second time.
        assertEquals(List.of("Rest in peace", "Wish Sam well"), rows(main));
    }

    /** The profile's event list once it holds n rows. */
    static RecyclerView events(MainActivity main, int n) {
        TestSupport.waitFor(n + " rows", () -> {
            RecyclerView list = main.findViewById(R.id.profilerec);
            // Counts adapter items, not laid-out children, so it also works for lists taller than
            // the screen.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        });
        return main.findViewById(R.id.profilerec);
    }

    static String description(RecyclerView list, int i) {
        // Scrolls to the row and waits for its view holder before reading it, since off-screen
        // rows have no view.
        list.scrollToPosition(i);
        TestSupport.waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.postdescription)).getText().toString();
    }

    @Test
    public void myEventsLoadTheNextPageAtTheBottomOnce() throws Exception {
        MainActivity main = TestSupport.signedInMain("Mona");
        // The server lists 1000 of my events a page.
        for (int i = 1; i <= 1001; i++) {
            // With 1001 birthdays, the second page holds exactly one event, "wish 1".
            birthday("wish " + i, "Sam");
        }
        main.findViewById(R.id.profile).performClick();
        RecyclerView list = events(main, 1000);
        assertEquals("wish 1001", description(list, 0));
        // Reading row 995 scrolls near the end first; the smooth scroll to the last row then
        // starts the next-page load, during which the refresh spinner shows.
        description(list, 995);
        list.smoothScrollToPosition(999);
        TestSupport.stepUntilVisible("spinner while the next page loads", main.findViewById(R.id.refresh));
        RecyclerView all = events(main, 1001);
        // The spinner is hidden again once the extra row has arrived.
        assertEquals(View.GONE, main.findViewById(R.id.refresh).getVisibility());
        assertEquals("wish 1001", description(all, 0));
        assertEquals("wish 1", description(all, 1000));
    }

    static View row(MainActivity main, String description) {
        return TestSupport.rowWith(main.findViewById(R.id.profilerec), description);
    }

    static String react(MainActivity main, String description) {
        return ((TextView) row(main, description).findViewById(R.id.reactevent)).getText().toString();
    }

    @Test
    public void reactFromARowAndDeleteFromItsMenu() throws Exception {
        MainActivity main = profileWithTwoEvents();
        // The birthday row's react label changes from "Congratulate" to "Congratulated" once
        // tapped.
        assertEquals("Congratulate", react(main, "Wish Sam well"));
        // Toasts are reset so the count at the end covers only this test's actions from here on.
        ShadowToast.reset();
        row(main, "Wish Sam well").findViewById(R.id.reactevent).performClick();
        row(main, "Rest in peace").findViewById(R.id.reactevent).performClick();
        assertEquals("Congratulated", react(main, "Wish Sam well"));
        // Both reactions are stored as 1, in the list's order.
        TestSupport.waitForEqual("reactions stored", List.of("obituary:Rest in peace:1", "birthday:Wish Sam well:1"), ProfileTest::myEvents);
        TestSupport.waitFor("toast", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        row(main, "Wish Sam well").findViewById(R.id.edit_btn).performClick();
        // The row's edit menu offers Delete, which removes the row on screen and on the server.
        TestSupport.pickFromPopup("Delete");
        TestSupport.waitFor("deleted", () -> !rows(main).contains("Wish Sam well"));
        assertEquals(List.of("Rest in peace"), rows(main));
        TestSupport.waitForEqual("server deleted", List.of("obituary:Rest in peace:1"), ProfileTest::myEvents);
        // A delete refused by the server (the session has expired) shows its answer.
        String token = Preferance.getInstance().getToken();
        Preferance.getInstance().setToken("expired");
        row(main, "Rest in peace").findViewById(R.id.edit_btn).performClick();
        TestSupport.pickFromPopup("Delete");
        TestSupport.waitFor("answer", () -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        // The real token is restored so myEvents() can read the server again.
        Preferance.getInstance().setToken(token);
        TestSupport.idleFor(300);
        // One toast for the condolence and one for each delete, each with its own reply.
        assertEquals(3, ShadowToast.shownToastCount());
        // The refused delete left the obituary in place.
        assertEquals(List.of("obituary:Rest in peace:1"), myEvents());
    }

    @Test
    public void tappingARowOpensDetailsAndSendOpensSendEvent() throws Exception {
        MainActivity main = profileWithTwoEvents();
        // Tapping a row opens EventDetails with that event's description.
        row(main, "Rest in peace").performClick();
        TestSupport.waitFor("details", () -> TestSupport.texts(main.findViewById(R.id.flFragment)).contains("Rest in peace"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof EventDetails);

        main.findViewById(R.id.profile).performClick();
        TestSupport.waitFor("my events", () -> rows(main).size() >= 2);
        // The send button on a row opens SendEvent.
        row(main, "Wish Sam well").findViewById(R.id.send_btn).performClick();
        TestSupport.waitFor("send event", () ->
                main.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof SendEvent);
    }

    /**
     * Reads an EditText's current text by id from the whole activity.
     */
    static String field(MainActivity main, int id) {
        return ((EditText) main.findViewById(id)).getText().toString();
    }

    @Test
    public void editOnABirthdayOpensItsFormAndYesUpdatesIt() throws Exception {
        MainActivity main = profileWithTwoEvents();
        row(main, "Wish Sam well").findViewById(R.id.edit_btn).performClick();
        // Edit from the row's menu opens the birthday form filled with that event's text and
        // person.
        TestSupport.pickFromPopup("Edit");
        TestSupport.waitFor("birthday form", () -> main.findViewById(R.id.input_GreetingText) != null);
        assertEquals("Wish Sam well", field(main, R.id.input_GreetingText));
        assertEquals("Sam", field(main, R.id.input_GreetingPerson));

        ((EditText) main.findViewById(R.id.input_GreetingText)).setText("Happy birthday Sam");
        // The write permission is granted before Preview is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.Preview).performClick();
        TestSupport.waitFor("preview", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Add asks to confirm in a dialog, and textViewYes confirms it.
        main.findViewById(R.id.Add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewYes).performClick();
        // The server then lists the new description; reactions stay 0 and the obituary stays
        // first.
        TestSupport.waitForEqual("updated", List.of("obituary:Rest in peace:0", "birthday:Happy birthday Sam:0"), ProfileTest::myEvents);
    }
}
