package com.soldedor.teacherlanding.teacherbilling.filters;

/**
 * One filter of the teacher billing tab (BillingFiltersCallback). No screen of the app reads its fields yet.
 */
public class BillingFilter {
}
