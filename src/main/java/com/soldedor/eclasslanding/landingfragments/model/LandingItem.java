/*
 * Holds one landing row: a type string that selects the row layout, the subject it shows, and a
 * class id passed to search.
 */
package com.soldedor.eclasslanding.landingfragments.model;

import com.soldedor.tables.SubjectItem;

public class LandingItem {
    SubjectItem subject;
    String type;
    String classId;

    public LandingItem(String type, SubjectItem subjectItem) {
        this.type = type;
        subject = subjectItem;
    }

    public String getType() {
        return type;
    }

    public SubjectItem getSubject(){
        return subject;
    }
    public String getClassId() {
        return classId;
    }
}
