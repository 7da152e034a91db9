package com.solvovel.friends.MyConnection.Suggestion;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.ContactFollow.ContactFollowViewModel;
import com.solvovel.friends.MyConnection.MyConnection;
import com.solvovel.friends.R;
import com.solvovel.friends.Request.InsertConnection;
import com.solvovel.friends.Response.GetSuggestionsResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Rows of one suggestion group. Tapping follow sends a connection request and drops the row at
 * once.
 */
public class SuggestionItemAdapter extends RecyclerView.Adapter<SuggestionItemAdapter.ViewHoiderAdapter> {
    List<GetSuggestionsResponse> list;
    SuggestionAdapter Parentadapter;
    InsertConnection insertConnection;
    ContactFollowViewModel contactFollowViewModel;

    public SuggestionItemAdapter(List<GetSuggestionsResponse> list, SuggestionAdapter adapter) {
        this.list = list;
        this.Parentadapter = adapter;
    }

    @Override
    public ViewHoiderAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoiderAdapter(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.suggestion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoiderAdapter holder, int position) {

        holder.txt.setText(capitalize(list.get(position).getUserName()));
        Picasso.get().load(TextUtils.isEmpty(list.get(position).getProfilePic()) ? null : list.get(position).getProfilePic()).placeholder(R.drawable.profile).into(holder.suggetionphoto);

        // Renders as, e.g., "3 Mutual Connections".
        holder.mutual.setText(list.get(position).getMutualCount() + " Mutual Connections");

        Log.d("ConnectionResponsemassage", position + list.get(position).getUserName());
        Log.d("ConnectionResponsemassage", String.valueOf(list.size()));
        holder.suggestionFollow.setOnClickListener(v -> {
            Log.d("ConnectionResponsemassagexxxxxx", String.valueOf(list.size()));
            // The shared counter and its label are updated before the server answers, whatever the
            // result.
            MyConnection.countconnection++;
            MyConnection.MyConnectionnum.setText("( " + String.valueOf(MyConnection.countconnection) + " )");
            // The row's context must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            AppCompatActivity activity = (AppCompatActivity) v.getContext();
            insertConnection = new InsertConnection();
            // The view model is scoped to the activity, so every tap shares one instance and one
            // LiveData.
            contactFollowViewModel = ViewModelProviders.of(activity).get(ContactFollowViewModel.class);
            insertConnection.setIds(list.get(position).getUserId());
            contactFollowViewModel.getInsertConnection(insertConnection, "Bearer " + Preferance.getInstance(activity).getToken());
            // The observer follows the activity lifecycle and only logs. The row is removed
            // regardless of the server's answer.
            contactFollowViewModel.InsertConnectionLiveData.observe(activity, new Observer<InsertJopResponse>() {
                @Override
                public void onChanged(InsertJopResponse insertJopResponse) {
                    Log.d("InsertConnectionResponsemassage", insertJopResponse.getMessage());

                }
            });

            notifyDataSetChanged();

            removeItem(position);

            Log.d("Responsemassagexxxxxx", String.valueOf(list.size()));

        });

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {
        TextView txt;
        CircleImageView suggetionphoto;
        TextView mutual;
        Button suggestionFollow;

        public ViewHoiderAdapter(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.Suggestion_name);
            mutual = itemView.findViewById(R.id.mutual);
            suggestionFollow = itemView.findViewById(R.id.suggestionFollow);
            suggetionphoto = itemView.findViewById(R.id.suggetionphoto);



        }
    }

    /**
     * The first letter is taken before removal because it is needed to find the parent group once
     * the list empties. Any exception, such as one from a null or empty user name, is swallowed
     * and the row stays.
     */
    public void removeItem(int pos) {
        if (list.size() != 0) {
            try {
                String nameChar = list.get(pos).getUserName().substring(0, 1).toUpperCase();
                list.remove(pos);
                notifyItemRemoved(pos);
                // Removing the last suggestion also removes the group whose title is that letter.
                if (list.size() == 0) Parentadapter.removeNode(nameChar);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Null or empty input is returned unchanged. Otherwise only the first character is
     * upper-cased, e.g. "sara" becomes "Sara".
     */
    public static String capitalize(final String line) {
        if (line == null || line.length() == 0)
            return line;
        else
            return line.substring(0, 1).toUpperCase() + line.substring(1);
    }
}
