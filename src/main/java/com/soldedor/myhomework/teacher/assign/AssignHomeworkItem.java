package com.soldedor.myhomework.teacher.assign;

/**
 * One item of the teacher's assign-homework list (AssignHomeworkCallback). No screen of the app reads its fields yet.
 */
public class AssignHomeworkItem {
}
