/*
 * Declares an empty class with no fields and no methods, only the default constructor.
 */
package com.pelnemex.model.bean;

public class SmallVideoPLBean {
}
