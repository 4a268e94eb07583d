/*
 * Runs a match-the-following question as two lists where the learner taps one item on each side,
 * and a pair is correct when both items carry the same code. The question set comes from the
 * fragment arguments and fills the lists shared with both adapters. The first tap selects an item
 * and records a line start beside it. The tap on the other side compares codes: a match disables
 * both items and adds a line to the DrawView, while a mismatch clears the selection. Selection and
 * enabled state live in the shared MatchItem objects.
 */
package com.soldedor.offlineeclass.matchthefollowing;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.binding.FragmentOfflineMtfBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchFragment extends Fragment {

    /**
     * Coordinates of the first-tapped item (line start) and of the matching item (line end), taken
     * from screen positions after subtracting the bar heights.
     */
    float dragStartX, dragStartY, endX, endY;
    private FragmentOfflineMtfBinding binding;
    private List<MatchItem> leftItems, rightItems;
    private MatchItemAdapter leftAdapter, rightAdapter;
    private DrawView drawView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offline_mtf, container, false);

        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();

        leftAdapter = new MatchItemAdapter(getContext(), leftItems);
        rightAdapter = new MatchItemAdapter(getContext(), rightItems);

        binding.leftList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rightList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.leftList.setAdapter(leftAdapter);
        binding.rightList.setAdapter(rightAdapter);
        setupLeftListener();
        setupRightListener();

        // Must run after the adapters exist, because it fills the lists they already hold and then
        // notifies them.
        loadQuestionData();
        drawView = new DrawView(getContext());
        binding.drawContainer.addView(drawView);
        return binding.getRoot();
    }

    private void loadQuestionData() {
        // Reads the set that the hosting activity stored under "mtf". If no arguments were set,
        // getArguments() returns null and this line throws.
        MatchQuestionSet questionSet = (MatchQuestionSet) getArguments().getSerializable("mtf");
        leftItems.addAll(questionSet.getLeftItems());
        rightItems.addAll(questionSet.getRightItems());
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        binding.instructionText.setText(questionSet.getInstruction());
    }

    private void setupLeftListener() {
        leftAdapter.setItemClickListener((position, view, item) -> {
            onLeftItemClicked(position, view, item);
        });
    }

    private void onLeftItemClicked(int position, View view, Object item) {
        // Matched items are disabled and ignore taps.
        if (!leftItems.get(position).isEnabled()) {
            return;
        }

        // A selected right item means this tap completes a pair; otherwise this tap starts a new
        // one.
        if (hasSelection(rightItems)) {
            leftItems.get(position).setSelected(true);
            leftAdapter.notifyDataSetChanged();

            // Compares this item's code with the selected right item's code. On a match,
            // indexOfCode finds the partner on the right so it can be disabled too.
            if (leftItems.get(position).getCode().equals(getSelectedValue(rightItems))) {
                leftItems.get(position).setEnabled(false);
                rightItems.get(indexOfCode(leftItems.get(position).getCode(), rightItems)).setEnabled(false);

                AppUtils.playCorrectSound(getContext());
                clearAllSelections();
                refreshAdapters();

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                endX = location[0] + view.getWidth() - 10;
                endY = location[1] - (getStatusBarHeight() + getActionBarHeight()) + view.getHeight() / 2;
                // The start was recorded when the right item was tapped first, so the line joins
                // the two matched items.
                drawView.addStartPoint(dragStartX, dragStartY);
                drawView.addEndPoint(endX, endY);

            } else {
                // A mismatch clears both sides, so the next tap begins a new pair.
                AppUtils.playWrongSound(getContext());
                clearAllSelections();
                refreshAdapters();
            }
        } else {
            // Keeps only one left item selected, so a new first tap replaces an earlier one.
            for (MatchItem item1 : leftItems) {
                if (item1.isSelected()) {
                    item1.setSelected(false);
                }
            }


            leftItems.get(position).setSelected(true);
            leftAdapter.notifyDataSetChanged();

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Records the start at the same right-edge point that is used for left-side ends.
            dragStartX = location[0] + view.getWidth() - 10;
            dragStartY = location[1] - (getStatusBarHeight() + getActionBarHeight()) + view.getHeight() / 2;
        }
    }

    private void setupRightListener() {
        rightAdapter.setItemClickListener((position, view, item) -> {
            onRightItemClicked(position, view, item);
        });
    }

    private void onRightItemClicked(int position, View view, Object item) {
        if (!rightItems.get(position).isEnabled()) {
            return;
        }

        // Mirrors the left handler with the two sides swapped.
        if (hasSelection(leftItems)) {
            rightItems.get(position).setSelected(true);
            rightAdapter.notifyDataSetChanged();

            if (rightItems.get(position).getCode().equals(getSelectedValue(leftItems))) {
                rightItems.get(position).setEnabled(false);
                leftItems.get(indexOfCode(rightItems.get(position).getCode(), leftItems)).setEnabled(false);

                AppUtils.playCorrectSound(getContext());
                clearAllSelections();
                refreshAdapters();

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Right-side ends sit 10 pixels inside the item's left edge, facing the left list.
                endX = location[0] + 10;
                endY = location[1] - (getStatusBarHeight() + getActionBarHeight()) + view.getHeight() / 2;
                drawView.addStartPoint(dragStartX, dragStartY);
                drawView.addEndPoint(endX, endY);

            } else {
                AppUtils.playWrongSound(getContext());
                clearAllSelections();
                refreshAdapters();
            }
        } else {
            for (MatchItem item1 : rightItems) {
                if (item1.isSelected()) {
                    item1.setSelected(false);
                }
            }

            rightItems.get(position).setSelected(true);
            rightAdapter.notifyDataSetChanged();

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // This start uses the exact left edge, without the 10-pixel inset used for right-side
            // ends.
            dragStartX = location[0];
            dragStartY = location[1] - (getStatusBarHeight() + getActionBarHeight()) + view.getHeight() / 2;
        }
    }

    private void clearSelection(List<MatchItem> items) {
        for (MatchItem item : items) {
            item.setSelected(false);
        }
    }

    private boolean hasSelection(List<MatchItem> items) {
        for (MatchItem item : items) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the code of the first selected item, or an empty string when none is selected. The
     * click handlers call it only after hasSelection has found a selection.
     */
    private String getSelectedValue(List<MatchItem> items) {
        for (MatchItem item : items) {
            if (item.isSelected()) {
                return item.getCode();
            }
        }
        return "";
    }

    /**
     * Returns -1 when no item has the code. The match branches call it only with a code just found
     * equal on the other side.
     */
    private int indexOfCode(String code, List<MatchItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private void refreshAdapters() {
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    private void clearAllSelections() {
        clearSelection(rightItems);
        clearSelection(leftItems);
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status bar dimension by name and returns 0 when that resource
        // does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private int getActionBarHeight() {
        final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                new int[] { android.R.attr.actionBarSize });
        // Falls back to -1 when the theme does not resolve actionBarSize. recycle is called only
        // after the value has been read.
        int mActionBarSize = styledAttributes.getDimensionPixelSize(0, -1);
        styledAttributes.recycle();

        return mActionBarSize;
    }
}
