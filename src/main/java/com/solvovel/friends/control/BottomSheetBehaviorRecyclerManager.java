package com.solvovel.friends.control;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Meant to coordinate a sheet's drag with the scrolling of RecyclerViews inside it. Material's
 * BottomSheetBehavior already lets a nested RecyclerView scroll, so this does nothing.
 */
public class BottomSheetBehaviorRecyclerManager<V extends View> {

    public BottomSheetBehaviorRecyclerManager(CoordinatorLayout parent, BottomSheetBehavior<V> behavior, V bottomSheet) {
    }

    public void addControl(RecyclerView recyclerView) {
    }

    public void create() {
    }
}
