package com.soldedor.myhomework.teacher.homeworkreport;

/**
 * One homework report of the teacher's report list (HomeworkReportCallback). No screen of the app reads its fields yet.
 */
public class HomeworkReport {
}
