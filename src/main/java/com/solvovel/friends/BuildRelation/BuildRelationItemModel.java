package com.solvovel.friends.BuildRelation;

/** Placeholder item type of BuildRelationModel's list; it holds nothing. */
public class BuildRelationItemModel {
}
