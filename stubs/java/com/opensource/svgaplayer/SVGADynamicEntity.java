/* Stand-in for SVGAPlayer's SVGADynamicEntity (com.opensource.svgaplayer): plain stand-in, the
 * renderer is not served here; nothing is drawn, so dynamic texts are not kept. */
package com.opensource.svgaplayer;

import android.text.TextPaint;

public class SVGADynamicEntity {
    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
    }
}
