package com.solvovel.friends.MyConnection;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.R;

import java.util.List;

/**
 * Outer list of letter or title groups; each row shows a title above its own nested vertical list
 * of connections.
 */
public class MyConnectionAdapter extends RecyclerView.Adapter<MyConnectionAdapter.ParentViewHolder> {

    private List<MyConnectionModel> itemList;
    ConnectionAdapter childItemAdapter;
    /**
     * One pool is shared by every nested list, so child row views can be reused across groups.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();


    MyConnectionAdapter(List<MyConnectionModel> itemList) {
        this.itemList = itemList;
    }

    @Override
    public ParentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myconnection_item,viewGroup,false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentViewHolder parentViewHolder, int position) {
        final MyConnectionModel model = itemList.get(position);
        parentViewHolder.ParentItemTitle.setText(model.gettxt());
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentViewHolder.ChildRecyclerView.getContext(),LinearLayoutManager.VERTICAL,false);
        // The prefetch hint matches the child count, e.g. a group with 4 connections asks for 4
        // rows up front.
        layoutManager.setInitialPrefetchItemCount(model.getChildItemList().size());
         Log.d("sizeitem",String.valueOf(model.getChildItemList().size()));

        // The child adapter gets this adapter so it can remove the whole group through removeNode.
        // The field holds only the most recently bound child adapter.
        childItemAdapter = new ConnectionAdapter(model.getChildItemList(),this);
        parentViewHolder.ChildRecyclerView.setLayoutManager(layoutManager);
        parentViewHolder.ChildRecyclerView.setAdapter(childItemAdapter);
        parentViewHolder.ChildRecyclerView.setRecycledViewPool(viewPool);

        // A group with no connections is dropped from the list right after it is bound, once the
        // layout that binds it is over: the list refuses changes while it lays out.
        if (model.getChildItemList().size()==0){parentViewHolder.itemView.post(() -> removeNode(model.gettxt()));}




    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return itemList!=null?itemList.size():0;
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {
        private TextView ParentItemTitle;
        private RecyclerView ChildRecyclerView;

        ParentViewHolder(final View itemView) {
            super(itemView);
            ParentItemTitle = itemView.findViewById(R.id.Char);
            ChildRecyclerView = itemView.findViewById(R.id.connectionrec);
        }
    }

    /**
     * When the list is not empty, pos must be a valid index, or remove throws.
     */
    public void removeItem(int pos){
        if(itemList.size()!=0){
            itemList.remove(pos);
        }
        notifyItemRemoved(pos);

    }

    /**
     * The argument is matched against each group's title text, and every equal group is removed.
     */
    public void removeNode(String title){
        Log.d("yyyy","uuuu");
        for(int i = 0;i<itemList.size();i++){
          if (itemList.get(i).gettxt().equals(title)) removeItem(i);

        }

    }

}
