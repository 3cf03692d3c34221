package com.quamelor.eda.model;

/**
 * A daily tile of the H tab, from ChatApi.getTiles or a tile push: a suggestion or an image, the
 * link it opens or the first message of the tab it opens.
 */
public class TilesResponse {

    /**
     * Gson fills these fields by name from the getTiles answer, so each field name is a JSON key.
     * Renaming a field leaves it empty.
     */
    private String id;
    private String suggestion;
    private String type;
    private boolean openInNewTab;
    private String firstMessage;
    private String displayInTab;
    private String imageName;
    private String section;
    private String link;
    /**
     * The constructor never sets this, so it stays 0 unless the JSON carries a ratio.
     */
    private float ratio;

    /**
     * A tile built here has ratio 0 and keeps every argument as given, nulls included.
     */
    public TilesResponse(String id, String suggestion, String type, boolean openInNewTab, String firstMessage,
                         String displayInTab, String imageName, String section, String link) {
        this.id = id;
        this.suggestion = suggestion;
        this.type = type;
        this.openInNewTab = openInNewTab;
        this.firstMessage = firstMessage;
        this.displayInTab = displayInTab;
        this.imageName = imageName;
        this.section = section;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    /** The tile's kind, such as "hTabImage" or "hTabSuggestion". */
    public String getType() {
        return type;
    }

    public String getImageName() {
        return imageName;
    }

    /** The suggestion text the tile shows. */
    public String getSuggestion() {
        return suggestion;
    }

    /** A tap opens a new tab with the tile's first message. */
    public boolean isOpenInNewTab() {
        return openInNewTab;
    }

    public String getFirstMessage() {
        return firstMessage;
    }

    public String getDisplayInTab() {
        return displayInTab;
    }

    /** The link a tap opens. */
    public String getLink() {
        return link;
    }

    public float getRatio() {
        return ratio;
    }
}
