package com.quavivan.ja.mm.ii.model;

/**
 * Something in lazy lists that may have a next page.
 */
public interface CursorModel {

    /**
     * True while another page can still be loaded.
     */
    public boolean hasMore();
}
