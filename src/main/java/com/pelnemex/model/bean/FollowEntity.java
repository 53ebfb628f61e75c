/*
 * Wraps one int is_follow value, set by the constructor and publicly mutable.
 */
package com.pelnemex.model.bean;

public class FollowEntity {

    public int is_follow;

    public FollowEntity(int is_follow) {
        this.is_follow = is_follow;
    }
}
