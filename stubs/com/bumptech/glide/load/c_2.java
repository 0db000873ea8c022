// Stand-in for Glide's ImageHeaderParserUtils, under its obfuscated name: its reader interfaces.
package com.bumptech.glide.load;

import java.io.IOException;

public final class c_2 {
    /** OrientationReader. */
    public interface a_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /** TypeReader. */
    public interface b_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
