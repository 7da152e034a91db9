package com.solvovel.friends;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvovel.friends.Base.FriendezClient;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Request.LogInRequest;
import com.solvovel.friends.Request.RegistrationRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.FriendsServer;

/** Starts the stand-in server once per run and points the app at it; waits on the main looper. */
public final class TestSupport {
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.nanoTime() % 100000));

    private TestSupport() {
    }

    /** Starts the server once and makes the app's Retrofit deliver replies on the main looper. */
    public static void startServer() throws java.io.IOException {
        if (System.getProperty("friends.baseUrl") == null) {
            // The JDK server then sends each reply at once instead of waiting ~40 ms on the
            // client's acknowledgement, so tests that seed many items stay quick.
            System.setProperty("sun.net.httpserver.nodelay", "true");
            System.setProperty("friends.baseUrl", FriendsServer.start(0).baseUrl());
        }
        // Retrofit picks its Android platform (replies on the main thread) by the VM's name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        FriendezClient.getINSTANCE();
        System.setProperty("java.vm.name", vm);
        // A device creates the manifest's providers at start; Robolectric only on first use.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.solvovel.friends.com.squareup.picasso").close();
        Preferance.getInstance(RuntimeEnvironment.getApplication());
        Preferance.pref.edit().clear().commit();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the read value (e.g. what the server holds) equals the expected one. */
    public static void waitForEqual(String what, Object expected, java.util.concurrent.Callable<Object> read) {
        waitFor(what, () -> {
            try {
                return expected.equals(read.call());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Runs the main looper for the given real time, so replies still on their way arrive. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(millis + " ms", () -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper one task at a time until the view is visible, so a later task cannot hide it first. */
    public static void stepUntilVisible(String what, View view) {
        long end = System.currentTimeMillis() + 10000;
        while (view.getVisibility() != View.VISIBLE) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Lets the host's clock pass the 200 ms batches in which Picasso hands its results over. */
    public static void picassoBatch() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** Lets Picasso's batch pass; true once the view shows a picture. */
    public static boolean showsPicture(ImageView view) {
        picassoBatch();
        return view.getDrawable() instanceof BitmapDrawable;
    }

    /** A fresh 11-digit mobile number. */
    public static String newMobile() {
        return String.format("010%08d", NUMBERS.incrementAndGet());
    }

    /** The last code the phone stand-in logged. */
    public static String loggedCode() {
        String code = null;
        Matcher m;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            m = Pattern.compile("(\\d{6})$").matcher(String.valueOf(item.msg));
            if (item.tag.equals("PhoneAuthStandIn") && m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /** Registers a user through the app's service and stores its session as a login would. */
    public static String registerAndLogIn(String firstName, String mobile) throws Exception {
        RegistrationRequest reg = new RegistrationRequest();
        reg.setFirstName(firstName);
        reg.setLastName("Test");
        reg.setMobile(mobile);
        reg.setToken("t");
        reg.setVerified(1);
        reg.setProfilePic("data:image/png;base64,null");
        FriendezClient.getINSTANCE().getService().getRegistration(reg).execute();
        LogInRequest login = new LogInRequest();
        login.setMobile(mobile);
        login.setToken("t");
        String token = FriendezClient.getINSTANCE().getService().getLogIn(login).execute().body().getToken();
        Preferance.getInstance().setToken(token);
        Preferance.getInstance().setnumber(mobile);
        Preferance.getInstance().setFirstName(firstName);
        return "Bearer " + token;
    }

    /** Signs a new user in through the service and opens the app's main screen as a login does. */
    public static MainActivity signedInMain(String firstName) throws Exception {
        return signedInMain(firstName, newMobile());
    }

    /** As above, for the user with this mobile (registered before or now). */
    public static MainActivity signedInMain(String firstName, String mobile) throws Exception {
        registerAndLogIn(firstName, mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("user stored", () -> !Preferance.getInstance().getId().equals(" "));
        return main;
    }

    /** The screen shown on the main screen once the app has settled. */
    public static Fragment shown(MainActivity main) {
        waitFor("idle", () -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    /** Clicks the view with this id and returns the screen shown once the app has settled. */
    public static Fragment click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shown(main);
    }

    /** The text of the text view with this id. */
    public static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Presses this button of the alert dialog shown last and lets the app settle. */
    public static AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        waitFor("idle", () -> true);
        return dialog;
    }

    /** Uploads a w×h JPEG through the app's service as the signed-in user's photo. */
    public static void uploadPhoto(int w, int h) throws Exception {
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        com.solvovel.friends.Request.EditPhotoRequest photo = new com.solvovel.friends.Request.EditPhotoRequest();
        photo.setProfilePic("data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        FriendezClient.getINSTANCE().getService().EditPhoto(photo, "Bearer " + Preferance.getInstance().getToken()).execute();
    }

    /** The signed-in user's header, as the app sends it. */
    public static String me() {
        return "Bearer " + Preferance.getInstance().getToken();
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The list row (the child of a RecyclerView) that shows the text. */
    public static View rowWith(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            View v = root;
            while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) root).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Picks the item with the title from the popup menu shown last. */
    public static void pickFromPopup(String title) {
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
