package com.soldedor.teacherlanding.landingfragments;

import androidx.fragment.app.Fragment;

/**
 * Events tab of the teacher landing.
 */
public class EventsFragment extends Fragment {
}
