/*
 * Carries two lists: Message items in the notice field and MessageNew items in the comment field,
 * read through getNotice_message and getComment_message.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Message;
import greendao.MessageNew;

import java.util.ArrayList;

public class MessageResult extends BaseResult {
    private ArrayList<Message> notice;
    private ArrayList<MessageNew> comment;

    public ArrayList<Message> getNotice_message() {
        return notice;
    }

    public ArrayList<MessageNew> getComment_message() {
        return comment;
    }
}
