/*
 * Carries one fetch outcome from MessageJob to its subscribers: a success flag and the comment
 * messages. Both are set in the constructor and read through the two getters.
 */
package com.bravatro.ershoujie.module.module_message.job_and_event;

import greendao.MessageNew;

import java.util.ArrayList;

/**
 * Posted by MessageJob. The comment messages are newest first; on failure the list is empty.
 */
public class MessageEvent {

    boolean success;
    ArrayList<MessageNew> comments;

    public MessageEvent(boolean success, ArrayList<MessageNew> comments) {
        this.success = success;
        this.comments = comments;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<MessageNew> getComments() {
        return comments;
    }
}
