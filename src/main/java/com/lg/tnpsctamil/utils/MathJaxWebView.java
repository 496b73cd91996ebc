/*
 * A WebView that wraps HTML fragments in a minimal page and loads it. The two block builders
 * assemble fragments, one from the question parts and one from explanation text plus an image URL.
 * Both then pass the result to setText, which also makes the view visible again.
 */
package com.lg.tnpsctamil.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows question, choice, explanation and news HTML (text, formulas as given, img tags) in a
 * WebView. No script is loaded.
 */
public class MathJaxWebView extends WebView {

    public MathJaxWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The page is transparent, so a background set on the view (choice highlight) shows
        // through.
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Shows the HTML and makes the view visible again (callers hide it for an empty explanation
     * or choice, then set the next text).
     */
    public void setText(String text) {
        setVisibility(View.VISIBLE);
        // The viewport meta makes the page as wide as the device, and the zero body margin lines
        // the text up with neighbouring views. A null text gives an empty body.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                + "<body style=\"margin:0;\">" + (text == null ? "" : text) + "</body></html>";
        // The fragment is inserted as markup, not escaped, so any tags in the data are rendered.
        // With no base URL, the img tags rely on the full URLs that callers pass in.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * The non-empty parts in this order, each in its own block; the image parts are img tags.
     */
    public void setTextInQuestionBlock(String direction, String directionImgHtml, String statement, String conclusion, String question, String questionImgHtml) {
        StringBuilder html = new StringBuilder();
        for (String part : new String[]{direction, directionImgHtml, statement, conclusion, question, questionImgHtml}) {
            // Null and blank parts are skipped. If all six are empty, the page is empty but the
            // view is still made visible.
            if (part != null && !part.trim().isEmpty()) {
                html.append("<div>").append(part).append("</div>");
            }
        }
        setText(html.toString());
    }

    /**
     * The text (when not empty) with the image below it.
     */
    public void setExplanationWithImage(String text, String imageUrl) {
        String html = text == null || text.trim().isEmpty() ? "" : "<div>" + text + "</div>";
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            // The image is scaled to 80% of the page width and placed after the text block. The
            // URL goes into the src attribute exactly as given.
            html = html + "<img style=\"width:80%;\" src=\"" + imageUrl + "\">";
        }
        setText(html);
    }
}
