// Stand-in for the Pusher client library (live updates; a plain stand-in with no connection to outside servers): only the members this app calls.
package com.pusher.client.channel;

public interface SubscriptionEventListener {

    void onEvent(String channelName, String eventName, String data);
}
