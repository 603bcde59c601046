/*
 * Pairs a user id with a flag saying whether that user is now blacklisted.
 */
package com.telvero.buding.event;

public class BlacklistEvent {
    public boolean isBlack;
    public int userId;

    public BlacklistEvent(int userId, boolean isBlack) {
        this.userId = userId;
        this.isBlack = isBlack;
    }
}
