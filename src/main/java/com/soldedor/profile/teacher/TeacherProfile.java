package com.soldedor.profile.teacher;

/**
 * The teacher's profile (TeacherProfileCallback). No screen of the app reads its fields yet.
 */
public class TeacherProfile {
}
