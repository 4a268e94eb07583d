package com.soldedor.allinone.teacherresources;

/**
 * One teacher resource of the teacher resources list (TeacherResourcesCallback). No screen of the app reads its fields yet.
 */
public class TeacherResource {
}
