/*
 * Face states; touch releases cycle through SMILE, QUESTION and ANSWER.
 */
package app.jalreria;

public enum MessageType {
    SMILE,
    ALARM,
    QUESTION,
    ANSWER
}
