/*
 * Supplier-style callback whose call may throw any Throwable, checked exceptions included.
 */
package net;

public interface ThrowingSupplier<T> {


    T call() throws Throwable;
}
