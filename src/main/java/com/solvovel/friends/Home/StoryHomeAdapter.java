package com.solvovel.friends.Home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds StoryHomeModel entries to story_item rows showing the author's capitalized name and
 * profile picture.
 */
public class StoryHomeAdapter extends RecyclerView.Adapter<StoryHomeAdapter.ViewHoiderAdapter> {
    List<StoryHomeModel> list;
    private Context context;

    public StoryHomeAdapter(Context context, List<StoryHomeModel> list) {

        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item, parent, false);
        return new ViewHoiderAdapter(view);
    }

    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {
        TextView txt;
        CircleImageView Storyimg;

        public ViewHoiderAdapter(@NonNull View itemView) {
            super(itemView);

            txt = itemView.findViewById(R.id.first_name);
            Storyimg = itemView.findViewById(R.id.Storyimg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoiderAdapter holder, int position) {
        holder.txt.setText(capitalize(list.get(position).getAddUserName()));
        // The profile drawable is shown while Picasso loads the picture.
        Picasso.get().load(TextUtils.isEmpty(list.get(position).getAddUserProfilePic()) ? null : list.get(position).getAddUserProfilePic()).placeholder(R.drawable.profile).into(holder.Storyimg);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * str must be non-null and non-empty: charAt(0) throws on "" and a null str throws before
     * that. Only the first character is upper-cased, using the default locale.
     */
    public static String capitalize(String str)
    {
        char ch= Character.toUpperCase(str.charAt(0));
        str = ch + str.substring(1);
        return str;
    }
}
