/*
 * Holds a service reply's numeric code and text; only code 0 counts as success.
 */
package sk.brilazo.socialnapoistovna.models.api;

public class Answer {

    private int code;
    private String text;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public boolean isOkey() {
        return code == 0;
    }

}
