/*
 * Callback contract through which measured frame rates reach their consumers.
 */
package app.fps.overlay;

public interface FpsListener {
    void onFpsUpdate(double fps);
}
