// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.scheduler;

import android.content.Context;

/** A scheduler on the platform's JobScheduler; this stand-in schedules nothing. */
public final class PlatformScheduler implements Scheduler {
    private final Context context;
    private final int jobId;

    public PlatformScheduler(Context context, int jobId) {
        this.context = context;
        this.jobId = jobId;
    }
}
