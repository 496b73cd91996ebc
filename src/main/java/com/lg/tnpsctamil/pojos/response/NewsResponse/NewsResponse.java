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

    public void setData(List<News> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NewsResponse{" +
                "data=" + data +
                '}';
    }
}
