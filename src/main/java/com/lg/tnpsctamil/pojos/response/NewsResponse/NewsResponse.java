/*
 * Wraps the news items as a list under data; getData returns that same list, or null when none
 * came back.
 */
package com.lg.tnpsctamil.pojos.response.NewsResponse;

import java.util.List;

/**
 * News items; the first one is shown.
 */
public class NewsResponse {

    private List<News> data;

    public List<News> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NewsResponse{" +
                "data=" + data +
                '}';
    }
}
