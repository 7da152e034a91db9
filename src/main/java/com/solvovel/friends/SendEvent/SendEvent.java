package com.solvovel.friends.SendEvent;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.ContactFollow.ContactFollowViewModel;
import com.solvovel.friends.Home.HomeFragment;
import com.solvovel.friends.More.More;
import com.solvovel.friends.MyConnection.MyConnectionViewModel;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.InsertConnection;
import com.solvovel.friends.Response.GetConnectionsResponse;
import com.solvovel.friends.Response.InsertJopResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's connections with checkboxes and sends this event to the selection. The event id
 * comes from the constructor, and the selected ids arrive as a comma-joined string in the request
 * body.
 */
public class SendEvent extends Fragment implements SendEventAdapter.ListAdapterListener{

    MyConnectionViewModel myConnectionViewModel;
    ContactFollowViewModel contactFollowViewModel;

    RecyclerView rvContacts;

    List<GetConnectionsResponse> sendeventlistitem;
    SendEventAdapter sendEventAdapter;

    String id;
    ImageView back_btn;
    Button FollowAll;
    ImageView MoreDrawer;
    CheckBox checkBoxmain;
    boolean isAllChecked = false;
    InsertConnection insertConnection;
    String con;

    SendEventViewModel sendEventViewModel;

    public SendEvent() {
        // Required empty public constructor: the system restores this screen with it, and the
        // id with the arguments.
    }

    /**
     * The id must parse as an int, because Integer.parseInt(id) runs on send and throws
     * NumberFormatException otherwise. It is kept in the arguments too.
     */
    public SendEvent(String id) {
        this.id = id;
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        setArguments(arguments);
    }

    SendEventRequest sendEventRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_event, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        rvContacts = view.findViewById(R.id.sendevent_rec);
        sendeventlistitem = new ArrayList<>();

        sendEventAdapter = new SendEventAdapter(sendeventlistitem, getActivity(), this);

        rvContacts.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContacts.setAdapter(sendEventAdapter);

        MoreDrawer = view.findViewById(R.id.MoreDrawer);
        id = requireArguments().getString("id");
        Log.d("setting id", id);

        sendEventRequest = new SendEventRequest();

        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.flFragment, new More());
                // Added to the back stack, so Back from More returns to this screen.
                transaction.addToBackStack("More").commit();
            }
        });

        FollowAll = view.findViewById(R.id.sendeventbtn);
        FollowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // con is null until the adapter reports a selection through ongetConnection. Until
                // then a tap sends nothing.
                if (con != null && con != " ") {
                    // Scoped to the activity, so the same SendEventViewModel instance is reused
                    // across taps; each send observes the fresh LiveData it made.
                    sendEventViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(SendEventViewModel.class);

                    sendEventRequest.setEventId(Integer.parseInt(id));

                    sendEventViewModel.getSendEvent(sendEventRequest, "Bearer " + Preferance.getInstance(getContext()).getToken());
                    sendEventViewModel.SendEventLiveData.observe(getViewLifecycleOwner(), new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            Log.d("", insertJopResponse.getMessage());

                            //redirect fragment
                            Fragment fragment = new HomeFragment();
                            // Not added to the back stack, so Back from Home does not return to
                            // this screen after sending.
                            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, fragment).commit();
                        }
                    });
                }
            }
        });

        checkBoxmain = view.findViewById(R.id.sendeventbox);

        // Runs after the empty-list adapter is attached. Once data arrives, getAllContacts swaps
        // in a new adapter.
        getAllContacts();

        checkBoxmain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isAllChecked is true only while onClickAtOKButton calls setChecked. That lets a
                // row-driven change skip selectAll/unselectall. For example, unchecking one row
                // sets the box to false without clearing every other row.
                if (!isAllChecked){
                    if (checkBoxmain.isChecked()){
                        sendEventAdapter.selectAll();
                    }
                    else {
                        sendEventAdapter.unselectall();
                    }
                }
                // Reset after every change, so the next user tap on the box acts on all rows
                // again.
                isAllChecked = false;
            }
        });


    }

    private void getAllContacts() {
        // Scoped to the activity; the observer below is owned by this view, so it goes with the
        // view and no earlier visit's observer is left behind.
        myConnectionViewModel = ViewModelProviders.of(requireActivity()).get(MyConnectionViewModel.class);
        myConnectionViewModel.GetConnections(1, "Bearer " + Preferance.getInstance(requireActivity()).getToken());
        myConnectionViewModel.GetConnectionsLiveData.observe(getViewLifecycleOwner(), new Observer<List<GetConnectionsResponse>>() {
            @Override
            public void onChanged(List<GetConnectionsResponse> getConnectionsResponseList) {


                // Each emission builds a new adapter over the delivered list. Selected ids held by
                // the previous adapter are not carried over.
                sendEventAdapter = new SendEventAdapter(getConnectionsResponseList,getActivity(), SendEvent.this);
                rvContacts.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvContacts.setAdapter(sendEventAdapter);

            }

        });
    }

    // syncs the "select all" checkbox with the adapter's selection state
    @Override
    public void onClickAtOKButton(boolean isSelect, ArrayList<String> ContactFollowList) {
        // Must be set before setChecked, because setChecked fires the checkbox listener
        // synchronously, and only when the box changes: so it is set only then.
        isAllChecked = checkBoxmain.isChecked() != isSelect;
        if (isSelect){
            checkBoxmain.setChecked(true);
            Log.d("ContactF", String.valueOf(ContactFollowList));
        }else {
            checkBoxmain.setChecked(false);
        }
        Log.d("ContactFollowL", String.valueOf(ContactFollowList));
    }

    @Override
    public void ongetConnection(ArrayList<String> ContactFollow) {
        // The ids are joined with commas, so ["12","7"] becomes "12,7". The result is written
        // straight into the request, which always holds the last reported selection.
        con = String.join(",", ContactFollow);
        sendEventRequest.setNotToUser(con);
        Log.d("Follow", con);
    }
}
