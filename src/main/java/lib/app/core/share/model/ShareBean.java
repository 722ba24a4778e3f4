/*
 * Serializable, so it can travel as an intent extra, this holds what to share: title, description,
 * image URL and page URL, fixed in the constructor. Its getters match ShareHelper.ShareContent,
 * but the class does not declare that interface.
 */
package lib.app.core.share.model;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String url;

    public ShareBean(String title, String description, String imageUrl, String url) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
