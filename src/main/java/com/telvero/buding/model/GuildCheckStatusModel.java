/*
 * Holds a guild check result: a status code and a guild id. An unset status reads 0, which is the
 * same as under review.
 */
package com.telvero.buding.model;

public class GuildCheckStatusModel {

    /**
     * 0 under review, 1 approved, 2 rejected, 3 none.
     */
    private int status;
    private int guild_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGuild_id() {
        return guild_id;
    }

    public void setGuild_id(int guild_id) {
        this.guild_id = guild_id;
    }
}
