/*
 * Pairs a nullable Integer position with a words string; unlike the other entities it has no id
 * field.
 */
package greendao;

/**
 * Entity mapped to table "SIGN_GIFT".
 */
public class SignGift {

    private Integer position;
    private String words;

    public SignGift() {
    }

    public SignGift(Integer position, String words) {
        this.position = position;
        this.words = words;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, e.g. SignGift{position=null, words=null} for an
        // object from the no-argument constructor.
        return "SignGift{" +
                "position=" + position +
                ", words=" + words +
                '}';
    }

}
