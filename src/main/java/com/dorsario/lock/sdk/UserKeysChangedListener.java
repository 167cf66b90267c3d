package com.dorsario.lock.sdk;

import java.util.List;

/**
 * Told, on the main thread, when the user's keys have been fetched again.
 */
public interface UserKeysChangedListener<T> {

    void onChanged(List<T> list);
}
