/*
 * Stand-in for RxGalleryFinal's IRadioImageCheckedListener (not served): gets the picked image's
 * path in cropAfter when a crop was asked. isActivityFinish tells whether the picker's screen
 * closes after that; this picker has no screen, so it does not ask.
 */
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {

    void cropAfter(Object t);

    boolean isActivityFinish();
}
