/*
 * Single-action callback that SingleActionClickListener forwards its dialog button click to.
 */
package app.ads;

public interface SingleActionCallback {
    void onAction();
}
