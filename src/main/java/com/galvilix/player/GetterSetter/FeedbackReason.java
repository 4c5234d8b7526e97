package com.galvilix.player.GetterSetter;

/**
 * A choice of the report-a-problem dialogs: the text shown, the value sent to the panel and the
 * drawable shown beside it.
 */
public class FeedbackReason {

    String title, value;
    int imgId;

    /**
     * title is only for display; value is what the panel receives, so retitling a reason does not
     * change what is sent.
     */
    public FeedbackReason(String title, String value, int imgId) {
        this.title = title;
        this.value = value;
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getImgId() {
        return imgId;
    }
}
