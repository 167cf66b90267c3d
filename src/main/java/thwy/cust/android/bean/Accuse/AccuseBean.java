/*
 * Holds an integer ID paired with a type-name string, exposed only through plain getters and
 * setters.
 */
package thwy.cust.android.bean.Accuse;

public class AccuseBean {


    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    private String TypeName;
}
