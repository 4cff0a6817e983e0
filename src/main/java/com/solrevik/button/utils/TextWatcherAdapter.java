package com.solrevik.button.utils;

/**
 * The no-op TextWatcher under the name some callers use; see SimpleTextWatcher.
 */
public abstract class TextWatcherAdapter extends SimpleTextWatcher {
}
