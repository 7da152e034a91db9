package com.solvovel.friends.Home;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvovel.friends.AddEvent.AddEvent;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.More.More;
import com.solvovel.friends.R;
import com.solvovel.friends.Response.HomeNewFeedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with a horizontal story strip, a vertical post feed loaded page by page, a drawer
 * button and an add button. Both buttons swap the fragment in flFragment.
 */
public class HomeFragment extends Fragment {

    RecyclerView Postrecycle;
    HomeViewModel homeViewModel;
    ImageView MoreDrawer;
    FloatingActionButton plus;
    boolean isloading = false;
    PostHomeAdapter postHomeAdapter;

    List<HomeNewFeedResponse> postitem;
    List<HomeNewFeedResponse> mmm = new ArrayList<>();
    ArrayList<StoryHomeModel> listitem;
    ProgressBar refresh;
    int page;
    ImageView zerostate;
    ImageView back_btn;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the fragment manager.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {


        //dark status bar icons
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        zerostate = view.findViewById(R.id.zerostate);
        page = 1;
        postitem = new ArrayList<>();

        refresh = view.findViewById(R.id.refresh);


        //side drawer
        MoreDrawer = view.findViewById(R.id.MoreDrawer);
        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding to the back stack makes Back return to this screen.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.flFragment, new More());
                ft.addToBackStack("More").commit();

            }
        });



        //story rec
        RecyclerView recycle = view.findViewById(R.id.storyrec);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycle.setLayoutManager(layoutManager);
        // The ViewModel is scoped to the host activity, so its LiveData outlives this view. The
        // host must be a FragmentActivity or this cast throws.
        homeViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(HomeViewModel.class);
        // The stored token is sent with a "Bearer " prefix.
        homeViewModel.GetStory("Bearer " + Preferance.getInstance(requireActivity()).getToken());
        Log.d("TYTY", "story request sent");
        homeViewModel.GetStoryLiveData.observe(getViewLifecycleOwner(), new Observer<List<StoryHomeModel>>() {
            @Override
            public void onChanged(List<StoryHomeModel> storyHomeModels) {
                // Every story emission builds a fresh adapter.
                StoryHomeAdapter adapter = new StoryHomeAdapter(requireActivity().getApplicationContext(), storyHomeModels);
                recycle.setAdapter(adapter);
            }
        });



        //post rec
        Postrecycle = view.findViewById(R.id.postrec);
        Postrecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        homeViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(HomeViewModel.class);
        Log.d("Pagewpage", page + " ");
        homeViewModel.GetHomeNewFeed(page, "Bearer " + Preferance.getInstance(requireActivity()).getToken());
        // This runs before the enqueued response can arrive. It replaces any feed left from an
        // earlier view with an empty list. The observer below therefore starts with an empty batch
        // and shows the zero state until the first page lands.
        homeViewModel.GetHomeNewFeedLiveData.setValue(mmm);
        Log.d("TYTY", "feed request sent");
        homeViewModel.GetHomeNewFeedLiveData.observe(getViewLifecycleOwner(), new Observer<List<HomeNewFeedResponse>>() {

            @Override
            public void onChanged(List<HomeNewFeedResponse> homeNewFeedResponses) {
                Log.d("zerostate", homeNewFeedResponses.toString());
                // A page has landed, so the progress bar shown for it goes.
                refresh.setVisibility(View.GONE);

                Parcelable recyclerViewState;
                recyclerViewState = Postrecycle.getLayoutManager().onSaveInstanceState();
                Postrecycle.getLayoutManager().onRestoreInstanceState(recyclerViewState);

                // Every batch is appended, so the adapter sees all pages loaded so far.
                postitem.addAll(homeNewFeedResponses);


            // Visibility follows the accumulated list, so an empty later page keeps the rows shown.
            if (postitem.isEmpty()) {
                Log.d("zerostate", "zerostate");
                zerostate.setVisibility(View.VISIBLE);
                Postrecycle.setVisibility(View.GONE);
            }

            else {

                zerostate.setVisibility(View.GONE);
                Postrecycle.setVisibility(View.VISIBLE);
                // Each non-empty batch gets a new adapter over the whole postitem list.
                postHomeAdapter = new PostHomeAdapter(getContext().getApplicationContext(), postitem);
                Postrecycle.setAdapter(postHomeAdapter);
            }

            }
        });


        //has page
        homeViewModel.gethaspage.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean gethaspage) {
                // Here true means the server reported another page, so the scroll listener may
                // fetch it. Null is ignored.
                if (gethaspage != null)
                    isloading = gethaspage;
            }
        });

        //scrool listener
        Postrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // A direction of 0 is checked as downward, so this is true only when the list has
                // settled at its bottom.
                if (!recyclerView.canScrollVertically(0) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("-----", "end");

                    if (isloading) {
                        // The flag is cleared before the request. Repeated idle events at the
                        // bottom then send no duplicate page until a new hasPage value arrives.
                        isloading = false;
                        Log.d("loading", "" + isloading);
                        refresh.setVisibility(View.VISIBLE);
                        // The first load uses page 1, so the first scroll fetch asks for page 2.
                        page++;
                        Log.d("Pagewpage", page + " ");
                        homeViewModel.GetHomeNewFeed(page, "Bearer " + Preferance.getInstance(requireActivity()).getToken());
                        postHomeAdapter.notifyDataSetChanged();

                    }
                   else {
                    // The progress bar stays while a page loads; the feed observer hides it. The
                    // add button makes way at the bottom and shows again once the list moves.
                    refresh.setVisibility(View.GONE);
                   }
                    plus.setVisibility(View.GONE);
                }
                else
                    plus.setVisibility(View.VISIBLE);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The scroll listener reads plus only after a user scroll, by which time it has been
        // assigned.
        plus = view.findViewById(R.id.plus);
        plus.setVisibility(View.VISIBLE);
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.flFragment, new AddEvent());
                ft.addToBackStack("AddEvent").commit();

            }
        });

    }

}
