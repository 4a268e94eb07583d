package com.soldedor.teacherapp.eclassUsage;

/**
 * One row of a student's e-class usage detail (EclassUsageDetailCallback). No screen of the app reads its fields yet.
 */
public class EcUsageDetail {
}
