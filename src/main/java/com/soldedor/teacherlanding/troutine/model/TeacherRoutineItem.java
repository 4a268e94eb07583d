package com.soldedor.teacherlanding.troutine.model;

/**
 * One period of the teacher's routine (TroutineCallback). No screen of the app reads its fields yet.
 */
public class TeacherRoutineItem {
}
