package com.solvovel.friends.Home;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.EventDetails.EventDetails;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.InsertReactEventRequest;
import com.solvovel.friends.Response.HomeNewFeedResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.SendEvent.SendEvent;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Binds HomeNewFeedResponse entries to post_item rows: author, optional description and template
 * image, relative age, and a react toggle. The list is kept by reference, and the toggle writes
 * myReact back into its items, so the caller's objects change too.
 */
public class PostHomeAdapter  extends RecyclerView.Adapter<PostHomeAdapter.ViewHoiderAdapter> {
    List<HomeNewFeedResponse> list;
    private Context context;
    HomeViewModel homeViewModel;
    SharedPreferences sharedPreferences;

    public PostHomeAdapter(Context context, List<HomeNewFeedResponse> list) {

        this.list = list;
        this.context = context;
    }
    @NonNull
    @Override
    public ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_item, parent, false);
        return new ViewHoiderAdapter(view);
    }

    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {
        TextView txt;
        TextView postdescription;
        TextView postdate;
        CircleImageView postimg;
        TextView send_btn;
        ImageView imgsend;
        ImageView posttemp;
        TextView namesend;
        TextView reactevent;

        public ViewHoiderAdapter(@NonNull View itemView) {
            super(itemView);

            txt = itemView.findViewById(R.id.Postname);
            postdescription = itemView.findViewById(R.id.postdescription);
            postdate = itemView.findViewById(R.id.postdate);
            postimg = itemView.findViewById(R.id.postimg);
            send_btn = itemView.findViewById(R.id.send_btn);
            imgsend = itemView.findViewById(R.id.imgsend);
            posttemp = itemView.findViewById(R.id.posttemp);
            namesend = itemView.findViewById(R.id.namesend);
            reactevent = itemView.findViewById(R.id.reactevent);


        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHoiderAdapter holder, int position) {
        // The "FINAL_DATE_TIME" file is opened again on every bind. This adapter reads and writes
        // only the LAST_CONFIG_CHECK_DATE key in it.
        sharedPreferences = context.getSharedPreferences("FINAL_DATE_TIME", Context.MODE_PRIVATE);
        // Holders are recycled, so the arrow and greeted name start hidden on every bind. Only a
        // birthday row with a different greeting person turns them back on below.
        holder.imgsend.setVisibility(View.GONE);
        holder.namesend.setVisibility(View.GONE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        holder.txt.setText(capitalize(list.get(position).getAddUserName()));

        // getDescription() is dereferenced, so it must not be null. An empty description hides the
        // text view instead of showing a blank line.
        if (!list.get(position).getDescription().isEmpty()) {
            holder.postdescription.setVisibility(View.VISIBLE);
            holder.postdescription.setText(list.get(position).getDescription());
        } else{
            holder.postdescription.setVisibility(View.GONE);
        }

        // The template string is passed to Picasso as the image source. When it is empty the image
        // view is hidden, and while it loads the timemanagement drawable is shown.
        if (!list.get(position).getTemplete().isEmpty()) {
            holder.posttemp.setVisibility(View.VISIBLE);
            Picasso.get().load(list.get(position).getTemplete()).placeholder(R.drawable.timemanagement).into(holder.posttemp);
        } else{
            holder.posttemp.setVisibility(View.GONE);
        }

        String addDate = list.get(position).getAddDate();
        // The server date must match "yyyy-MM-dd HH:mm:ss". It is read with English digits and
        // interpreted in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date testDate = null;
        try {
            testDate = format.parse(addDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timestamp = testDate.getTime();
        Log.d("current time from api", list.get(position).getAddDate() +" ");

        // The key is absent only until the first bind on this device. That bind stores the current
        // millis and shows "just now." without computing an age. Nothing here removes the key, so
        // every later bind takes the else branch.
        if (sharedPreferences.getString("LAST_CONFIG_CHECK_DATE", null) == null) {
            String currentTimeStamp = String.valueOf(System.currentTimeMillis());
            editor.putString("LAST_CONFIG_CHECK_DATE", currentTimeStamp);
            editor.apply();
            Log.d("hellohours", currentTimeStamp);
            String textmes = "just now.";
            holder.postdate.setText(textmes);
        }else {
            // The current time is formatted and parsed back with the same pattern. This drops
            // milliseconds and reads it in the same zone as the post's timestamp, so the
            // difference is in whole seconds.
            Date currentLocalTime = Calendar.getInstance().getTime();
            DateFormat nowFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String localTime = nowFormat.format(currentLocalTime);
            Log.d("nawtime", "" + localTime);

            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date now = null;
            try {
                now = simpleFormat.parse(localTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long timestamp1 = now.getTime();
            Log.d("TRTR", timestamp1+" " );
            Log.d("currentTimeMillis", "" + System.currentTimeMillis());
            // Elapsed time since the post was added, split into days, hours, minutes and seconds
            Long msDiff = timestamp1 - timestamp;
            Log.d("hellohours", (msDiff/1000) + " seconds.");
            // The parts are remainders of the total seconds. For example, msDiff 93,784,000 gives
            // 93,784 s: days 1, hours 26-24=2, minutes 1563-26*60=3, seconds 93784-1563*60=4. A
            // post dated ahead of the device clock gives a negative msDiff, and every part then
            // comes out zero or negative.
            int days = (int) TimeUnit.SECONDS.toDays(msDiff / 1000);
            long hours = TimeUnit.SECONDS.toHours(msDiff / 1000) - (days * 24);
            long minutes = TimeUnit.SECONDS.toMinutes(msDiff / 1000) - (TimeUnit.SECONDS.toHours(msDiff / 1000)* 60);
            long seconds = TimeUnit.SECONDS.toSeconds(msDiff / 1000) - (TimeUnit.SECONDS.toMinutes(msDiff / 1000) *60);
            String textmessage = null;
            // Language " " and "en" use the English labels, and "ar" uses showTimear. Any other
            // value shows "just now." whatever the age. equals() is called on getlanguage(), so it
            // must return non-null here.
            if (Preferance.getInstance(context.getApplicationContext()).getlanguage().equals(" ")) {
                textmessage = showTime(days,hours,minutes,seconds);
            }else if (Preferance.getInstance(context.getApplicationContext()).getlanguage().equals("ar")) {
                textmessage = showTimear(days,hours,minutes,seconds);
            }else if (Preferance.getInstance(context.getApplicationContext()).getlanguage().equals("en")){
                textmessage = showTime(days,hours,minutes,seconds);
            }else{
                textmessage = "just now.";
            }
            holder.postdate.setText(textmessage);
        }

        // The arrow and greeted person's name appear only when the greeting person is set and
        // differs from the author. Comparison is by user name, not id.
        if (list.get(position).getType().equals("birthday")){
            if (list.get(position).getGreetingPersonUserName() != null) {
                if (!list.get(position).getAddUserName().equals(list.get(position).getGreetingPersonUserName())) {
                if (Preferance.getInstance(context.getApplicationContext()).getlanguage() != null) {
                    // With "ar" the arrow is turned 180 degrees so it points the other way.
                    if (Preferance.getInstance(context.getApplicationContext()).getlanguage().equals("ar")) {
                        holder.imgsend.animate().rotation(180).start();
                    }
                }
                Log.d("language",list.get(position).getAddUserName()+list.get(position).getGreetingPersonUserName());
                holder.imgsend.setVisibility(View.VISIBLE);
                holder.namesend.setVisibility(View.VISIBLE);
                holder.namesend.setText(capitalize(list.get(position).getGreetingPersonUserName()));
            }
        }else{
                holder.imgsend.setVisibility(View.GONE);
                holder.namesend.setVisibility(View.GONE);
            }
        } else if (list.get(position).getType().equals("obituary")) {
            holder.imgsend.setVisibility(View.GONE);
            holder.namesend.setVisibility(View.GONE);


        }else if (list.get(position).getType().equals("wedding")) {
            holder.imgsend.setVisibility(View.GONE);
            holder.namesend.setVisibility(View.GONE);
        }

        Picasso.get().load(TextUtils.isEmpty(list.get(position).getAddUserProfilePic()) ? null : list.get(position).getAddUserProfilePic()).placeholder(R.drawable.profile).into(holder.postimg);

        // The view's context is cast to AppCompatActivity, so the list must be hosted in one.
        // EventDetails replaces flFragment and goes on the back stack, so Back returns to the
        // feed. It receives the event id and the current react value.
        holder.itemView.setOnClickListener(view -> {
            AppCompatActivity activity = (AppCompatActivity) view.getContext();
            EventDetails test = new EventDetails(list.get(position).getId(),list.get(position).getMyReact());
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, test).addToBackStack("EventDetails").commit();
            Log.d("eventdetailsid",list.get(position).getId());

        });

        // SendEvent also replaces flFragment and is pushed under the back-stack name
        // "EventDetails".
        holder.send_btn.setOnClickListener(view -> {
            AppCompatActivity activity = (AppCompatActivity) view.getContext();
            SendEvent sendEvent = new SendEvent(list.get(position).getId());
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, sendEvent).addToBackStack("EventDetails").commit();
        });

        // myReact is a String flag, "0" or "1". Any other value leaves reactevent with whatever a
        // recycled row last showed. Un-reacted: obituary gets Condole with the outline handshake
        // icon; birthday and wedding get Condoleee with emptycongrat.
        if (list.get(position).getMyReact().equals("0")) {
            Log.d("react","0");
            Log.d("Statewwwwww",list.get(position).getDescription()+list.get(position).getMyReact());
            if (list.get(position).getType().equals("obituary")){
                    holder.reactevent.setText(R.string.Condole);
                Log.d("reacttttttttttttt","0");
                holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_handshake_heart, 0, 0, 0);

            }else if (list.get(position).getType().equals("birthday")) {
                holder.reactevent.setText(R.string.Condoleee);
                Log.d("reacttttttttttttt","1");
                holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat, 0, 0, 0);

            }else if (list.get(position).getType().equals("wedding")) {
                holder.reactevent.setText(R.string.Condoleee);
                Log.d("reacttttttttttttt","2");
                holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat, 0, 0, 0);
            }
            list.get(position).setMyReact("0");
        } else if (list.get(position).getMyReact().equals("1")){
            Log.d("react","1");
            Log.d("Statewwwwww",list.get(position).getDescription()+list.get(position).getMyReact());
                Log.d("State","State11111111");
                if (list.get(position).getType().equals("birthday")) {
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0, 0, 0);
                    holder.reactevent.setText(R.string.Congratulation);
                } else if (list.get(position).getType().equals("wedding")) {
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0, 0, 0);
                    holder.reactevent.setText(R.string.Congratulation);
                }else if (list.get(position).getType().equals("obituary")) {
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.handshakeheart, 0, 0, 0);
                    holder.reactevent.setText(R.string.Condole);
                }
            list.get(position).setMyReact("1");
        }

        // A tap flips the flag. The label and icon change at once, and myReact in the list item is
        // updated. The request then carries react 1 or 0, the event id parsed as an int (getId
        // must be numeric), and "Bearer " plus the stored token. The item's type decides the
        // label, and a type outside the three leaves the view as is.
        holder.reactevent.setOnClickListener(view -> {
            int index = position;
            Log.d("RTRT", list.get(index).getMyReact());
            AppCompatActivity activity = (AppCompatActivity) view.getContext();
            if ( list.get(index).getMyReact().equals("0")) {

                if (list.get(index).getType().equals("wedding")) {
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0, 0, 0);
                    holder.reactevent.setText(R.string.Congratulation);
                    InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                    // ViewModelProviders.of(activity) returns the activity-scoped HomeViewModel,
                    // so every row and every tap share one instance and one
                    // InsertReactEventtLiveData.
                    homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                    insertReactEventRequest.setEventId(Integer.parseInt(list.get(index).getId()));
                    insertReactEventRequest.setReact(1);
                    homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer " + Preferance.getInstance(activity).getToken());
                    homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            // The response is only logged. The view and flag already changed
                            // before the call, and nothing here restores them if the request
                            // fails.
                            Log.d("",insertJopResponse.getMessage());
                        }
                    });

                }else if (list.get(index).getType().equals("birthday")){
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0, 0, 0);
                    holder.reactevent.setText(R.string.Congratulation);
                    InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                    homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                    insertReactEventRequest.setEventId(Integer.parseInt(list.get(index).getId()));
                    insertReactEventRequest.setReact(1);
                    homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer " + Preferance.getInstance(activity).getToken());
                    homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            Log.d("",insertJopResponse.getMessage());
                        }
                    });

                } else if (list.get(index).getType().equals("obituary")) {
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.handshakeheart, 0, 0, 0);
                    holder.reactevent.setText(R.string.Condole);
                    InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                    homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                    insertReactEventRequest.setEventId(Integer.parseInt(list.get(index).getId()));
                    insertReactEventRequest.setReact(1);
                    homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer " + Preferance.getInstance(activity).getToken());
                    homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            Log.d("",insertJopResponse.getMessage());
                        }
                    });

                }
                list.get(index).setMyReact("1");
            } else if ( list.get(index).getMyReact().equals("1")) {
                // Setting the flag before or after the type checks makes no difference, since
                // neither branch reads myReact.
                list.get(index).setMyReact("0");
                if (list.get(index).getType().equals("obituary")) {
                    holder.reactevent.setText(R.string.Condole);
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_handshake_heart, 0, 0, 0);
                    InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                    homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                    insertReactEventRequest.setEventId(Integer.parseInt(list.get(index).getId()));
                    insertReactEventRequest.setReact(0);
                    homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer " + Preferance.getInstance(activity).getToken());
                    homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            Log.d("",insertJopResponse.getMessage());
                        }
                    });
                } else if (list.get(index).getType().equals("birthday") || list.get(index).getType().equals("wedding")) {
                    holder.reactevent.setText(R.string.Condoleee);
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat, 0, 0, 0);
                    InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                    homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                    insertReactEventRequest.setEventId(Integer.parseInt(list.get(index).getId()));
                    insertReactEventRequest.setReact(0);
                    homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer " + Preferance.getInstance(activity).getToken());
                    homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            Log.d("",insertJopResponse.getMessage());
                        }
                    });
                }

            }
        });

    }




    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Shows only the largest non-zero unit, in the order days, hours, minutes. An age under a
     * minute, or a zero or negative age, stays "just now.". For example, (0, 3, 45, 10) gives "3
     * h.". SECONDS never changes the text, and the ==1 and else branches build the same string.
     */
    public static String showTime(int DAYS,
                                  long HOURS,
                                  long MINUTES,
                                  long SECONDS) {
         String dateText = "just now.";
        if (DAYS > 0) {
            if (DAYS == 1) {
                dateText = DAYS +" d.";

            } else {
                dateText = DAYS +" d.";
            }
        } else if (HOURS > 0) {
            if (HOURS == 1) {
                dateText = HOURS +" h.";
            } else {
                dateText = HOURS +" h.";
            }
        } else if (MINUTES > 0) {
            if (MINUTES == 1) {
                dateText = MINUTES +" m.";
            } else {
                dateText = MINUTES +" m.";
            }

        } else if (SECONDS > 0) {
        }
        return dateText;
    }

    /**
     * Same thresholds as showTime, with its own labels. DAYS == 1 is the only case that returns a
     * fixed text without the number.
     */
    public static String showTimear(int DAYS,
                                  long HOURS,
                                  long MINUTES,
                                  long SECONDS) {
         String dateText = "الان.";
        if (DAYS > 0) {
            if (DAYS == 1) {
                dateText =  " يوم واحد." ;

            } else {
                dateText = DAYS +" ي.";
            }
        } else if (HOURS > 0) {
            if (HOURS == 1) {
                dateText = HOURS +" س.";
            } else {
                dateText = HOURS +" س.";
            }
        } else if (MINUTES > 0) {
            if (MINUTES == 1) {
                dateText = MINUTES +" د.";
            } else {
                dateText = MINUTES +" د.";
            }

        } else if (SECONDS > 0) {
        }
        return dateText;
    }
    /**
     * Null or empty input is returned unchanged. Otherwise only the first character is
     * upper-cased, using the default locale, so "abc" becomes "Abc" and "aBC" becomes "ABC".
     */
    public static String capitalize(String inputString)
    {
        if (inputString == null || inputString.length() == 0) {
            return inputString;
        }
        return inputString.substring(0, 1).toUpperCase() + inputString.substring(1);
    }

}
