/*
 * Holds a language's id, title, description and logo URL, with getters only and no setters. The id
 * reads 0 when unset and the strings stay null; no text is checked or cleaned here.
 */
package com.lg.tnpsctamil.pojos.response.LanguageResponse;

/**
 * One language of study. Title and description are HTML. The whole object is kept as JSON
 * under "SelectedLanguage".
 */
public class Language {

    private int id;
    private String title;
    private String description;
    private String logo_url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Raw markup, so it has to be rendered before it reads as text.
     */
    public String getDescription() {
        return description;
    }

    public String getLogo_url() {
        return logo_url;
    }

    /**
     * Prints title and description as stored, markup included.
     */
    @Override
    public String toString() {
        return "Language{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", logo_url='" + logo_url + '\'' +
                '}';
    }
}
