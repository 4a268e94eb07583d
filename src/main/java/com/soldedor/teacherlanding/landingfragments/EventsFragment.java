package com.soldedor.teacherlanding.landingfragments;

import com.soldedor.event.CalanderFragment;

/**
 * Events tab of the teacher landing: the school's event calendar.
 */
public class EventsFragment extends CalanderFragment {
}
