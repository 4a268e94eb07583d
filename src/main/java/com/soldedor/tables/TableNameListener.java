/*
 * Callback notified with a table's name when that table is added or removed.
 */
package com.soldedor.tables;

public interface TableNameListener {

    void onTableAdded(String tableName);

    void onTableRemoved(String tableName);
}
