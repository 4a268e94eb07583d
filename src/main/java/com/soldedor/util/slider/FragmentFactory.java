/*
 * Builds a fresh fragment of the same concrete type as the one passed in, using each type's
 * no-argument constructor. Each `instanceof` test is tried in turn and the first match returns, so
 * the state, arguments and view of the old fragment are never carried over to the copy.
 */
package com.soldedor.util.slider;

import androidx.fragment.app.Fragment;

import com.soldedor.SliderFragment;
import com.soldedor.eclass.keypoint.KeyPointsFragment;
import com.soldedor.eclass.questionandanswer.QuestionAnswerFragment;
import com.soldedor.exam.ExamSubjetListFragment;
import com.soldedor.homework.HomeworkFragment;
import com.soldedor.marks.MarksFragment;
import com.soldedor.marks.NewSingleMarksFragment;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankFragment;
import com.soldedor.offlineeclass.mcq.OfflineMCQFragment;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerFragment;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseFragment;
import com.soldedor.teacherlanding.marksheetlanding.NewMarkSheetFragment;
import com.soldedor.teacherlanding.teacherbilling.NewTBillingFragment;
import com.soldedor.teacherlanding.troutine.NewRoutineFragment;

public class FragmentFactory {

    // Returns a new instance of the same fragment type; unknown types get a plain Fragment
    public static Fragment recreateFragment(Fragment fragment) {

        // The order of the checks matters if one listed type extends another, because the earlier
        // test would match the subclass first. A null argument fails every `instanceof` test and
        // falls through to the plain `Fragment` at the end.
        if (fragment instanceof SignupDetailFragment) {
            return new SignupDetailFragment();
        }
        if (fragment instanceof MarksFragment) {
            return new MarksFragment();
        }
        if (fragment instanceof ExamSubjetListFragment) {
            return new ExamSubjetListFragment();
        }
        if (fragment instanceof HomeworkFragment) {
            return new HomeworkFragment();
        }
        if (fragment instanceof QuestionAnswerFragment) {
            return new QuestionAnswerFragment();
        }
        if (fragment instanceof KeyPointsFragment) {
            return new KeyPointsFragment();
        }
        if (fragment instanceof SliderFragment) {
            return new SliderFragment();
        }
        if (fragment instanceof OfflineMCQFragment) {
            return new OfflineMCQFragment();
        }
        if (fragment instanceof OfflineTrueFalseFragment) {
            return new OfflineTrueFalseFragment();
        }
        if (fragment instanceof OfflineFillBlankFragment) {
            return new OfflineFillBlankFragment();
        }
        if (fragment instanceof OfflineQuestionAnswerFragment) {
            return new OfflineQuestionAnswerFragment();
        }
        if (fragment instanceof NewSingleMarksFragment) {
            return new NewSingleMarksFragment();
        }
        if (fragment instanceof NewMarkSheetFragment) {
            return new NewMarkSheetFragment();
        }
        if (fragment instanceof NewRoutineFragment) {
            return new NewRoutineFragment();
        }
        if (fragment instanceof NewTBillingFragment) {
            return new NewTBillingFragment();
        }
        // This fallback is an empty `Fragment` with no layout of its own, not a copy of the input.
        return new Fragment();
    }
}
