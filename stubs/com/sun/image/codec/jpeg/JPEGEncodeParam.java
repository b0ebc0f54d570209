// Stand-in for Sun's old JPEG codec, which the JDK dropped and no registry serves: only the
// members that talletia.SaveJPG calls. Holds the quality that JPEGImageEncoder writes at.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
    float quality = 0.75f;	// javax.imageio's own default.

    // quality runs from 0 (smallest file) to 1 (best picture); forceBaseline is not used, since
    // javax.imageio writes baseline tables at every quality.
    public void setQuality(float quality, boolean forceBaseline) {
        this.quality = quality;
    }
}
