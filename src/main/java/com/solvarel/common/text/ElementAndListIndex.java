/*
 * Pairs an element with its list index; the element can be replaced later, but the index is fixed
 * at construction.
 */
package com.solvarel.common.text;

final class ElementAndListIndex<T> {
    private T elem;
    private final int index;

    public ElementAndListIndex(T elem, int index) {
        this.elem = elem;
        this.index = index;
    }

    public final T getElem() {
        return elem;
    }

    public final void setElem(T elem) {
        this.elem = elem;
    }

    public final int getIndex() {
        return index;
    }
}
