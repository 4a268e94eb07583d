// Stand-in for Firebase Instance ID (the served library needs a configured Firebase project, which this app has not): only the members this app calls.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Push messaging is not set up here: the id task never completes, so no token is reported.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new TaskCompletionSource<InstanceIdResult>().getTask();
    }

    /** No token has been issued, so there is none to give. */
    public String getToken() {
        return null;
    }
}
