package com.solvovel.friends.Notification;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.More.More;
import com.solvovel.friends.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's notifications one page at a time. Each page is appended to notif, and the list
 * is shared with the adapter.
 */
public class Notification extends Fragment {
    RecyclerView recycle;
    NotificationAdapter adapter;
    ArrayList<NotificationModel> listitem;
    ImageView zerostate;
    NotificationViewModel notificationViewModel;
    boolean isloading = false;
    ProgressBar refresh;
    /**
     * Pages are 1-based. Paging restarts at 1 every time the view is created.
     */
    Integer page;
    List<NotificationModel> notif;
    ImageView MoreDrawer, back_btn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        MoreDrawer = view.findViewById(R.id.MoreDrawer);
        page = 1;
        notif = new ArrayList<>();
        refresh = view.findViewById(R.id.refresh);
        zerostate = view.findViewById(R.id.zerostate);
        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                More more = new More();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flFragment, more)
                        .addToBackStack("More")
                        .commit();
            }
        });


        recycle = view.findViewById(R.id.notifi_rec);
        recycle.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        // Scoped to the activity, so the ViewModel and its last value outlive this fragment. The
        // value is emptied before observing, so a new observer does not get the old list again.
        notificationViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(NotificationViewModel.class);
        notificationViewModel.GetNotification(page, "Bearer " + Preferance.getInstance(requireActivity()).getToken());
        Parcelable recyclerViewState;
        recyclerViewState = recycle.getLayoutManager().onSaveInstanceState();
        recycle.getLayoutManager().onRestoreInstanceState(recyclerViewState);

        notificationViewModel.NotificationLiveData.setValue(new ArrayList<>());
        notificationViewModel.NotificationLiveData.observe(getViewLifecycleOwner(), new Observer<List<NotificationModel>>() {
            @Override
            public void onChanged(List<NotificationModel> notificationModels) {
                // notif grows across batches. The zero-state check uses the accumulated list, so an
                // empty later batch keeps the rows shown.
                notif.addAll(notificationModels);
                // A page has landed, so the progress bar shown for it goes.
                refresh.setVisibility(View.GONE);
                if (notif.isEmpty()) {
                    zerostate.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    zerostate.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                    // A new adapter is created for each non-empty batch, each one wrapping the
                    // same notif list.
                    adapter = new NotificationAdapter(requireActivity().getApplicationContext(), notif);
                    recycle.setAdapter(adapter);
                }
            }
        });

        notificationViewModel.gethaspage.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean gethaspage) {
                // True when the server has a further page, which the scroll listener then fetches.
                if (gethaspage != null)
                    isloading = gethaspage;
            }
        });

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // canScrollVertically treats 0 as a downward check, so this fires once the list
                // settles idle at its bottom.
                if (!recyclerView.canScrollVertically(0) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("-----", "end");
                    // The next page is requested only while isloading is true. Clearing it first
                    // limits the load to one request per arrival at the bottom.
                    if (isloading) {
                        isloading = false;
                        Log.d("loading", "" + isloading);
                        refresh.setVisibility(View.VISIBLE);
                        page = page + 1;
                        Log.d("Pagewpage", page + " ");

                        notificationViewModel.GetNotification(page, "Bearer " + Preferance.getInstance(requireActivity()).getToken());
                        Parcelable recyclerViewState;
                        recyclerViewState = recycle.getLayoutManager().onSaveInstanceState();
                        recycle.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                        // The page lands in the observer above, which appends it once.
                        adapter.notifyDataSetChanged();



                    } else {
                        refresh.setVisibility(View.GONE);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
}
