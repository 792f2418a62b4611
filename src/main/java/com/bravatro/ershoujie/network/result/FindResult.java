/*
 * Groups a Topic, a Want, a list of Slide and a One value in one result, beside the inherited
 * Reward. Each getter returns its field directly, and any unset field reads null.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.One;

import greendao.Slide;
import greendao.Topic;
import greendao.Want;

import java.util.ArrayList;

public class FindResult extends BaseResult {
    Topic topic;
    Want want;
    ArrayList<Slide> slide_list;
    One one;

    public Topic getTopic() {
        return topic;
    }

    public Want getWant() {
        return want;
    }

    public ArrayList<Slide> getSlide_list() {
        return slide_list;
    }

    public One getOne() {
        return one;
    }
}
