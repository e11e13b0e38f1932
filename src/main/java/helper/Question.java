/*
 * Plain data for one clue. For example, answer kali at row 0, col 3 with "h" fills [0][3], [1][3],
 * [2][3] and [3][3].
 */
package helper;

/**
 * One clue of a level. Its answer starts at row (the first index) and col (the second index) and
 * runs along orientation: "h" advances the first index, "v" the second.
 */
public final class Question {
    public String question;
    /**
     * Extra text that GameActivity puts in parentheses after the clue when the second-question
     * setting is on; it may be empty.
     */
    public String secondQuestion;
    public String answer;
    public int row;
    public String orientation;
    public int col;

    public Question(String question, String secondQuestion, String answer, int row, String orientation, int col) {
        this.question = question;
        this.secondQuestion = secondQuestion;
        this.answer = answer;
        this.row = row;
        this.orientation = orientation;
        this.col = col;
    }
}
