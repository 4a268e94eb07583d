package com.soldedor.teacherlanding.troutine;

import androidx.fragment.app.Fragment;

/**
 * Exam routine tab of the teacher landing.
 */
public class RoutineTFragment extends Fragment {
}
