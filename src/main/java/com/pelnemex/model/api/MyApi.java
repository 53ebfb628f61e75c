/*
 * Declares no members, so it adds no callable methods.
 */
package com.pelnemex.model.api;

public interface MyApi {
}
