package com.soldedor.subjectpackage;

/**
 * The "paycred" object of a PaymentRequest. No caller reads its fields, so Gson keeps none of them.
 */
public class PaymentCredential {
}
