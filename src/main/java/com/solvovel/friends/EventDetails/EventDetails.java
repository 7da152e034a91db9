package com.solvovel.friends.EventDetails;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Home.HomeViewModel;
import com.solvovel.friends.More.More;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.EventDetailsRequest;
import com.solvovel.friends.Request.InsertCommentEventsRequest;
import com.solvovel.friends.Request.InsertReactEventRequest;
import com.solvovel.friends.Response.CommentEventsResponse;
import com.solvovel.friends.Response.EventDetailsResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.Response.UserEventReactResponse;
import com.solvovel.friends.SendEvent.SendEvent;
import com.solvovel.friends.control.BottomSheetBehaviorRecyclerManager;
import com.solvovel.friends.control.BotttomSheetDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class EventDetails extends Fragment {
    String comment,react,counttt,type;
    ImageButton imgbutton;
    ImageView imgsend;
    private CoordinatorLayout mParent;
    TextView namesend;
    int reac;
    EventDetailsViewModel eventDetailsViewModel;
    RecyclerView recycle;
    BotttomSheetDialog bottomSheetDialog;
    TextView countreact,commentnumber,others;
    LinearLayoutManager mLayoutManager;
    ImageView back_btn,buttonshetimg;
    CircleImageView eventdetailsimg;
    TextView eventdetailsname,eventdetailstime,eventdetailsdescription,eventdetailreact;
    ImageView eventdetailstem;
    String eventid;
    FloatingActionButton plus;
    EditText edittextcomment;
    Button commentbutton;
    RecyclerView mBottomSheetRecycler;
    TextView send_txt;
    ImageView MoreDrawer;
    SharedPreferences sharedPreferences;
    HomeViewModel homeViewModel;
    EventDetailsAdapter eventDetailsAdapter;
    ArrayList<CommentEventsResponse> mm;
    List<CommentEventsResponse> nn;
    /**
     * The system makes the fragment again this way after a rotation or a restore; onCreate then
     * takes the event and the user's react back from the saved state.
     */
    public EventDetails() {
    }
    public EventDetails(String eventid,String react) {
        this.eventid=eventid;
        this.react=react;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            eventid = savedInstanceState.getString("eventid");
            react = savedInstanceState.getString("react");
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("eventid", eventid);
        outState.putString("react", react);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_event_details, container, false);
    }
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        // Light status bar flag makes the system icons dark, to suit a light background behind
        // this screen.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Only the "LAST_CONFIG_CHECK_DATE" key of this file is used, and only to tell a first run
        // from later ones.
        sharedPreferences = getContext().getSharedPreferences("FINAL_DATE_TIME", Context.MODE_PRIVATE);
        imgsend=view.findViewById(R.id.imgsend);
        nn=new ArrayList<>();
        imgbutton=view.findViewById(R.id.imgbutton);
        namesend=view.findViewById(R.id.namesend);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        MoreDrawer=view.findViewById(R.id.MoreDrawer);

        send_txt = (TextView)view.findViewById(R.id.send_txt);
        send_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // eventid is passed on as the same string; SendEvent gets the event this screen
                // was opened with.
                ft.replace(R.id.flFragment, new SendEvent(eventid));
                Log.d("eventid",eventid);
                ft.addToBackStack("More").commit();


            }
        });

        others=view.findViewById(R.id.others);


        MoreDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.flFragment, new More());
                ft.addToBackStack("More").commit();
            }

        });

        eventdetailreact=view.findViewById(R.id.eventdetailreact);
        eventdetailsname=view.findViewById(R.id.eventdetailsname);
        eventdetailstime=view.findViewById(R.id.eventdetailstime);
        eventdetailsdescription = view.findViewById(R.id.eventdetailsdescription);
        eventdetailsimg=view.findViewById(R.id.eventdetailsimg);
        eventdetailstem=view.findViewById(R.id.eventdetailstemp);
        commentnumber=view.findViewById(R.id.commentnumber);
        commentbutton=view.findViewById(R.id.commentbutton);
        edittextcomment=view.findViewById(R.id.edittextcomment);
        recycle=view.findViewById(R.id.event_rec);
        others=view.findViewById(R.id.others);
        // The view model is scoped to the activity, so it outlives this fragment and may still
        // hold another event's data.
        eventDetailsViewModel=ViewModelProviders.of((FragmentActivity) getContext()).get(EventDetailsViewModel.class);
        EventDetailsRequest EventDetailsRequest =new EventDetailsRequest();
        // eventid must be a decimal integer string; Integer.parseInt throws on anything else.
        EventDetailsRequest.setEventId(Integer.parseInt(eventid));
        // Resets the comment list held by the activity-scoped view model to an empty list before
        // this event's data loads.
        eventDetailsViewModel.CommentEventsLiveData.setValue(nn);
        eventDetailsViewModel.getEventDetails(EventDetailsRequest,"Bearer "+ Preferance.getInstance(getContext()).getToken());
        eventDetailsViewModel.EventDetailsLiveData.observe(getViewLifecycleOwner(), new Observer<List<EventDetailsResponse>>() {

            @Override
            public void onChanged(List<EventDetailsResponse> EventDetailsResponse) {
                // Only the first element is read, so the list must be non-empty. The sender arrow
                // and name show only for a birthday added by someone other than the greeted
                // person. When those two names match, their visibility is left as the layout sets
                // it.
                if (EventDetailsResponse.get(0).getType().equals("birthday")) {
                    if (!EventDetailsResponse.get(0).getAddUserName().equals(EventDetailsResponse.get(0).getGreetingPersonUserName())) {
                        // The arrow is turned 180 degrees for Arabic so it points the right way in
                        // a right-to-left layout.
                        if (Preferance.getInstance(getContext().getApplicationContext()).getlanguage() != null && Preferance.getInstance(getContext().getApplicationContext()).getlanguage().equals("ar")) {
                            imgsend.animate().rotation(180).start();
                        }
                        imgsend.setVisibility(View.VISIBLE);
                        namesend.setVisibility(View.VISIBLE);
                        namesend.setText(EventDetailsResponse.get(0).getGreetingPersonUserName());
                    }
                }
                else{
                    imgsend.setVisibility(View.GONE);
                    namesend.setVisibility(View.GONE);
                }
                eventdetailsname.setText(capitalize(EventDetailsResponse.get(0).getAddUserName()));
                eventdetailsdescription.setText(EventDetailsResponse.get(0).getDescription());
                Picasso.get().load(TextUtils.isEmpty(EventDetailsResponse.get(0).getAddUserProfilePic()) ? null : EventDetailsResponse.get(0).getAddUserProfilePic()).placeholder(R.drawable.profile).into(eventdetailsimg);
                Log.d("eventid",EventDetailsResponse.get(0).getAddUserProfilePic());
                Picasso.get().load(EventDetailsResponse.get(0).getTemplete()).placeholder(R.drawable.timemanagement).into(eventdetailstem);
                // A count of "0" shows the label alone, with no number in front of it.
                if( EventDetailsResponse.get(0).getCommentsCount().equals("0") ){
                    commentnumber.setText(" "  +  getString(R.string.Comments));
                }else {
                    commentnumber.setText(EventDetailsResponse.get(0).getCommentsCount()  +" "+ getString(R.string.Comments));
                }
                Log.d("reactcount", EventDetailsResponse.get(0).getReactCount());
                comment=EventDetailsResponse.get(0).getCommentsCount();


                if( EventDetailsResponse.get(0).getReactCount().equals("0") ){
                    others.setText(" "  +  getString(R.string.Others));
                }else {
                    others.setText(EventDetailsResponse.get(0).getReactCount()  +" "+ getString(R.string.Others));
                }

                // The react count must be a decimal integer string, or parseInt throws.
                reac= Integer.parseInt(EventDetailsResponse.get(0).getReactCount());
                // counttt is set only here, so the bottom sheet shows the count from the last
                // load, not from later clicks.
                counttt=EventDetailsResponse.get(0).getReactCount();

                String dateStr = EventDetailsResponse.get(0).getAddDate();
                // Locale.ENGLISH keeps the digit and pattern parsing the same whatever the device
                // language. The string is read in the device's default time zone.
                SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                Date dateObj = null;
                try {
                    dateObj = curFormater.parse(dateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                long addDateLong = dateObj.getTime();


                String hello=null;
                Log.d("current time from api", EventDetailsResponse.get(0).getAddDate()+" ");

                // Only whether this key is present matters; its stored value is not read back.
                String KEY_CONFIG_LAST_CHECKED_DATE = sharedPreferences.getString("LAST_CONFIG_CHECK_DATE", null);

                // first run only stores the current time and shows "just now."
                if (KEY_CONFIG_LAST_CHECKED_DATE == null) {
                    String newConfigCheckDate =String.valueOf(System.currentTimeMillis());
                    editor.putString("LAST_CONFIG_CHECK_DATE",newConfigCheckDate);
                    editor.apply();
                    Log.d("hellohours",newConfigCheckDate);
                    hello="just now.";
                }

                else {
                    Calendar calendar = Calendar.getInstance();
                    Date currentTime = calendar.getTime();
                    // Formatting to this pattern and parsing it back gives the current time with
                    // milliseconds dropped, in the same zone as addDateLong.
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(currentTime);
                    Log.d("nawtime", ""+time);
                    SimpleDateFormat nawformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                    Date nawobj = null;
                    try {
                        nawobj = nawformat.parse(time);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    long dd=nawobj.getTime();

                    Log.d("TRTR", dd +" ");

                    long currentTimeMillis=System.currentTimeMillis();

                    Log.d("currentTimeMillis", ""+currentTimeMillis);


                    // Positive when the event was added in the past. A future add date gives a
                    // negative value, and the formatters turn that into "just now.".
                    Long diff2 = dd-addDateLong;

                    Log.d("hellohours",diff2/1000+" seconds.");

                    // These split the whole seconds into units that each stay in range. For
                    // example, diff2 = 90061000 ms gives 90061 s, which yields days 1, hours 25 -
                    // 24 = 1, minutes 1501 - 25*60 = 1 and seconds 90061 - 1501*60 = 1.
                    int days = (int) TimeUnit.SECONDS.toDays(diff2/1000);
                    long hours = TimeUnit.SECONDS.toHours(diff2/1000) - (days * 24);
                    long minutes = TimeUnit.SECONDS.toMinutes(diff2/1000) - (TimeUnit.SECONDS.toHours(diff2/1000) * 60);
                    long seconds = TimeUnit.SECONDS.toSeconds(diff2/1000) - (TimeUnit.SECONDS.toMinutes(diff2/1000) *60);



                    // A language of " " or "en" gives the English labels and "ar" gives the Arabic
                    // ones. Any other value shows "just now." with no age.
                    if (Preferance.getInstance(getContext().getApplicationContext()).getlanguage().equals(" ")) {
                        hello=showTime(days,hours,minutes,seconds);
                    }else if(Preferance.getInstance(getContext().getApplicationContext()).getlanguage().equals("ar")) {
                        hello=showTimear(days,  hours,  minutes, seconds);
                    }else if(Preferance.getInstance(getContext().getApplicationContext()).getlanguage().equals("en")) {
                        hello=showTime(days,  hours,  minutes, seconds);
                    }else {
                        hello="just now.";
                    }

                }
                eventdetailstime.setText(hello);

                type=EventDetailsResponse.get(0).getType();
                // The handshake icon is used only for obituaries; every other type gets the
                // confetti icon.
                if (type.equals("obituary")) {
                    imgbutton.setImageResource(R.drawable.handshakeheart);
                }
                else {
                    imgbutton.setImageResource(R.drawable.icons_8_confetti_2);
                }

                // react "1" means the current user has already reacted, so the filled icon is
                // shown. "0" shows the empty or outline variant. An obituary keeps the Condole
                // text in both states, so only its icon changes.
                if (react.equals("1")){
                    if (type.equals("obituary")) {
                        eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.handshakeheart, 0, 0, 0);
                        eventdetailreact.setText(R.string.Condole);
                    } else if (type.equals("wedding")) {
                        eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0, 0, 0);
                        eventdetailreact.setText(R.string.Congratulation);
                    } else if (type.equals("birthday")) {
                        eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0,0,0);
                        eventdetailreact.setText(R.string.Congratulation);
                    }
                }
                else if(react.equals("0")) {
                    if(type.equals("obituary")) {
                        eventdetailreact.setText(R.string.Condole);
                        eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_handshake_heart , 0, 0, 0);
                    }
                    else if (type.equals("birthday")) {
                        eventdetailreact.setText(R.string.Condoleee);
                        eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat, 0, 0, 0);
                    }
                    else if (type.equals("wedding")) {
                        eventdetailreact.setText(R.string.Condoleee);
                        eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat, 0, 0, 0);
                    }
                }

                // Each tap toggles react between "1" and "0". It updates the shown count at once,
                // before any server reply, and sends 0 or 1 for this event.
                eventdetailreact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Integer react_num=1;
                        if  (react.equals("1")){
                            if (type.equals("obituary")) {
                                eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_handshake_heart, 0, 0, 0);
                                eventdetailreact.setText(R.string.Condole);
                            }else  if(type.equals("birthday")){
                                eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat,0,0,0);
                                eventdetailreact.setText(R.string.Condoleee);
                            }
                            else if(type.equals("wedding")){
                                eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat,0,0,0);
                                eventdetailreact.setText(R.string.Condoleee);
                            }
                            // The count is kept as a string on the response object, so later taps
                            // build on this edited value rather than on reac.
                            EventDetailsResponse.get(0).setReactCount(String.valueOf(Integer.parseInt(EventDetailsResponse.get(0).getReactCount())-1));
                            Log.d("gggggggeeee", reac +" ");

                            if( EventDetailsResponse.get(0).getReactCount().equals("0") ){
                                others.setText(" "  +  getString(R.string.Others));
                            }else {
                                others.setText(EventDetailsResponse.get(0).getReactCount()  +" "+ getString(R.string.Others));
                            }
                            InsertReactEventRequest insertReactEventsRequest=new InsertReactEventRequest();
                            homeViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(HomeViewModel.class);
                            insertReactEventsRequest.setEventId(Integer.parseInt(eventid));
                            insertReactEventsRequest.setReact(0);
                            homeViewModel.InsertReactEvents(insertReactEventsRequest,"Bearer "+Preferance.getInstance(getContext()).getToken());
                            homeViewModel.InsertReactEventtLiveData.observe(getViewLifecycleOwner(), new Observer<InsertJopResponse>() {
                                @Override
                                public void onChanged(InsertJopResponse insertJopResponse) {

                                }
                            });
                            // Flipped after the request is sent, so the next tap takes the
                            // opposite branch.
                            react="0";
                        }
                        else if(react.equals("0")){
                            // The count goes up and a request is sent only for these three types.
                            // react still becomes "1" for any other type.
                            if (type.equals("birthday")){
                                EventDetailsResponse.get(0).setReactCount(String.valueOf(Integer.parseInt(EventDetailsResponse.get(0).getReactCount())+1));
                                Log.d("gggggggeeee", reac +" ");
                                if( EventDetailsResponse.get(0).getReactCount().equals("0") ){
                                    others.setText(" "  +  getString(R.string.Others));
                                }else {
                                    others.setText(EventDetailsResponse.get(0).getReactCount()  +" "+ getString(R.string.Others));
                                }
                                eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0, 0, 0);
                                eventdetailreact.setText("Congrats");
                                InsertReactEventRequest insertReactEventsRequest=new InsertReactEventRequest();
                                homeViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(HomeViewModel.class);
                                insertReactEventsRequest.setEventId(Integer.parseInt(eventid));
                                insertReactEventsRequest.setReact(react_num);
                                homeViewModel.InsertReactEvents(insertReactEventsRequest,"Bearer "+Preferance.getInstance(getContext()).getToken());
                                homeViewModel.InsertReactEventtLiveData.observe(getViewLifecycleOwner(), new Observer<InsertJopResponse>() {
                                    @Override
                                    public void onChanged(InsertJopResponse insertJopResponse) {
                                        Log.d("",insertJopResponse.getMessage());

                                    }
                                });
                            }
                            else if (type.equals("wedding")){
                                EventDetailsResponse.get(0).setReactCount(String.valueOf(Integer.parseInt(EventDetailsResponse.get(0).getReactCount())+1));
                                Log.d("gggggggeeee", reac +" ");
                                if( EventDetailsResponse.get(0).getReactCount().equals("0") ){
                                    others.setText(" "  +  getString(R.string.Others));
                                }else {
                                    others.setText(EventDetailsResponse.get(0).getReactCount()  +" "+ getString(R.string.Others));
                                }
                                eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0, 0, 0);

                                eventdetailreact.setText(R.string.Congratulation);
                                InsertReactEventRequest insertReactEventsRequest=new InsertReactEventRequest();
                                homeViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(HomeViewModel.class);
                                insertReactEventsRequest.setEventId(Integer.parseInt(eventid));
                                insertReactEventsRequest.setReact(react_num);
                                homeViewModel.InsertReactEvents(insertReactEventsRequest,"Bearer "+Preferance.getInstance(getContext()).getToken());
                                homeViewModel.InsertReactEventtLiveData.observe(getViewLifecycleOwner(), new Observer<InsertJopResponse>() {
                                    @Override
                                    public void onChanged(InsertJopResponse insertJopResponse) {
                                        Log.d("",insertJopResponse.getMessage());
                                    }
                                });
                            }
                            else if(type.equals("obituary")){
                                EventDetailsResponse.get(0).setReactCount(String.valueOf(Integer.parseInt(EventDetailsResponse.get(0).getReactCount())+1));
                                Log.d("gggggggeeee", reac +" ");
                                if( EventDetailsResponse.get(0).getReactCount().equals("0") ){
                                    others.setText(" "  +  getString(R.string.Others));
                                }else {
                                    others.setText(EventDetailsResponse.get(0).getReactCount()  +" "+ getString(R.string.Others));
                                }
                                eventdetailreact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.handshakeheart, 0, 0, 0);
                                eventdetailreact.setText(R.string.Condole);
                                InsertReactEventRequest insertReactEventsRequest=new InsertReactEventRequest();
                                homeViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(HomeViewModel.class);
                                insertReactEventsRequest.setEventId(Integer.parseInt(eventid));
                                insertReactEventsRequest.setReact(react_num);
                                homeViewModel.InsertReactEvents(insertReactEventsRequest,"Bearer "+Preferance.getInstance(getContext()).getToken());
                                homeViewModel.InsertReactEventtLiveData.observe(getViewLifecycleOwner(), new Observer<InsertJopResponse>() {
                                    @Override
                                    public void onChanged(InsertJopResponse insertJopResponse) {
                                        Log.d("",insertJopResponse.getMessage());
                                    }
                                });
                            }
                            // Set whichever type branch ran above.
                            react="1";
                        }
                    }
                });
                commentbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty comment sends nothing. The box is still cleared below.
                        if (edittextcomment.getText().toString().isEmpty()) {
                            Log.d("comment", "insertJopResponse");
                        }
                        else {
                            // The comment count is bumped locally before the server confirms the
                            // insert.
                            EventDetailsResponse.get(0).setCommentsCount(String.valueOf(Integer.parseInt(EventDetailsResponse.get(0).getCommentsCount())+1));
                            if(( Integer.parseInt(EventDetailsResponse.get(0).getCommentsCount())+1)==0 ){
                                commentnumber.setText(" "  +  getString(R.string.Comments));
                            }else {
                                commentnumber.setText(EventDetailsResponse.get(0).getCommentsCount()  +" "+ getString(R.string.Comments));
                            }

                            InsertCommentEventsRequest insertCommentEventsRequest=new InsertCommentEventsRequest();
                            eventDetailsViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(EventDetailsViewModel.class);
                            insertCommentEventsRequest.setEventId(Integer.parseInt(eventid));
                            // The text is read here, before the clear at the end of this click.
                            // Clearing first would send an empty comment.
                            insertCommentEventsRequest.setEventComment(edittextcomment.getText().toString());
                            eventDetailsViewModel.InsertCommentEvents(insertCommentEventsRequest,"Bearer "+Preferance.getInstance(getContext()).getToken());
                            eventDetailsViewModel.InsertCommentEventstLiveData.observe(getViewLifecycleOwner(), new Observer<InsertJopResponse>() {
                                @Override
                                public void onChanged(InsertJopResponse insertJopResponse) {
                                    // The comment list is reloaded only after the insert reply
                                    // arrives, so the new comment is included.
                                    GetAllcomment();
                                    Log.d("",insertJopResponse.getMessage());
                                }
                            });

                        }
                        edittextcomment.getText().clear();
                    }
                });

            }
        });

        // A tap on the reactions count opens the sheet that lists who reacted.
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBtmSheet();
            }
        });

        // The layout manager must be set before GetAllcomment attaches an adapter, or the list
        // cannot lay out its rows.
        recycle.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL,false));
        GetAllcomment();
    }


    /**
     * Builds and shows a bottom sheet with the reaction count and the list of users who reacted to
     * this event. It opens collapsed with a 150 pixel peek height and can be dismissed by back or
     * by touching outside.
     */
    private void DialogBtmSheet() {
        bottomSheetDialog = new BotttomSheetDialog(requireActivity());
        View view = getLayoutInflater().inflate(R.layout.eventdetails_bottomsheet,null);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

        countreact=view.findViewById(R.id.countreact);
        buttonshetimg=view.findViewById(R.id.buttonshetimg);
        mBottomSheetRecycler =  view.findViewById(R.id.btm_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        mBottomSheetRecycler.setLayoutManager(mLayoutManager);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // setPeekHeight takes pixels, so the visible part varies with screen density.
        bottomSheetDialog.getBehavior().setPeekHeight(150);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
        countreact.setText(counttt);

        BottomAdapter mAdapter= new BottomAdapter();
        mBottomSheetRecycler.setAdapter(mAdapter);
        eventDetailsViewModel=ViewModelProviders.of((FragmentActivity) getContext()).get(EventDetailsViewModel.class);
        eventDetailsViewModel.UserEventReactLiveData.setValue(new ArrayList<>());
        // The sheet's list starts empty and is filled when UserEventReactLiveData delivers.
        eventDetailsViewModel.UserEventReact(eventid,"Bearer "+Preferance.getInstance(getContext()).getToken());
        Log.d("commenteveintid", eventid);
        System.out.println(eventid+"UU");


        eventDetailsViewModel.UserEventReactLiveData.observe(getViewLifecycleOwner(), new Observer<List<UserEventReactResponse>>() {

            @Override
            public void onChanged(List<UserEventReactResponse> UserEventReactResponse) {
                mAdapter.update(UserEventReactResponse);

            }

        });



        // Lets the sheet's RecyclerView scroll inside the sheet's own drag handling.
        final BottomSheetBehaviorRecyclerManager manager = new
                BottomSheetBehaviorRecyclerManager<>(mParent, bottomSheetDialog.getBehavior(),
                bottomSheetDialog.gettBottomSheetView());
        manager.addControl(mBottomSheetRecycler);
        manager.create();


    }

    /**
     * Requests this event's comments and rebuilds the list adapter every time the comment LiveData
     * changes. Each call also registers another observer tied to the view's lifecycle.
     */
    private void GetAllcomment() {

        eventDetailsViewModel=ViewModelProviders.of((FragmentActivity) getContext()).get(EventDetailsViewModel.class);
        eventDetailsViewModel.CommentEventsLiveData.setValue(mm);
        eventDetailsViewModel.CommentEvents(eventid,"Bearer "+Preferance.getInstance(getContext()).getToken());
        Log.d("commenteveintid", eventid);
        System.out.println(eventid+"UU");
        eventDetailsViewModel.CommentEventsLiveData.observe(getViewLifecycleOwner(), new Observer<List<CommentEventsResponse>>() {
            @Override
            public void onChanged(List<CommentEventsResponse> commentEventsResponseList) {
                // A new adapter is made on every change instead of updating the old one, so scroll
                // position is not kept.
                eventDetailsAdapter=new EventDetailsAdapter(requireActivity(),commentEventsResponseList);
                recycle.setAdapter(eventDetailsAdapter);
            }
        });
    }
    /**
     * Returns an age label using only the largest unit above zero: days, then hours, then minutes.
     * The singular and plural branches give the same text. When days, hours and minutes are all
     * zero or negative, the result is "just now.", so seconds never appear.
     */
    public static String showTime( int DAYS ,long HOURS ,long MINUTES ,long SECONDS  ){
        String hello="just now.";
        if (DAYS > 0) {
            if (DAYS == 1) {
                return DAYS + " d.";
            } else {
                return DAYS + " d.";
            }
        } else if(HOURS > 0){
            if (HOURS == 1) {
                return HOURS + " h.";
            } else {
                return HOURS + " h.";
            }

        }else if(MINUTES > 0){
            if (MINUTES == 1) {
                return MINUTES + " m.";
            } else {
                return MINUTES + " m.";
            }

        }else if( SECONDS < 0){
        }else if( SECONDS == 0){
            return hello;
        }
        return hello;
    }
    /**
     * Arabic counterpart of showTime, chosen when the language is "ar". Exactly one day returns a
     * fixed phrase without the number. The other units follow the same largest-unit rule, with the
     * same fallback when days, hours and minutes are not positive.
     */
    public static String showTimear( int DAYS ,long HOURS ,long MINUTES ,long SECONDS  ){
        String hello="الان.";
        if (DAYS > 0) {
            if (DAYS == 1) {

                return " يوم واحد.";
            } else {
                return DAYS + " ي.";
            }
        } else if(HOURS > 0){
            if (HOURS == 1) {
                return HOURS + " س.";
            } else {
                return HOURS + " س.";
            }

        }else if(MINUTES > 0){
            if (MINUTES == 1) {
                return MINUTES + " د.";
            } else {
                return MINUTES + " د.";
            }

        }else if( SECONDS < 0){
        }else if( SECONDS == 0){ return hello; }
        return hello;
    }
    /**
     * Upper-cases only the first character using the default locale. Null and empty input are
     * returned unchanged.
     */
    public static String capitalize(String inputString)
    {
        if (inputString != null && inputString.length() !=0)
            return inputString.substring(0,1).toUpperCase() + inputString.substring(1);
        else return inputString;
    }
}
