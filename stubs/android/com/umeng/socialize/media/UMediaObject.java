// Stand-in for the Umeng share SDK: title, description and thumbnail of shared media (not the vendor's code).
package com.umeng.socialize.media;

public abstract class UMediaObject {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
