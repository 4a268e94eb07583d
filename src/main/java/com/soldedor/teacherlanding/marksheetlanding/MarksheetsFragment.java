package com.soldedor.teacherlanding.marksheetlanding;

import androidx.fragment.app.Fragment;

/**
 * Marks tab of the teacher landing.
 */
public class MarksheetsFragment extends Fragment {
}
