package com.solvovel.friends.UpComing;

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
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Home.PostHomeAdapter;
import com.solvovel.friends.More.More;
import com.solvovel.friends.R;
import com.solvovel.friends.Response.HomeNewFeedResponse;

import java.util.ArrayList;
import java.util.List;

public class UpComingEvents extends Fragment {

    UpComingEventsViewModel upComingEventsViewModel;
    RecyclerView Postrecycle;
    PostHomeAdapter postHomeAdapter;
    Integer page;
    ProgressBar refresh;
    List<HomeNewFeedResponse> upcomming;
    ImageView MoreDrawer , back_btn,zerostate ;
    FloatingActionButton plus;
    boolean isloading = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This flag makes status bar icons dark, and it replaces any other system UI flags set on
        // the window.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        MoreDrawer = view.findViewById(R.id.MoreDrawer);

        page = 1 ;
        upcomming = new ArrayList<>();
        refresh = view.findViewById(R.id.refresh);
        zerostate = view.findViewById(R.id.zerostate);
        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replacing the container and adding "More" to the back stack lets Back bring this
                // list back.
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.flFragment, new More());
                fragmentTransaction.addToBackStack("More").commit();
            }
        });


        Postrecycle = view.findViewById(R.id.postrec);

        Postrecycle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The ViewModel is scoped to the activity, so its LiveData outlives this view. It is emptied
        // before observing, so a new observer does not get the last stored list again.
        upComingEventsViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(UpComingEventsViewModel.class);
        // The token is sent with the "Bearer " scheme prefix; the first request is always page 1.
        upComingEventsViewModel.getUpComingEvents(page, "Bearer "+Preferance.getInstance(requireActivity()).getToken());
        upComingEventsViewModel.UpComingEventsLiveData.setValue(new ArrayList<>());
        upComingEventsViewModel.UpComingEventsLiveData.observe(getViewLifecycleOwner(), new Observer<List<HomeNewFeedResponse>>() {
            @Override
            public void onChanged(List<HomeNewFeedResponse> homeNewFeedResponseList) {
                Parcelable recyclerViewState;
                // Scroll state is captured and put back before the list grows, so the visible
                // position is kept.
                recyclerViewState = Postrecycle.getLayoutManager().onSaveInstanceState();
                Postrecycle.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                Log.d("ttt","wwww");

                // Every emission is appended, so upcomming holds all pages received since the view
                // was created.
                upcomming.addAll(homeNewFeedResponseList);
                // A page has landed, so the progress bar shown for it goes.
                refresh.setVisibility(View.GONE);
                // The zero-state image follows the accumulated list, so an empty later page keeps
                // the rows shown.
                if (upcomming.isEmpty())
                {
                    Log.d("zerostate","zerostate");
                    zerostate.setVisibility(View.VISIBLE);
                    Postrecycle.setVisibility(View.GONE);
                }else {
                    zerostate.setVisibility(View.GONE);
                    Postrecycle.setVisibility(View.VISIBLE);
                    // A new adapter is built on every non-empty emission, always over the shared
                    // upcomming list.
                    postHomeAdapter = new PostHomeAdapter(getContext().getApplicationContext(), upcomming);
                    Postrecycle.setAdapter(postHomeAdapter);
                }

            }
        });

        // True while the server reports a further page, so the scroll listener may fetch it.
        upComingEventsViewModel.gethaspage.observe(getViewLifecycleOwner(), haspage -> isloading = Boolean.TRUE.equals(haspage));



        Postrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // Reached the end of the list and scrolling has stopped
                if (!recyclerView.canScrollVertically(0)) {
                    // Paging is checked only once scrolling has stopped.
                    if(newState==RecyclerView.SCROLL_STATE_IDLE) {
                        Log.d("-----", "end");
                        // The next page is requested only while isloading is true. It is cleared
                        // first, so a later idle event does not request the same page again.
                        if (isloading) {
                            isloading = false;


                            Log.d("loading", "" + isloading);
                            refresh.setVisibility(View.VISIBLE);
                            // Pages advance one at a time, for example 1 to 2 on the first load
                            // past the end.
                            page = page + 1;
                            Log.d("Pagewpage", page + " ");
                            upComingEventsViewModel.getUpComingEvents(page, "Bearer "+Preferance.getInstance(requireActivity()).getToken());
                            postHomeAdapter.notifyDataSetChanged();


                        } else {
                            // The progress bar stays while a page loads; the list's observer
                            // hides it.
                            refresh.setVisibility(View.GONE);
                        }

                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_up_coming_events, container, false);
    }
}
