/*
 * A callback that receives the new width and height, followed by the previous ones.
 */
package com.elmeza.findparking.base.ui;

public interface OnResizeListener {
    
    /**
     * 布局尺寸变化后回调
     */
    void onResize(int w, int h, int oldw, int oldh);
    
}
