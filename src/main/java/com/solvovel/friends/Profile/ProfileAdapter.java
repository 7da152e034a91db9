package com.solvovel.friends.Profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.Brithday.Brithday;
import com.solvovel.friends.EventDetails.EventDetails;
import com.solvovel.friends.Home.HomeViewModel;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.DeleteMyEvent;
import com.solvovel.friends.Request.InsertReactEventRequest;
import com.solvovel.friends.Response.HomeNewFeedResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.solvovel.friends.SendEvent.SendEvent;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Binds the profile's own event posts, with a relative age, a react toggle, a send action and an
 * edit/delete menu.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHoiderAdapter>{
    private Context context;
    List<HomeNewFeedResponse> list;
    HomeViewModel homeViewModel;
    ProfileViewModel profileViewModel;
    SharedPreferences sharedPreferences;

    public ProfileAdapter(Context context,List<HomeNewFeedResponse> list) {
        this.list=list;
        this.context = context;
    }

    @Override
    public ViewHoiderAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.post_item_profile,parent,false);
        ViewHoiderAdapter pr=new ViewHoiderAdapter(v);
        return pr;
    }

    @Override
    public void onBindViewHolder(final ViewHoiderAdapter holder, final int position) {
        // Opened on every bind because the first-bind marker below is read and written here.
        sharedPreferences = context.getSharedPreferences("FINAL_DATE_TIME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        holder.txt.setText(capitalize(list.get(position).getAddUserName()));
         holder.postdescription.setText(list.get(position).getDescription());
        Picasso.get().load(list.get(position).getTemplete())
                .placeholder(R.drawable.profile)
                .into(holder.posttemp);
        // addDate must match yyyy-MM-dd HH:mm:ss. If parsing fails, newDate stays null and getTime
        // below throws.
        String strCurrentDate = list.get(position).getAddDate();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date newDate = null;
        try {
            newDate = format.parse(strCurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = newDate.getTime();
        Log.d("current time from api",list.get(position).getAddDate()+" ");

        String time1;
        // This key is only checked for null here. The first bind on a device stores the current
        // epoch millis and labels the post "just now." without looking at addDate; later binds
        // compute the real age.
        String LAST_UPDATE_DATE = sharedPreferences.getString(
                "LAST_CONFIG_CHECK_DATE", null);
        if(LAST_UPDATE_DATE==null){

            long timelong= System.currentTimeMillis();

            String timestamp=String.valueOf(timelong);
            editor.putString("LAST_CONFIG_CHECK_DATE", timestamp);
            editor.apply();
            Log.d("hellohours",timestamp);

            time1 = "just now.";
        }




        else {
            // The current time is formatted and parsed back so it drops milliseconds and has the
            // same whole-second precision as addDate before the two are subtracted.
            Date dt = Calendar.getInstance().getTime();
            String subtime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    .format(dt);
            Log.d("nawtime",""+subtime);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date  newsub = null;


            try {
                newsub = format1.parse(subtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long nowMillis = newsub.getTime();
            Log.d("TRTR",nowMillis+" ");
            Log.d("currentTimeMillis",""+System.currentTimeMillis());
           // Elapsed milliseconds from the post's addDate to now; each unit below divides by 1000
           // first.
           Long msDiff = (nowMillis-time );
           // Split the elapsed time into days, hours, minutes and seconds
           int DAYS = (int) TimeUnit.SECONDS.toDays(msDiff/1000);
            long HOURS = TimeUnit.SECONDS.toHours(msDiff/1000) - (DAYS *24);
            long MINUTES = TimeUnit.SECONDS.toMinutes(msDiff/1000) - (TimeUnit.SECONDS.toHours(msDiff/1000)* 60);
            long SECONDS = TimeUnit.SECONDS.toSeconds(msDiff/1000) - (TimeUnit.SECONDS.toMinutes(msDiff/1000) *60);
            Log.d("hellohours",msDiff / 1000+" "+"seconds.");
            // A language of " " or "en" gives English labels, "ar" gives Arabic, and any other
            // value falls back to "just now.".
            if(Preferance.getInstance(context.getApplicationContext()).getlanguage().equals(" ")){
                time1 =showTime(DAYS,HOURS,MINUTES,SECONDS);
            }else {
                if(Preferance.getInstance(context.getApplicationContext()).getlanguage().equals("ar")){
                    time1 = showTimear(DAYS, HOURS, MINUTES, SECONDS);}
                else {if(Preferance.getInstance(context.getApplicationContext()).getlanguage().equals("en")){
                    time1 = showTime(DAYS, HOURS, MINUTES, SECONDS);}
                else{
                    time1="just now.";
                }


                }
            }
        }

        holder.postdate.setText(time1);
        // Reset first, since recycled holders may still show the sender row from a birthday bound
        // earlier.
        holder.imgsend.setVisibility(View.GONE);
        holder.namesend.setVisibility(View.GONE);
        Log.d("language","aeeeeedwwww");
        // The sender row appears only for a birthday greeting posted by someone other than the
        // greeted person.
        if(list.get(position).getType().equals("birthday")){
            if(list.get(position).getAddUserName().equals(list.get(position).getGreetingPersonUserName())){
                holder.imgsend.setVisibility(View.GONE);
                holder.namesend.setVisibility(View.GONE);
                Log.d("language","aeeeeedddd");
            }else {
                if(!(Preferance.getInstance(context.getApplicationContext()).getlanguage() ==null)){
                    // In Arabic the send arrow is turned 180 degrees to point the other way for
                    // right-to-left layout.
                    if(Preferance.getInstance(context.getApplicationContext()).getlanguage().equals("ar")){
                        holder.imgsend.animate().rotation(180).start();

                    }

                }
                holder.imgsend.setVisibility(View.VISIBLE);
                holder.namesend.setVisibility(View.VISIBLE);
                Log.d("languageeeee",list.get(position).getAddUserName()+" "+list.get(position).getGreetingPersonUserName());
                holder.namesend.setText(capitalize(list.get(position).getGreetingPersonUserName()));
            }}

        Picasso.get().load(TextUtils.isEmpty(list.get(position).getAddUserProfilePic()) ? null : list.get(position).getAddUserProfilePic())
                .placeholder(R.drawable.profile)
                .into(holder.postimg);


        // The listener uses the position captured at bind time. The view's context must be an
        // AppCompatActivity, or the cast throws.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                EventDetails articleFragment = new EventDetails(list.get(position).getId(),list.get(position).getMyReact());
                // The details screen replaces whatever fragment is in R.id.flFragment.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, articleFragment).commit();

            }
        });
        holder.send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                SendEvent articleFragment= new SendEvent(list.get(position).getId());
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, articleFragment).commit();

            }
        });
        // myReact is a "0"/"1" string toggle. A tap updates the button and the local item at once
        // and sends react 1 or 0 without waiting for the server. Any other value does nothing.
        holder.reactevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("RTRT",list.get(position).getMyReact());
                AppCompatActivity activity = (AppCompatActivity) view.getContext();

                // In this branch only wedding, birthday and obituary send a request, but myReact
                // becomes "1" for every type.
                if(list.get(position).getMyReact().equals("0")){

                    if (list.get(position).getType().equals("wedding")){
                        holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0,  0, 0);
                        holder.reactevent.setText(R.string.Congratulation);
                        InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                        homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                        // Event ids arrive as strings; a non-numeric id makes parseInt throw.
                        insertReactEventRequest.setEventId(Integer.parseInt(list.get(position).getId()));
                        insertReactEventRequest.setReact(1);
                        homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer "+ Preferance.getInstance(activity).getToken());
                        homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                            @Override
                            public void onChanged(InsertJopResponse insertJopResponse) {
                                Log.d("",insertJopResponse.getMessage());
                            }
                        });
                    }

                    else if(list.get(position).getType().equals("birthday")){
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0,  0, 0);
                    holder.reactevent.setText(R.string.Congratulation);
                    InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                    homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                    insertReactEventRequest.setEventId(Integer.parseInt(list.get(position).getId()));
                    insertReactEventRequest.setReact(1);
                    homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer "+ Preferance.getInstance(activity).getToken());
                    homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            Log.d("",insertJopResponse.getMessage());
                        }
                    });
                }else if(list.get(position).getType().equals("obituary")){

                        holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.handshakeheart, 0,  0, 0);
                        holder.reactevent.setText(R.string.Condole);
                        InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                        homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                        insertReactEventRequest.setEventId(Integer.parseInt(list.get(position).getId()));
                        insertReactEventRequest.setReact(1);
                        homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer "+ Preferance.getInstance(activity).getToken());
                        homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                            @Override
                            public void onChanged(InsertJopResponse insertJopResponse) {
                                Log.d("",insertJopResponse.getMessage());
                                Toast.makeText(activity,insertJopResponse.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        });
                    }


                    list.get(position).setMyReact("1");

                }else if(list.get(position).getMyReact().equals("1")){

                    list.get(position).setMyReact("0");

                    if (list.get(position).getType().equals("obituary")){
                    holder.reactevent.setText(R.string.Condole);
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_handshake_heart,0 , 0, 0);
                    InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                    homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                    insertReactEventRequest.setEventId(Integer.parseInt(list.get(position).getId()));
                    insertReactEventRequest.setReact(0);
                    homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer "+ Preferance.getInstance(activity).getToken());
                    homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            Log.d("",insertJopResponse.getMessage());

                        }
                    });
                }else {
                    holder.reactevent.setText(R.string.Condoleee);
                    holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat, 0, 0, 0);
                    InsertReactEventRequest insertReactEventRequest = new InsertReactEventRequest();
                    homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel.class);
                    insertReactEventRequest.setEventId(Integer.parseInt(list.get(position).getId()));
                    insertReactEventRequest.setReact(0);
                    homeViewModel.InsertReactEvents(insertReactEventRequest,"Bearer "+ Preferance.getInstance(activity).getToken());
                    homeViewModel.InsertReactEventtLiveData.observe(activity, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            Log.d("",insertJopResponse.getMessage());
                        }
                    });
                }

                }
            }
        });
        // Rebuilds the react button from the item's state on every bind, because a recycled holder
        // still shows the previous post's look. Filled icons mean already reacted.
        if(list.get(position).getMyReact().equals("0")){
            Log.d("react","0");
            Log.d("Statewwwwww",list.get(position).getDescription()+list.get(position).getMyReact());
            if (list.get(position).getType().equals("obituary")){
                holder.reactevent.setText(R.string.Condole);
               holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_handshake_heart, 0, 0, 0);
            }else if (list.get(position).getType().equals("birthday")){


                holder.reactevent.setText(R.string.Condoleee);
                holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat, 0, 0, 0);
            }
            else if (list.get(position).getType().equals("wedding")){


                holder.reactevent.setText(R.string.Condoleee);
                holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.emptycongrat, 0, 0, 0);
            }
            list.get(position).setMyReact("0");
        }else if(list.get(position).getMyReact().equals("1")){
            Log.d("react","1");
            Log.d("Statewwwwww",list.get(position).getDescription()+list.get(position).getMyReact());
            Log.d("State","State11111111");
            if (list.get(position).getType().equals("birthday")){
                holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0, 0, 0);
                holder.reactevent.setText(R.string.Congratulation);
            }else if (list.get(position).getType().equals("wedding")){
                holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icons_8_confetti_2, 0, 0, 0);
                holder.reactevent.setText(R.string.Congratulation);

            }else if (list.get(position).getType().equals("obituary")){
                holder.reactevent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.handshakeheart, 0, 0, 0);
                holder.reactevent.setText(R.string.Condole);

            }
            list.get(position).setMyReact("1");
        }

        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(activity, R.style.PopupMenu), holder.edit_btn);
                popupMenu.getMenuInflater().inflate(R.menu.editordelete, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.Edit:
                                if (list.get(position).getType().equals("birthday")){
                                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, new Brithday(list.get(position).getDescription(),
                                            list.get(position).getGreetingPersonUserName(), list.get(position).getGreetingPersonId(), list.get(position).getId())).addToBackStack("Brithday").commit();
                                }else if (list.get(position).getType().equals("obituary")){
                                }
                                else if (list.get(position).getType().equals("wedding")){

                                }
                                return true;
                            case R.id.Delete:
                                DeleteMyEvent d= new DeleteMyEvent();
                                profileViewModel = ViewModelProviders.of(activity).get(ProfileViewModel.class);
                                // The delete request always sends event type "other", whatever the
                                // item's type.
                                d.setEventType("other");
                                d.setEventId(Integer.parseInt(list.get(position).getId()));
                                profileViewModel.DeleteMyEvent(d,"Bearer "+ Preferance.getInstance(activity).getToken());
                                profileViewModel.DeleteEventLiveData.observe(activity, new Observer<InsertJopResponse>() {
                                    @Override
                                    public void onChanged(InsertJopResponse insertJopResponse) {
                                        Toast.makeText(activity,insertJopResponse.getMessage(),Toast.LENGTH_LONG).show();
                                    }
                                });
                                // The row is removed locally as soon as the request is queued. The
                                // toast shows the server's answer, once it comes.
                                notifyDataSetChanged();
                                removeItem(position);
                                return true;

                            default:

                        }
                        // Reached only for items other than Edit and Delete.
                        popupMenu.dismiss();
                        return true;
                    }
                });
                popupMenu.show();

            }
        });

    }
    /**
     * The guard only covers an empty list; position must still be below size(), or remove throws.
     */
    public void removeItem(int position) {
        if(this.list.size() != 0) {
            this.list.remove(position);
            this.notifyItemRemoved(position);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

   /**
    * Holds each row's view lookups so findViewById runs once per inflated row, not per bind.
    */
   public class  ViewHoiderAdapter extends RecyclerView.ViewHolder {
        TextView txt;
        TextView postdescription;
       LinearLayout edit_btn;
       CircleImageView postimg;
       TextView send_btn;
       TextView postdate;
       ImageView posttemp;
       ImageView imgsend;
       TextView namesend;
       TextView reactevent;
       public ViewHoiderAdapter(View itemView) {
           super(itemView);
           txt = (TextView)itemView.findViewById(R.id.Postname);
           postdescription= (TextView)itemView.findViewById(R.id.postdescription);
           edit_btn=(LinearLayout) itemView.findViewById(R.id.edit_btn);
           postdate=(TextView)itemView.findViewById(R.id.postdate);
           postimg=(CircleImageView) itemView.findViewById(R.id.postimg);
           send_btn=(TextView)itemView.findViewById(R.id.send_btn);
           imgsend=(ImageView) itemView.findViewById(R.id.imgsend);
           namesend=(TextView) itemView.findViewById(R.id.namesend);
           posttemp=(ImageView) itemView.findViewById(R.id.posttemp);
           reactevent=(TextView) itemView.findViewById(R.id.reactevent);
       }
   }
    /**
     * Shows only the largest non-zero unit, so 1 day 2 h becomes "1 d."; less than a minute, or a
     * negative age, gives "just now.". The ==1 branches produce the same text as the others.
     */
    public static String showTime(int DAYS, long HOURS, long MINUTES, long SECONDS) {
        String time;

        if (DAYS > 0) {
            if (DAYS == 1) time = DAYS + " d.";
            else time = DAYS + " d.";
        } else if (HOURS > 0) {
            if (HOURS == 1) time = HOURS + " h.";
            else time = HOURS + " h.";
        } else if (MINUTES > 0) {
            if (MINUTES == 1) time = MINUTES + " m.";
            else time = MINUTES + " m.";
        } else if (SECONDS < 0) {
            time = "just now.";
        } else time = "just now.";

        return time;
    }
    /**
     * Same unit choice as showTime with Arabic labels; exactly one day gives a word with no
     * number.
     */
    public static String showTimear(int DAYS, long HOURS, long MINUTES, long SECONDS) {
        String time;

        if (DAYS > 0) {
            if (DAYS == 1) time = " يوم واحد.";
            else time = DAYS + " ي.";
        } else if (HOURS > 0) {
            if (HOURS == 1) time = HOURS + " س.";
            else time = HOURS + " س.";
        } else if (MINUTES > 0) {
            if (MINUTES == 1) time = MINUTES + " د.";
            else time = MINUTES + " د.";
        } else if (SECONDS < 0) {
            time = "الان.";
        } else time = "الان.";

        return time;
    }
    /**
     * Null and empty input come back unchanged; only the first character changes, e.g. "sara"
     * gives "Sara".
     */
    public static String capitalize(String inputString) {
        if(inputString==null||inputString.length()==0)
            return inputString;
        else
            return inputString.substring(0, 1).toUpperCase() + inputString.substring(1);
    }




}
