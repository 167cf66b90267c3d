/*
 * Generic contract for a request that can be executed, cancelled and copied.
 */
package net;

public interface Call<T>
{
    T execute() throws Throwable;

    void cancel();

    Call<T> copy();
}
