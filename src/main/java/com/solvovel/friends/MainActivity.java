package com.solvovel.friends;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Home.HomeFragment;
import com.solvovel.friends.MyConnection.MyConnection;
import com.solvovel.friends.Notification.Notification;
import com.solvovel.friends.Profile.Profile;
import com.solvovel.friends.Profile.ProfileViewModel;
import com.solvovel.friends.Response.GetUserResponse;
import com.solvovel.friends.UpComing.UpComingEvents;
import com.squareup.picasso.Picasso;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Hosts the tab screens in R.id.flFragment. Every tab switch pushes a back stack entry named after
 * the tab, and both tab switching and back handling decide what to do from the name of the top
 * entry, so these name strings must stay identical everywhere they appear.
 */
public class MainActivity extends AppCompatActivity {

     BottomNavigationView bottomNavigationView;
    /**
     * Set only by the "new_event" redirect in onStart; the navigation listener holds a separate
     * Notification of its own.
     */
    Notification notification ;
    Menu mMenu ;
    ProfileViewModel profileViewModel ;
    Deque<Integer> mStack = new ArrayDeque<>();
    boolean isBackPressed = false ;

    /**
     * Static, so it outlives any single activity instance. onActivityResult wraps whatever it
     * holds at that moment into the profile tab icon.
     */
    public static Bitmap bitmap  ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d("typeeeeee", Preferance.getInstance(MainActivity.this).getTypeNotification());

        // The light status bar flag draws dark status icons for a light background.
        // setSystemUiVisibility replaces all previous UI flags with this one.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
         bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // The listener must be attached before setSelectedItemId on the next line. Selecting Home
        // then runs it, committing the first fragment and the "Home" back stack entry that later
        // top-entry reads depend on. With the order swapped, the container and back stack would
        // start empty.
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        bottomNavigationView.setSelectedItemId(R.id.Home);
        // A null tint list keeps each icon's own colours, so the profile photo set as the profile
        // icon shows as the picture rather than a single tint.
        bottomNavigationView.setItemIconTintList(null);

        // The registration token is only logged. On failure the callback returns early and nothing
        // else happens.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            System.out.println("Fetching FCM registration token failed");
                            return;
                        }else{
                            Log.d("tokenfffff","token");
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.d("token",token);

                        // Log it
                       System.out.println(token);
                    }
                });


        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        // The argument is the header value, "Bearer " followed by the token saved in preferences.
        profileViewModel.GetUser("Bearer "+Preferance.getInstance(MainActivity.this).getToken());
        Log.d("TYTY","Bearer ***");
        // The observer is bound to this activity's lifecycle. Only the first element of the list
        // is stored, so onChanged relies on the list holding at least one user.
        profileViewModel.GetUserLiveData.observe(MainActivity.this, new Observer<List<GetUserResponse>>() {
            @Override
            public void onChanged(List<GetUserResponse> getUserResponseList) {
                Preferance.getInstance(MainActivity.this).setid(getUserResponseList.get(0).getId());
                Preferance.getInstance(MainActivity.this).setFirstName(getUserResponseList.get(0).getFirstName());
                Preferance.getInstance(MainActivity.this).setSecondName(getUserResponseList.get(0).getLastName());
            }
        });


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);

        mMenu = menu ;
        Log.d("trtrr","RRRRR");

        // Returning true makes the inflated menu display.
        return true ;
    }

    /**
     * The listener creates one instance of each tab fragment when the activity builds it and
     * reuses those instances on every selection. Switching back to a tab re-attaches the same
     * fragment object.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        HomeFragment homefragment = new HomeFragment();
        UpComingEvents upComingEvents = new UpComingEvents();
        MyConnection myConnection = new MyConnection() ;
        Notification notification = new Notification() ;
        Profile profile = new Profile() ;
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.Home:
                    // The tag and back stack name are both "Home". onBackPressed finds the home
                    // screen by this tag.
                    getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, homefragment , "Home")
                            .addToBackStack("Home")
                            .commit();
                    // Returning true marks the item as selected in the bottom navigation.
                    return true;
                case R.id.upComingEvents:
                    // If the top entry is one of the event screens ("Brithday", "Obituary",
                    // "Wedding"), leaving needs confirmation, and the switch only happens from the
                    // positive button. From any other screen it switches at once.
                    if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Brithday")
                            ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Obituary")
                            ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Wedding") ){
                        Log.d("aqaqaqa","awawawawa");
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
                        );
                        // A null language is checked first so that equals is never called on null.
                        // Null and any value other than "ar" both get the English text.
                        if (Preferance.getInstance(MainActivity.this).getlanguage()!=null) {
                            if (Preferance.getInstance(MainActivity.this).getlanguage().equals("ar")){
                                //Yes No
                                builder.setMessage("هل تريد حذف الحدث؟");

                                builder.setTitle("تنبيه!");

                                // With cancelable off, neither back nor a tap outside dismisses
                                // the prompt; the user has to choose a button.
                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "نعم", (di, i) -> {
                                            item.setChecked(true);
                                            // The transaction is committed from the button
                                            // callback, so nothing changes in the container until
                                            // the user confirms.
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, upComingEvents , "UpComingEvents")
                                                    .addToBackStack("UpComingEvents")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("لا", (di, i) -> {
                                    di.cancel();
                                });

                            }else if (Preferance.getInstance(MainActivity.this).getlanguage().equals("en")){
                                Log.d("number1","RRRRRR");
                                //Are you want to discard event
                                builder.setMessage("Are you want to discard event ?");

                                builder.setTitle("Alert !");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "Yes", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, upComingEvents , "UpComingEvents")
                                                    .addToBackStack("UpComingEvents")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("No", (di, i) -> {
                                    di.cancel();
                                });

                            }else{
                                Log.d("number1","RRRRRR");

                                builder.setMessage("Are you want to discard event ?");

                                builder.setTitle("Alert !");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "Yes", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, upComingEvents , "UpComingEvents")
                                                    .addToBackStack("UpComingEvents")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("No", (di, i) -> {
                                    di.cancel();
                                });

                            }

                        }else {
                            builder.setMessage("Are you want to discard event ?");

                            builder.setTitle("Alert !");

                            builder.setCancelable(false);

                            builder.setPositiveButton(
                                    "Yes", (di, i) -> {
                                        item.setChecked(true);
                                        di.cancel();
                                        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, upComingEvents , "UpComingEvents")
                                                .addToBackStack("UpComingEvents")
                                                .commit();
                                    });
                            builder.setNegativeButton("No", (di, i) -> {
                                di.cancel();
                            });

                        }


                        AlertDialog alertDialog = builder.create();

                        //show the alert dialog
                        alertDialog.show();
                        // Only Yes marks the tab selected; No leaves the current one marked.
                        return false;

                    }else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, upComingEvents , "UpComingEvents")
                                .addToBackStack("UpComingEvents")
                                .commit();
                    }

                    return true;
                case R.id.myConnection:
                    // Same confirmation flow as the UpComingEvents case, here opening
                    // myConnection.
                    if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Brithday")
                            ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Obituary")
                            ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Wedding") ){
                        Log.d("aqaqaqa","awawawawa");
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
                        );
                        if (Preferance.getInstance(MainActivity.this).getlanguage()!=null) {
                            if (Preferance.getInstance(MainActivity.this).getlanguage().equals("ar")){
                                //Yes No
                                builder.setMessage("هل تريد حذف الحدث؟");

                                builder.setTitle("تنبيه!");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "نعم", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, myConnection , "MyConnection")
                                                    .addToBackStack("MyConnection")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("لا", (di, i) -> {
                                    di.cancel();
                                });

                            }else if (Preferance.getInstance(MainActivity.this).getlanguage().equals("en")){
                                Log.d("number1","RRRRRR");
                                //Are you want to discard event
                                builder.setMessage("Are you want to discard event ?");

                                builder.setTitle("Alert !");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "Yes", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, myConnection , "MyConnection")
                                                    .addToBackStack("MyConnection")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("No", (di, i) -> {
                                    di.cancel();
                                });

                            }else{
                                Log.d("number1","RRRRRR");

                                builder.setMessage("Are you want to discard event ?");

                                builder.setTitle("Alert !");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "Yes", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, myConnection , "MyConnection")
                                                    .addToBackStack("MyConnection")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("No", (di, i) -> {
                                    di.cancel();
                                });

                            }

                        }else {
                            builder.setMessage("Are you want to discard event ?");

                            builder.setTitle("Alert !");

                            builder.setCancelable(false);

                            builder.setPositiveButton(
                                    "Yes", (di, i) -> {
                                        item.setChecked(true);
                                        di.cancel();
                                        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, myConnection , "MyConnection")
                                                .addToBackStack("MyConnection")
                                                .commit();
                                    });
                            builder.setNegativeButton("No", (di, i) -> {
                                di.cancel();
                            });

                        }


                        AlertDialog alertDialog = builder.create();

                        //show the alert dialog
                        alertDialog.show();
                        return false;

                    }else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, myConnection , "MyConnection")
                                .addToBackStack("MyConnection")
                                .commit();
                    }

                    return true;
                case R.id.notification:
                    // Same confirmation flow as the UpComingEvents case, here opening the
                    // listener's Notification instance.
                    if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Brithday")
                            ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Obituary")
                            ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Wedding") ){
                        Log.d("aqaqaqa","awawawawa");
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
                        );
                        if (Preferance.getInstance(MainActivity.this).getlanguage()!=null) {
                            if (Preferance.getInstance(MainActivity.this).getlanguage().equals("ar")){
                                //Yes No
                                builder.setMessage("هل تريد حذف الحدث؟");

                                builder.setTitle("تنبيه!");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "نعم", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, notification , "Notification")
                                                    .addToBackStack("Notification")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("لا", (di, i) -> {
                                    di.cancel();
                                });

                            }else if (Preferance.getInstance(MainActivity.this).getlanguage().equals("en")){
                                Log.d("number1","RRRRRR");
                                //Are you want to discard event
                                builder.setMessage("Are you want to discard event ?");

                                builder.setTitle("Alert !");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "Yes", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, notification , "Notification")
                                                    .addToBackStack("Notification")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("No", (di, i) -> {
                                    di.cancel();
                                });

                            }else{
                                Log.d("number1","RRRRRR");

                                builder.setMessage("Are you want to discard event ?");

                                builder.setTitle("Alert !");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "Yes", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, notification , "Notification")
                                                    .addToBackStack("Notification")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("No", (di, i) -> {
                                    di.cancel();
                                });

                            }

                        }else {
                            builder.setMessage("Are you want to discard event ?");

                            builder.setTitle("Alert !");

                            builder.setCancelable(false);

                            builder.setPositiveButton(
                                    "Yes", (di, i) -> {
                                        item.setChecked(true);
                                        di.cancel();
                                        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, notification , "Notification")
                                                .addToBackStack("Notification")
                                                .commit();
                                    });
                            builder.setNegativeButton("No", (di, i) -> {
                                di.cancel();
                            });

                        }


                        AlertDialog alertDialog = builder.create();

                        //show the alert dialog
                        alertDialog.show();
                        return false;

                    }else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, notification , "Notification")
                                .addToBackStack("Notification")
                                .commit();
                    }

                    return true;
                case R.id.profile:
                    // Same confirmation flow as the UpComingEvents case, here opening profile.
                    if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Brithday")
                            ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Obituary")
                            ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Wedding") ){
                        Log.d("aqaqaqa","awawawawa");
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
                        );
                        if (Preferance.getInstance(MainActivity.this).getlanguage()!=null) {
                            if (Preferance.getInstance(MainActivity.this).getlanguage().equals("ar")){
                                //Yes No
                                builder.setMessage("هل تريد حذف الحدث؟");

                                builder.setTitle("تنبيه!");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "نعم", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, profile , "Profile")
                                                    .addToBackStack("Profile")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("لا", (di, i) -> {
                                    di.cancel();
                                });

                            }else if (Preferance.getInstance(MainActivity.this).getlanguage().equals("en")){
                                Log.d("number1","RRRRRR");
                                //Are you want to discard event
                                builder.setMessage("Are you want to discard event ?");

                                builder.setTitle("Alert !");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "Yes", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, profile , "Profile")
                                                    .addToBackStack("Profile")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("No", (di, i) -> {
                                    di.cancel();
                                });

                            }else{
                                Log.d("number1","RRRRRR");

                                builder.setMessage("Are you want to discard event ?");

                                builder.setTitle("Alert !");

                                builder.setCancelable(false);

                                builder.setPositiveButton(
                                        "Yes", (di, i) -> {
                                            item.setChecked(true);
                                            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, profile , "Profile")
                                                    .addToBackStack("Profile")
                                                    .commit();
                                            di.cancel();
                                        });
                                builder.setNegativeButton("No", (di, i) -> {
                                    di.cancel();
                                });

                            }

                        }else {
                            builder.setMessage("Are you want to discard event ?");

                            builder.setTitle("Alert !");

                            builder.setCancelable(false);

                            builder.setPositiveButton(
                                    "Yes", (di, i) -> {
                                        item.setChecked(true);
                                        di.cancel();
                                        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, profile , "Profile")
                                                .addToBackStack("Profile")
                                                .commit();
                                    });
                            builder.setNegativeButton("No", (di, i) -> {
                                di.cancel();
                            });

                        }


                        AlertDialog alertDialog = builder.create();

                        //show the alert dialog
                        alertDialog.show();
                        return false;

                    }else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, profile , "Profile")
                                .addToBackStack("Profile")
                                .commit();
                    }
                    return true;
            }
            // An unknown item id returns false, leaving the current selection unchanged.
            return false;
        }
    };


    /**
     * Every fragment currently added to this manager receives the result before the icon is built.
     * Anything a fragment stores in bitmap during that call is therefore what the profile icon
     * shows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // getFragments lists only fragments added to this activity's manager; child fragments
        // nested inside them are not reached by this loop.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        BitmapDrawable drawPhoto = new BitmapDrawable(bitmap);

        bottomNavigationView.getMenu().findItem(R.id.profile).setIcon(drawPhoto);

    }


    /**
     * A stored notification type of "new_event" opens the notification screen once, then clears
     * the type. The replace pushes the same "Notification" entry as the tab, so Back goes Home; the
     * bottom navigation selection is not changed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("typeeeeee", Preferance.getInstance(MainActivity.this).getTypeNotification());
        // getTypeNotification() must return non-null here, since equals is called on it directly.
        if (Preferance.getInstance(MainActivity.this).getTypeNotification().equals("new_event")){
            notification = new Notification() ;

            // This Notification is the activity field, a different instance from the one the
            // navigation listener keeps for its tab.
            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,notification).addToBackStack("Notification").commit();
            // Clearing the type stops every later onStart from redirecting to the notification
            // screen again.
            Preferance.getInstance(MainActivity.this).setTypeNotification("");
        }

        Log.d("gfgfgf","gfgfgf");

        // A single space is the marker for "no photo", and an empty path is none either; any other
        // stored value is handed to Picasso as the image location.
        if (!Preferance.getInstance(this).getPhoto().trim().isEmpty()) {

                Picasso.get().load(Preferance.getInstance(this).getPhoto()).into(new com.squareup.picasso.Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmaps, Picasso.LoadedFrom from) {
                        BitmapDrawable drawPhoto = new BitmapDrawable(bitmaps);

                        // If findItem returns null, the NullPointerException is caught here and
                        // only logged, leaving the icon unchanged.
                        try {
                            bottomNavigationView.getMenu().findItem(R.id.profile).setIcon(drawPhoto);

                        } catch (Exception e) {
                            Log.d("exiption", String.valueOf(e.getMessage()));

                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // Logs the failure only; the profile icon keeps whatever it had before.
                        Log.d("exiption2", e.getMessage()+errorDrawable+" ");

                    }

                    // No placeholder is applied, so the old icon stays visible while loading.
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });

        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Same load as in onStart. On a normal start both onStart and onResume run, so the photo
        // is requested twice and the icon is refreshed on every return to the foreground.
        if (!Preferance.getInstance(this).getPhoto().trim().isEmpty()) {
            Picasso.get().load(Preferance.getInstance(this).getPhoto()).into(new com.squareup.picasso.Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmaps, Picasso.LoadedFrom from) {
                    BitmapDrawable drawPhoto = new BitmapDrawable(bitmaps);

                    try {
                        bottomNavigationView.getMenu().findItem(R.id.profile).setIcon(drawPhoto);

                    } catch (Exception e) {
                        Log.d("exiption", String.valueOf(e.getMessage()));

                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Log.d("exiption2", e.getMessage()+errorDrawable+" ");

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }

    /**
     * Back has three outcomes. From Home, or with "UpComingEvents" on top, it asks to exit. From a
     * non-tab screen, event screens ask to discard and go Home, while others pop normally. From
     * "MyConnection", "Notification" or "Profile" it goes straight to Home.
     */
    @Override
    public void onBackPressed() {
        Fragment homePage = getSupportFragmentManager().findFragmentByTag("Home");
        // When Home is visible, the right side of the || is not evaluated. Otherwise the top back
        // stack entry is read at index count-1, so this relies on at least one entry existing. The
        // "Home" entry pushed from onCreate normally provides it.
        if ((homePage != null && homePage.isVisible())||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("UpComingEvents")){
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
            );
            if (Preferance.getInstance(MainActivity.this).getlanguage()!=null) {
                Log.d("number2","RRRRRR");

                if (Preferance.getInstance(MainActivity.this).getlanguage().equals("ar")){
                    Log.d("number4","RRRRRR");

                    //Yes No
                    builder.setMessage("هل تريد الخروج؟");

                    builder.setTitle("تنبيه!");

                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "نعم", (di, i) -> {
                                di.cancel();
                                // finishAffinity closes this activity and the activities below it
                                // in the task that share its affinity, not just this screen.
                                finishAffinity();
                            });
                    builder.setNegativeButton("لا", (di, i) -> {
                        di.cancel();
                    });

                }else if (Preferance.getInstance(MainActivity.this).getlanguage().equals("en")){
                    Log.d("number1","RRRRRR");

                    builder.setMessage("Do you want to exit ?");

                    builder.setTitle("Alert !");

                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "Yes", (di, i) -> {
                                di.cancel();
                                finishAffinity();
                            });
                    builder.setNegativeButton("No", (di, i) -> {
                        di.cancel();
                    });

                }else{
                    Log.d("number99","RRRRRR");

                    builder.setMessage("Do you want to exit ?");

                    builder.setTitle("Alert !");

                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "Yes", (di, i) -> {
                                di.cancel();
                                finishAffinity();
                            });
                    builder.setNegativeButton("No", (di, i) -> {
                        di.cancel();
                    });

                }

            }else {
                Log.d("number3","RRRRRR");

                builder.setMessage("Do you want to exit ?");

                builder.setTitle("Alert !");

                builder.setCancelable(false);

                builder.setPositiveButton(
                        "Yes", (di, i) -> {
                            di.cancel();
                            finishAffinity();
                        });
                builder.setNegativeButton("No", (di, i) -> {
                    di.cancel();
                });

            }


            AlertDialog alertDialog = builder.create();

            //show the alert dialog
            alertDialog.show();
        }
        else if (!getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("UpComingEvents")
                &&!getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("MyConnection")
                &&!getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Notification")
                &&!getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Profile")){
            // Top entries "Brithday", "Obituary" and "Wedding" get a discard prompt that leads to
            // Home. The names are compared literally, so their spelling must match the names used
            // when those entries were pushed.
            if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Brithday")
                    ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Obituary")
                    ||getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName().equals("Wedding") ){
                Log.d("aqaqaqa","awawawawa");
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
                );
                if (Preferance.getInstance(MainActivity.this).getlanguage()!=null) {
                    if (Preferance.getInstance(MainActivity.this).getlanguage().equals("ar")){
                        //Yes No
                        builder.setMessage("هل تريد حذف الحدث؟");

                        builder.setTitle("تنبيه!");

                        builder.setCancelable(false);

                        builder.setPositiveButton(
                                "نعم", (di, i) -> {
                                    // Selecting Home here also runs the navigation listener, which
                                    // commits the listener's HomeFragment with a "Home" entry
                                    // ahead of the transaction two lines down.
                                    bottomNavigationView.setSelectedItemId(R.id.Home);
                                    HomeFragment fragment = new HomeFragment();

                                    // Calling addToBackStack before replace gives the same result;
                                    // the "Home" entry records the whole transaction.
                                    getSupportFragmentManager().beginTransaction().addToBackStack("Home").replace(R.id.flFragment, fragment, "Home").commit();
                                    di.cancel();
                                });
                        builder.setNegativeButton("لا", (di, i) -> {
                            di.cancel();
                        });

                    }else if (Preferance.getInstance(MainActivity.this).getlanguage().equals("en")){
                        Log.d("number1","RRRRRR");
                        //Are you want to discard event
                        builder.setMessage("Are you want to discard event ?");

                        builder.setTitle("Alert !");

                        builder.setCancelable(false);

                        builder.setPositiveButton(
                                "Yes", (di, i) -> {
                                    bottomNavigationView.setSelectedItemId(R.id.Home);
                                    HomeFragment fragment = new HomeFragment();

                                    getSupportFragmentManager().beginTransaction().addToBackStack("Home").replace(R.id.flFragment, fragment, "Home").commit();
                                    di.cancel();
                                });
                        builder.setNegativeButton("No", (di, i) -> {
                            di.cancel();
                        });

                    }else{
                        Log.d("number1","RRRRRR");

                        builder.setMessage("Are you want to discard event ?");

                        builder.setTitle("Alert !");

                        builder.setCancelable(false);

                        builder.setPositiveButton(
                                "Yes", (di, i) -> {
                                    bottomNavigationView.setSelectedItemId(R.id.Home);
                                    HomeFragment fragment = new HomeFragment();

                                    getSupportFragmentManager().beginTransaction().addToBackStack("Home").replace(R.id.flFragment, fragment, "Home").commit();
                                    di.cancel();
                                });
                        builder.setNegativeButton("No", (di, i) -> {
                            di.cancel();
                        });

                    }

                }else {
                    builder.setMessage("Are you want to discard event ?");

                    builder.setTitle("Alert !");

                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "Yes", (di, i) -> {
                                di.cancel();
                                bottomNavigationView.setSelectedItemId(R.id.Home);
                                HomeFragment fragment = new HomeFragment();
                                getSupportFragmentManager().beginTransaction().addToBackStack("Home").replace(R.id.flFragment, fragment, "Home").commit();

                            });
                    builder.setNegativeButton("No", (di, i) -> {
                        di.cancel();
                    });

                }


                AlertDialog alertDialog = builder.create();

                //show the alert dialog
                alertDialog.show();

            }else {

                // Any other non-tab top entry takes the default back path, which pops that entry.
                super.onBackPressed();

            }

        }else {
            // setSelectedItemId runs the navigation listener. That listener already commits its
            // own HomeFragment under a "Home" entry before the transaction below pushes another
            // new HomeFragment, also named "Home".
            bottomNavigationView.setSelectedItemId(R.id.Home);
            HomeFragment fragment = new HomeFragment();

            getSupportFragmentManager().beginTransaction().addToBackStack("Home").replace(R.id.flFragment, fragment, "Home").commit();


        }



    }
}
