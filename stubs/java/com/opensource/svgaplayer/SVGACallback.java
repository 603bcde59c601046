/* Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer): the library is not served
 * here; only the members this app calls. */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
