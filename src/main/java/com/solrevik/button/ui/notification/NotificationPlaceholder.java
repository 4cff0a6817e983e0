/*
 * Empty class with no fields or methods; only its type matters.
 */
package com.solrevik.button.ui.notification;

public class NotificationPlaceholder {
}
