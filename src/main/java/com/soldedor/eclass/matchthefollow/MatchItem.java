/*
 * An item with no fields, used only to fill list rows.
 */
package com.soldedor.eclass.matchthefollow;

public class MatchItem {


    public MatchItem(){}


}
