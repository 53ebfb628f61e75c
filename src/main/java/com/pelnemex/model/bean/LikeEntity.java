/*
 * Wraps one int is_like value, set by the constructor and publicly mutable.
 */
package com.pelnemex.model.bean;

public class LikeEntity {

    public int is_like;

    public LikeEntity(int is_like) {
        this.is_like = is_like;
    }
}
