/*
 * Gson-mapped group of items stored under the "Name" and "DataList" keys. It serves as a TslGroup
 * and is ordered and compared by name alone.
 */
package thwy.cust.android.tsl.pass.domain;

import java.util.ArrayList;
import java.util.List;

public class TslNamedGroup<T> implements Comparable, TslGroup<T> {
    @com.google.gson.annotations.SerializedName("Name")
    public String name;
    @com.google.gson.annotations.SerializedName("DataList")
    public ArrayList<T> items;

    public Object tag;


    @Override
    public int compareTo(Object another) {
        // Raw Comparable, so passing anything but a TslNamedGroup throws ClassCastException.
        return compareByName((TslNamedGroup<T>) another);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public int compareByName(TslNamedGroup<T> another) {
        return name.compareTo(another.name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TslNamedGroup<?> that = (TslNamedGroup<?>) o;

        // Only the name counts, so groups with the same name but different items are equal. A null
        // name throws NullPointerException here, in hashCode and in compareByName.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
