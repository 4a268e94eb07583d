package com.soldedor.teacherlanding.marksheetlanding;

import androidx.fragment.app.Fragment;

/**
 * The teacher's mark sheet screen's placeholder until its part comes in: FragmentFactory only builds it with
 * the no-arg constructor, so it holds no members of its own.
 */
public class NewMarkSheetFragment extends Fragment {
}
