package com.soldedor.teacherlanding.teacherbilling;

import androidx.fragment.app.Fragment;

/**
 * Revenue tab of the teacher landing.
 */
public class TBillingFragment extends Fragment {
}
