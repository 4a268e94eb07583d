package com.soldedor.auth.simpleflow;

import com.soldedor.eclasslanding.LandingTabActivity;

/**
 * Course screen that the start opens directly for the one e-class (id 622667) that has its own course page.
 * Nothing describes another screen for it, so it is that user's landing.
 */
public class MainCourseActivity extends LandingTabActivity {
}
