package com.soldedor.myhomework.teacher.homeworklanding;

/**
 * One row of the teacher's homework landing (HomeworkLandingCallback). No screen of the app reads its fields yet.
 */
public class HomeworkLandingItem {
}
