/*
 * Holds five display strings set together by the constructor. Fields are public, so callers may
 * use them directly or through the get and set pairs; neither route validates or converts values,
 * and null is stored as given.
 */
package com.pelnemex.model.bean;

public class AllEntity {
    public String imageIcon;
    public String mTitle;
    public String mAuthor;
    public String mData;
    public String mPrice;

    /**
     * Argument order is icon, title, author, data, price; swapping two String arguments compiles
     * but stores them in the wrong fields.
     */
    public AllEntity(String imageIcon, String mTitle, String mAuthor, String mData, String mPrice) {
        this.imageIcon = imageIcon;
        this.mTitle = mTitle;
        this.mAuthor = mAuthor;
        this.mData = mData;
        this.mPrice = mPrice;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(String imageIcon) {
        this.imageIcon = imageIcon;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getmData() {
        return mData;
    }

    public void setmData(String mData) {
        this.mData = mData;
    }

    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }
}
