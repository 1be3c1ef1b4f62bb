package sk.brilazo.socialnapoistovna.api;

/**
 * The service answered with an error code; the message is its text.
 */
public class AnswerException extends RuntimeException {

    public AnswerException(int code, String text) {
        super(text);
    }

}
