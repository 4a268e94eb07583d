package com.soldedor.teacherlanding.homeworklanding;

import androidx.fragment.app.Fragment;

/**
 * Homework tab of the teacher landing.
 */
public class HomeworkLandingFragment extends Fragment {
}
