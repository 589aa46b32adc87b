/*
 * Only getters exist, so when the JSON lacks a key the matching field stays null, and callers of
 * getData must expect that.
 */
package com.dranonor.asta.muwatta_malik.entity;

import java.util.List;

/**
 * The server's answer for one chapter: {"status": "true", "data": [hadiths]}. Gson fills the
 * fields by name.
 */
public class HadithDataResponse {
    private String status;
    private List<HadithObject> data;

    public String getStatus() {
        return status;
    }

    public List<HadithObject> getData() {
        return data;
    }
}
