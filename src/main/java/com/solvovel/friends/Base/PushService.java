package com.solvovel.friends.Base;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Keeps the type of a pushed message ("new_event" opens the notification screen on next start).
 */
public class PushService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Preferance.getInstance(this).setTypeNotification(remoteMessage.getData().get("type"));
    }
}
