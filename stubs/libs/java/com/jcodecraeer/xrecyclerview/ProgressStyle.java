// Stand-in for XRecyclerView's ProgressStyle: the indicator style numbers the screens pass (nothing is drawn).
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
    public static final int BallRotate = 7;
}
