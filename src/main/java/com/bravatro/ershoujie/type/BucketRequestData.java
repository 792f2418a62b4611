/*
 * Response wrapper whose nested Data holds the bucket list. getBucketList reaches through data, so
 * it throws NullPointerException when the response carried no data object.
 */
package com.bravatro.ershoujie.type;

import java.util.ArrayList;

public class BucketRequestData extends BaseRequestData {



    static class Data {
        ArrayList<Bucket> bucket_list;

        public ArrayList<Bucket> getBucketList() {
            return bucket_list;
        }
    }

    Data data;

    public ArrayList<Bucket> getBucketList() {
        return data.getBucketList();
    }
}
