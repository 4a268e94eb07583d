/*
 * Shows a short performance summary for one subject and chapter over a dimmed window background.
 * launch stores the two ids as extras. onCreate reads them back with a stored class id preference
 * and requests the figures. It then fills a single text view with either the formatted totals or
 * the error message. Tapping the root layout goes back, closing the screen.
 */
package com.soldedor.myclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.soldedor.binding.ProgressItemBinding;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseBindingActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

public class LessonPerformanceActivity extends BaseBindingActivity {

    /**
     * Callers should start the screen through this method so that the "subjectId" and "chapterId"
     * extras read in onCreate are set; a missing extra reaches the request as null.
     */
    public static void launch(Context context, String subjectId, String chapterId){
        Intent intent = new Intent(context, LessonPerformanceActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent_black);
        ProgressItemBinding binding = DataBindingUtil.setContentView(LessonPerformanceActivity.this, R.layout.activity_lesson_performance);

        // When offline no request is made and the progress indicator is left as the layout sets
        // it; only the no-connection text is shown.
        if(NetworkUtils.isNetworkAvailable(this)){
            binding.progress.setVisibility(View.VISIBLE);
            RetrofitRequestHandler requestHandler = new RetrofitRequestHandler();
            requestHandler.attachActivity(LessonPerformanceActivity.this)
                    .setJsonCall(AppController.getPrimaryApiFrom(this).getSpecificPerformance(getStringPref("childtempclassid"),
                            getIntent().getStringExtra("subjectId"), getIntent().getStringExtra("chapterId")))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            binding.progress.setVisibility(View.GONE);
                            // Each total is read as a string from the "response" object; if that
                            // object or any key is absent, get returns null and the chained call
                            // throws before the text is set.
                            String text = "Studied for: " + jsonObject.get("response").getAsJsonObject().get("totalduration").getAsString()
                                    + "\nLessons: "+jsonObject.get("response").getAsJsonObject().get("totallesson").getAsString()
                                    +"\nCreative Questions: "
                                    +"\nHomework: "+jsonObject.get("response").getAsJsonObject().get("totalhomework").getAsString()
                                    +"\nQuizzes: " +jsonObject.get("response").getAsJsonObject().get("totalquiz").getAsString()
                                    +"\nExercise: "+jsonObject.get("response").getAsJsonObject().get("totalexercise").getAsString() +"\n";
                            binding.tvPerformance.setText(text);

                        }

                        @Override
                        public void onError(String errMsg, String errMsgDetails, int errCode) {
                            // Both callbacks hide the progress indicator first, so it does not
                            // stay visible after a reply of either kind.
                            binding.progress.setVisibility(View.GONE);
                            binding.tvPerformance.setText(errMsg);
                        }
                    });
        } else {
            binding.tvPerformance.setText(getString(R.string.no_connection));
        }

        // The listener is attached after both branches, so tapping to go back works online and
        // offline.
        binding.rootLayout.setOnClickListener(this::onBackClicked);

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }
}
