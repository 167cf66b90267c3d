/*
 * Carries update details in public fields; isMustUpdate defaults to false, and Version is an int.
 */
package thwy.cust.android.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean isMustUpdate = false;
    public String Name;
    public String Content;
    public   String Download;
    public  int   Version;
}
