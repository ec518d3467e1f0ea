/*
 * Immutable question-and-answer pair with value equality, where both texts are required and
 * non-null.
 */
package app.jalreria;

import kotlin.jvm.internal.Intrinsics;

public final class Joke {
    public final String question;
    public final String answer;

    /**
     * A null argument throws before any field is set; question is checked before answer.
     */
    public Joke(String question, String answer) {
        if (question == null) {
            Intrinsics.checkNotNullParameter(question, "question");
            throw null;
        } else if (answer == null) {
            Intrinsics.checkNotNullParameter(answer, "answer");
            throw null;
        } else {
            this.question = question;
            this.answer = answer;
        }
    }

    public boolean equals(Object other) {
        return this == other || other instanceof Joke && Intrinsics.areEqual(question, ((Joke) other).question) && Intrinsics.areEqual(answer, ((Joke) other).answer);
    }

    public int hashCode() {
        String value = question;
        // The hash is 31 times the question's hash plus the answer's hash. Example: question "a"
        // (97) and answer "b" (98) give 97 * 31 + 98 = 3105.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = answer;
        return result + (value != null ? value.hashCode() : 0);
    }

    public String toString() {
        return "Humor(question=" + question + ", answer=" + answer + ")";
    }
}
