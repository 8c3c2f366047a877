/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package io.legado.app.model;

public interface ReadBookCallback {
}
