/*
 * A generic envelope with public code and msg fields and a payload whose type is set by T.
 */
package com.pelnemex.model.bean;

public class ResultEntity<T> {
    public int code;
    public String msg;
    public T data;
}
