package com.soldedor.teacherapp.attendance.multipleattdetail;

/**
 * One row of the multiple-day attendance detail (MultipleAttendanceCallback). No screen of the app reads its fields yet.
 */
public class MultipleAttendanceDetail {
}
