// Stand-in for se.emilsjolander.flipview.OverFlipMode.
package se.emilsjolander.flipview;

public enum OverFlipMode {
    GLOW, RUBBER_BAND
}
