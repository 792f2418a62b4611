/*
 * Immutable pair of a bucket name and an integer weight. Both are set once in the constructor and
 * exposed through getters, and toString prints both.
 */
package com.bravatro.ershoujie.type;

public class Bucket {

    private String bucket_name;
    private int bucket_weight;

    public Bucket(String bucket_name, int bucket_weight) {
        this.bucket_name = bucket_name;
        this.bucket_weight = bucket_weight;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public int getBucket_weight() {
        return bucket_weight;
    }

    @Override
    public String toString() {
        return "Bucket{" +
                "bucket_name='" + bucket_name + '\'' +
                ", bucket_weight=" + bucket_weight +
                '}';
    }
}
