package com.soldedor.teacherlanding.troutine;

import androidx.fragment.app.Fragment;

/**
 * The teacher's routine screen's placeholder until its part comes in: FragmentFactory only builds it with
 * the no-arg constructor, so it holds no members of its own.
 */
public class NewRoutineFragment extends Fragment {
}
