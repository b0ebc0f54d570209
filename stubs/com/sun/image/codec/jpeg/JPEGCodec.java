// Stand-in for Sun's old JPEG codec, which the JDK dropped and no registry serves: only the
// members that talletia.SaveJPG calls. The work is handed on to javax.imageio's JPEG writer.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
    // An encoder that writes to dest.
    public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
        return new JPEGImageEncoder(dest);
    }
}
