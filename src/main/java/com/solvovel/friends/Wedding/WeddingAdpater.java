package com.solvovel.friends.Wedding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;
import com.solvovel.friends.Response.PictureOfThemResponse;

import java.util.List;

/**
 * Adapter over theme responses using the brithday_item layout. onBindViewHolder sets nothing, so
 * each row shows whatever the layout itself holds.
 */
public class WeddingAdpater extends RecyclerView.Adapter<WeddingAdpater.ViewHoiderAdapter> {
    List<PictureOfThemResponse> list;
    private Context context;
    /**
     * list must be non-null, since getItemCount reads its size.
     */
    public WeddingAdpater(Context context, List<PictureOfThemResponse> list) {
        this.list=list;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHoiderAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.brithday_item, parent, false));

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoiderAdapter holder, int position) {
    }




    public class ViewHoiderAdapter extends  RecyclerView.ViewHolder{
        ImageView txt;


        public ViewHoiderAdapter(@NonNull View itemView) {
            super(itemView);
            txt=itemView.findViewById(R.id.img_brith);
        }
    }
}
