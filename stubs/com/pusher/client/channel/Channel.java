// Stand-in for the Pusher client library (live updates; a plain stand-in with no connection to outside servers): only the members this app calls.
package com.pusher.client.channel;

/** A named channel; listeners are accepted, and nothing calls them since no connection is made. */
public class Channel {

    public Channel(String name) {
    }

    public void bind(String eventName, SubscriptionEventListener listener) {
    }
}
