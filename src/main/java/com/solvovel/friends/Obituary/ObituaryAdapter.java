package com.solvovel.friends.Obituary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;

import java.util.List;

/**
 * Shows one image per ObituaryModel. The list is kept by reference, so whoever changes it must
 * notify this adapter.
 */
public class ObituaryAdapter extends RecyclerView.Adapter<ObituaryAdapter.ViewHoiderAdapter>{

    List<ObituaryModel> list;
    private Context context;

    public ObituaryAdapter(Context context, List<ObituaryModel> list) {

        this.list = list;
        this.context = context;

    }

    @NonNull
    @Override
    public ObituaryAdapter.ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ObituaryAdapter.ViewHoiderAdapter(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brithday_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ObituaryAdapter.ViewHoiderAdapter holder, int position) {
        // The model value is used as a drawable resource id, not as text. gettxt() must not return
        // null, because unboxing it to int throws NullPointerException.
        holder.txt.setImageResource(list.get(position).gettxt());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {
        ImageView txt;

        public ViewHoiderAdapter (@NonNull View itemView)
        {

            super(itemView);
            // img_brith must exist in the brithday_item layout inflated in onCreateViewHolder.
            txt = itemView.findViewById(R.id.img_brith);
        }
    }
}
