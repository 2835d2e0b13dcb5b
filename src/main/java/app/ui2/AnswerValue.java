/*
 * Three answer values; QuestionScreen treats anything other than YOK as answered.
 */
package app.ui2;

public enum AnswerValue {
    YOK,
    EVET,
    HAYIR;

    AnswerValue() {
    }
}
