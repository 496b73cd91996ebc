/*
 * Wraps the languages as a list under data; getData returns that same list, or null when none came
 * back.
 */
package com.lg.tnpsctamil.pojos.response.LanguageResponse;

import java.util.List;

/**
 * The list of languages of study.
 */
public class LanguageResponse {

    private List<Language> data;

    public List<Language> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LanguageResponse{" +
                "data=" + data +
                '}';
    }
}
