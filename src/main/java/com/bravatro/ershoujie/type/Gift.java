/*
 * Gift entry with a goods id, a position and a text. It has no constructor arguments or setters,
 * so its fields are filled only reflectively.
 */
package com.bravatro.ershoujie.type;

public class Gift {

    long goods_id;
    int position;

    public long getGoods_id() {
        return goods_id;
    }

    public int getPosition() {
        return position;
    }

    public String getWords() {
        return words;
    }

    String words;
}
