/*
 * Carries one incident record as strings for its id, content, state and date, plus an integer
 * HasEvaluate value. Each field is read and written through plain accessors, with no validation.
 */
package thwy.cust.android.bean.Allwork;

public class AllWorkBean {

    private String IncidentID;
    private String IncidentContent;
    private String State;
    private String IncidentDate;
    /**
     * Starts at zero until set, and the setter passes any int through unchanged, since the code
     * restricts no range.
     */
    private int HasEvaluate;


    public String getIncidentID() {
        return IncidentID;
    }

    public void setIncidentID(String IncidentID) {
        this.IncidentID = IncidentID;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public void setIncidentContent(String IncidentContent) {
        this.IncidentContent = IncidentContent;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String IncidentDate) {
        this.IncidentDate = IncidentDate;
    }

    public int getHasEvaluate() {
        return HasEvaluate;
    }

    public void setHasEvaluate(int HasEvaluate) {
        this.HasEvaluate = HasEvaluate;
    }
}
