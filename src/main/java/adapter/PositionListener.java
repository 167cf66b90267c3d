/*
 * Callback that receives a changed position as an int.
 */
package adapter;

/**
 * 位置变化监听器
 * */
public interface PositionListener {
    void onPositionChanged(int i);
}
