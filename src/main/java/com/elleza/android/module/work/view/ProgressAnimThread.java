/*
 * Animates the result circle from 0 to the given number of steps over about one second, with one
 * progress update per step.
 */
package com.elleza.android.module.work.view;

final class ProgressAnimThread extends Thread {

    /**
     * @param holder   Instance of the holder class.
     * @param steps    How much steps {@code int}.
     */
    ProgressAnimThread(ExerciseResultFragment holder, int steps) {
        this.holder = holder;
        this.steps = steps;
    }

    @Override
    public final void run() {
        // Example: 40 steps give 25 ms per update, and 41 updates take about 1025 ms. 0 steps give
        // one update with no wait. Integer division means more than 1000 steps use a 0 ms
        // interval.
        int interval = steps > 0 ? 1000 / steps : 0;
        for (int time = 0; time <= steps; time++) {
            holder.circleView.setProgressNotInUiThread(time);
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    final ExerciseResultFragment holder;
    private final int steps;
}
