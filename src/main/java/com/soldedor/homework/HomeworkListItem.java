package com.soldedor.homework;

/**
 * One row of the homework list (HomeworkListCallback). No screen of the app reads its fields yet.
 */
public class HomeworkListItem {
}
