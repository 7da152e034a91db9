package com.solvovel.friends.EventDetails;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;
import com.solvovel.friends.Response.UserEventReactResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users who reacted to an event, one row per UserEventReactResponse.
 */
public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.ViewHolder> {
    int row_index;
    private List<UserEventReactResponse> mmDataset = new ArrayList<>();
    /**
     * Static, so the listener is shared by every BottomAdapter; setting it on one instance
     * replaces it for all.
     */
    private static OnClickInterface mOnClickInterface;

    public void setOnClickInter(OnClickInterface onClickInterface) {

        mOnClickInterface = onClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eventdetails_bottomsheet_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final UserEventReactResponse model = mmDataset.get(position);
        holder.update(model);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    @Override
    public int getItemCount() {
        return mmDataset.size();
    }

    /**
     * Holds the name and profile picture views of one reacting user.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name_txt;
        CircleImageView img_txt;


        public ViewHolder(View v) {
            super(v);
            name_txt = v.findViewById(R.id.name_txt);
            img_txt = v.findViewById(R.id.img_txt);


        }

        public void update(final UserEventReactResponse model) {
            name_txt.setText(capitalize(model.getUserName()));
            // The profile drawable shows until Picasso has loaded the picture.
            Picasso.get().load(TextUtils.isEmpty(model.getProfilePic()) ? null : model.getProfilePic()).placeholder(R.drawable.profile).into(img_txt);

        }
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row because no per-item
     * change is known.
     */
    public void update(List<UserEventReactResponse> myDataset) {

        mmDataset = myDataset;


        notifyDataSetChanged();
    }


    /**
     * Upper-cases only the first character and keeps the rest, so "anna" becomes "Anna"; null and
     * "" are returned unchanged.
     */
    public static String capitalize(String inputString) {
        return inputString != null && inputString.length() != 0 ? inputString.substring(0, 1).toUpperCase() + inputString.substring(1) : inputString;
    }


    public interface OnClickInterface {
        public void onClick(UserEventReactResponse model);
    }
}
