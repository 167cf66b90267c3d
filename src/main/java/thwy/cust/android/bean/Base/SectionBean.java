/*
 * Holds a section title and a list of items of type T. It only has getters and setters, and both
 * fields stay null until they are set.
 */
package thwy.cust.android.bean.Base;

import java.util.List;

/**
 * One titled section of a sectioned list.
 */
public class SectionBean<T> {

    private String section;
    private List<T> list;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
