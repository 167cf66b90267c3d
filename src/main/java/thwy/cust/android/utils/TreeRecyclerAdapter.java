package thwy.cust.android.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a tree of {@link TreeNode}s (the given list holds the top nodes).
 * Rows show the nodes whose ancestors are all expanded; a tap on a node with children expands or
 * collapses it. Nodes down to defaultExpandLevel start expanded. Nodes with children show
 * iconExpand or iconNoExpand (-1 = none). Subclasses create the holders and bind each node in
 * onBindNode.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected RecyclerView recyclerView;

    private final List<TreeNode> allNodes = new ArrayList<>();
    private final List<TreeNode> visibleNodes = new ArrayList<>();
    private final int iconExpand;
    private final int iconNoExpand;

    public TreeRecyclerAdapter(RecyclerView recyclerView, Context context, List<TreeNode> datas,
                               int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        if (datas != null) {
            for (TreeNode node : datas) {
                addNode(node, null, 0, defaultExpandLevel);
            }
        }
        updateVisible();
    }

    public TreeRecyclerAdapter(RecyclerView recyclerView, Context context, List<TreeNode> datas,
                               int defaultExpandLevel) {
        this(recyclerView, context, datas, defaultExpandLevel, -1, -1);
    }

    private void addNode(TreeNode node, TreeNode parent, int level, int defaultExpandLevel) {
        if (node == null) {
            return;
        }
        node.parent = parent;
        node.level = level;
        node.expanded = level < defaultExpandLevel;
        allNodes.add(node);
        for (TreeNode child : node.children) {
            addNode(child, node, level + 1, defaultExpandLevel);
        }
    }

    private void updateVisible() {
        visibleNodes.clear();
        for (TreeNode node : allNodes) {
            if (!node.isLeaf()) {
                node.icon = node.expanded ? iconExpand : iconNoExpand;
            }
            boolean shown = true;
            for (TreeNode p = node.parent; p != null; p = p.parent) {
                if (!p.expanded) {
                    shown = false;
                    break;
                }
            }
            if (shown) {
                visibleNodes.add(node);
            }
        }
    }

    /**
     * Every node of the tree, parents before their children.
     */
    public List<TreeNode> getAllNodes() {
        return allNodes;
    }

    /**
     * Checks or unchecks a node and all its descendants; each ancestor is then checked exactly
     * when all its children are.
     */
    public void setChecked(TreeNode node, boolean checked) {
        setCheckedDown(node, checked);
        for (TreeNode p = node.parent; p != null; p = p.parent) {
            boolean all = true;
            for (TreeNode child : p.children) {
                if (!child.checked) {
                    all = false;
                    break;
                }
            }
            p.checked = all;
        }
        notifyDataSetChanged();
    }

    private void setCheckedDown(TreeNode node, boolean checked) {
        node.checked = checked;
        for (TreeNode child : node.children) {
            setCheckedDown(child, checked);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TreeNode node = visibleNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!node.isLeaf()) {
                    node.expanded = !node.expanded;
                    updateVisible();
                    notifyDataSetChanged();
                }
            }
        });
        onBindNode(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    public abstract void onBindNode(TreeNode node, RecyclerView.ViewHolder holder, int position);
}
