package com.solvovel.friends.RequestsEvents;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.R;
import com.solvovel.friends.Response.GetRequestEvents;
import com.solvovel.friends.Response.InsertJopResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds request events. Accept and Delete send a state change and drop the row locally without
 * waiting for the server.
 */
public class RequestsPostAdapter extends RecyclerView.Adapter<RequestsPostAdapter.ViewHoiderAdapter>{
    List<GetRequestEvents> list;
    private Context context;
    RequestsEventsViewModel requestsEventsViewModel;
    ListAdapterListener listAdapterListener;

    /**
     * The list is kept by reference, so removeItem also shrinks the list delivered by the
     * LiveData.
     */
    public RequestsPostAdapter(Context context, List<GetRequestEvents> list,ListAdapterListener listener) {
        this.list=list;
        this.context=context;
        this.listAdapterListener=listener;

    }

    @Override
    public ViewHoiderAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.requestsevents_item, parent, false);
        return new ViewHoiderAdapter(v);
    }

    @Override
    public void onBindViewHolder(ViewHoiderAdapter holder, int position) {

        // The first letter is upper-cased, so "jordan" becomes "Jordan".
        holder.txt.setText(capitalize(list.get(position).getUserName()));
        holder.datet.setText(list.get(position).getDate());
        holder.requestdescrip.setText(list.get(position).getDescription());

        // The placeholder image shows until Picasso finishes loading the picture.
        Picasso.get()
                .load(list.get(position).getProfilePic())
                .placeholder(R.drawable.profile)
                .into(holder.userprofile);

        Picasso.get()
                .load(list.get(position).getTemplete())
                .placeholder(R.drawable.timemanagement)
                .into(holder.requesttemplate);


        holder.Accept.setOnClickListener(v-> {
            // The cast only works when the item view's context is an AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) v.getContext();

            AccepteOrCancelEventRequest accepteOrCancelEventRequest = new AccepteOrCancelEventRequest();

            // This is the same activity-scoped ViewModel instance that the fragment uses.
            requestsEventsViewModel = ViewModelProviders.of(activity).get(RequestsEventsViewModel.class);

            // The event id arrives as a string. A non-numeric value makes parseInt throw
            // NumberFormatException.
            accepteOrCancelEventRequest.setEventId(Integer.parseInt(list.get(position).getEventId()));
            // State 1 marks the request as accepted.
            accepteOrCancelEventRequest.setState(1);
            requestsEventsViewModel.AccepteOrCancelEvent(accepteOrCancelEventRequest, "Bearer " + Preferance.getInstance(activity).getToken());

            requestsEventsViewModel.AccepteOrCancelEventLiveData.observe(activity, new Observer<InsertJopResponse>() {
                @Override
                public void onChanged(InsertJopResponse insertJopResponse) {
                    Log.d("",insertJopResponse.getMessage());
                    listAdapterListener.onClickAtOKButton(true);
                }
            });
            notifyDataSetChanged();
            // The row is removed right after the request is queued, before any response.
            removeItem(position);
        });

        holder.Delete.setOnClickListener(v-> {
            AppCompatActivity activity = (AppCompatActivity) v.getContext();

            AccepteOrCancelEventRequest accepteOrCancelEventRequest = new AccepteOrCancelEventRequest();

            requestsEventsViewModel = ViewModelProviders.of(activity).get(RequestsEventsViewModel.class);

            accepteOrCancelEventRequest.setEventId(Integer.parseInt(list.get(position).getEventId()));
            // State 2 marks the request as cancelled.
            accepteOrCancelEventRequest.setState(2);
            requestsEventsViewModel.AccepteOrCancelEvent(accepteOrCancelEventRequest, "Bearer " + Preferance.getInstance(activity).getToken());
            requestsEventsViewModel.AccepteOrCancelEventLiveData.observe(activity, new Observer<InsertJopResponse>() {
                @Override
                public void onChanged(InsertJopResponse insertJopResponse) {
                    Log.d("",insertJopResponse.getMessage());
                    listAdapterListener.onClickAtOKButton(true);
                }
            });
            notifyDataSetChanged();
            // The row is removed right after the request is queued, before any response.
            removeItem(position);
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHoiderAdapter extends RecyclerView.ViewHolder{
        TextView txt;
            TextView datet;
            TextView requestdescrip;
            CircleImageView userprofile;
          ImageView requesttemplate;
        Button Accept;
        Button Delete;


        public ViewHoiderAdapter(@NonNull View itemView) {
            super(itemView);
            txt=itemView.findViewById(R.id.nameee);
            datet=itemView.findViewById(R.id.datet);
            requestdescrip=itemView.findViewById(R.id.requestdescrip);
            userprofile=itemView.findViewById(R.id.userprofile);
            requesttemplate=itemView.findViewById(R.id.requesttemplate);
            Accept=itemView.findViewById(R.id.Accept);
            Delete=itemView.findViewById(R.id.Delete);


        }
    }
    /**
     * Does nothing on an empty list. On a non-empty list, a position outside its range throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        if (list.size() != 0) {
            list.remove(position);
            notifyItemRemoved(position);
        }

    }
    /**
     * Null and empty input come back unchanged. Only the first character changes, using the
     * default locale.
     */
    public static String capitalize(String inputString)
    {
        return inputString != null && inputString.length() != 0
                ? inputString.substring(0, 1).toUpperCase() + inputString.substring(1)
                : inputString;
    }


    /**
     * Lets the host fragment react after the server answers an accept or cancel request.
     */
    public interface ListAdapterListener {

        void onClickAtOKButton(boolean isSelect);
    }
}
