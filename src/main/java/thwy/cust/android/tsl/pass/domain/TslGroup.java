/*
 * Read-only view of a named list of items plus an untyped tag.
 */
package thwy.cust.android.tsl.pass.domain;

import java.util.List;

public interface TslGroup<T> {
    String getName();
    List<T> getItems();
    Object getTag();
}
