// Stand-in for the Pusher client library (live updates; a plain stand-in with no connection to outside servers): only the members this app calls.
package com.pusher.client.connection;

public class Connection {

    /** The id of the open socket; none is ever opened, so there is none. */
    public String getSocketId() {
        return null;
    }
}
