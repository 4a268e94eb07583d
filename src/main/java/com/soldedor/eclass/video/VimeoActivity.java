package com.soldedor.eclass.video;

import com.soldedor.eclass.reference.WebReferenceActivity;

/**
 * Plays the Vimeo video whose link is in the "url" extra, in Vimeo's own web player.
 */
public class VimeoActivity extends WebReferenceActivity {
}
