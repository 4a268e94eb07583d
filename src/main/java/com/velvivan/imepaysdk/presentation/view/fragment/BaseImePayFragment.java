package com.velvivan.imepaysdk.presentation.view.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the IME pay screens that IMEPayActivity shows.
 */
public abstract class BaseImePayFragment extends Fragment {
}
