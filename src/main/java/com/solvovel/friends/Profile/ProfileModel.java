package com.solvovel.friends.Profile;

/** Placeholder item type of Profile's unused profileitem list; it holds nothing. */
public class ProfileModel {
}
