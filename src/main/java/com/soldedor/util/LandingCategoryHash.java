package com.soldedor.util;

public class LandingCategoryHash {

    /**
     * @return subject category hash for the default app type, or a single space if the type is unknown.
     * Several app types share the same hash.
     */
    public static String getSubjectHash() {
        // Stays a single space when the app type matches no case below, so callers never get null
        // from an unknown type.
        String subjectCategoryHash = " ";

        switch (AppTypeHelper.getDefaultAppType()) {
            case "C":
            case "K":  subjectCategoryHash="76186e11a253610b25e0d0b3900adb85"; break;

            case "CT":
            case "T":
            case "ST":  subjectCategoryHash="1240cfaad5bd581f02ab7e42ab25073f"; break;

            case "SA":
            case "S":  subjectCategoryHash="0cfbd2e2053e0d7eee49e642552cc94e"; break;

            case "SS":
            case "P":  subjectCategoryHash="5307461f819d4cdddbda59e6cbf465ec"; break;
        }

        return subjectCategoryHash;
    }

    // check if the current category is tutorials
    public static Boolean isTutorialCategory() {
        // Only "T" and "CT" count as tutorials; "ST" shares their subject hash above but still
        // yields false here.
        Boolean isTutorialCategory = false;

        switch (AppTypeHelper.getDefaultAppType()) {

            case "T":
            case "CT": isTutorialCategory = true; break;
        }

        return isTutorialCategory;
    }
}
