// Stand-in for the Facebook SDK's core (analytics): the logging behaviour the app names.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
