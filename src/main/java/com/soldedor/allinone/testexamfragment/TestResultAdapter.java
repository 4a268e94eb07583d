/*
 * Binds each TestResultItem in a list to a row_test row showing the date, the time, a percentage
 * chart and three labelled counts. Tapping a row opens TestReviewActivity for that test. The list
 * is the caller's own object, so the caller refills it in place and then calls
 * notifyDataSetChanged.
 */
package com.soldedor.allinone.testexamfragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.allinone.testreview.TestReviewActivity;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.List;

public class TestResultAdapter extends BaseRecyclerAdapter<TestResultItem> {

    /**
     * The list is stored as passed, not copied, so rows always reflect the fragment's current
     * contents of it.
     */
    TestResultAdapter(Activity activity, List<TestResultItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public TestResultView onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_test, viewGroup, false);
        return new TestResultView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates TestResultView holders.
        final TestResultView view = (TestResultView) holder;
        final TestResultItem item = items.get(position);
        view.tv_date.setText(item.getDate());
        view.tv_time.setText(item.getTime());
        // The counts become floats for the percent, so 8 correct of 10 shows 80.00%.
        view.updateChart(item.getTotalQuestions(), item.getCorrectAnswers());
        view.ccl1.setImage(activity.getResources().getColor(R.color.pie_color3));
        view.ccl2.setImage(activity.getResources().getColor(R.color.pie_color1));
        view.ccl3.setImage(activity.getResources().getColor(R.color.pie_color2));
        view.ccl1.setTexts("Total Question", String.valueOf(item.getTotalQuestions()));
        view.ccl2.setTexts("Total Correct Answer", String.valueOf(item.getCorrectAnswers()));
        view.ccl3.setTexts("Total Wrong Answer", String.valueOf(item.getWrongAnswers()));
        // The listener captures this position's item, and each rebind replaces it, so a recycled
        // row opens the test it currently shows.
        view.itemView.setOnClickListener((View l) -> {
            openReview(item, l);
        });
    }

    private void openReview(TestResultItem item, View view) {
        Intent intent = new Intent(activity, TestReviewActivity.class);
        // Only the test id travels to the review screen, under the key "id".
        intent.putExtra("id", item.getTestId());
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
