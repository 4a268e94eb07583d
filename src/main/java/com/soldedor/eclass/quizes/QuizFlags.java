package com.soldedor.eclass.quizes;

/**
 * Switches of the quiz screens. With enabled set, question numbers and the true/false labels are
 * written in Devanagari (ApiUrls.devanagariNumerals) instead of Latin digits.
 */
public class QuizFlags {
    public static boolean enabled = false;
}
