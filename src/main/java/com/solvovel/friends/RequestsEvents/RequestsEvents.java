package com.solvovel.friends.RequestsEvents;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.More.More;
import com.solvovel.friends.R;
import com.solvovel.friends.Response.GetRequestEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows incoming event requests. It implements the adapter's listener so the Accept and Delete
 * buttons can report back here.
 */
public class RequestsEvents extends Fragment implements RequestsPostAdapter.ListAdapterListener {
    RecyclerView Postrecycle;
    ImageView MoreDrawer;

    FloatingActionButton plus;

    ArrayList<RequestsStoryModel> listitem;
    RequestsEventsViewModel requestsEventsViewModel;
    RequestsPostAdapter requestsPostAdapte;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This replaces the decor view's whole system UI flag set with only the light status bar
        // flag, so any other flags set earlier are cleared.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        MoreDrawer=view.findViewById(R.id.MoreDrawer);
        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // More takes over the flFragment container. The "More" back stack entry lets Back
                // return to this screen.
                fragmentTransaction.replace(R.id.flFragment, new More(""));
                fragmentTransaction.addToBackStack("More").commit();
            }
        });


        // The story row is filled from this fixed local list, not from server data.
        listitem=new ArrayList<>();

        listitem.add(new RequestsStoryModel("Jordan"));
        listitem.add(new RequestsStoryModel("Jordan"));


        RecyclerView recyclerView = view.findViewById(R.id.Requestsstoryrec);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);


        recyclerView.setLayoutManager(layoutManager);
        RequestsStoryAdapter requestsStoryAdapter = new RequestsStoryAdapter(requireActivity().getApplicationContext(), listitem);
        recyclerView.setAdapter(requestsStoryAdapter);

        Postrecycle = view.findViewById(R.id.Requestspostrec);
        RecyclerView.LayoutManager postLayoutManager;
        postLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);

        Postrecycle.setLayoutManager(postLayoutManager);




        // The ViewModel is scoped to the activity, so RequestsPostAdapter gets this same instance
        // when it looks it up from the activity.
        requestsEventsViewModel= ViewModelProviders.of(requireActivity()).get(RequestsEventsViewModel.class);
        // The stored token only gets its "Bearer " prefix here. The view model passes it on
        // unchanged.
        requestsEventsViewModel.getRequestsEvents("Bearer "+ Preferance.getInstance(requireActivity()).getToken());

        Log.d("TYTY","Requesting events");
        requestsEventsViewModel.RequestsEventsLiveData.observe(getViewLifecycleOwner(), new Observer<List<GetRequestEvents>>() {
            @Override
            public void onChanged(List<GetRequestEvents> getRequestEventsList) {


                 // Every new list builds a fresh adapter, which holds that list by reference.
                 requestsPostAdapte=new RequestsPostAdapter( requireActivity().getApplicationContext(),getRequestEventsList,RequestsEvents.this);

                Postrecycle.setAdapter(requestsPostAdapte);


            }
        });







    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_requests_events, container, false);
    }

    /**
     * The adapter calls this once an accept or cancel response has arrived. Only true is ever
     * passed.
     */
    @Override
    public void onClickAtOKButton(boolean isSelect) {
     if (isSelect) {
         Log.d("gg",isSelect+ " ");
     }
    }

    private void GetRequestsEvents() {
    }
}
