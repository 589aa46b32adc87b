/*
 * Two-action callback that FirstActionClickListener and SecondActionClickListener forward their
 * dialog button clicks to.
 */
package app.ads;

public interface DialogCallback {
    void onFirstAction();

    void onSecondAction();
}
