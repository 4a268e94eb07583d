/*
 * Hosts the exam screens of a chapter, laid out by the "allowmockup" argument. With "Y", a
 * ViewPager on this fragment's child manager shows two tabs, ChapterExamFragment and
 * FinalExamFragment. With any other value, a lone ChapterExamFragment is placed in the activity's
 * R.id.container. When the host is ChapterTabActivity, dispatchAction receives tab views, once in
 * onViewCreated and, on the tab path, again after a delay.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.examtabs;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.soldedor.binding.FragmentPracticeBinding;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;
import java.util.List;

public class ExamTabsFragment extends Fragment {
    private FragmentPracticeBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_practice,
                container, false);

        // Only the exact text "Y" turns the tabs on; missing arguments, a missing key or any other
        // value leave them off.
        boolean isEnabled = false;
        if (getArguments() != null) {
            if (getArguments().getString("allowmockup") != null &&
                    getArguments().getString("allowmockup").equals("Y")) {
                isEnabled = true;
            }
        }

        // Passes the flag to the layout binding along with choosing the path below.
        binding.setMockupEnabled(isEnabled);

        if (isEnabled) {
            // Uses this fragment's child manager. Pages are kept by
            // position in the order they are added.
            ExamPagerAdapter adapter = new ExamPagerAdapter(getChildFragmentManager());
            adapter.addFragment(new ChapterExamFragment(), "Chapter wise Exam");
            adapter.addFragment(new FinalExamFragment(), "Final Exam");

            binding.viewPager.setAdapter(adapter);
            // setupWithViewPager builds one tab per adapter page and takes each label from
            // getPageTitle.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            Handler handler = new Handler();
            // After one second, passes the first tab's view (child 0 of the TabLayout's child 0)
            // to dispatchAction with true.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() instanceof ChapterTabActivity) {
                        ((ChapterTabActivity) getActivity()).dispatchAction("View question/answer of chapter.", 80,
                                ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(0),
                                true);
                    }
                }
            }, 1000);
        } else {
            // The activity's manager is used here, so the fragment lands in R.id.container of the
            // activity's layout, and each onCreateView commits a new replace.
            FragmentTransaction fragmentTransaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new ChapterExamFragment());
            fragmentTransaction.commit();
        }

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on both paths: passes the TabLayout's first child with false, then calls
        // setBusy(true) on the host.
        if (getActivity() instanceof ChapterTabActivity) {
            ((ChapterTabActivity) getActivity()).dispatchAction("View question/answer of chapter.", 80, binding.tabLayout.getChildAt(0),
                    false);
            ((ChapterTabActivity) getActivity()).setBusy(true);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i of
     * each belongs to the same page.
     */
    class ExamPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the very instance that was added, not a new one; an index outside the list
            // throws.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
