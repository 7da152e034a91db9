package com.solvovel.friends.MyConnection.Suggestion;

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
 * Letter groups of suggestions. This adapter uses the same row layout and view ids as the
 * connection groups.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ParentViewHolder> {

    private List<SuggestionModel> itemList;
    SuggestionItemAdapter suggestionItemAdapter;
    /**
     * One pool is shared by every nested list, so child row views can be reused across groups.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public SuggestionAdapter(List<SuggestionModel> itemList) {
        this.itemList = itemList;
    }


    @Override
    public ParentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myconnection_item, viewGroup, false);

        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentViewHolder parentViewHolder, int position) {

        final SuggestionModel model = itemList.get(position);

        parentViewHolder.ParentItemTitle.setText(model.gettxt());
        LinearLayoutManager layoutManager = new LinearLayoutManager(parentViewHolder.ChildRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        // The prefetch hint matches the number of suggestions in the group, e.g. 5 suggestions ask
        // for 5 rows.
        layoutManager.setInitialPrefetchItemCount(model.getSuggestionItemList().size());

        // The child adapter gets this adapter so it can remove the group through removeNode once
        // its last suggestion is gone.
        suggestionItemAdapter = new SuggestionItemAdapter(model.getSuggestionItemList(), this);
        parentViewHolder.ChildRecyclerView.setLayoutManager(layoutManager);
        parentViewHolder.ChildRecyclerView.setAdapter(suggestionItemAdapter);

        parentViewHolder.ChildRecyclerView.setRecycledViewPool(viewPool);
        // An empty group is removed right after it is bound, once the layout that binds it is
        // over: the list refuses changes while it lays out.
        if (model.getSuggestionItemList().size() == 0) {
            parentViewHolder.itemView.post(() -> removeNode(model.gettxt()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return itemList != null ? itemList.size() : 0;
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
    public void removeItem(int pos) {
        if (itemList.size() != 0) {
            itemList.remove(pos);
        }

        notifyItemRemoved(pos);
    }

    /**
     * SuggestionItemAdapter passes the upper-cased first letter of a user name, so group titles
     * must be in that form for a match.
     */
    public void removeNode(String title) {
        Log.d("yyyy", "uuuu");
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).gettxt().equals(title)) removeItem(i);

        }
    }
}
