package com.soldedor.helpvideo;

import androidx.fragment.app.Fragment;

/**
 * The help videos of the user manual, placed by HelpActivity.
 */
public class HelpVideoFragment extends Fragment {
}
