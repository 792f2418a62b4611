/*
 * Carries a list of Bucket items plus the inherited Reward; the list stays null until it is set.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.Bucket;

import java.util.ArrayList;

public class BucketListResult extends BaseResult {
    ArrayList<Bucket> bucket_list;

    public ArrayList<Bucket> getBucket_list() {
        return bucket_list;
    }
}
