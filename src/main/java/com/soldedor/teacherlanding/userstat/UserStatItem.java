package com.soldedor.teacherlanding.userstat;

/**
 * One row of the user statistics screen (UserStatCallback). No screen of the app reads its fields yet.
 */
public class UserStatItem {
}
