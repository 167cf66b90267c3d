/*
 * Flow layout that places children from left to right and starts a new row when the next child,
 * margins included, would pass the available width. onMeasure walks the visible children to find
 * the widest row and the sum of the row heights. onLayout repeats the same wrapping to fill rows
 * and rowHeights, then positions each row directly below the previous one. getGroupHeight sums
 * rowHeights, so it reflects the latest layout pass and returns 0 before the first one.
 */
package thwy.cust.android.ui.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类型View
 */
public class ShopTypeView
    extends ViewGroup
{
    /**
     * 总行数
     */
    private List<List<View>> rows       = new ArrayList<>();
    /**
     * Holds one height per entry in rows, and both lists are refilled on every onLayout. Every
     * child gets MarginLayoutParams (see generateLayoutParams), as both passes cast to that type.
     */
    private List<Integer>    rowHeights = new ArrayList<>();

    public ShopTypeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public ShopTypeView(Context context)
    {
        this(context, null);
    }

    public ShopTypeView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // super.onMeasure runs first, but its result is replaced by the setMeasuredDimension call
        // at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取属性的模式和宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);// 宽度模式
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);// 宽度值

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);// 高度的模式
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);

        int viewNumbers = getChildCount();

        int rowWidth = 0;// 一行宽度
        int maxWidth = 0;
        int rowHeight = 0;// 以下分别是一行的高度和总体高度
        int heightTotal = 0;

        for (int i = 0; i < viewNumbers; i++)
        {

            View view = getChildAt(i);// 获取到每一个孩子
            if (view.getVisibility() == View.GONE)
            {
                continue;
            }

            // measureChild takes this view's padding into account but not the child's margins,
            // which are added separately below.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);// 测量

            // 获取每一个孩子的MarginLayoutParams参数
            MarginLayoutParams layoutParams = (MarginLayoutParams)view.getLayoutParams();

            int rowWEachTime = view.getMeasuredWidth() + layoutParams.leftMargin
                + layoutParams.rightMargin;// 在测量之后
            int rowHEachTime = view.getMeasuredHeight() + layoutParams.topMargin
                + layoutParams.bottomMargin;

            // For example, with widthVal 300 and children 120, 120 and 100 wide including margins,
            // the third child makes 340 > 300, so the 240-wide row closes and a new row starts at
            // 100. A child wider than widthVal as the very first child closes an empty row of
            // height 0.
            if (rowWEachTime + rowWidth > widthVal)// 如果加入当前的child,一行的宽度大于宽度
            {

                // 比较宽度
                maxWidth = Math.max(maxWidth, rowWidth);

                // 添加本行的高度
                heightTotal += rowHeight;

                // 重新初始化本行的宽度
                rowHeight = rowHEachTime;
                rowWidth = rowWEachTime;

            }
            else
            {
                rowHeight = Math.max(rowHeight, rowHEachTime);
                rowWidth = rowWidth + rowWEachTime;
            }

        }

        // 最后
        maxWidth = Math.max(maxWidth, rowWidth);
        heightTotal += rowHeight;

        int width = widthMode == MeasureSpec.EXACTLY ? widthVal : maxWidth;
        // Unless the height mode is EXACTLY, 100 pixels are added to the summed row heights. For
        // width, any mode other than EXACTLY uses the widest row.
        int height = heightMode == MeasureSpec.EXACTLY ? heightVal : heightTotal + 100;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean isChanged, int l, int t, int r, int b)
    {
        // 宽度高度的初始定位
        rows.clear();
        rowHeights.clear();

        // Rows here wrap against getWidth(), while onMeasure wrapped against the spec size, so the
        // two passes split rows the same way only when these widths match.
        int width = getWidth();

        int rowWidth = 0;// 每一行的宽度
        int rowHeight = 0;

        // 定义容纳每一行view的容器 专门装本行的小组件
        List<View> rowLine = new ArrayList<>();

        // 有多少个组件
        int childCounts = getChildCount();

        for (int i = 0; i < childCounts; i++)
        {

            View child = getChildAt(i);// 当前这次

            if (child.getVisibility() == View.GONE)
            {
                continue;
            }

            // 获取当前组件的宽高
            MarginLayoutParams lp = (MarginLayoutParams)child.getLayoutParams();

            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            // 根据宽度判断是否换行
            if (childW + rowWidth + lp.leftMargin + lp.rightMargin > width)
            {

                // 换行,并记录本行行高
                rowHeights.add(rowHeight);

                // 重新赋值 准备新的一行

                // 将本行给总容器
                rows.add(rowLine);
                // 新数据
                rowLine = new ArrayList<>();
                rowWidth = 0;
                // The new row starts with this child's margin-inclusive height. The lines after
                // the if then add the child and its width to the new row.
                rowHeight = childH + lp.topMargin + lp.bottomMargin;

            }

            rowWidth += childW + lp.leftMargin + lp.rightMargin;// 当前本行宽度
            // 获取最大默认高度
            rowHeight = Math.max(rowHeight, childH + lp.topMargin + lp.bottomMargin);
            rowLine.add(child);// 该行中增加孩子

        }

        // 记录最后一行的高度和组件
        rowHeights.add(rowHeight);
        // The last row is added even when it is empty, so rows always has at least one entry, and
        // with no visible children the only height recorded is 0.
        rows.add(rowLine);

        // 定位
        int top = 0;// 初始化
        int rowCount = rows.size();
        for (int j = 0; j < rowCount; j++)
        {

            List<View> lineViews = rows.get(j);
            int lineHeight = rowHeights.get(j);// 获取高度
            int left = 0;// 初始化
            // 从一行中获得孩子
            for (int k = 0; k < lineViews.size(); k++)
            {

                View child = lineViews.get(k);
                // Gone children are left unpositioned.
                if (child.getVisibility() == View.GONE)
                {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams)child.getLayoutParams();

                // Margins offset each child inside its slot, and left advances by the full
                // margin-inclusive width. For example, with left 0, leftMargin 5, width 50 and
                // rightMargin 5, the child spans 5 to 55 and the next slot starts at 60.
                int lc = left + lp.leftMargin;// 左
                int tc = top + lp.topMargin;// 上
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                // 定位
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;// 当一个Child定位之后
            }

            // 下一行的顶部位置
            top += lineHeight;
        }

    }

    // 所有行的总高度
    public int getGroupHeight()
    {

        // Unlike the onMeasure total, this sum has no extra 100 pixels and uses the row heights
        // from the last onLayout.
        int totalHeight = 0;
        for (int i = 0; i < rowHeights.size(); i++)
        {
            totalHeight += rowHeights.get(i);
        }

        return totalHeight;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        // Building MarginLayoutParams from the XML attributes lets margins set in layout files
        // take effect.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams()
    {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p)
    {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p)
    {
        // Returning false for any other type makes ViewGroup convert those params through
        // generateLayoutParams(LayoutParams) when a child is added.
        return p instanceof MarginLayoutParams;
    }

}
