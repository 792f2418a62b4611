/*
 * Immutable holder of one hot category: all three fields are set once in the constructor and only
 * read afterwards.
 */
package com.bravatro.ershoujie.type;

/**
 * 热门分类：id、名称、图标地址。YCPreference 以 "id,name,icon;" 保存，名称和地址里不能有 ',' 或 ';'。
 */
public class HotCategory {
    private long id;
    private String name;
    private String icon;

    public HotCategory(long id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /** The id, as GoodsCategoryDataHelper.getHotClassList puts the object into "_id=" SQL. */
    @Override
    public String toString() {
        // Name and icon are left out, so a category with id 12 prints as "12"; changing this
        // format changes any text built from the object.
        return String.valueOf(id);
    }
}
