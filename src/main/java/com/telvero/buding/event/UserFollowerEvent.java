/*
 * Pairs a user id with an int follow state, isFollow, for subscribers.
 */
package com.telvero.buding.event;

public class UserFollowerEvent {
    public int userId;
    public int isFollow;

    public UserFollowerEvent(int userId, int isFollow) {
        this.userId = userId;
        this.isFollow = isFollow;
    }
}
