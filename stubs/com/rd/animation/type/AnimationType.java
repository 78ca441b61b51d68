// Stands for the animation types of the PageIndicatorView library (com.romandanylyk:pageindicatorview).
package com.rd.animation.type;

public enum AnimationType {
    THIN_WORM
}
