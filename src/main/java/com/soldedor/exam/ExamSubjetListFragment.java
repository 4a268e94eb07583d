package com.soldedor.exam;

import androidx.fragment.app.Fragment;

/**
 * The exam subject list screen's placeholder until its part comes in: FragmentFactory only builds it with
 * the no-arg constructor, so it holds no members of its own.
 */
public class ExamSubjetListFragment extends Fragment {
}
