package com.example.zcfs.model.entity;

/**
 * A banner or guide image: thumb is the picture, link_json where a click leads.
 */
public class BannerBean {
    private String thumb;
    private HomeModelBean link_json;

    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public HomeModelBean getLink_json() { return link_json; }
    public void setLink_json(HomeModelBean link_json) { this.link_json = link_json; }
}
