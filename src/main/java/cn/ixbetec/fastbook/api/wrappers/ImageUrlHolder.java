/*
 * getImageUrl returns an empty string when url equals either of two fixed image-host URLs, and
 * otherwise returns url unchanged.
 */
package cn.ixbetec.fastbook.api.wrappers;

public class ImageUrlHolder {
    private String url;
    private String fallbackUrl;

    public ImageUrlHolder(String url, String fallbackUrl) {
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

    public String getImageUrl() {
        return url.equals("http://img1.books.example/null") || url.equals("http://img1.books" +
                                                                                ".example/") ? "" : url;
    }
}
