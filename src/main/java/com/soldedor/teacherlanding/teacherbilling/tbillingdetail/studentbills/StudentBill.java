package com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills;

/**
 * One student's bill within a teacher bill (StudentBillsCallback). No screen of the app reads its fields yet.
 */
public class StudentBill {
}
