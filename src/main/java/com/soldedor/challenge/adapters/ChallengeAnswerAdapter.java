/*
 * Shows the options of a multiple-choice question, each as text, an image or both, and lets the
 * user select one. Binding sizes each row by whether its answer HTML holds an image, loads any
 * embedded image with Glide and strips it from the text. A click marks that answer alone as
 * selected, redraws every row and posts a "SELECTION" NotifyEvent on the default EventBus.
 * getSelectedAnswer then returns the chosen answer's id.
 */
package com.soldedor.challenge.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.binding.OptionItemBaseBinding;
import com.soldedor.challenge.models.NotifyEvent;
import com.soldedor.challenge.models.quiz.ChallengeAnswerModel;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;

import org.greenrobot.eventbus.EventBus;

import java.net.URLDecoder;
import java.util.List;

public class ChallengeAnswerAdapter extends RecyclerView.Adapter<ChallengeAnswerAdapter.McqViewHolder> {

    private List<ChallengeAnswerModel> answers;
    private Context context;
    /**
     * Id of the last clicked answer; it stays null until a row is clicked.
     */
    private String selectedAnswer;

    public ChallengeAnswerAdapter(Context context, List<ChallengeAnswerModel> answers) {
        this.context = context;
        this.answers = answers;
    }

    public ChallengeAnswerAdapter.McqViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        OptionItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.raw_mcq_new, viewGroup, false);
        return new McqViewHolder(binding);
    }

    public void bindAnswer(@NonNull ChallengeAnswerAdapter.McqViewHolder holder, final int i) {

        // Hidden first; the selection branch below sets its final state.
        holder.binding.imgCheck.setVisibility(View.GONE);

        final ChallengeAnswerModel challengeAnswerModel = answers.get(i);

        // True when the answer HTML begins with an image tag, either directly or after a quoted
        // line break.
        final boolean isContainsImages = challengeAnswerModel.getAnswer().startsWith("<img alt=") || challengeAnswerModel.getAnswer().startsWith("\"<br \\/>\\n<img alt=") ? true : false;

        // True when an image tag appears anywhere in the answer, so every answer that begins with
        // one is also counted here.
        final boolean isBothAvailable = challengeAnswerModel.getAnswer().contains("<img alt") ? true : false;

        // Answers that begin with an image span the full width and sit left of the check mark;
        // other answers wrap their content.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((isContainsImages ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.MATCH_PARENT);

        if (isContainsImages) {
            lp.addRule(RelativeLayout.LEFT_OF, holder.binding.imgCheck.getId());
            setHeightDp(holder.binding, 80);
        } else {
            lp.removeRule(RelativeLayout.LEFT_OF);
            // A row is 80dp when it holds an image and 50dp when it is text only.
            setHeightDp(holder.binding, isBothAvailable ? 80 : 50);
        }


        holder.binding.viewImageOption.setLayoutParams(lp);

        String option = AppUtils.replaceMediaUrls(context, challengeAnswerModel.getAnswer().trim());

        // the option embeds an image: load it separately and keep only the text before it
        if (option.contains("file://")) {

            String urlRaw = MiscUtils.substringBetween(challengeAnswerModel.getAnswer(), "http://", "\"");
            String urlImage = "http://" + urlRaw;

            // Only the text before the line break tag, or else before the image tag, is kept for
            // the text view.
            if (option.contains("<br />")) {
                option = MiscUtils.substringBefore(option, "<br />");
            } else {
                option = MiscUtils.substringBefore(option, "<img");
            }


            Glide.with(context.getApplicationContext()).load(URLDecoder.decode(urlImage)).into(holder.binding.imgOption);
            holder.binding.viewImageOption.setVisibility(View.VISIBLE);
        } else {
            holder.binding.viewImageOption.setVisibility(View.GONE);
        }


        if (challengeAnswerModel.isSelected()) {
            holder.binding.rootView.setBackgroundResource(R.color.colorPrimary);
            holder.binding.tvOption.setTextColor(context.getResources().getColor(R.color.white));
            holder.binding.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.binding.rootView.setBackgroundResource(R.color.white);
            holder.binding.tvOption.setTextColor(context.getResources().getColor(R.color.black));
            holder.binding.imgCheck.setVisibility(View.GONE);
        }

        // An image-only answer leaves no text after stripping, so the text view is hidden.
        if (TextUtils.isEmpty(option.trim())) {
            holder.binding.tvOption.setVisibility(View.GONE);
        } else {
            holder.binding.tvOption.setVisibility(View.VISIBLE);
            holder.binding.tvOption.setText(Html.fromHtml(option));
        }

        // The listener captures the position at bind time; selectAnswer redraws every row, so the
        // listeners are bound again after each change.
        holder.binding.getRoot().setOnClickListener(v -> selectAnswer(i, v));


    }

    private void selectAnswer(int i, View v) {
        // Clearing every flag before setting one keeps a single answer selected.
        for (int j = 0; j < answers.size(); j++)
            answers.get(j).setSelected(false);

        answers.get(i).setSelected(true);
        selectedAnswer = answers.get(i).getAnswerId();
        notifyDataSetChanged();
        EventBus.getDefault().post(new NotifyEvent("SELECTION"));
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeAnswerAdapter.McqViewHolder holder, int i) {
        bindAnswer(holder, i);
    }

    @NonNull
    @Override
    public ChallengeAnswerAdapter.McqViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    private void setHeightDp(OptionItemBaseBinding binding, int value) {
        // Converts dp to pixels for the screen density; for example, 50dp at density 2.0 gives 100
        // pixels.
        int heightInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params = binding.rootView.getLayoutParams();
        params.height = heightInPixel;
        binding.rootView.setLayoutParams(params);
    }


    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    static class McqViewHolder extends RecyclerView.ViewHolder {

        private OptionItemBaseBinding binding;

        McqViewHolder(OptionItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
