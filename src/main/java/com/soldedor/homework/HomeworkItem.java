package com.soldedor.homework;

/**
 * One homework of the homework screen (HomeworkCallback). No screen of the app reads its fields yet.
 */
public class HomeworkItem {
}
