// Stand-in for Firebase Cloud Messaging, which no registry here serves. Push delivery is not rebuilt:
// a push reaches the app as the "url" extra of the intent that starts MainActivity.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Completes at once: with no push delivery, there is no server to tell of the topic.
     */
    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
