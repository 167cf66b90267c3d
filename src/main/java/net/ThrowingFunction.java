package net;

/**
 * Function from P to T whose apply may throw any Throwable; note the result type is listed first.
 */
public interface ThrowingFunction<T, P> {

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    T apply(P t) throws Throwable;
}
