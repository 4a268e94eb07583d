package com.soldedor.teacherlanding.tlanding.classnotes;

import androidx.fragment.app.Fragment;

/**
 * Class notes tab of the teacher landing.
 */
public class Classnotes extends Fragment {
}
