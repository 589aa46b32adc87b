/*
 * Holds one chapter entry: id, serial title, Arabic and English titles, description and a
 * downloaded marker kept as a string. HadithListActivity takes it from AppState.home, shows both
 * titles in its header and sends the id to fetchHadithsByChapter.
 */
package com.dranonor.asta.muwatta_malik.entity;

public class HomeObject {
    private int id = 0;
    private String serialTitle = "";
    private String titleEn= "";
    private String titleAr= "";
    private String description= "";
    /**
     * Only "1", in any case, counts as downloaded there; the empty default sends the chapter to
     * the network load.
     */
    private String isDownloaded = "";

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsDownloaded(String isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setSerialTitle(String serialTitle) {
        this.serialTitle = serialTitle;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getIsDownloaded() {
        return isDownloaded;
    }

    public String getSerialTitle() {
        return serialTitle;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getTitleEn() {
        return titleEn;
    }
}
