package com.soldedor.liveclass;

import android.view.View;

/** A recorded-class row: the same views as a question row; a tap plays the recording. */
class Recordedholder extends QuestionViewHolder {

    Recordedholder(View itemView) {
        super(itemView);
    }
}
