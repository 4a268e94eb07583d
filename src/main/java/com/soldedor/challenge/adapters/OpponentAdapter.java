/*
 * Lists possible opponents with their school, class, address, name and a circular avatar. Tapping
 * a row opens ChallengeActivity with that opponent and the subject id given to the constructor.
 * The row for the stored child itself is hidden.
 */
package com.soldedor.challenge.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.binding.ProfileItemBinding;
import com.soldedor.challenge.activities.ChallengeActivity;
import com.soldedor.challenge.models.OpponentModel;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;

import java.util.List;

public class OpponentAdapter extends RecyclerView.Adapter<OpponentAdapter.OpponentViewHolder> {

    private List<OpponentModel> opponents;
    private Context context;
    /**
     * Passed unchanged to ChallengeActivity as the "subjectid" extra for every challenge opened.
     */
    private String subjectId;

    public OpponentAdapter(Context context, List<OpponentModel> opponents, String subjectid) {
        this.context = context;
        this.opponents = opponents;
        this.subjectId = subjectid;
    }

    public OpponentViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        ProfileItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_challenge_opponent, viewGroup, false);
        return new OpponentViewHolder(binding);
    }

    public void bindOpponent(@NonNull OpponentAdapter.OpponentViewHolder holder, final int i) {

        // Rows are bound from the list reference given to the constructor, so changes to that list
        // show after a notify.
        OpponentModel model = opponents.get(i);
        // Joins school and class, so a school "North" with class "5" shows "North (5)".
        holder.binding.textSchool.setText(model.getSchoolName() + " (" + model.getClassName() + ")");
        holder.binding.textAddress.setText(model.getAddress());

        // The avatar is cropped to a circle and requested at 70×70 pixels, with the default user
        // drawable as placeholder.
        Glide.with(context).load(model.getImage())
                .apply(new RequestOptions().circleCrop().override(70,70))
                .placeholder(context.getResources().getDrawable(R.drawable.default_user))
                .into(holder.binding.imageProfile);

        holder.binding.textName.setText(model.getStudentName());
        // The listener is set on every bind so that a click opens the model now bound to this
        // holder.
        holder.binding.getRoot().setOnClickListener(v -> openChallenge(model,v));
        // The row for the child stored as tempchildid is hidden. A null child id on the model
        // would throw here.
        if(model.getUserId().equals(PrefsHelper.getString(context, "tempchildid",""))){

            holder.itemView.setVisibility(View.GONE);

        } else {
            // Reset to visible because a reused holder may still be hidden from the child's own
            // row.
            holder.itemView.setVisibility(View.VISIBLE);
        }


    }

    private void openChallenge(OpponentModel model,View v) {

        // The opponent travels as the "opponentModel" extra and the subject id as "subjectid".
        Intent intent = new Intent(context, ChallengeActivity.class);
        intent.putExtra("opponentModel",model);
        intent.putExtra("subjectid",subjectId);
        context.startActivity(intent);

    }

    @Override
    public void onBindViewHolder(@NonNull OpponentAdapter.OpponentViewHolder holder, int i) {
        bindOpponent(holder, i);
    }

    @NonNull
    @Override
    public OpponentAdapter.OpponentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return opponents.size();
    }


    class OpponentViewHolder extends RecyclerView.ViewHolder {

        private ProfileItemBinding binding;

        OpponentViewHolder(ProfileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
