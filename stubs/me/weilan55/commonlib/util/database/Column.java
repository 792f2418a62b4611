// Stand-in for me.weilan55.commonlib.util.database.Column (the maker's own library, not published):
// one column of an SQLiteTable, with its SQLite type.
package me.weilan55.commonlib.util.database;

public class Column {

    public enum DataType {
        INTEGER, TEXT
    }

    final String name;
    final DataType type;

    Column(String name, DataType type) {
        this.name = name;
        this.type = type;
    }
}
