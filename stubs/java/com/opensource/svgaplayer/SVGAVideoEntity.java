/* Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer): plain stand-in, the
 * renderer is not served here; an empty animation that is only passed around. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }

    /** Frees the decoded frames; an empty entity holds none. */
    public void clear() {
    }
}
