/*
 * Plain stand-in for the charting library used by the app. It draws nothing of note and holds
 * only the members the app calls.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuart
    }
}
