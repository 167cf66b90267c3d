package thwy.cust.android.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a TreeRecyclerAdapter: a name, a price text, an icon (-1 = none), a checked and a bold
 * flag, the bean it stands for ({@link #data}) and its child rows. A node without children is a
 * leaf.
 */
public class TreeNode {

    public Object data;

    String name;
    String price;
    int icon = -1;
    boolean checked;
    boolean bold;
    boolean expanded;
    int level;
    TreeNode parent;
    final List<TreeNode> children = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }
}
