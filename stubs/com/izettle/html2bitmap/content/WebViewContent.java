/*
 * Stand-in for Html2Bitmap's content type (the library is not served on Maven Central): HTML
 * text to render.
 */
package com.izettle.html2bitmap.content;

public class WebViewContent {

    private final String html;

    private WebViewContent(String html) {
        this.html = html;
    }

    public static WebViewContent html(String html) {
        return new WebViewContent(html);
    }

    public String getHtml() {
        return html;
    }
}
