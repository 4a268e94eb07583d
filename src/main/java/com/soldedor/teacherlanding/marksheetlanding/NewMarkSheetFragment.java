package com.soldedor.teacherlanding.marksheetlanding;

import androidx.fragment.app.Fragment;

/**
 * The teacher's mark sheet screen's fragment as FragmentFactory names it: no code creates one, and the factory only rebuilds it
 * with the no-arg constructor, so it holds no members of its own.
 */
public class NewMarkSheetFragment extends Fragment {
}
