/*
 * The same question list as its parent, requested with the BOOKMARKED scope.
 */
package com.soldedor.forum.searchlist;

public class BookmarkedQuestionsFragment extends MyQuestionsFragment {

    @Override
    public String getQuestionScope() {
        return "BOOKMARKED";
    }
}
