/*
 * Describes emoji in three levels. The top list holds groups, and each group has an id, a name, an
 * icon and its emojilist. Each emoji has an id, a static icon, an animated gif and an is_game
 * flag. A game emoji also carries game_img, a list of src and title pairs. Nothing here picks a
 * result or checks that game_img is filled when is_game is 1.
 */
package com.telvero.buding.model;

import java.util.List;

public class EmojiListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String group_name;
        private String group_icon;
        /**
         * Emoji are nested under their group, so finding one by emoji_id means walking every
         * group.
         */
        private List<EmojiListBean> emojilist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_icon() {
            return group_icon;
        }

        public void setGroup_icon(String group_icon) {
            this.group_icon = group_icon;
        }

        public List<EmojiListBean> getEmojilist() {
            return emojilist;
        }

        public void setEmojilist(List<EmojiListBean> emojilist) {
            this.emojilist = emojilist;
        }
    }

    public static class EmojiListBean {

        private int emoji_id;
        private String emoji_icon;
        /**
         * Held beside emoji_icon; which of the two is shown is decided outside this class.
         */
        private String emoji_gif;
        /**
         * 1 means a game emoji; game_img then holds its possible results.
         */
        private int is_game;
        /**
         * May be absent for ordinary emoji, so check is_game before indexing into it.
         */
        private List<GameImgBean> game_img;

        public int getEmoji_id() {
            return emoji_id;
        }

        public void setEmoji_id(int emoji_id) {
            this.emoji_id = emoji_id;
        }

        public String getEmoji_icon() {
            return emoji_icon;
        }

        public void setEmoji_icon(String emoji_icon) {
            this.emoji_icon = emoji_icon;
        }

        public String getEmoji_gif() {
            return emoji_gif;
        }

        public void setEmoji_gif(String emoji_gif) {
            this.emoji_gif = emoji_gif;
        }

        public int getIs_game() {
            return is_game;
        }

        public void setIs_game(int is_game) {
            this.is_game = is_game;
        }

        public List<GameImgBean> getGame_img() {
            return game_img;
        }

        public void setGame_img(List<GameImgBean> game_img) {
            this.game_img = game_img;
        }
    }

    /**
     * One possible outcome: src for the image and title for its label.
     */
    public static class GameImgBean {

        private String src;
        private String title;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
