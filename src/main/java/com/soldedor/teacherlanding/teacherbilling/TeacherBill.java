package com.soldedor.teacherlanding.teacherbilling;

/**
 * One bill of the teacher billing tab (TeacherBillingCallback). No screen of the app reads its fields yet.
 */
public class TeacherBill {
}
