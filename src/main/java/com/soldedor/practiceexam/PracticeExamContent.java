package com.soldedor.practiceexam;

/**
 * The "response" of a generated practice exam or worksheet: the question HTML (passwordSms), the
 * master id the answer sheet needs (suggestions), and the telecom and childPassword extras.
 */
public class PracticeExamContent {

    private String passwordSms;
    private String suggestions;
    private String telecom;
    private String childPassword;

    public String getPasswordSms() {
        return passwordSms;
    }

    public String getSuggestions() {
        return suggestions;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getChildPassword() {
        return childPassword;
    }
}
