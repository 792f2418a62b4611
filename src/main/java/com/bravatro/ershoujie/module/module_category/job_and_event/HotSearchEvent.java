package com.bravatro.ershoujie.module.module_category.job_and_event;

/**
 * Posted by HotSearchJob once it has answered, whether or not it filled the hot keywords.
 */
public class HotSearchEvent {
}
