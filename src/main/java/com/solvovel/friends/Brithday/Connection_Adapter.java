package com.solvovel.friends.Brithday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;
import com.solvovel.friends.Response.GetConnectionsResponse;

import java.util.List;

/**
 * Lists connection names. A tap reports that connection's name and id to the listener.
 */
public class Connection_Adapter extends RecyclerView.Adapter<Connection_Adapter.ViewHoiderAdapter> {
    List<GetConnectionsResponse> list;
    private Context context;
    Connection_AdapterListener connection_adapterListener;


    public Connection_Adapter(Context context, List<GetConnectionsResponse> list, Connection_AdapterListener connection_adapterListener) {
        this.list = list;
        this.context = context;
        this.connection_adapterListener = connection_adapterListener;
    }

    @NonNull
    @Override
    public ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHoiderAdapter(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.connection_rec_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoiderAdapter holder, int position) {
        holder.txt.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(view -> {
            // The id is passed on as a string, and Brithday parses it with Integer.parseInt.
            connection_adapterListener.onClickAtOKButton(list.get(position).getName(), list.get(position).getId());

        });

    }

    @Override
    public int getItemCount() {
        // list must be non-null. The adapter keeps the caller's list reference as given.
        return list.size();
    }

    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {
        TextView txt;

        public ViewHoiderAdapter(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.connection_name);
        }
    }

    /**
     * Implemented by Brithday to fill in the chosen greeting person.
     */
    public interface Connection_AdapterListener {

        void onClickAtOKButton(String name, String id);
    }
}
