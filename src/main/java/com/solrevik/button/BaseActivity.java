package com.solrevik.button;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the legacy activities. Callers ask it whether it is resumed (Activity.isResumed), so
 * that work such as permission dialogs can wait for it.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
