/*
 * Lists a student's challenges and picks a row layout from each challenge's status string.
 * getItemViewType maps the status to a type number, and onCreateViewHolder inflates the matching
 * binding. onBindViewHolder tells the holders apart by class, sets the model on the binding and
 * loads circular avatars. Result rows compare the winner id with the "tempchildid" preference to
 * show a win or a loss. Request rows pass Accept and Decline clicks to the hosting
 * ChallengeListActivity.
 */
package com.soldedor.challenge.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.binding.ChallengeHistoryCardBinding;
import com.soldedor.binding.ChallengeHistoryItemBinding;
import com.soldedor.binding.ChallengeRequestItemBinding;
import com.soldedor.binding.ChallengeStatusItemBinding;
import com.soldedor.challenge.activities.ChallengeListActivity;
import com.soldedor.challenge.models.ChallengeHistoryModel;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefsHelper;

import java.util.List;

public class ChallengeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChallengeHistoryModel> challenges;
    private Context context;

    public ChallengeHistoryAdapter(Context context, List<ChallengeHistoryModel> challenges) {
        this.context = context;
        this.challenges = challenges;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Type numbers come from getItemViewType. Types 1 (result) and 4 (draw) share the result
        // layout and holder, and anything unmatched, type 5, gets the request layout.
        if (viewType == 1) //RESULT
        {
            ChallengeStatusItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_challenge_result, viewGroup, false);
            return new ResultViewHolder(binding);
        } else if (viewType == 2) //waiting/ accepted
        {
            ChallengeHistoryCardBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_challenge_waiting, viewGroup, false);
            return new WaitingViewHolder(binding);
        } else if (viewType == 3) //decline
        {
            ChallengeHistoryItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_challenge_decline, viewGroup, false);
            return new DeclineViewHolder(binding);
        } else if (viewType == 4) //draw
        {
            ChallengeStatusItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_challenge_result, viewGroup, false);
            return new ResultViewHolder(binding);
        } else //request
        {
            ChallengeRequestItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_challenge_request, viewGroup, false);
            return new RequestViewHolder(binding);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChallengeHistoryModel model = challenges.get(i);
        // The holder class, not the type number, picks the branch, so both result and draw rows
        // land here.
        if (viewHolder instanceof ResultViewHolder) {
            ResultViewHolder holder = (ResultViewHolder) viewHolder;
            holder.binding.setModel(model);
            loadAvatar(model.getOpponentImage(), holder.binding.imageOpponent);
            loadAvatar(model.getStudentImage(), holder.binding.imageStudent);
            // A draw shows no win or loss text. Otherwise the winner id decides: one equal to the
            // stored child id shows "YOU WON" in green, and any other shows "YOU LOST". The winner
            // id must not be null on these rows, or the comparison throws.
            if (model.getStatus().equals("DRAW")) {
                holder.binding.textPoints.setText("");
            } else {
                if (model.getWinnerId().equals(PrefsHelper.getString(context, "tempchildid", ""))) {
                    holder.binding.textPoints.setTextColor(context.getResources().getColor(R.color.green_color));
                    holder.binding.textPoints.setText("YOU WON");
                } else {
                    holder.binding.textPoints.setTextColor(context.getResources().getColor(R.color.hbl));
                    holder.binding.textPoints.setText("YOU LOST");
                }
            }

        } else if (viewHolder instanceof WaitingViewHolder) {
            WaitingViewHolder holder = (WaitingViewHolder) viewHolder;
            holder.binding.setModel(model);
            loadAvatar(model.getOpponentImage(), holder.binding.imageOpponent);
            loadAvatar(model.getStudentImage(), holder.binding.imageStudent);
        } else if (viewHolder instanceof DeclineViewHolder) {
            DeclineViewHolder holder = (DeclineViewHolder) viewHolder;
            holder.binding.setModel(model);
            loadAvatar(model.getOpponentImage(), holder.binding.imageOpponent);
            loadAvatar(model.getStudentImage(), holder.binding.imageStudent);
        } else if (viewHolder instanceof RequestViewHolder) {
            RequestViewHolder holder = (RequestViewHolder) viewHolder;
            holder.binding.setModel(model);
            // Request rows show only the student's avatar.
            loadAvatar(model.getStudentImage(), holder.binding.imageStudent);
            // A RESUME row offers a single RESUME button. Other request rows show both buttons and
            // put back the accept button's inflated text, because a reused holder may still carry
            // the RESUME text and the hidden decline button.
            if(model.getStatus().equals("RESUME")){
                holder.binding.btnDecline.setVisibility(View.GONE);
                holder.binding.btnAccept.setText("RESUME");
            } else {
                holder.binding.btnDecline.setVisibility(View.VISIBLE);
                holder.binding.btnAccept.setText(holder.acceptText);
            }
            // The listeners are set on every bind so that clicks act on the model now shown in
            // this row.
            holder.binding.btnAccept.setOnClickListener(view -> acceptChallenge(model,view));
            holder.binding.btnDecline.setOnClickListener(view -> declineChallenge(model,view));

        }

    }

    /**
     * The adapter's context must be a ChallengeListActivity, or this cast throws
     * ClassCastException; accepting sends "A".
     */
    private void acceptChallenge(ChallengeHistoryModel model,View view) {
       ((ChallengeListActivity)context).respondToChallenge(model,"A");
    }

    /**
     * The same cast rule applies here; declining sends "C".
     */
    private void declineChallenge(ChallengeHistoryModel model,View view) {
        ((ChallengeListActivity)context).respondToChallenge(model,"C");
    }




    private void loadAvatar(String url, ImageView image) {
        // Avatars are circle-cropped and sized to 30dp converted to pixels, with the default user
        // drawable shown while the image loads.
        RequestOptions requestOptions = new RequestOptions().circleCrop().override(AppUtils.dpToPx(context,30), AppUtils.dpToPx(context,30));
        Glide.with(context).load(url).placeholder(context.getResources().getDrawable(R.drawable.default_user)).apply(requestOptions).into(image);
    }

    @Override
    public int getItemViewType(int position) {
        // A null status throws here, because a switch on a String dereferences it.
        String status = challenges.get(position).getStatus();
        int result = -1;
        // For example, "WAITING" and "ACCEPTED" both give 2, "DECLINED" gives 3, and an unlisted
        // status such as "RESUME" falls to 5, the request layout.
        switch (status) {
            case "RESULT":
                result = 1;
                break;
            case "ACCEPTED":
            case "WAITING":
                result = 2;
                break;
            case "DECLINED":
                result = 3;
                break;
            case "DRAW":
                result = 4;
                break;
            default:
                result = 5;
                break;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        private ChallengeStatusItemBinding binding;

        ResultViewHolder(ChallengeStatusItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class WaitingViewHolder extends RecyclerView.ViewHolder {

        private ChallengeHistoryCardBinding binding;

        WaitingViewHolder(ChallengeHistoryCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class DeclineViewHolder extends RecyclerView.ViewHolder {

        private ChallengeHistoryItemBinding binding;

        DeclineViewHolder(ChallengeHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    class RequestViewHolder extends RecyclerView.ViewHolder {

        private ChallengeRequestItemBinding binding;
        /**
         * The accept button's text as inflated, captured once so that bind can put it back after a
         * RESUME row has changed it.
         */
        private CharSequence acceptText;

        RequestViewHolder(ChallengeRequestItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.acceptText = binding.btnAccept.getText();
        }
    }

}
