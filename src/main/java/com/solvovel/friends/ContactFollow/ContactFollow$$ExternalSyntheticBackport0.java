package com.solvovel.friends.ContactFollow;

/**
 * Declares no members, so it carries no state or behavior.
 */
public final class ContactFollow$$ExternalSyntheticBackport0 {}
