/*
 * Holds one TOPIC row: an id, a rank, content, a discussion count, URLs and share fields, plus
 * topic_discuss_list. topic_discuss_list is a single string that getTopic_discuss_array splits
 * into separate entries on first use and then caches. TopicDao stores only the nine constructor
 * fields; the cached list exists in memory only.
 */
package greendao;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A greenDAO Entity, mapped to the table "TOPIC".
 */
public class Topic {

    private Long topic_id;
    private Integer rank;
    private String topic_content;
    private Integer topic_discuss_num;
    private String topic_url;
    private String topic_discuss_list;
    /**
     * Not a column: it is filled lazily from topic_discuss_list and never reset, so it keeps the
     * split made on the first call.
     */
    private ArrayList<String> topic_discuss_array;
    private String topic_share_url;
    private String topic_share_title;
    private String topic_share_image;

    public Topic() {
    }

    public Topic(Long topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * The argument order matches the TOPIC columns as TopicDao.readEntity reads them; the cached
     * discussion list starts out null.
     */
    public Topic(Long topic_id, Integer rank, String topic_content, Integer topic_discuss_num, String topic_url, String topic_discuss_list, String topic_share_url, String topic_share_title, String topic_share_image) {
        this.topic_id = topic_id;
        this.rank = rank;
        this.topic_content = topic_content;
        this.topic_discuss_num = topic_discuss_num;
        this.topic_url = topic_url;
        this.topic_discuss_list = topic_discuss_list;
        this.topic_share_url = topic_share_url;
        this.topic_share_title = topic_share_title;
        this.topic_share_image = topic_share_image;
    }

    public Long getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(Long topic_id) {
        this.topic_id = topic_id;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public Integer getTopic_discuss_num() {
        return topic_discuss_num;
    }

    public void setTopic_discuss_num(Integer topic_discuss_num) {
        this.topic_discuss_num = topic_discuss_num;
    }

    public String getTopic_url() {
        return topic_url;
    }

    public void setTopic_url(String topic_url) {
        this.topic_url = topic_url;
    }

    public String getTopic_discuss_list() {
        return topic_discuss_list;
    }

    /**
     * Changing the string after getTopic_discuss_array has run does not refresh the cached list.
     */
    public void setTopic_discuss_list(String topic_discuss_list) {
        this.topic_discuss_list = topic_discuss_list;
    }

    public String getTopic_share_url() {
        return topic_share_url;
    }

    public void setTopic_share_url(String topic_share_url) {
        this.topic_share_url = topic_share_url;
    }

    public String getTopic_share_title() {
        return topic_share_title;
    }

    public void setTopic_share_title(String topic_share_title) {
        this.topic_share_title = topic_share_title;
    }

    public String getTopic_share_image() {
        return topic_share_image;
    }

    public void setTopic_share_image(String topic_share_image) {
        this.topic_share_image = topic_share_image;
    }

    public ArrayList<String> getTopic_discuss_array() {
        if (topic_discuss_array == null) {
            // String.split treats the separator as a regular expression and drops trailing empty
            // pieces. So A, separator, B yields [A, B], and A followed by the separator yields
            // [A]; with no separator the list holds the whole string. Wrapping the result in a new
            // ArrayList makes it resizable, unlike the fixed-size list from Arrays.asList.
            topic_discuss_array = new ArrayList<>(Arrays.asList(topic_discuss_list.split("87542701")));
        }
        return topic_discuss_array;
    }

    @Override
    public String toString() {
        // Shows topic_discuss_array as null until getTopic_discuss_array has been called once;
        // rank and the share fields are left out.
        return "Topic{" +
                "topic_id=" + topic_id +
                ", topic_content='" + topic_content + '\'' +
                ", topic_discuss_num=" + topic_discuss_num +
                ", topic_url='" + topic_url + '\'' +
                ", topic_discuss_list='" + topic_discuss_list + '\'' +
                ", topic_discuss_array=" + topic_discuss_array +
                '}';
    }
}
