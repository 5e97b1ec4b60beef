// Stand-in for Firebase Messaging: there is no server; subscribing to a topic gives a task that has not succeeded.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Never succeeds here, unlike the real subscription.
        return new Task<>(false);
    }
}
