package com.telvero.buding.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner page. url starting with http opens a web page; a short code such as "sd" or "nd" marks a
 * game entry. Parcelable so a list of them fits in a fragment Bundle.
 */
public class BannerListModel implements Parcelable {

    private String cover;
    private String url;

    public BannerListModel() {
    }

    /**
     * Image-only page with no url.
     */
    public BannerListModel(String cover) {
        this.cover = cover;
    }

    protected BannerListModel(Parcel in) {
        cover = in.readString();
        url = in.readString();
    }

    public static final Creator<BannerListModel> CREATOR = new Creator<BannerListModel>() {
        @Override
        public BannerListModel createFromParcel(Parcel in) {
            return new BannerListModel(in);
        }

        @Override
        public BannerListModel[] newArray(int size) {
            return new BannerListModel[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(url);
    }
}
