package com.solvovel.friends.Brithday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;
import com.solvovel.friends.Response.PictureOfThemResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Horizontal list of theme images. Each item's data string is loaded as an image and handed to the
 * listener on tap.
 */
public class BrithdayAdapter extends RecyclerView.Adapter<BrithdayAdapter.ViewHoiderAdapter> {
    List<PictureOfThemResponse> list;
    PictureOfThemResponse pictureOfThemResponse;
    Brithday_AdapterListener brithdayAdapterListener;
    private Context context;


    public BrithdayAdapter(Context context, PictureOfThemResponse pictureOfThemResponse, BrithdayAdapter.Brithday_AdapterListener brithdayAdapterListener) {
        this.list = list;
        this.context = context;
        this.brithdayAdapterListener = brithdayAdapterListener;
        this.pictureOfThemResponse = pictureOfThemResponse;
    }

    @NonNull
    @Override
    public ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHoiderAdapter(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brithday_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoiderAdapter holder, int position) {
        // Data entries are image addresses. The placeholder shows until Picasso finishes loading.
        Picasso.get().load(pictureOfThemResponse.getData().get(position)).
                placeholder(R.drawable.profile).
                into(holder.txt);
        holder.itemView.setOnClickListener(view -> {
            brithdayAdapterListener.onClickAtOKButton(pictureOfThemResponse.getData().get(position));
        });

    }

    @Override
    public int getItemCount() {
        // getData() must be non-null. Its size is the item count.
        return pictureOfThemResponse.getData().size();
    }

    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {
        ImageView txt;
        LinearLayout bgd;


        public ViewHoiderAdapter(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.img_brith);
            bgd = itemView.findViewById(R.id.bgd);

        }
    }

    /**
     * Receives the tapped theme's data string.
     */
    public interface Brithday_AdapterListener {

        void onClickAtOKButton(String name);
    }
}
