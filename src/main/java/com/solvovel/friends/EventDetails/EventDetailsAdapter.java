package com.solvovel.friends.EventDetails;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Profile.ProfileViewModel;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.InsertCommentThanksRequet;
import com.solvovel.friends.Response.CommentEventsResponse;
import com.solvovel.friends.Response.GetUserResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Shows an event's comments, each with author, text, relative time and a thanks heart the current
 * user can toggle.
 */
public class EventDetailsAdapter extends RecyclerView.Adapter<EventDetailsAdapter.ViewHoiderAdapter> {
    EventDetailsViewModel eventDetailsViewModel;
    private Context context;
    ProfileViewModel profileViewModel;
    SharedPreferences sharedPreferences;

    String thanks_ids;
    String id;
    List<CommentEventsResponse> list;

    public EventDetailsAdapter(Context context,List<CommentEventsResponse> list) {
        this.list = list;
        this.context=context;
    }




    @NonNull
    @Override
    public EventDetailsAdapter.ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eventdetails_item, parent, false);
        return new ViewHoiderAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventDetailsAdapter.ViewHoiderAdapter holder, int position) {
        Log.d("State122212121",list.get(position).getState()+" ");
        // This file holds LAST_CONFIG_CHECK_DATE, which is read and written below.
        sharedPreferences = context.getSharedPreferences("FINAL_DATE_TIME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // Both casts require the adapter's context to be a FragmentActivity that is also a
        // LifecycleOwner; the ViewModel is the activity's shared instance.
        profileViewModel = ViewModelProviders.of((FragmentActivity) context).get(ProfileViewModel.class);
        profileViewModel.GetUser("Bearer " + Preferance.getInstance(context).getToken());
        Log.d("TYTY", "GetUser requested");
        // The user stored already comes to the observer at once; the next reply is this bind's.
        List<GetUserResponse> stored = profileViewModel.GetUserLiveData.getValue();
        profileViewModel.GetUserLiveData.observe((LifecycleOwner) context, new Observer<List<GetUserResponse>>() {
            @Override
            public void onChanged(List<GetUserResponse> getUserResponseList) {
                // After this bind's reply the observer goes, so observers do not pile up on the
                // activity and a row bound later is not set again from this one's position.
                if (getUserResponseList != stored) {
                    profileViewModel.GetUserLiveData.removeObserver(this);
                }

                // The id of the first user in GetUser's response is matched against the thanks ids
                // below.
                id = getUserResponseList.get(0).getId();

                if (list.get(position).getThanksIds() != null) {

                    // Thanks ids arrive as one comma-separated string. With "3,7,12" and id "7",
                    // the first pass shows an empty heart, the second a filled one and stops.
                    List<String> elephantList = new ArrayList<>(Arrays.asList(list.get(position).getThanksIds().split(",")));


                    for (int i = 0; i < elephantList.size(); i++) {

                        if (elephantList.get(i).equals(id)) {


                            System.out.println("Contains sequence 'ing': ");


                            holder.thanks.setImageResource(R.drawable.hearttt);
                            list.get(position).setState(true);

                            Log.d("State", "State222222");

                            // the current user has thanked this comment; later ids must not reset it
                            break;

                        } else {

                            holder.thanks.setImageResource(R.drawable.heartempty);
                            list.get(position).setState(false);

                            Log.d("State", "State333333");

                            System.out.println("Contains  ");
                        }
                    }

                }else {

                    // No thanks ids means nobody has thanked, so the next tap counts as adding a
                    // thanks.
                    list.get(position).setState(false);
                }


            }
        });

        // Name and comment get an upper-case first letter; the rest is kept as is.
        holder.commentusername.setText(list.get(position).getUserName().substring(0,1).toUpperCase()+list.get(position).getUserName().substring(1));
        holder.commenttxt.setText(list.get(position).getComment().substring(0,1).toUpperCase()+list.get(position).getComment().substring(1));
        // A zero count shows only the label; any other count is prefixed, e.g. "5 Thanks".
        if (list.get(position).getThanksCount().equals("0")){
            holder.thankscount.setText(" Thanks");
        }else{
            holder.thankscount.setText(list.get(position).getThanksCount()+" Thanks");

        }
        holder.thanks.setImageResource(R.drawable.heartempty);


        holder.thanks.setOnClickListener(view -> {

            // The tapped view's context must be an AppCompatActivity; the EventDetailsViewModel is
            // the one scoped to it.
            AppCompatActivity activity = (AppCompatActivity) view.getContext();


            // State true means the user has already thanked: a tap removes the thanks, lowers the
            // count and sends state 0; otherwise it adds, raises and sends 1.
            if (list.get(position).getState()) {

                Log.d("State1111", "list.get(position)");

                // Counts are kept as strings, so they are parsed, changed and stored back; "3"
                // becomes "2".
                list.get(position).setThanksCount(String.valueOf(Integer.parseInt(list.get(position).getThanksCount())-1));

                if ( (list.get(position).getThanksCount()).equals("0")){
                    holder.thankscount.setText(" Thanks");
                }else{
                    holder.thankscount.setText(list.get(position).getThanksCount()+" Thanks");
                }
                holder.thanks.setImageResource(R.drawable.heartempty);
                list.get(position).setState(false);


                InsertCommentThanksRequet insertCommentThanksRequet = new InsertCommentThanksRequet();

                eventDetailsViewModel = ViewModelProviders.of(activity).get(EventDetailsViewModel.class);
                // The comment id is a string in the response but the request needs an int.
                insertCommentThanksRequet.setCommentIdV(Integer.parseInt(list.get(position).getCommentId()));

                insertCommentThanksRequet.setState(0);

                eventDetailsViewModel.InsertCommentThanks(insertCommentThanksRequet, "Bearer " + Preferance.getInstance(activity).getToken());

                eventDetailsViewModel.InsertCommentEventstLiveData.observe(activity, new Observer<InsertJopResponse>() {
                    @Override
                    public void onChanged(InsertJopResponse insertEventpResponse) {
                        Log.d("", insertEventpResponse.getMessage());

                    }
                });



            } else {

                Log.d("State", list.get(position).getThanksCount());

                list.get(position).setThanksCount(String.valueOf(1 + Integer.parseInt(list.get(position).getThanksCount())));

                if ((list.get(position).getThanksCount()).equals("0")){
                    holder.thankscount.setText(" Thanks");
                }else{
                    holder.thankscount.setText(list.get(position).getThanksCount()+" Thanks");
                }
                holder.thanks.setImageResource(R.drawable.hearttt);
                list.get(position).setState(true);

                InsertCommentThanksRequet insertCommentThanksRequet = new InsertCommentThanksRequet();

                eventDetailsViewModel = ViewModelProviders.of(activity).get(EventDetailsViewModel.class);
                insertCommentThanksRequet.setCommentIdV(Integer.parseInt(list.get(position).getCommentId()));

                insertCommentThanksRequet.setState(1);

                eventDetailsViewModel.InsertCommentThanks(insertCommentThanksRequet, "Bearer " + Preferance.getInstance(activity).getToken());

                eventDetailsViewModel.InsertCommentEventstLiveData.observe(activity, new Observer<InsertJopResponse>() {
                    @Override
                    public void onChanged(InsertJopResponse insertEventpResponse) {
                        Log.d("", insertEventpResponse.getMessage());

                    }
                });


            }

        });




        // date from api
        String date_string = list.get(position).getDate();

        // API dates must match this pattern; the English locale keeps parsing independent of the
        // device language.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date d = null;
        try {
            d = formatter.parse(date_string);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long date = d.getTime();


        Log.d("current time from api",list.get(position).getDate()+" ");



        // sharedPref time
        if (sharedPreferences.getString("LAST_CONFIG_CHECK_DATE", null) == null) {
            String dateStr = String.valueOf(System.currentTimeMillis());
            editor.putString("LAST_CONFIG_CHECK_DATE", dateStr);
            editor.apply();
            Log.d("hellohours",dateStr);

            holder.txt.setText("just now.");
        } else {
            // get now time
            Date date2 = Calendar.getInstance().getTime();
            // Formatting the current time and parsing it back drops the milliseconds, so both
            // timestamps are whole seconds in the device's default time zone.
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String today = formatter2.format(date2);
            Log.d("nawtime",""+today);

            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date d2 = null;
            try {
                d2 = parser.parse(today);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long date1 = d2.getTime();
            Log.d("TRTR",date1+" ");


            Log.d("currentTimeMillis",""+(System.currentTimeMillis()));


            Long diffInMillis = (date1 - date);

            Log.d("hellohours",diffInMillis / 1000 + " seconds.");




            // Splits the elapsed seconds into units. 93,784,000 ms is 93,784 s: 1 day, 26 − 24 = 2
            // hours, 1,563 − 1,560 = 3 minutes, 93,784 − 93,780 = 4 seconds.
            int DAYS= (int) TimeUnit.SECONDS.toDays(diffInMillis/1000);
            long HOURS = TimeUnit.SECONDS.toHours(diffInMillis/1000) - (DAYS *24);
            long MINUTES = TimeUnit.SECONDS.toMinutes(diffInMillis/1000) - (TimeUnit.SECONDS.toHours(diffInMillis/1000)* 60);
            long SECONDS = TimeUnit.SECONDS.toSeconds(diffInMillis/1000) - (TimeUnit.SECONDS.toMinutes(diffInMillis/1000) *60);
            holder.txt.setText(showTime(DAYS,HOURS,MINUTES,SECONDS));
        }




        Picasso.get().load(TextUtils.isEmpty(list.get(position).getProfilePic()) ? null : list.get(position).getProfilePic()).placeholder(R.drawable.profile).into(holder.comment_image);



        holder.itemView.setOnClickListener(view -> {

        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (list != null) {

            return list.size();
        } else {
            return 0;
        }
    }



    /**
     * Shows only the largest nonzero unit, singular at exactly 1, so 1 day 2 hours gives "1 day
     * ago."; seconds are ignored, and under a minute or a negative difference stays "just now."
     */
    public static String showTime(int DAYS,long HOURS,long MINUTES,long SECONDS){

        String status = "just now.";
        int day = DAYS;
        long hour = HOURS;
        long minute = MINUTES;
        long second = SECONDS;

        if (day > 0) {
            if(day == 1) {
                status = day + " day ago.";
            } else {
                status = day + " days ago.";
            }
        } else if (hour > 0) {
            if(hour == 1) {
                status = hour + " hour ago.";
            } else {
                status = hour + " hours ago.";
            }
        } else if (minute > 0) {
            if(minute == 1) {
                status = minute + " minute ago.";
            } else {
                status = minute + " minutes ago.";
            }
        }
        return (status);
    }

    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {


        TextView txt;

        TextView commentusername;
        TextView commenttxt;
        TextView thankscount;
        CircleImageView comment_image;
        ImageView thanks;

        public ViewHoiderAdapter(View itemView) {
            super(itemView);

            txt = (TextView) itemView.findViewById(R.id.eventnum);
            commentusername = (TextView) itemView.findViewById(R.id.commentusername);
            commenttxt = (TextView) itemView.findViewById(R.id.commenttxt);
            thankscount = (TextView) itemView.findViewById(R.id.thankscount);
            comment_image = (CircleImageView) itemView.findViewById(R.id.comment_image);
            thanks = (ImageView) itemView.findViewById(R.id.thanks);


        }

    }
}
