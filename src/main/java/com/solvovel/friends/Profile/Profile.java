package com.solvovel.friends.Profile;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.BuildRelation.BuildRelation;
import com.solvovel.friends.More.More;
import com.solvovel.friends.MyProfile.MyProfile;
import com.solvovel.friends.R;
import com.solvovel.friends.Response.GetUserResponse;
import com.solvovel.friends.Response.HomeNewFeedResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Profile extends Fragment {
    FloatingActionButton plus;
    ArrayList<ProfileModel> profileitem;
    ImageView back_btn;
    RecyclerView Postrecycle;
    ProfileAdapter profileAdapter;
    TextView connectioncount,eventcount;
    ArrayList<GetUserResponse> mm;
    ImageView MoreDrawer;
    Button BuildRelationsbtn;
    Button EditProfile;






    int page;
    boolean isloading = false;


    ProfileViewModel profileViewModel;
    List<HomeNewFeedResponse> postitem;
    CircleImageView my_img;
    ProgressBar refresh;
    TextView username;

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // This replaces the whole system UI flag set, so any other flags set earlier are cleared.
        // Dark status bar icons remain.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Getuser runs before the text views below are looked up. This works because LiveData
        // dispatches only once the view lifecycle is started, which is after this method returns.
        Getuser();

        page = 1;
        refresh=view.findViewById(R.id.refresh);

        postitem = new ArrayList<>();

        my_img=view.findViewById(R.id.my_img);
        username=view.findViewById(R.id.username);
        connectioncount=view.findViewById(R.id.connectioncount);
        eventcount=view.findViewById(R.id.eventcount);

        Preferance.getInstance(requireActivity()).getPhoto();

        //MoreDrawer
        MoreDrawer=view.findViewById(R.id.MoreDrawer);
        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The fragment in flFragment is replaced, and the change is added to the back
                // stack so Back returns to this profile. BuildRelation and MyProfile follow the
                // same pattern.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.flFragment, new More());
                ft.addToBackStack("More");
                ft.commit();

            }
        });

        Postrecycle = view.findViewById(R.id.profilerec);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        Postrecycle.setLayoutManager(layoutManager);

        // The ViewModel is scoped to the activity, so it and its LiveData outlive this fragment's
        // view. Observers are bound to the view lifecycle, so they are removed with it.
        profileViewModel = ViewModelProviders.of(( FragmentActivity ) getContext()).get(ProfileViewModel.class);
        // The token is sent with a "Bearer " prefix. Page 1 is requested first.
        profileViewModel.GetHomeNewFeed(page, "Bearer " + Preferance.getInstance(requireActivity()).getToken());
        Log.d("TYTY", "Bearer " + Preferance.getInstance(getContext()).getToken());
        // Reset before observing, as HomeFragment does, so a recreated view does not get the last
        // list of the activity-scoped LiveData again.
        profileViewModel.GetNewFeedLiveData.setValue(new ArrayList<>());
        profileViewModel.GetNewFeedLiveData.observe(getViewLifecycleOwner(), new Observer <List <HomeNewFeedResponse>>() {

            @Override
            public void onChanged(List <HomeNewFeedResponse> homeNewFeedResponses) {
                // Pages are appended to postitem. Each delivery installs a new adapter, which
                // resets the scroll position.
                postitem.addAll(homeNewFeedResponses);
                // A page has landed, so the progress bar shown for it goes.
                refresh.setVisibility(View.GONE);
                profileAdapter = new ProfileAdapter(getContext().getApplicationContext(), postitem);
                Postrecycle.setAdapter(profileAdapter);

            }
        });

        profileViewModel.gethaspage.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean gethaspage) {
                // True when the server has a further page, which the scroll listener then fetches.
                if (gethaspage != null)
                    isloading = gethaspage;
            }
        });

        Postrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // RecyclerView treats direction 0 like a downward check, so this is true only at
                // the bottom of the list once scrolling has stopped.
                if (!recyclerView.canScrollVertically(0) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("-----", "end");
                    // The flag is cleared before the request, so later idle events at the bottom
                    // do not ask for the same page again.
                    if (isloading) {

                        isloading = false;
                        Log.d("loading", "" + isloading);
                        refresh.setVisibility(View.VISIBLE);
                        // page restarts at 1 each time the view is created. The first bottom fetch
                        // here asks for page 2.
                        page++;
                        Log.d("Pagewpage", page + " ");
                        profileViewModel = ViewModelProviders.of(( FragmentActivity ) getContext()).get(ProfileViewModel.class);
                        profileViewModel.GetHomeNewFeed(page, "Bearer " + Preferance.getInstance(requireActivity()).getToken());
                        Log.d("TYTY", "Bearer " + Preferance.getInstance(getContext()).getToken());
                        // The page lands in the observer above, which appends it once.
                        profileAdapter.notifyDataSetChanged();
                    } else {

                        refresh.setVisibility(View.GONE);

                    }

                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        BuildRelationsbtn = view.findViewById(R.id.BuildRelationsbtn);
        BuildRelationsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.flFragment, new BuildRelation());
                ft.addToBackStack("BuildRelation");
                ft.commit();

            }
        });

        EditProfile=view.findViewById(R.id.EditProfile);

        EditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.flFragment, new MyProfile());
                ft.addToBackStack("MyProfile");
                ft.commit();
            }
        });

    }

    private void Getuser() {
        profileViewModel= ViewModelProviders.of(( FragmentActivity ) getContext()).get(ProfileViewModel.class);
        profileViewModel.GetUser( "Bearer " + Preferance.getInstance(getContext()).getToken());
        Log.d("TYTY", "Bearer " + Preferance.getInstance(getContext()).getToken());
        profileViewModel.GetUserLiveData.observe(getViewLifecycleOwner(), new Observer <List<GetUserResponse>>() {
            @Override
            public void onChanged(List<GetUserResponse> getUserResponseList) {



                // Only the first user is used. An empty list throws IndexOutOfBoundsException.
                String usern=getUserResponseList.get(0).getFirstName();

                connectioncount.setText(getUserResponseList.get(0).getConnectionCount());
                eventcount.setText(getUserResponseList.get(0).getEventCount());

                // Stores the profile picture value in preferences.
                Preferance.getInstance(requireActivity()).setPhoto(getUserResponseList.get(0).getProfilePic());

                username.setText(capitalize(usern+" "+getUserResponseList.get(0).getLastName()));

                // The profile placeholder stays visible until Picasso finishes loading the image,
                // and also if the load fails.
                Picasso.get().load(TextUtils.isEmpty(getUserResponseList.get(0).getProfilePic()) ? null : getUserResponseList.get(0).getProfilePic()).placeholder(R.drawable.profile).into(my_img);


            }
        });

    }

    /**
     * Upper-cases only the first character, so "ab cd" becomes "Ab cd". Null or empty input is
     * returned unchanged.
     */
    public static String capitalize(String str)
    {
        if(str == null || str.length() == 0) return str;
        // toUpperCase() uses the device's default locale.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        return view;
    }
}
