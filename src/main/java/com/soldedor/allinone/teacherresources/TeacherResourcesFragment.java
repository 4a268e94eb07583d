package com.soldedor.allinone.teacherresources;

import androidx.fragment.app.Fragment;

/**
 * The chapter's "Teacher Resources" page. It receives "Subjectid" and "Chapterid" as arguments;
 * no list of teacher resources is loaded for it, so the page stays empty.
 */
public class TeacherResourcesFragment extends Fragment {
}
