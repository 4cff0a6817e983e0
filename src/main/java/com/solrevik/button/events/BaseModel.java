/*
 * Empty abstract base that several id-carrying event classes in this package extend.
 */
package com.solrevik.button.events;

public abstract class BaseModel {
}
