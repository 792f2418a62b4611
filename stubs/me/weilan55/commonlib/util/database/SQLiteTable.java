// Stand-in for me.weilan55.commonlib.util.database.SQLiteTable (the maker's own library, not published):
// describes a table (an "_id INTEGER PRIMARY KEY AUTOINCREMENT" column first, then the added columns
// in order, so column positions match the helpers' *_INDEX constants) and creates or drops it.
package me.weilan55.commonlib.util.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class SQLiteTable {

    private final String tableName;
    private final List<Column> columns = new ArrayList<Column>();

    public SQLiteTable(String tableName) {
        this.tableName = tableName;
    }

    public SQLiteTable addColumn(String name, Column.DataType type) {
        columns.add(new Column(name, type));
        return this;
    }

    public void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (").append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column column : columns) {
            sql.append(", ").append(column.name).append(' ').append(column.type.name());
        }
        db.execSQL(sql.append(')').toString());
    }

    public void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
