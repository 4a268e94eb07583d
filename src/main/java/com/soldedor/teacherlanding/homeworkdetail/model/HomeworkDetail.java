package com.soldedor.teacherlanding.homeworkdetail.model;

/**
 * The detail of one homework on the teacher's side (HomeworkDetailCallback). No screen of the app reads its fields yet.
 */
public class HomeworkDetail {
}
