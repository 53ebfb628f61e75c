/*
 * A mutable holder in which every field, id included, is a String with a plain getter and setter.
 * Values are stored exactly as given, with no parsing, checks or defaults.
 */
package com.pelnemex.model.bean;

/**The work a certificate application carries from CertificateApplicationActivity to ZPBQActivity*/
public class IdentifiationUPDataBean {
    /**
     * Each getter returns null until its setter is called, and setters accept null. A reader
     * therefore cannot tell an unset field from one that was cleared on purpose.
     */
    private String id;
    private String title;
    private String introduction;
    /**
     * typeids is a single string, not a list. How several ids are packed into it is left to
     * whoever fills and reads it.
     */
    private String typeids;
    private String owner;
    private String author_name;
    private String address;
    /**
     * cz_times and ms are also text, so any date or number handling lives with the caller.
     */
    private String cz_times;
    private String ms;
    private String cover;
    private String url;
    private String zp_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTypeids() {
        return typeids;
    }

    public void setTypeids(String typeids) {
        this.typeids = typeids;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCz_times() {
        return cz_times;
    }

    public void setCz_times(String cz_times) {
        this.cz_times = cz_times;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZp_type() {
        return zp_type;
    }

    public void setZp_type(String zp_type) {
        this.zp_type = zp_type;
    }
}
