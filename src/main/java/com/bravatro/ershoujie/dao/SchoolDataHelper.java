/*
 * Stores schools in the school table, each row holding the school id as _ID plus a name and two
 * logo strings. School objects are converted to ContentValues and inserted one at a time or in a
 * single bulk call. They are read back through a CursorLoader at the school content URI, ordered
 * by id.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.School;

import java.util.ArrayList;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class SchoolDataHelper extends BaseDataHelper {
    public SchoolDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.SCHOOL_CONTENT_URI;
    }

    public static class SchoolDBInfo implements BaseColumns {
        private SchoolDBInfo() {
        }

        public static final String TABLE_NAME = "school";

        public static final String SCHOOL_NAME = "school_name";
        public static final String SCHOOL_LOGO = "school_logo";
        public static final String SCHOOL_LOGO_SELECTED = "school_logo_selected";

        public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
                .addColumn(SCHOOL_NAME, Column.DataType.TEXT)
                .addColumn(SCHOOL_LOGO, Column.DataType.TEXT)
                .addColumn(SCHOOL_LOGO_SELECTED, Column.DataType.TEXT);
    }

    /**
     * Uses getSchool_id as _ID, so each school keeps its own id as the table key.
     */
    private ContentValues getContentValues(School school) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(SchoolDBInfo._ID, school.getSchool_id());
        contentValues.put(SchoolDBInfo.SCHOOL_NAME, school.getSchool_name());
        contentValues.put(SchoolDBInfo.SCHOOL_LOGO, school.getSchool_logo());
        contentValues.put(SchoolDBInfo.SCHOOL_LOGO_SELECTED, school.getSchool_logo_selected());

        return contentValues;
    }

    public void insert(School school) {
        ContentValues contentValues = getContentValues(school);

        insert(contentValues);
    }

    /**
     * Fills a pre-sized array by index, with no intermediate list; an empty list gives a
     * zero-length array, and index i holds the i-th school.
     */
    public void bulkInsert(ArrayList<School> schoolList) {
        ContentValues[] valueses = new ContentValues[schoolList.size()];

        for (int i = 0; i < valueses.length; i++) {
            valueses[i] = getContentValues(schoolList.get(i));
        }

        bulkInsert(valueses);
    }

    /**
     * Overrides the base helper's loader factory and uses the context passed in rather than
     * getContext(); rows are sorted by _ID ascending.
     */
    @Override
    public CursorLoader getCursorLoader(Context context) {
        return new CursorLoader(
                context,
                getContentUri(),
                null,
                null,
                null,
                SchoolDBInfo._ID + " ASC"
        );
    }
}
