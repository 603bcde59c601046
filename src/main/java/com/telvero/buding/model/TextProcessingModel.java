/*
 * Bundles a String stored in rex with a size, a color int, and bold and italic flags. All five
 * fields are public, so they can be changed directly after construction.
 */
package com.telvero.buding.model;

public class TextProcessingModel {

    public String rex;
    public float size;
    public int color;
    public boolean isBold;
    public boolean isItalic;

    public TextProcessingModel(String s, float
            size, int color, boolean isBold,boolean isItalic) {
        rex = s;
        this.size = size;
        this.color = color;
        this.isBold = isBold;
        this.isItalic=isItalic;
    }
}
