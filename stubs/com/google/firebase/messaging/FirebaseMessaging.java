// Stand-in for Firebase Messaging: there is no server; subscribing to a topic gives a task that has not succeeded.
package com.google.firebase.messaging;

import d.d.b.b.m.i_2;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public i_2<Void> subscribeToTopic(String topic) {
        return new i_2<>(false);
    }
}
