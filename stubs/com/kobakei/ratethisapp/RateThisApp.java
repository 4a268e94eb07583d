// Stand-in for the RateThisApp library (not served by Maven Central): only the members this app calls.
package com.kobakei.ratethisapp;

import android.content.Context;

/**
 * Rating prompt: counts launches and would ask for a store rating once the configured days and
 * launches are reached. This stand-in only keeps the configuration and never shows a prompt.
 */
public class RateThisApp {

    private static Config config = new Config(7, 10);

    public static void init(Config c) {
        config = c;
    }

    public static void onCreate(Context context) {
    }

    public static boolean showRateDialogIfNeeded(Context context) {
        return false;
    }

    public static class Config {
        final int criteriaInstallDays;
        final int criteriaLaunchTimes;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }
    }
}
