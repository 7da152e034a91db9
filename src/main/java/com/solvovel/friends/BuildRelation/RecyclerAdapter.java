package com.solvovel.friends.BuildRelation;

/** Holds the callback a relation picker calls with the chosen relation. */
public class RecyclerAdapter {

    public interface OnClickrelation {
        void onClickrelation(String relation);
    }
}
