/*
 * Holds one hadith as plain values: an id, the category it belongs to, the narrator line and text
 * in Arabic and English, a reference and a favourite marker kept as a string. Fields start as 0 or
 * an empty string, so getters return non-null values unless a setter was given null.
 */
package com.dranonor.asta.muwatta_malik.entity;

public class HadithObject {
    private int id = 0;
    private int categoryID = 0;
    /**
     * HadithListActivity's search reads the narrator fields first and the hadith text fields only
     * when no narrator matches, splitting each on whitespace.
     */
    private String narratedAr = "";
    private String hadithAr = "";
    private String narratedEn = "";
    private String hadithEn = "";
    private String reference = "";
    private String favourite = "";

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setNarratedEn(String narratedEn) {
        this.narratedEn = narratedEn;
    }

    public void setNarratedAr(String narratedAr) {
        this.narratedAr = narratedAr;
    }

    public void setHadithEn(String hadithEn) {
        this.hadithEn = hadithEn;
    }

    public void setHadithAr(String hadithAr) {
        this.hadithAr = hadithAr;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getHadithAr() {
        return hadithAr;
    }

    public String getHadithEn() {
        return hadithEn;
    }

    public String getNarratedAr() {
        return narratedAr;
    }

    public String getNarratedEn() {
        return narratedEn;
    }

    public String getReference() {
        return reference;
    }
}
