package com.soldedor.marks;

import androidx.fragment.app.Fragment;

/**
 * The single student's marks screen's fragment as FragmentFactory names it: no code creates one, and the factory only rebuilds it
 * with the no-arg constructor, so it holds no members of its own.
 */
public class NewSingleMarksFragment extends Fragment {
}
