/*
 * A bean filled by GameJsonParser.parseNewsItem; id and title are required there, while source and
 * gameName are null when the JSON lacks them.
 */
package com.evrovan.gamemall.dataprovider.entity;

/**
 * A news article or guide, and the name of the game it is about.
 */
public class NewsItem {
    /**
     * An int, so a missing or non-numeric id fails in parseNewsItem rather than here.
     */
    private int id;
    private String title;
    private String source;
    private String gameName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
