package com.soldedor.marks;

import androidx.fragment.app.Fragment;

/**
 * The single student's marks screen's placeholder until its part comes in: FragmentFactory only builds it with
 * the no-arg constructor, so it holds no members of its own.
 */
public class NewSingleMarksFragment extends Fragment {
}
