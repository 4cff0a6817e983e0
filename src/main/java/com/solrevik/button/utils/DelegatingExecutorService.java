/*
 * Implements ExecutorService by forwarding every call unchanged to the wrapped delegate, so
 * lifecycle, submission and bulk invocation all act on the delegate's own threads and queue.
 * Subclasses override single methods to add behaviour. Only the overridden method changes, because
 * submit, invokeAll and invokeAny call the delegate directly and never pass through this class's
 * execute.
 */
package com.solrevik.button.utils;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DelegatingExecutorService
        implements ExecutorService
{

    /**
     * All state lives in the delegate; the wrapper keeps none of its own, so shutting down either
     * one shows up through both.
     */
    private final ExecutorService delegate;

    /**
     * Package-private, so only classes in this package, such as subclasses, can construct one.
     */
    DelegatingExecutorService(final ExecutorService delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void shutdown()
    {
        delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow()
    {
        return delegate.shutdownNow();
    }

    @Override
    public boolean isShutdown()
    {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated()
    {
        return delegate.isTerminated();
    }

    @Override
    public boolean awaitTermination(final long timeout, final TimeUnit timeUnit) throws InterruptedException
    {
        return delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public <T> Future<T> submit(final Callable<T> tCallable)
    {
        return delegate.submit(tCallable);
    }

    @Override
    public <T> Future<T> submit(final Runnable runnable, final T t)
    {
        return delegate.submit(runnable, t);
    }

    @Override
    public Future<?> submit(final Runnable runnable)
    {
        return delegate.submit(runnable);
    }

    @Override
    public <T> List<Future<T>> invokeAll(final Collection<? extends Callable<T>> callables) throws InterruptedException
    {
        return delegate.invokeAll(callables);
    }

    @Override
    public <T> List<Future<T>> invokeAll(final Collection<? extends Callable<T>> callables, final long timeout,
                                         final TimeUnit timeUnit) throws InterruptedException
    {
        return delegate.invokeAll(callables, timeout, timeUnit);
    }

    @Override
    public <T> T invokeAny(final Collection<? extends Callable<T>> callables) throws InterruptedException, ExecutionException
    {
        return delegate.invokeAny(callables);
    }

    @Override
    public <T> T invokeAny(final Collection<? extends Callable<T>> callables, final long timeout,
                           final TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException
    {
        return delegate.invokeAny(callables, timeout, timeUnit);
    }

    @Override
    public void execute(final Runnable runnable)
    {
        // Overriding this alone affects only tasks passed to execute, not those given to submit.
        delegate.execute(runnable);
    }
}
