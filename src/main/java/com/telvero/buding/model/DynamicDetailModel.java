/*
 * Represents one post with author details, text, media and counters, and feeds a multi-item list
 * adapter through MultiItemEntity. The adapter calls getItemType to choose a layout, so
 * setItemType must run before the item is shown. Left unset, the type is 0, which matches none of
 * the four documented types. The img, video with video_image, and radio with radio_s fields hold
 * whatever media the post has, and comment holds previews next to the full count in
 * comment_number.
 */
package com.telvero.buding.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A dynamic (post), shown by the multi-item dynamic list.
 */
public class DynamicDetailModel implements MultiItemEntity {

    /**
     * Set by the client, not in the JSON: 1 text, 2 images, 3 audio, 4 video.
     */
    private int itemType;
    private int id;
    private int user_id;
    private String avatar;
    private String nickname;
    private int sex;
    private String created_at;
    /**
     * Follow flag (key spelled "followe").
     */
    private int followe;
    private String title;
    private String words;
    /**
     * Image strings for the post. Nothing here defaults this list, so it is null when no value was
     * set.
     */
    private List<String> img;
    private String video;
    private String video_image;
    private String radio;
    private int radio_s;
    /**
     * The total count is kept apart from comment, which holds only previews. The two can differ,
     * for example 12 comments with 2 previews.
     */
    private int comment_number;
    /**
     * fabulous and dynamic_fabulous are two separate ints stored as sent; nothing here links them.
     */
    private int fabulous;
    private int dynamic_fabulous;
    /**
     * The first comment previews.
     */
    private List<CommentBean> comment;

    /**
     * Call this before the item is added to the list; otherwise getItemType returns 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getFollowe() {
        return followe;
    }

    public void setFollowe(int followe) {
        this.followe = followe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public int getRadio_s() {
        return radio_s;
    }

    public void setRadio_s(int radio_s) {
        this.radio_s = radio_s;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getDynamic_fabulous() {
        return dynamic_fabulous;
    }

    public void setDynamic_fabulous(int dynamic_fabulous) {
        this.dynamic_fabulous = dynamic_fabulous;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * Returns only the stored field and does not work it out from the media fields. A post with
     * images still reports 0 until setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Holds only the commenter's nickname and the text, enough for one preview line.
     */
    public static class CommentBean {

        private String nickname;
        private String text;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
