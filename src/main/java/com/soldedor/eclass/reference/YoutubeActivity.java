package com.soldedor.eclass.reference;

/**
 * Plays the YouTube video whose link is in the "url" extra, in YouTube's own web player.
 */
public class YoutubeActivity extends WebReferenceActivity {
}
