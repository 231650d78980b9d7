package com.galmera.kunshan.widget.progressbar;

/**
 * 进度条监听器
 *
 */
public interface OnProgressBarListener {

    /**
     * 当前进度的变化
     *
     * @param progress 当前的进度
     * @param max      最大的进度
     */
    public void onProgressChange(int progress, int max);
}
