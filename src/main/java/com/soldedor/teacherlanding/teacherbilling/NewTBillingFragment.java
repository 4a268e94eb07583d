package com.soldedor.teacherlanding.teacherbilling;

import androidx.fragment.app.Fragment;

/**
 * The teacher's billing screen's placeholder until its part comes in: FragmentFactory only builds it with
 * the no-arg constructor, so it holds no members of its own.
 */
public class NewTBillingFragment extends Fragment {
}
