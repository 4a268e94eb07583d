// Stand-in for the Pusher client library (live updates; a plain stand-in with no connection to outside servers): only the members this app calls.
package com.pusher.client;

import com.pusher.client.channel.Channel;
import com.pusher.client.connection.Connection;

/** Lets the app subscribe and bind; it opens no connection, so no event is ever delivered. */
public class Pusher {

    private final Connection connection = new Connection();

    public Pusher(String apiKey) {
        this(apiKey, new PusherOptions());
    }

    public Pusher(String apiKey, PusherOptions options) {
    }

    public Channel subscribe(String channelName) {
        return new Channel(channelName);
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public Connection getConnection() {
        return connection;
    }
}
