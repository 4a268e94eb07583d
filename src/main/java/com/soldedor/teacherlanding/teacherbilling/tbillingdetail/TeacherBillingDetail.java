package com.soldedor.teacherlanding.teacherbilling.tbillingdetail;

/**
 * The detail of one teacher bill (TeacherBillingDetailCallback). No screen of the app reads its fields yet.
 */
public class TeacherBillingDetail {
}
