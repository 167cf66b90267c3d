/*
 * Holds an int and a text value, both required by the only constructor, with plain getters and
 * setters and a readable toString.
 */
package thwy.cust.android.bean.Lease;

public class Deploy {
    private int decide;
    private String content;

    public Deploy(int decide, String content) {
        this.decide = decide;
        this.content = content;
    }

    @Override
    public String toString() {
        // For decide 1 and content "ok" this yields Deploy{decide=1, content='ok'}; a null content
        // prints as content='null'.
        return "Deploy{" +
                "decide=" + decide +
                ", content='" + content + '\'' +
                '}';
    }

    public int getDecide() {
        return decide;
    }

    public void setDecide(int decide) {
        this.decide = decide;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
