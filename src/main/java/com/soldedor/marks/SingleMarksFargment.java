package com.soldedor.marks;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.exam.SingleRoutineFragment;

/**
 * Marks tab of the school app: the school's exams; tapping one lists the selected child's marks in
 * it, one "subject: obtained/full" line each, or the server's message.
 */
public class SingleMarksFargment extends SingleRoutineFragment {

    @Override
    protected retrofit2.Call<JsonObject> examCall(String examTypeId) {
        return AppController.getPrimaryApiFrom(getActivity()).getExamMarks(pref("schoolclassid"), examTypeId,
                pref("temsectionid"), pref("temporgid"), pref("tempuserid"));
    }

    @Override
    protected String line(JsonObject o) {
        return o.get("subjectname").getAsString() + ": " + o.get("obtainedmarks").getAsString() + "/" + o.get("fullmarks").getAsString();
    }
}
