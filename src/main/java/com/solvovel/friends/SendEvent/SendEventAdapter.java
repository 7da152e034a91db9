package com.solvovel.friends.SendEvent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;
import com.solvovel.friends.Response.GetConnectionsResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Row selection lives in each item's state field, where 0 means unselected and any other value
 * means selected. Selected ids are collected in ContactFollow and passed to the listener.
 */
public class SendEventAdapter extends RecyclerView.Adapter<SendEventAdapter.ContactViewHolder> {
    private List<GetConnectionsResponse> contactVOList;
    private Context mContext;
    ListAdapterListener listAdapterListener;
    ArrayList<String> ContactFollow = new ArrayList<>();
    boolean isSelectedAll;
    boolean isAllChecked = false;

    public SendEventAdapter(List<GetConnectionsResponse> contactVOList, Context mContext,ListAdapterListener listAdapterListener) {
        this.contactVOList = contactVOList;
        this.mContext = mContext;
        this.listAdapterListener = listAdapterListener;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.sendevent_item, null);
        ContactViewHolder contactViewHolder = new ContactViewHolder(view);
        return contactViewHolder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        GetConnectionsResponse contactVO = contactVOList.get(position);

        holder.tvContactName.setText(contactVO.getName());
        holder.tvPhoneNumber.setText(contactVO.getMobile());
        Picasso.get().load(TextUtils.isEmpty(contactVO.getProfilePic()) ? null : contactVO.getProfilePic()).placeholder(R.drawable.profile).into(holder.ivContactImage);

        if (contactVOList.get(position).getState() == 0){
            holder.checkBox.setChecked(false);
        }else {
            holder.checkBox.setChecked(true);
        }
        // Toggles based on the item's state rather than the checkbox's checked value.
        holder.checkBox.setOnClickListener(view -> {
            if (contactVOList.get(position).getState() == 0){
                contactVOList.get(position).setState(1);
                isAllChecked = true;
                // The contains check keeps each id in the list at most once.
                if (!ContactFollow.contains(contactVOList.get(position).getId())) {
                    ContactFollow.add(contactVOList.get(position).getId());
                }

                // All are selected only if no item has state 0. The first item at 0 ends the scan.
                for (int i = 0 ; i < contactVOList.size(); i++ ){
                    if (contactVOList.get(i).getState() == 0){
                        isAllChecked = false;
                        break;
                    }
                }
                //this for when all Selected or not
                listAdapterListener.onClickAtOKButton(isAllChecked, ContactFollow);
            }else {
                contactVOList.get(position).setState(0);
                isAllChecked = false;
                ContactFollow.remove(contactVOList.get(position).getId());
                listAdapterListener.onClickAtOKButton(isAllChecked, ContactFollow);
            }
            // Reported after every toggle, including removals, so the fragment's request matches
            // this list.
            listAdapterListener.ongetConnection(ContactFollow);
            Log.d("count", "");
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return (contactVOList != null) ? contactVOList.size() : 0;
    }


    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView ivContactImage;
        TextView tvContactName;
        TextView tvPhoneNumber;
        CheckBox checkBox;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ivContactImage = (ImageView) itemView.findViewById(R.id.ivContactImage);
            tvContactName = itemView.findViewById(R.id.Sendevent_name);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    public interface ListAdapterListener {
        void onClickAtOKButton(boolean isSelect, ArrayList<String> ContactFollow);
        void ongetConnection(ArrayList<String> ContactFollow);
    }

    /**
     * Marks every item selected and adds every id, reports them, then rebinds the rows.
     */
    public void selectAll()
    {
        isSelectedAll = true;
        for (int i = 0; i < contactVOList.size(); i++)
        {
            contactVOList.get(i).setState(1);
            if (!ContactFollow.contains(contactVOList.get(i).getId())) {
                ContactFollow.add(contactVOList.get(i).getId());
            }
            Log.d("count", ""+ i);
        }
        if (ContactFollow != null){
            listAdapterListener.ongetConnection(ContactFollow);
            notifyDataSetChanged();
        }
    }
    /**
     * Clears every item's state and the ids, and reports the empty selection.
     */
    public void unselectall()
    {
        isSelectedAll = false;
        for (int i = 0; i < contactVOList.size(); i++)
        {
            contactVOList.get(i).setState(0);
            Log.d("count", ""+ i);
        }
        ContactFollow.clear();
        listAdapterListener.ongetConnection(ContactFollow);
        notifyDataSetChanged();
    }



}
