/*
 * Picks display strings for landing screens from a category code, and falls back to an English
 * default when the code matches no case. Most getters read the code stored under the preference
 * key "landingcat" through getLandingCategory and uppercase it. The *For variants take the code as
 * an argument, the tutorial label uses the default app type, and the last group returns fixed
 * strings. Because matching is on the uppercased code, a stored "nk" selects the same text as
 * "NK".
 */
package com.soldedor.util;

import android.app.Activity;

public class LandingLabels {

    /**
     * Reads a stored preference string.
     * @return the stored value, or an empty string if none is stored
     */
    public static String getLandingCategory(Activity mActivity, String mKey) {

        // With the empty default, an unset key uppercases to an empty string, which matches no
        // case below, so each getter returns its English default.
        return PrefsHelper.getString(mActivity, mKey, "");

    }

   /**
    * CH, CC, K and NK share the Devanagari heading, and T and CT get "Question & Answer". "C"
    * falls to the default here but not in getQuestionHeadingFor.
    */
   public static String getQuestionHeading(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String questionHeading = "You Ask, We Answer";

        switch (category) {
            case "CH":
            case "CC":
            case "K":
            case "NK": questionHeading = "विज्ञसँग सल्लाह";break;
            case "T":
            case "CT": questionHeading = "Question & Answer";break;
        }

        return questionHeading;
    }

    /**
     * Only CH, CC, K and NK change the result. For T the heading and subheading both come out as
     * "Question & Answer".
     */
    public static String getQuestionSubheading(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String questionSubheading= "Question & Answer";

        switch (category) {
            case "CH":
            case "CC":
            case "K":
            case "NK": questionSubheading ="विज्ञसँग सल्लाह";break;
        }

        return questionSubheading;
    }

    /**
     * For the same four codes this returns the same string as getQuestionSubheading.
     */
    public static String getChapterSearchHint(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String chapterSearchHint = "Search question by Chapter";

        switch (category) {
            case "CH":
            case "CC":
            case "K":
            case "NK": chapterSearchHint = "विज्ञसँग सल्लाह"; break;
        }

        return chapterSearchHint;
    }



    /**
     * Uses the passed code instead of the preference and also matches "C". mActivity is not read,
     * and a null category throws NullPointerException from toUpperCase.
     */
    public static String getQuestionHeadingFor(Activity mActivity, String category) {

        String questionHeading = "You Ask, We Answer";
        switch (category.toUpperCase()) {

            case "CH":
            case "CC":
            case "C":
            case "K":
            case "NK": questionHeading ="विज्ञसँग सल्लाह"; break;
            case "T":
            case "CT": questionHeading = "Question & Answer";break;
        }

        return questionHeading;
    }

    /**
     * CH, CC and K all reach the same Devanagari label through two separate cases, while NK has
     * its own English label.
     */
    public static String getAnimatedVideoLabel(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String animatedVideoLabel = "Animated Video Lessons";

        switch (category) {
            case "CH":
            case "CC": animatedVideoLabel ="श्रव्यदृष्य";break;
            case "K": animatedVideoLabel ="श्रव्यदृष्य";break;
            case "NK": animatedVideoLabel ="Nepali Stories";break;
        }

        return animatedVideoLabel;
    }

    /**
     * Same mapping as getAnimatedVideoLabel, applied to the argument; a null category throws.
     */
    public static String getAnimatedVideoLabelFor(Activity mActivity, String category) {

        String animatedVideoLabel = "Animated Video Lessons";

        switch (category.toUpperCase()) {
            case "CH":
            case "CC": animatedVideoLabel ="श्रव्यदृष्य";break;
            case "K": animatedVideoLabel ="श्रव्यदृष्य";break;
            case "NK": animatedVideoLabel ="Nepali Stories";break;
        }

        return animatedVideoLabel;
    }

    /**
     * The CH/CC and NK values use the same words but differ in spacing: all begin with a space,
     * and the NK one also ends with one, so equals() between them is false.
     */
    public static String getSubjectsLabel(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String subjectLabel = "Subjects";

        switch (category) {
            case "CH":
            case "CC": subjectLabel =" पशुका प्रकारहरू";break;
            case "K": subjectLabel =" बाली";break;
            case "NK": subjectLabel =" पशुका प्रकारहरू ";break;
        }

        return subjectLabel;
    }

    /**
     * The NK value has a leading space that the CH, CC and K value lacks; getPostQuestionHint
     * repeats this pattern.
     */
    public static String getAskHint(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String askHint = "Ask or Search a question";

        switch (category) {
            case "CH":
            case "CC": askHint ="प्रश्न सोध्नुहोस";break;
            case "K": askHint ="प्रश्न सोध्नुहोस";break;
            case "NK": askHint =" प्रश्न सोध्नुहोस";break;
        }

        return askHint;
    }

    public static String getPostQuestionHint(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String postQuestionHint = "Post your question";

        switch (category) {
            case "CH":
            case "CC": postQuestionHint ="प्रश्न सोध्नुहोस";break;
            case "K": postQuestionHint ="प्रश्न सोध्नुहोस";break;
            case "NK": postQuestionHint =" प्रश्न सोध्नुहोस";break;
        }

        return postQuestionHint;
    }

    /**
     * All four codes give identical text with a leading space.
     */
    public static String getPostHereHint(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String postHereHint = "Post your question here";

        switch (category) {
            case "CH":
            case "CC": postHereHint =" आफ्नो प्रश्न यहाँ सोध्नुहोस";break;
            case "K": postHereHint =" आफ्नो प्रश्न यहाँ सोध्नुहोस";break;
            case "NK": postHereHint =" आफ्नो प्रश्न यहाँ सोध्नुहोस";break;
        }

        return postHereHint;
    }


    /**
     * Returns the same Devanagari text as getPostHereHint, so only the English defaults tell
     * editing from posting.
     */
    public static String getEditQuestionHint(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String editQuestionHint = "Edit your question";

        switch (category) {
            case "CH":
            case "CC": editQuestionHint =" आफ्नो प्रश्न यहाँ सोध्नुहोस";break;
            case "K": editQuestionHint =" आफ्नो प्रश्न यहाँ सोध्नुहोस";break;
            case "NK": editQuestionHint =" आफ्नो प्रश्न यहाँ सोध्नुहोस";break;
        }

        return editQuestionHint;
    }

    public static String getQuizLabel(Activity mActivity) {
        String category = getLandingCategory(mActivity, "landingcat").toUpperCase();
        String quizLabel = "Quizzes & Exercises";

        switch (category) {
            case "CH":
            case "CC": quizLabel ="ज्ञानको जाँच";break;
            case "K": quizLabel ="ज्ञानको जाँच";break;
            case "NK": quizLabel ="ज्ञानको जाँच";break;
        }

        return quizLabel;
    }

    public static String getQuizLabelFor(Activity mActivity, String category) {

        String quizLabel = "Quizzes & Exercises";

        switch (category.toUpperCase()) {
            case "CH":
            case "CC": quizLabel ="ज्ञानको जाँच";break;
            case "K": quizLabel ="ज्ञानको जाँच";break;
            case "NK": quizLabel ="ज्ञानको जाँच";break;
        }

        return quizLabel;
    }

    /**
     * Reads AppTypeHelper.getDefaultAppType() instead of the landingcat preference and does not
     * uppercase it, so only exactly "C" or "K" selects the Devanagari label.
     */
    public static String getTutorialLabel(Activity mActivity) {
        String category = AppTypeHelper.getDefaultAppType();
        String tutorialLabel = "Tutorial Classes";

        switch (category) {
            case "C":
            case "K": tutorialLabel ="ट्यूटोरियल";break;

        }

        return tutorialLabel;
    }

    /**
     * Uppercases the argument, so "k" also matches; a null category throws.
     */
    public static String getTutorialLabelFor(Activity mActivity, String category) {

        String tutorialLabel = "Tutorial Classes";

        switch (category.toUpperCase()) {
            case "C":
            case "K": tutorialLabel ="ट्यूटोरियल";break;

        }

        return tutorialLabel;
    }

    /**
     * Index 0 holds a single space, so indexes 1 to 7 give Sun to Sat, matching the 1-based
     * DAY_OF_WEEK numbering of java.util.Calendar. A new array is built on each call, so callers
     * may change it.
     */
    public static String[] getDayNames() {
        return new String[] {" ", "Sun", "Mon", "Tue", "Wed", "Thr", "Fri", "Sat"};
    }


    /**
     * This method and those below return fixed strings and ignore both mActivity and the stored
     * category.
     */
    public static String getSchoolActivitiesLabel(Activity mActivity) {
        return "School Activities";

    }

    public static String getCreationsLabel(Activity mActivity) {
        return "Creations & Reviews";
    }

    public static String getWriteHint(Activity mActivity) {
        return " यहाँ लेख्नुहोस्";
    }

    public static String getWriteHintAlt(Activity mActivity) {
        return " यहाँ लेख्नुहोस्";
    }

    public static String getTypeQuestionHint(Activity mActivity) {
        return "Type a question.";
    }

    /**
     * Same text as the Devanagari value of getPostHereHint.
     */
    public static String getAnswerPromptHint(Activity mActivity) {
        return " आफ्नो प्रश्न यहाँ सोध्नुहोस";
    }

    public static String getPracticeExamsLabel(Activity mActivity) {
        return "Practice Exams QA";
    }

    public static String getTeachersOnlineLabel(Activity mActivity) {
        return "Teachers Online";

    }


}
