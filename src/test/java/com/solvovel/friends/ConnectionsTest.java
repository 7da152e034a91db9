/*
 * Robolectric tests of the Connections and Build Relation screens against a server started before
 * each test. Each test registers users through the real API client, links them with connect,
 * drives MainActivity by clicking views, and checks both the visible texts and what the server
 * lists afterwards. The helpers keep a fixed order: users and a signed-in main come first,
 * connections are inserted next, and only then is the tab clicked, so the first load already sees
 * them. A ContentProvider registered under the contacts authority answers address book queries
 * from the static PEOPLE list, which each test that uses it clears first.
 */
package com.solvovel.friends;

import static com.solvovel.friends.TestSupport.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.BuildRelation.BuildRelationViewModel;
import com.solvovel.friends.ContactFollow.ContactFollowModel;
import com.solvovel.friends.MyConnection.MyConnectionViewModel;
import com.solvovel.friends.Request.ContactFollowRequest;
import com.solvovel.friends.Request.InsertConnection;
import com.solvovel.friends.Request.InsertRelationReqest;
import com.solvovel.friends.Request.RegistrationRequest;
import com.solvovel.friends.Response.GetConnectionsResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with the server up; tests still create fresh
        // users with new mobiles.
        TestSupport.startServer();
    }

    /**
     * Posts one InsertConnection for the token's user with the ids comma-joined, for example
     * "4,7". execute runs synchronously and the reply is ignored, so a failure shows up only in
     * later assertions.
     */
    static void connect(String token, String ids) throws Exception {
        InsertConnection c = new InsertConnection();
        c.setIds(ids);
        FriendezClient.getINSTANCE().getService().InsertConnection(c, token).execute();
    }

    /** Registers users with the given first names (last name "Test") and returns their tokens. */
    static String[] users(String... names) throws Exception {
        String[] tokens = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // A fresh mobile for each user avoids the taken-mobile reply, since tests reuse names
            // such as Bob.
            tokens[i] = TestSupport.registerAndLogIn(names[i], TestSupport.newMobile());
        }
        return tokens;
    }

    static String id(String token) throws Exception {
        // Reads the id of the first user in GetUser's reply for that token; a null body would
        // throw NullPointerException.
        return FriendezClient.getINSTANCE().getService().GetUser(token).execute().body().getData().get(0).getId();
    }

    /**
     * All texts in the window, including the count label, which sits outside the list.
     */
    static List<String> shown(MainActivity main) {
        return TestSupport.texts(main.getWindow().getDecorView());
    }

    static List<String> list(MainActivity main) {
        // Texts inside the list RecyclerView only, so the count label is not included.
        return TestSupport.texts(main.findViewById(R.id.myconnectionrec));
    }

    /** "name=relation" for each connection the server lists. */
    static List<String> connections(String token) throws Exception {
        List<String> out = new ArrayList<>();
        // Reads page 1 only, which is enough for the few connections these tests make; a missing
        // relation appears as an empty suffix, for example "Bob Test=".
        for (GetConnectionsResponse c : FriendezClient.getINSTANCE().getService().GetConnections(1, token).execute().body().getData()) {
            out.add(c.getName() + "=" + c.getRelation());
        }
        return out;
    }

    /** Signs in a user connected to amy, bob and ben, bob also to amy, and opens the Connections tab. */
    static MainActivity connectionsTab() throws Exception {
        String[] others = users("Bob", "Amy", "Ben");
        MainActivity main = TestSupport.signedInMain("Mona");
        // Mona connects to all three, then Bob connects to Amy, so Amy and Bob each share one
        // connection with Mona and Ben shares none.
        connect(me(), id(others[0]) + "," + id(others[1]) + "," + id(others[2]));
        connect(others[0], id(others[1]));
        // Opens the tab only after the server holds the links, so the first load already has them.
        main.findViewById(R.id.myConnection).performClick();
        TestSupport.waitFor("groups", () -> shown(main).contains("( 3 )") && list(main).contains("Ben Test"));
        // The tab asks for the connections twice; the later reply must not land after a change.
        TestSupport.idleFor(1000);
        return main;
    }

    @Test
    public void connectionsTabShowsEmptyStateThenGroupsByLetterWithCountAndMutuals() throws Exception {
        String[] others = users("Bob", "Amy", "Ben");
        MainActivity main = TestSupport.signedInMain("Mona");
        main.findViewById(R.id.myConnection).performClick();
        // Before any connection exists, the list shows its zero state and the count label reads (
        // 0 ).
        TestSupport.waitFor("empty state", () -> main.findViewById(R.id.zerostate).isShown()
                && shown(main).contains("( 0 )"));

        connect(me(), id(others[0]) + "," + id(others[1]) + "," + id(others[2]));
        connect(others[0], id(others[1]));
        // Clicking the tab header again refetches, which picks up the connections made after the
        // first load.
        main.findViewById(R.id.MyConnectionLinear).performClick();
        TestSupport.waitFor("groups", () -> shown(main).contains("( 3 )") && shown(main).contains("Ben Test"));
        assertFalse(main.findViewById(R.id.zerostate).isShown());
        assertEquals(List.of("A", "Amy Test", "1 Mutual Connections", "\u22ee", "B", "Bob Test", "1 Mutual Connections", "\u22ee",
                "Ben Test", "0 Mutual Connections", "\u22ee"), list(main));
    }

    @Test
    public void deletingFromTheRowMenuDropsRowEmptiedGroupAndCount() throws Exception {
        MainActivity main = connectionsTab();
        // Opens the row's menu through its more button, then picks Delete.
        TestSupport.rowWith(main.findViewById(R.id.myconnectionrec), "Amy Test").findViewById(R.id.more).performClick();
        TestSupport.pickFromPopup("Delete");
        TestSupport.waitFor("row gone", () -> !list(main).contains("Amy Test"));
        // With Amy gone the A group has no rows left, so its header disappears too and the count
        // drops from 3 to 2.
        assertEquals(List.of("B", "Bob Test", "1 Mutual Connections", "\u22ee", "Ben Test", "0 Mutual Connections", "\u22ee"),
                list(main));
        assertTrue(shown(main).contains("( 2 )"));
        TestSupport.rowWith(main.findViewById(R.id.myconnectionrec), "Ben Test").findViewById(R.id.more).performClick();
        TestSupport.pickFromPopup("Delete");
        // Polls the server list until only Bob is left, which confirms that both deletes reached
        // the server and not just the screen.
        TestSupport.waitForEqual("server forgot both", List.of("Bob Test="), () -> connections(me()));
        // B still holds Bob, so its header stays and only Ben's row is dropped.
        assertEquals(List.of("B", "Bob Test", "1 Mutual Connections", "\u22ee"), list(main));
        assertTrue(shown(main).contains("( 1 )"));
    }

    /** The server sends 1000 connections a page: the 1001st comes on page 2, once the list stops at its end. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageOfConnections() throws Exception {
        List<String> mobiles = new ArrayList<>();
        // Registers the 1001 users on 32 threads; each loop pass builds its own request, so no
        // request object is shared between threads.
        ExecutorService pool = Executors.newFixedThreadPool(32);
        List<Future<?>> done = new ArrayList<>();
        for (int i = 0; i <= 1000; i++) {
            RegistrationRequest reg = new RegistrationRequest();
            mobiles.add(TestSupport.newMobile());
            // Names cycle through 25 letters, A to Y, by i % 25: i = 0 gives Ax0, i = 24 gives
            // Yx24, and i = 25 gives Ax25 again. The last user, i = 1000, is Zed, the only Z.
            reg.setFirstName(i < 1000 ? (char) ('A' + i % 25) + "x" + i : "Zed");
            reg.setLastName("Test");
            reg.setMobile(mobiles.get(i));
            reg.setProfilePic("data:image/png;base64,null");
            done.add(pool.submit(() -> FriendezClient.getINSTANCE().getService().getRegistration(reg).execute()));
        }
        // get waits for every registration and rethrows any failure as ExecutionException before
        // the test goes on.
        for (Future<?> f : done) {
            f.get();
        }
        pool.shutdown();
        MainActivity main = TestSupport.signedInMain("Mona");
        ContactFollowRequest all = new ContactFollowRequest();
        // Looks up all 1001 mobiles in one comma-joined request, turning them into user ids for a
        // single connect call.
        all.setMobile(String.join(",", mobiles));
        List<String> ids = new ArrayList<>();
        for (ContactFollowModel u : FriendezClient.getINSTANCE().getService().getContactFollow(all, me()).execute().body().getData()) {
            ids.add(u.getId());
        }
        connect(me(), String.join(",", ids));
        main.findViewById(R.id.myConnection).performClick();
        // The count shows all 1001 even though the first page holds only 1000 of them.
        TestSupport.waitFor("first page", () -> shown(main).contains("( 1001 )") && list(main).contains("A"));
        TestSupport.idleFor(1000);
        RecyclerView groups = main.findViewById(R.id.myconnectionrec);
        // One adapter item per letter group: the 1000 names on page 1 fill exactly the 25 groups A
        // to Y.
        assertEquals(25, groups.getAdapter().getItemCount());

        // Scrolls to the last group, Y; the drag past the end that follows is what asks for page
        // 2.
        groups.scrollToPosition(24);
        TestSupport.waitFor("at the end", () -> list(main).contains("Y"));
        groups.smoothScrollBy(0, 500);
        // Page 2 brings only Zed, which opens a 26th group, Z.
        TestSupport.waitFor("second page", () -> groups.getAdapter().getItemCount() == 26);
        groups.scrollToPosition(25);
        TestSupport.waitFor("shown", () -> list(main).contains("Zed Test"));
        // The Z group comes last and holds Zed alone, with no mutual connections.
        assertEquals(List.of("Z", "Zed Test", "0 Mutual Connections", "\u22ee"),
                list(main).subList(list(main).indexOf("Z"), list(main).size()));

        // The tab asks again from page 1; the suggestions' end asks for no connections page.
        main.findViewById(R.id.MyConnectionLinear).performClick();
        TestSupport.idleFor(1000);
        // Refetching from page 1 drops the appended page, leaving the 25 groups again.
        assertEquals(25, groups.getAdapter().getItemCount());
        String samMobile = TestSupport.newMobile();
        RegistrationRequest sam = new RegistrationRequest();
        sam.setFirstName("Sam");
        sam.setLastName("Test");
        sam.setMobile(samMobile);
        sam.setProfilePic("data:image/png;base64,null");
        FriendezClient.getINSTANCE().getService().getRegistration(sam).execute();
        // Sam is the only contact, so the suggestions list can hold at most Sam.
        Contacts.PEOPLE.clear();
        Contacts.PEOPLE.add(new String[]{"Sam", samMobile});
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Granted before the click here, whereas the suggestions test answers the permission
        // request by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.findViewById(R.id.SuggestionsLinear).performClick();
        TestSupport.waitFor("suggestions", () -> list(main).contains("Sam Test"));
        // Drags past the end of the suggestions list; a second later the list must still be Sam's
        // group alone, ending with its Follow button.
        groups.smoothScrollBy(0, 500);
        TestSupport.idleFor(1000);
        assertEquals(List.of("S", "Sam Test", "0 Mutual Connections", "Follow"), list(main));

        // A row deleted from page 1 stays gone when the next page comes.
        main.findViewById(R.id.MyConnectionLinear).performClick();
        TestSupport.idleFor(1000);
        // Ax0 is a row of group A; Ax25 is another A row on page 1, and its presence shows that
        // the list redrew after the delete.
        TestSupport.rowWith(groups, "Ax0 Test").findViewById(R.id.more).performClick();
        TestSupport.pickFromPopup("Delete");
        TestSupport.waitFor("deleted", () -> !list(main).contains("Ax0 Test") && list(main).contains("Ax25 Test"));
        groups.scrollToPosition(24);
        TestSupport.waitFor("at the end", () -> list(main).contains("Y"));
        // Loads page 2 again after the delete, then checks that group A at the top still lacks
        // Ax0, so merging the page did not bring the deleted row back.
        groups.smoothScrollBy(0, 500);
        TestSupport.idleFor(1000);
        groups.scrollToPosition(0);
        TestSupport.waitFor("first group", () -> list(main).contains("Ax25 Test"));
        assertFalse(list(main).contains("Ax0 Test"));
    }

    /** The device's address book: contacts with one phone number each. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so all tests share it; each test that registers the provider clears it and adds
         * its own contacts, each a {name, phone} pair.
         */
        static final List<String[]> PEOPLE = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any URI whose path starts with /contacts gets the contact list; every other query is
            // treated as a phone lookup.
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                for (int i = 0; i < PEOPLE.size(); i++) {
                    // Each contact's _ID is its index in PEOPLE as a string, and every contact
                    // reports having a phone number.
                    c.addRow(new Object[]{"" + i, PEOPLE.get(i)[0], "1"});
                }
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Expects the contact's _ID as the first selection argument and returns that contact's
            // single phone number; for example, args {"1"} yields PEOPLE.get(1)[1]. Null args
            // would throw.
            c.addRow(new Object[]{PEOPLE.get(Integer.parseInt(args[0]))[1]});
            return c;
        }

        @Override
        public boolean onCreate() {
            // There is nothing to set up; returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void suggestionsFromContactsFollowOneThenItIsAConnection() throws Exception {
        String zoe = TestSupport.newMobile(), cid = TestSupport.newMobile(), bob = TestSupport.newMobile();
        TestSupport.registerAndLogIn("Zoe", zoe);
        TestSupport.registerAndLogIn("Cid", cid);
        String bobToken = TestSupport.registerAndLogIn("Bob", bob);
        MainActivity main = TestSupport.signedInMain("Mona");
        // Bob is already a connection before any contacts are read.
        connect(me(), id(bobToken));
        Contacts.PEOPLE.clear();
        // The contacts mix cases: Mona's own number, an existing connection (Bob), Cid's number
        // with a space after three digits, Zoe's number with a +2 prefix, and an unregistered
        // number.
        Contacts.PEOPLE.add(new String[]{"Me", Preferance.getInstance().getnumber()});
        Contacts.PEOPLE.add(new String[]{"Bob", bob});
        Contacts.PEOPLE.add(new String[]{"Cid", cid.substring(0, 3) + " " + cid.substring(3)});
        Contacts.PEOPLE.add(new String[]{"Zoe", "+2" + zoe});
        Contacts.PEOPLE.add(new String[]{"Nobody", "0109999999"});
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        main.findViewById(R.id.myConnection).performClick();
        TestSupport.waitFor("connections", () -> shown(main).contains("( 1 )") && list(main).contains("Bob Test"));
        // The tab asks for the connections twice; a late reply would redraw them over suggestions.
        TestSupport.idleFor(1000);
        main.findViewById(R.id.SuggestionsLinear).performClick();
        // Clicking Suggestions asks for READ_CONTACTS; the test grants it and delivers the result
        // itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor("suggestions", () -> list(main).contains("Zoe Test"));
        // Only Cid and Zoe are suggested: Mona's own number, the existing connection and the
        // unknown number are left out, while the spaced and prefixed numbers still match.
        assertEquals(List.of("C", "Cid Test", "0 Mutual Connections", "Follow", "Z", "Zoe Test", "0 Mutual Connections", "Follow"),
                list(main));

        // Following Cid makes him a connection: the count goes from 1 to 2, and his row leaves the
        // suggestions.
        TestSupport.rowWith(main.findViewById(R.id.myconnectionrec), "Cid Test").findViewById(R.id.suggestionFollow).performClick();
        TestSupport.waitFor("followed", () -> shown(main).contains("( 2 )"));
        assertEquals(List.of("Z", "Zoe Test", "0 Mutual Connections", "Follow"), list(main));
        main.findViewById(R.id.MyConnectionLinear).performClick();
        TestSupport.waitFor("listed", () -> list(main).contains("Cid Test"));
        assertEquals(List.of("B", "Bob Test", "0 Mutual Connections", "\u22ee", "C", "Cid Test", "0 Mutual Connections", "\u22ee"),
                list(main));
        // The server lists both connections, with no relation on either.
        assertEquals(List.of("Bob Test=", "Cid Test="), connections(me()));
    }

    /** Once the Connections screen is left, nothing of it still waits on its lists. */
    @Test
    public void leavingConnectionsStopsWatchingItsLists() throws Exception {
        MainActivity main = connectionsTab();
        Contacts.PEOPLE.clear();
        // A lone unregistered contact gives an empty suggestions list.
        Contacts.PEOPLE.add(new String[]{"Nobody", "0109999999"});
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.findViewById(R.id.SuggestionsLinear).performClick();
        TestSupport.waitFor("no suggestions", () -> main.findViewById(R.id.zerostate).isShown());
        // Scoped to the activity, so this returns the one instance held for main; the assertion
        // that follows shows the screen observes this same instance.
        MyConnectionViewModel lists = ViewModelProviders.of(main).get(MyConnectionViewModel.class);
        assertTrue(lists.GetConnectionsLiveData.hasObservers() && lists.suggetionLiveData.hasObservers());

        main.findViewById(R.id.Home).performClick();
        // Home replaces the screen, and the list's id can no longer be found once the screen is
        // gone.
        TestSupport.waitFor("home", () -> main.findViewById(R.id.myconnectionrec) == null);
        // Neither list may keep an observer after the screen is gone.
        assertFalse(lists.GetConnectionsLiveData.hasObservers());
        assertFalse(lists.suggetionLiveData.hasObservers());
    }

    /**
     * Reaches Build Relation through the profile tab and waits until Bob's row is listed, so
     * callers need a connection named Bob.
     */
    static void buildRelations(MainActivity main) {
        main.findViewById(R.id.profile).performClick();
        TestSupport.waitFor("profile", () -> main.findViewById(R.id.BuildRelationsbtn) != null);
        main.findViewById(R.id.BuildRelationsbtn).performClick();
        TestSupport.waitFor("relations", () -> TestSupport.texts(main.findViewById(R.id.BuildRelationrec)).contains("Bob Test"));
    }

    /**
     * Each row's relation button has the id Follow; option is the view id of a choice in the
     * dialog that button opens, for example R.id.mother_container.
     */
    static void pickRelation(MainActivity main, String name, int option) {
        TestSupport.rowWith(main.findViewById(R.id.BuildRelationrec), name).findViewById(R.id.Follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void buildRelationSetsAndClearsRelationsOnTheServer() throws Exception {
        String[] others = users("Bob", "Amy");
        MainActivity main = TestSupport.signedInMain("Mona");
        connect(me(), id(others[0]) + "," + id(others[1]));
        InsertRelationReqest brother = new InsertRelationReqest();
        // Sets Bob's relation through the API first, so the screen must show a relation it did not
        // set itself.
        brother.setRelationalUser(Integer.parseInt(id(others[0])));
        brother.setRelation("Brother");
        FriendezClient.getINSTANCE().getService().InsertRelation(brother, me()).execute();

        buildRelations(main);
        // A connection without a relation shows SetRelation, written without a space.
        assertEquals(List.of("A", "Amy Test", "0 Mutual Connections", "SetRelation", "B", "Bob Test", "0 Mutual Connections", "Brother"),
                TestSupport.texts(main.findViewById(R.id.BuildRelationrec)));
        pickRelation(main, "Amy Test", R.id.mother_container);
        // setRelationLinear clears the relation; the cleared row reads Set Relation with a space,
        // unlike the SetRelation shown on load.
        pickRelation(main, "Bob Test", R.id.setRelationLinear);
        assertEquals(List.of("A", "Amy Test", "0 Mutual Connections", "Mother", "B", "Bob Test", "0 Mutual Connections", "Set Relation"),
                TestSupport.texts(main.findViewById(R.id.BuildRelationrec)));
        // The server lists Bob before Amy, and Bob's relation is now empty.
        TestSupport.waitForEqual("server holds them", List.of("Bob Test=", "Amy Test=Mother"), () -> connections(me()));

        main.findViewById(R.id.Home).performClick();
        // Reopening reloads from the server: Amy keeps Mother, and Bob is back to the SetRelation
        // label.
        buildRelations(main);
        assertEquals(List.of("A", "Amy Test", "0 Mutual Connections", "Mother", "B", "Bob Test", "0 Mutual Connections", "SetRelation"),
                TestSupport.texts(main.findViewById(R.id.BuildRelationrec)));
    }

    /**
     * Each relation picked or cleared shows its own reply once, not the earlier replies again, and
     * its watcher goes once the reply is in.
     */
    @Test
    public void eachRelationReplyIsShownOnce() throws Exception {
        String[] others = users("Bob", "Amy");
        MainActivity main = TestSupport.signedInMain("Mona");
        connect(me(), id(others[0]) + "," + id(others[1]));
        buildRelations(main);
        // Scoped to the activity; its LiveData fields are the ones checked for leftover observers.
        BuildRelationViewModel relations = ViewModelProviders.of(main).get(BuildRelationViewModel.class);
        pickRelation(main, "Bob Test", R.id.brother_container);
        // One save gives exactly one toast.
        TestSupport.waitFor("brother saved", () -> ShadowToast.shownToastCount() == 1);
        // The watcher for this save is removed once its reply arrives.
        assertFalse(relations.BuildRelationLiveData.hasObservers());
        assertEquals(List.of("Bob Test=Brother", "Amy Test="), connections(me()));
        pickRelation(main, "Amy Test", R.id.sister_container);
        TestSupport.waitForEqual("sister saved", List.of("Bob Test=Brother", "Amy Test=Sister"), () -> connections(me()));
        TestSupport.idleFor(1000);
        // The second save adds one toast, not two, so the first reply is not shown again.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        pickRelation(main, "Bob Test", R.id.setRelationLinear);
        TestSupport.waitForEqual("brother cleared", List.of("Bob Test=", "Amy Test=Sister"), () -> connections(me()));
        TestSupport.idleFor(1000);
        // The tag's log holds each reply once, in order: two saves followed by the delete.
        assertEquals(List.of("Saved Successfully", "Saved Successfully", "deleted Successfully"),
                ShadowLog.getLogsForTag("buildRelationViewModel").stream().map(log -> log.msg).collect(Collectors.toList()));
        // As with saving, the delete's watcher is gone once its reply is in.
        assertFalse(relations.DeleteRelationLiveData.hasObservers());
    }
}
