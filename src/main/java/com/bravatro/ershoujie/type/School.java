/*
 * Represents a school with an id, a name and two logo strings, created either directly or from a
 * database cursor row. Fields are private and set only in the constructor. This class is separate
 * from the greendao School entity that Profile and User hold.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

public class School extends BaseType {
    /**
     * Fixed school ids 1 and 2 to compare with getSchool_id; nothing in this class ties a
     * constructed school to either value.
     */
    public static final int ID_HUST = 1;
    public static final int ID_CAIDA = 2;


    public int getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSchool_logo() {
        return school_logo;
    }

    public String getSchool_logo_selected() {
        return school_logo_selected;
    }

    private int school_id;
    private String school_name;
    private String school_logo;
    private String school_logo_selected;

    public School(int school_id, String school_name, String school_logo, String school_logo_selected) {
        this.school_id = school_id;
        this.school_name = school_name;
        this.school_logo = school_logo;
        this.school_logo_selected = school_logo_selected;
    }

    @Override
    public String toString() {
        return "School{" +
                "school_id=" + school_id +
                ", school_name='" + school_name + '\'' +
                ", school_logo='" + school_logo + '\'' +
                ", school_logo_selected='" + school_logo_selected + '\'' +
                '}';
    }

    /**
     * Maps the _id column to school_id and reads the other three columns by name; the cursor must
     * be on a row and include all four columns.
     */
    public static School fromCursor(Cursor cursor){
        return new School(cursor.getInt(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("school_name")),
                cursor.getString(cursor.getColumnIndex("school_logo")),
                cursor.getString(cursor.getColumnIndex("school_logo_selected")));
    }
}
