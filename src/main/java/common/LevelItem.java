/*
 * Holds one list row as public mutable fields, filled by the constructor in argument order. Both
 * list screens build these rows.
 */
package common;

/**
 * One row of the pack or level list, drawn by LevelAdapter. status 1 is playable and 0 is locked;
 * a nonzero score or highlight picks its own background.
 */
public final class LevelItem {
    public Integer number;
    public Integer status;
    public String title;
    public String subtitle;
    public Integer score;
    public Integer highlight;
    /**
     * The level list passes the colour drawable, word_select_right and word_edit. The pack list
     * passes the colour drawable for all three.
     */
    public int backgroundRes;
    public int scoreBackgroundRes;
    public int highlightBackgroundRes;

    public LevelItem(Integer number, Integer status, String title, String subtitle, Integer score, Integer highlight,
                     int backgroundRes, int scoreBackgroundRes, int highlightBackgroundRes) {
        this.number = number;
        this.status = status;
        this.title = title;
        this.subtitle = subtitle;
        this.score = score;
        this.highlight = highlight;
        this.backgroundRes = backgroundRes;
        this.scoreBackgroundRes = scoreBackgroundRes;
        this.highlightBackgroundRes = highlightBackgroundRes;
    }
}
