/*
 * Lets a section adapter supply the header text SectionedAdapter shows above it.
 */
package com.solrevik.button.stories.common.recyclerview;

public interface HasTitle {

    String getTitle();
}
