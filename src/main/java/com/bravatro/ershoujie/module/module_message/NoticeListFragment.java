package com.bravatro.ershoujie.module.module_message;

/**
 * The notice list of NoticeListActivity: the notices live in MessageDao, so it is the
 * MessageAdapter list of MessageCenterFragment.
 */
public class NoticeListFragment extends MessageCenterFragment {
}
