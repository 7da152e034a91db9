package com.solvovel.friends.Notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.EventDetails.EventDetails;
import com.solvovel.friends.R;
import com.solvovel.friends.RequestsEvents.RequestsEvents;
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
 * Binds notification rows and turns each server timestamp into a short relative age such as "3
 * h.".
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHoiderAdapter> {
    List<NotificationModel> list;
    SharedPreferences sharedPreferences;

    private Context context;

    public NotificationAdapter(Context context, List<NotificationModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public NotificationAdapter.ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationAdapter.ViewHoiderAdapter(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.notification_item,
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.ViewHoiderAdapter holder, int position) {
        // The file is reopened on every bind.
        sharedPreferences = context.getSharedPreferences("FINAL_DATE_TIME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        String START_TIME = list.get(position).getDate();
        // getDate() must match yyyy-MM-dd HH:mm:ss and is read in the device time zone. Otherwise
        // t1 stays null and getTime() below throws.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date t1 = null;
        try {
            t1 = format.parse(START_TIME);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long input_milli = t1.getTime();
        Log.d("current time from api", list.get(position).getDate() + " ");
        String time;
        // True only the first time any row is bound after the preference is cleared. That row
        // shows "just now." whatever its age. The stored millis are only checked for null, never
        // read back.
        if (sharedPreferences.getString("LAST_CONFIG_CHECK_DATE", null) == null) { //Nothing saved previously
            String ts = String.valueOf(System.currentTimeMillis());

            editor.putString("LAST_CONFIG_CHECK_DATE", ts);
            editor.apply();
            Log.d("hellohours", ts);
            time = "just now.";
        } else {
            Calendar cal = Calendar.getInstance();
            // Formatting and reparsing the current time drops the milliseconds, so "now" is whole
            // seconds.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String strDate = sdf.format(cal.getTime());
            Log.d("nawtime", "" + strDate);
            String ts = String.valueOf(System.currentTimeMillis());
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date t2 = null;
            try {
                t2 = format1.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long nawmilli = t2.getTime();
            Log.d("TRTR", nawmilli + " ");
            Log.d("currentTimeMillis", "" + ts);
            // Elapsed milliseconds. For example, 93,784,000 ms is 93,784 s, which gives 1 day, 2
            // h, 3 min and 4 s. A future date gives negative parts, which show as "just now.".
            Long diff = nawmilli - input_milli;
            Log.d("hellohours", (diff / 1000) + " seconds.");
            int diffDays = (int) TimeUnit.SECONDS.toDays(diff / 1000);
            long diffHours = TimeUnit.SECONDS.toHours(diff / 1000) - (diffDays * 24);
            long diffMinutes = TimeUnit.SECONDS.toMinutes(diff / 1000) - (TimeUnit.SECONDS.toHours(diff / 1000) * 60);
            long diffSeconds = TimeUnit.SECONDS.toSeconds(diff / 1000) - (TimeUnit.SECONDS.toMinutes(diff / 1000) * 60);

            // " " and "en" use English and "ar" uses Arabic. Any other language shows "just now."
            // with no age.
            if (Preferance.getInstance(context.getApplicationContext()).getlanguage().equals(" ")) {
                time = showTime(diffDays, diffHours, diffMinutes, diffSeconds);
            } else if (Preferance.getInstance(context.getApplicationContext()).getlanguage().equals("ar")) {
                time = showTimear(diffDays, diffHours, diffMinutes, diffSeconds);

            } else if (Preferance.getInstance(context.getApplicationContext()).getlanguage().equals("en")) {
                time = showTime(diffDays, diffHours, diffMinutes, diffSeconds);
            } else {
                time = "just now.";
            }

        }
        holder.notetime.setText(time);
        holder.notificationname.setText(capitalize(list.get(position).getFromUserName()));
        holder.notificationoperation.setText(list.get(position).getOperation());
        // The placeholder drawable is shown until the image loads, and stays if loading fails.
        Picasso.get().load(TextUtils.isEmpty(list.get(position).getFromUserProfile()) ? null : list.get(position).getFromUserProfile()).placeholder(R.drawable.profile).into(holder.notification_image);
        holder.notificationtext.setText(list.get(position).getText());


        // The click uses the position captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            // Matches the exact English operation text. Other operations do nothing on click.
            if (list.get(position).getOperation().equals("Send Event")) {
                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                RequestsEvents requestsEvents = new RequestsEvents();
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flFragment, requestsEvents)
                        .addToBackStack("EventDetails")
                        .commit();
            } else if (list.get(position).getOperation().equals("Commented on your Event")) {
                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                EventDetails eventDetails = new EventDetails(list.get(position).getOperationId(), " ");
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flFragment, eventDetails)
                        .addToBackStack("EventDetails")
                        .commit();
            }

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Shows only the largest non-zero unit. Singular and plural are the same, and anything under a
     * minute reads "just now.".
     */
    public static String showTime(int DAYS, long HOURS, long MINUTES, long SECONDS) {
        String showtime = "just now.";

        if (DAYS > 0) {
            if (DAYS == 1) {
                showtime = DAYS + " d.";
            } else showtime = DAYS + " d.";
        } else if (HOURS > 0) {
            if (HOURS == 1) {
                showtime = HOURS + " h.";
            } else showtime = HOURS + " h.";
        } else if (MINUTES > 0) {
            if (MINUTES == 1) {
                showtime = MINUTES + " m.";
            } else showtime = MINUTES + " m.";
        } else if (SECONDS > 0) {
            if (SECONDS == 1) {
                showtime = "just now.";
            } else showtime = "just now.";
        }
        return showtime;
    }

    /**
     * Same rules as showTime. Only exactly one day gets its own wording; every other count keeps
     * the number.
     */
    public static String showTimear(int DAYS, long HOURS, long MINUTES, long SECONDS) {
        String showtime = "الان.";
        if (DAYS > 0) {
            if (DAYS == 1) {
                showtime = " يوم واحد.";
            } else showtime = DAYS + " ي.";
        } else if (HOURS > 0) {
            if (HOURS == 1) {
                showtime = HOURS + " س.";
            } else showtime = HOURS + " س.";
        } else if (MINUTES > 0) {
            if (MINUTES == 1) {
                showtime = MINUTES + " د.";
            } else showtime = MINUTES + " د.";
        } else if (SECONDS > 0) {
            if (SECONDS == 1) {
                showtime = "الان.";
            } else showtime = "الان.";
        }
        return showtime;
    }
    /**
     * Upper-cases only the first character, using the default locale. Null and empty strings are
     * returned unchanged.
     */
    public static String capitalize(String inputString) {
        if (inputString == null || inputString.length() == 0) {
            return inputString;
        }
        return inputString.substring(0, 1).toUpperCase() + inputString.substring(1);
    }

    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {
        TextView notificationname, notificationoperation, notificationtext, notetime;

        CircleImageView notification_image;

        public ViewHoiderAdapter(@NonNull View itemView) {
            super(itemView);
            notificationname = itemView.findViewById(R.id.notificationname);
            notificationoperation = itemView.findViewById(R.id.notificationoperation);
            notificationtext = itemView.findViewById(R.id.notificationtext);
            notification_image = itemView.findViewById(R.id.notification_image);
            notetime = itemView.findViewById(R.id.notetime);


        }

    }

}
