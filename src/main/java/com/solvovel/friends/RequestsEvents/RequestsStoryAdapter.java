package com.solvovel.friends.RequestsEvents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;

import java.util.List;

    /**
     * Binds the horizontal story row. Each item shows only its text.
     */
    public class RequestsStoryAdapter  extends RecyclerView.Adapter<RequestsStoryAdapter.ViewHoiderAdapter>{

        List<RequestsStoryModel> list;
        private Context context;

        /**
         * The list is held by reference, so changes made to it elsewhere need a notify call before
         * they show.
         */
        public RequestsStoryAdapter(Context context, List<RequestsStoryModel> list) {
            this.list=list;
            this.context=context;
        }

        @NonNull
        @Override
        public ViewHoiderAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the view itself. The parent still
            // supplies the layout params.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.story_item, parent, false);
            return new ViewHoiderAdapter(v);
        }

        @Override
        public void onBindViewHolder(ViewHoiderAdapter holder, int position) {

            holder.txt.setText(list.get(position).gettxt());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        public class ViewHoiderAdapter extends RecyclerView.ViewHolder{
            TextView txt;


            public ViewHoiderAdapter(@NonNull View itemView) {
                super(itemView);
                txt=itemView.findViewById(R.id.first_name);


            }
        }
    }
