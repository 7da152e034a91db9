/*
 * ItemTouchHelper callback that turns a horizontal swipe into a delete. Subclasses decide in
 * onSwiped what removal means, while this base fixes the allowed directions and refuses moves.
 */
package com.solvovel.friends.MyProfile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Swipe left or right to delete a row; no drag. Subclasses implement onSwiped. */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeToDeleteCallback(Context context) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false reports that no item was moved, so the adapter is never reordered.
        return false;
    }
}
