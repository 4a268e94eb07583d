package com.soldedor.billing.academicyear;

/**
 * One academic year of the billing screens (AcademicYearCallback). No screen of the app reads its fields yet.
 */
public class AcademicYear {
}
