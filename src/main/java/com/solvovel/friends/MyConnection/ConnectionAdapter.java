package com.solvovel.friends.MyConnection;

import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.Base.Preferance;
import com.solvovel.friends.R;
import com.solvovel.friends.Response.GetConnectionsResponse;
import com.solvovel.friends.Response.InsertJopResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists the connections of one group held by MyConnectionAdapter. Deleting the group's last row
 * asks the parent to drop that whole group through removeNode.
 */
public class ConnectionAdapter extends RecyclerView.Adapter<ConnectionAdapter.ViewHoiderAdapter> {
    List<GetConnectionsResponse> list;
    MyConnectionAdapter parentAdapter;

    MyConnectionViewModel myConnectionViewModel;
    public ConnectionAdapter(List<GetConnectionsResponse> list, MyConnectionAdapter myConnectionAdapter) {
        this.list = list;
        this.parentAdapter = myConnectionAdapter;



    }

    @Override
    public ViewHoiderAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHoiderAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.connection_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHoiderAdapter holder, final int position) {
        holder.connection_mutual.setText(list.get(position).getMutual()+" Mutual Connections");
        holder.txt.setText(capitalize(list.get(position).getName()));
        Picasso.get().load(TextUtils.isEmpty(list.get(position).getProfilePic()) ? null : list.get(position).getProfilePic()).placeholder(R.drawable.profile).into(holder.connectionphoto);


        holder.more.setOnClickListener(view -> {
            AppCompatActivity context = (AppCompatActivity) view.getContext();


            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, R.style.PopupMenu),holder.more);
            popupMenu.getMenuInflater().inflate(R.menu.popupmenu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {


                    // The shared counter is lowered and the header label rewritten before the
                    // server call. With 5 connections the label reads "( 4 )" right after the menu
                    // click.
                    MyConnection.countconnection--;
                    MyConnection.MyConnectionnum.setText("( "+String.valueOf(MyConnection.countconnection)+" )");

                    AppCompatActivity context = (AppCompatActivity) view.getContext();


                    myConnectionViewModel = ViewModelProviders.of(context ).get(MyConnectionViewModel.class);
                    // The call goes through the activity-scoped ViewModel, the same instance
                    // MyConnection uses. The token is sent as "Bearer " plus the stored value.
                    myConnectionViewModel.DeleteConnections(list.get(position).getId(),"Bearer " + Preferance.getInstance(context).getToken());
                    myConnectionViewModel.DeleteConnectionsLiveData.observe(context, new Observer<InsertJopResponse>() {
                        @Override
                        public void onChanged(InsertJopResponse insertJopResponse) {
                            Log.d("InsertContactResponseList", insertJopResponse.getMessage());
                        }
                    });


                    ConnectionAdapter.this.notifyDataSetChanged();
                    removeItem(position);
                    popupMenu.dismiss();

                    return true;
                }
            });
            popupMenu.show();
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Does nothing on an empty list. The first letter is read before removing, because the item is
     * gone afterwards. A null or empty name throws there, and the catch leaves that item in place.
     */
    public void removeItem(final int index){
        if(list.size() != 0){

            try {
                String firstLetter = list.get(index).getName().substring(0 ,1).toUpperCase();
                list.remove(index);
                notifyItemRemoved(index);

                if(list.size() == 0){

                    // The key handed to the parent is the upper-cased first letter of the removed
                    // name.
                    parentAdapter.removeNode(firstLetter);

                }

            }catch (Exception Ex){}
        }
    }




    public class ViewHoiderAdapter extends RecyclerView.ViewHolder {
        TextView txt,connection_mutual;
        CircleImageView connectionphoto;
        LinearLayout more;


        public ViewHoiderAdapter(View itemView) {
            super(itemView);

            txt = itemView.findViewById(R.id.connection_name);
            connectionphoto = itemView.findViewById(R.id.connectionphoto);
            more = itemView.findViewById(R.id.more);
            connection_mutual = itemView.findViewById(R.id.connection_mutual);



        }

    }

    /**
     * Upper-cases only the first character and leaves the rest as it is: "bob smith" becomes "Bob
     * smith". Null and "" come back unchanged.
     */
    public static String capitalize ( String inputString )
    {
        if ( inputString != null
                &&
                inputString.length() != 0 )
        {
            return inputString.substring( 0, 1 ).toUpperCase()
                    +
                    inputString.substring( 1 );
        }
        return inputString;
    }

}
