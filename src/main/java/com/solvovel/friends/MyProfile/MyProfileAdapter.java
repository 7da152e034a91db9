package com.solvovel.friends.MyProfile;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;
import com.solvovel.friends.Request.UpdateJobRequest;
import com.solvovel.friends.Response.GetJopResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds job entries into editable rows. Company edits are written back into the list, and the done
 * button reports the row through AdapterListener.
 */
public class MyProfileAdapter extends RecyclerView.Adapter<MyProfileAdapter.MyViewHolder> {
    private List<GetJopResponse> list;
    Context context;
    boolean click = false;
    String Body;
    AdapterListener AdapterListener;
    ArrayList<GetJopResponse> List;
    UpdateJobRequest updateJobRequest;


    /**
     * The list is kept by reference, not copied. removeItem and getData act on the caller's list.
     */
    public MyProfileAdapter(Context applicationContext, List<GetJopResponse> list, AdapterListener listener) {
        this.list = list;
        context = applicationContext;
        this.AdapterListener = listener;
    }


    /**
     * This constructor only sets Body, leaving the list and listener null.
     */
    public MyProfileAdapter(String body) {
        Body = body;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myprofile_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        updateJobRequest = new UpdateJobRequest();

        holder.titlee.setText(list.get(position).getJobTitle());
        holder.body.setText(list.get(position).getCompany());

        holder.body.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Company edits are written into the item at the row's current position, so the
                // done button sends the latest company. The title is not written back and is read
                // from the EditText instead.
                list.get(holder.getAdapterPosition()).setCompany(holder.body.getText().toString());
                Body = editable.toString();
                Log.d("logbody",Body);
               AdapterListener.onBody(Body);

            }
        });

        holder.EditJop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.EditJop.setVisibility(View.GONE);
                holder.editlinear.setVisibility(View.VISIBLE);
                holder.body.setEnabled(true);
                holder.body.requestFocus();
                holder.titlee.setEnabled(true);
                holder.titlee.requestFocus();

            }
        });
        holder.cancelJop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.EditJop.setVisibility(View.VISIBLE);
                holder.editlinear.setVisibility(View.GONE);
                holder.body.setEnabled(false);
                holder.body.requestFocus();
                holder.titlee.setEnabled(false);
                holder.titlee.requestFocus();
            }
        });

        // The row is returned to read-only before the listener is called.
        holder.doneJop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.EditJop.setVisibility(View.VISIBLE);
                holder.editlinear.setVisibility(View.GONE);
                holder.body.setEnabled(false);
                holder.body.requestFocus();
                holder.titlee.setEnabled(false);
                holder.titlee.requestFocus();
                AdapterListener.onClickAtButton(list.get(holder.getAdapterPosition()).getId(),holder.titlee.getText().toString(),list.get(holder.getAdapterPosition()).getCompany());

            }
        });



        Log.d("getTitleeee", holder.titlee.getText().toString());


    }




    @Override
    public int getItemCount() {
        // The list must be non-null; otherwise this throws.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        EditText titlee, body;
        LinearLayout editlinear;
        ImageButton EditJop, cancelJop, doneJop;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titlee = itemView.findViewById(R.id.titlee);
            body = itemView.findViewById(R.id.bodytxt);
            EditJop = itemView.findViewById(R.id.EditJop);
            editlinear = itemView.findViewById(R.id.editlinear);
            cancelJop = itemView.findViewById(R.id.cancelJop);
            doneJop=itemView.findViewById(R.id.doneJop);


        }



    }
    public static interface AdapterListener
    {
         void onBody(String body);

         void onClickAtButton(int id, String title, String company);

    }
    /**
     * The position must be between 0 and size - 1. Calling notifyItemRemoved instead of a full
     * refresh lets the RecyclerView animate the removal.
     */
    public void removeItem(int position) {
        list.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }
    public List<GetJopResponse> getData() {
        return list;
    }
}
