// Stand-in for Firebase Instance ID (see FirebaseInstanceId): only the members this app calls.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
