/*
 * Runnable whose run does nothing; INSTANCE is a shared ready-made copy.
 */
package com.solrevik.button.utils;

public class EmptyRunnable
        implements Runnable
{

    public static final Runnable INSTANCE = new EmptyRunnable();

    @Override
    public void run()
    {
    }
}
