package com.solvovel.friends.BuildRelation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovel.friends.MyConnection.MyConnectionModel;
import com.solvovel.friends.R;

import java.util.List;

/**
 * Outer list with one row per group. Each row holds a nested vertical list of that group's items.
 */
public  class BuildRelationAdapter extends RecyclerView.Adapter<BuildRelationAdapter.ParentViewHolder>{

    private List<MyConnectionModel> itemList;
    Context context;
    /**
     * Keeps the caller's list reference, so later edits show only after a notify call or a new
     * adapter.
     */
    BuildRelationAdapter(List<MyConnectionModel> itemList, Context context) {
        this.itemList = itemList;
        this.context=context;
    }


    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.myconnection_item, viewGroup, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder parentViewHolder, int position) {
        MyConnectionModel parentItem = itemList.get(position);
        parentViewHolder.ParentItemTitle.setText(parentItem.gettxt());

        LinearLayoutManager childLayoutManager
                = new LinearLayoutManager(parentViewHolder.ChildRecyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        // Prefetching as many children as the group holds lets nested rows be ready when the outer
        // row is prefetched. An empty group prefetches nothing.
        childLayoutManager.setInitialPrefetchItemCount(parentItem.getChildItemList().size());

        // Create an instance of the BuildRelationItemAdapter
        BuildRelationItemAdapter childItemAdapter
                = new BuildRelationItemAdapter(parentItem.getChildItemList(),context);
        parentViewHolder.ChildRecyclerView.setLayoutManager(childLayoutManager);
        parentViewHolder.ChildRecyclerView.setAdapter(childItemAdapter);
        // One pool serves every child list, so views scrolled out of one section are reused in
        // another. This holds only while child adapters share compatible view types.
        parentViewHolder.ChildRecyclerView.setRecycledViewPool(viewPool);
    }

    /**
     * One pool per adapter instance, so pools are not shared across adapters.
     */
    private RecyclerView.RecycledViewPool viewPool
            = new RecyclerView.RecycledViewPool();

    // This class is to initialize
    // the Views present in
    // the parent RecyclerView
    class ParentViewHolder extends RecyclerView.ViewHolder {

        private TextView ParentItemTitle;
        private RecyclerView ChildRecyclerView;

        ParentViewHolder(final View itemView) {
            super(itemView);

            ParentItemTitle = itemView.findViewById(R.id.Char);
            ChildRecyclerView = itemView.findViewById(R.id.connectionrec);

        }


    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


}
