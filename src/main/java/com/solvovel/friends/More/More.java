package com.solvovel.friends.More;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.auth.FirebaseAuth;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Home.HomeFragment;
import com.solvovel.friends.IogIn.SignIn;
import com.solvovel.friends.MainActivity;
import com.solvovel.friends.MyConnection.MyConnection;
import com.solvovel.friends.MyProfile.MyProfile;
import com.solvovel.friends.Profile.ProfileViewModel;
import com.solvovel.friends.R;
import com.solvovel.friends.RequestsEvents.RequestsEvents;
import com.solvovel.friends.Response.GetUserResponse;
import com.solvovel.friends.UpComing.UpComingEvents;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class More extends Fragment {

    LinearLayout myProfile;
    LinearLayout home;
    LinearLayout MyProfile;
    LinearLayout UpcomingEvents;
    LinearLayout EventRequests;
    LinearLayout Connections;
    LinearLayout Logout;
    LinearLayout language;
    TextView languagee;
    TextView user_name, phonenumber;
    ProfileViewModel profileViewModel;
    ArrayList<GetUserResponse> mpm;
    CircleImageView imgprofile;
    String contact;
    boolean state;
    public More() {
    }

    /**
     * Fragments recreated by the system go through the no-argument constructor, so contact is set
     * only when this one is called directly.
     */
    public More(String contact) {
        this.contact = contact;

    }
    Context context;
    Resources resources;
    String currentLanguage = "en", currentLang;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The flag applies to the whole activity window, not only this fragment.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Logout = view.findViewById(R.id.Logout);
        myProfile = view.findViewById(R.id.myProfile);
        myProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flFragment, new MyProfile());
                // Every menu entry adds to the back stack under the same name, so Back returns to
                // this menu.
                fragmentTransaction.addToBackStack("RequestsEvents").commit();


            }
        });

        language = view.findViewById(R.id.language);
        languagee = view.findViewById(R.id.languagee);
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The language switches according to what the label currently shows. A label
                // matching neither string leaves the language unchanged.
                if (languagee.getText().toString().equals("العربية")) {
                    setLocale("ar");
                    // The choice is stored after setLocale has already started MainActivity, so
                    // the new screen may read the old stored value.
                    Preferance.getInstance(requireActivity()).setlanguage("ar");

                }
                else if (languagee.getText().toString().equals("\u064fEnglish")) {
                    setLocale("en");
                    Preferance.getInstance(requireActivity()).setlanguage("en");

                }


            }
        });

        user_name = view.findViewById(R.id.user_name);
        phonenumber = view.findViewById(R.id.phonenumber);
        imgprofile = view.findViewById(R.id.imgprofile);

        Getuser();


        Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not cancelable, so only Yes or No closes it.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                // Only a stored "ar" gives the Arabic dialog; "en", any other value, or no value
                // all show the same English dialog.
                if (Preferance.getInstance(requireActivity()).getlanguage()!=null){
                    if (Preferance.getInstance(requireActivity()).getlanguage().equals("ar")){

                        Log.d("LLL","LLLLL1");
                        alertDialog.setMessage("هل تريد الخروج؟");
                        alertDialog.setTitle("تنبيه!");
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("نعم",
                                (dialog, which) -> {
                                    // Local account values are overwritten with a single space and
                                    // Firebase is signed out before the sign-in screen starts, so
                                    // the new screen never sees the old session.
                                    Preferance.getInstance(requireActivity()).setnumber(" ");
                                    Preferance.getInstance(requireActivity()).setFirstName(" ");
                                    Preferance.getInstance(requireActivity()).setSecondName(" ");
                                    Preferance.getInstance(requireActivity()).setToken(" ");
                                    Preferance.getInstance(requireActivity()).setPhoto(" ");

                                    FirebaseAuth.getInstance().signOut();
                                    Intent intent = new Intent(requireActivity(), SignIn.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // The host activity finishes before the sign-in screen starts,
                                    // so Back from sign-in does not return to this menu.
                                    getActivity().finish();
                                    startActivity(intent);
                                    dialog.cancel();
                                });

                        alertDialog.setNegativeButton("لا", (dialog, which) -> dialog.cancel());

                    }
                    else if (Preferance.getInstance(requireActivity()).getlanguage().equals("en")){
                        Log.d("LLL","LLLLL1");
                        alertDialog.setMessage("Do you want to exit ?");
                        alertDialog.setTitle("Alert !");
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("Yes",
                                (dialog, which) -> {
                                    Preferance.getInstance(requireActivity()).setnumber(" ");

                                    Preferance.getInstance(requireActivity()).setFirstName(" ");
                                    Preferance.getInstance(requireActivity()).setSecondName(" ");
                                    Preferance.getInstance(requireActivity()).setToken(" ");
                                    Preferance.getInstance(requireActivity()).setPhoto(" ");

                                    FirebaseAuth.getInstance().signOut();
                                    Intent intent = new Intent(requireActivity(), SignIn.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getActivity().finish();
                                    startActivity(intent);
                                    dialog.cancel();
                                });

                        alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                    }
                    else
                    {
                        Log.d("LLL","LLLLL1");
                        alertDialog.setMessage("Do you want to exit ?");
                        alertDialog.setTitle("Alert !");
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("Yes",
                                (dialog, which) -> {
                                    Preferance.getInstance(requireActivity()).setnumber(" ");

                                    Preferance.getInstance(requireActivity()).setFirstName(" ");
                                    Preferance.getInstance(requireActivity()).setSecondName(" ");
                                    Preferance.getInstance(requireActivity()).setToken(" ");
                                    Preferance.getInstance(requireActivity()).setPhoto(" ");

                                    FirebaseAuth.getInstance().signOut();
                                    Intent intent = new Intent(requireActivity(), SignIn.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getActivity().finish();
                                    startActivity(intent);
                                    dialog.cancel();
                                });

                        alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                    }

                }
                else
                {
                    alertDialog.setMessage("Do you want to exit ?");
                    alertDialog.setTitle("Alert !");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Yes",
                            (dialog, which) -> {
                                Preferance.getInstance(requireActivity()).setnumber(" ");

                                Preferance.getInstance(requireActivity()).setFirstName(" ");
                                Preferance.getInstance(requireActivity()).setSecondName(" ");
                                Preferance.getInstance(requireActivity()).setToken(" ");
                                Preferance.getInstance(requireActivity()).setPhoto(" ");

                                FirebaseAuth.getInstance().signOut();
                                Intent intent = new Intent(requireActivity(), SignIn.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getActivity().finish();
                                startActivity(intent);
                                dialog.cancel();
                            });

                    alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                }






                alertDialog.create().show();



            }

        });


        MyProfile = view.findViewById(R.id.MyProfile);

        MyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flFragment, new MyProfile());
                fragmentTransaction.addToBackStack("RequestsEvents").commit();

            }
        });

        UpcomingEvents = view.findViewById(R.id.UpcomingEvents);

        UpcomingEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flFragment, new UpComingEvents());
                fragmentTransaction.addToBackStack("RequestsEvents").commit();
            }
        });

        EventRequests = view.findViewById(R.id.EventRequests);
        EventRequests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flFragment, new RequestsEvents());
                fragmentTransaction.addToBackStack("RequestsEvents").commit();


            }
        });

        Connections = view.findViewById(R.id.Connections);
        Connections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flFragment, new MyConnection());
                fragmentTransaction.addToBackStack("RequestsEvents").commit();
            }
        });


        home = view.findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flFragment, new HomeFragment());
                fragmentTransaction.addToBackStack("RequestsEvents").commit();
            }
        });


    }

    private void Getuser() {
        profileViewModel = ViewModelProviders.of(requireActivity()).get(ProfileViewModel.class);
        profileViewModel.GetUser("Bearer " + Preferance.getInstance(requireActivity()).getToken());

        // The observer is bound to this fragment's view, so it goes with the view and no earlier
        // visit's observer is left behind.
        profileViewModel.GetUserLiveData.observe(getViewLifecycleOwner(), new Observer<List<GetUserResponse>>() {
            @Override
            public void onChanged(List<GetUserResponse> getUserResponseList) {

                // Only the first user entry is shown; an empty list throws here.
                phonenumber.setText(getUserResponseList.get(0).getMobile());
                user_name.setText(capitalize(getUserResponseList.get(0).getFirstName() + " " + getUserResponseList.get(0).getLastName()));

                // The placeholder is shown until the picture loads and stays if loading fails.
                Picasso.get().load(TextUtils.isEmpty(getUserResponseList.get(0).getProfilePic()) ? null : getUserResponseList.get(0).getProfilePic())
                        .placeholder(R.drawable.profile).into(imgprofile);

            }
        });
    }


    /**
     * Only the first character is changed, for example "john doe" becomes "John doe". Null or
     * empty input is returned unchanged.
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }
    public void setLocale(String lang) {


        Resources res = getContext().getResources();
// Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The language code is lower-cased first, so "AR" and "ar" give the same locale.
        conf.setLocale(new Locale(lang.toLowerCase()));
        // This changes the configuration of the app's shared resources. MainActivity is then
        // started so its screens load text in the new locale.
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(getContext(), MainActivity.class);
        refresh.putExtra(currentLang, lang);
        startActivity(refresh);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more, container, false);
    }
}
