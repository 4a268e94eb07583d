// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.upstream;

/** Estimates the bandwidth from the transfers it hears of. */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}
