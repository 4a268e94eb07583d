package com.soldedor.marks;

/**
 * One marksheet result of the marks screen (MarksCallback). No screen of the app reads its fields yet.
 */
public class MarksResult {
}
