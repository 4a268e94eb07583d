package com.soldedor.homework;

import androidx.fragment.app.Fragment;

/**
 * The homework screen's placeholder until its part comes in: FragmentFactory only builds it with
 * the no-arg constructor, so it holds no members of its own.
 */
public class HomeworkFragment extends Fragment {
}
