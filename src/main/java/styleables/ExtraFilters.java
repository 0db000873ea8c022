package styleables;

import android.graphics.Bitmap;

import filters.ImageFilters;

/** More of the app's pixel filters; like ImageFilters, each returns a new bitmap. */
public final class ExtraFilters {

    /** 3x3 sharpening: 5 × the pixel less its four neighbours (edges repeat). */
    public static Bitmap sharpen(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = ImageFilters.pixels(src), out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x, up = Math.max(y - 1, 0) * w + x, down = Math.min(y + 1, h - 1) * w + x;
                int left = y * w + Math.max(x - 1, 0), right = y * w + Math.min(x + 1, w - 1);
                int[] c = new int[3];
                for (int s = 0; s < 3; s++) {
                    int shift = 16 - 8 * s;
                    c[s] = 5 * (in[i] >> shift & 255) - (in[up] >> shift & 255) - (in[down] >> shift & 255)
                            - (in[left] >> shift & 255) - (in[right] >> shift & 255);
                }
                out[i] = ImageFilters.argb(in[i] >>> 24, c[0], c[1], c[2]);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Four levels per channel: 0, 85, 170, 255. */
    public static Bitmap posterize(Bitmap src) {
        return ImageFilters.eachChannel(src, c -> Math.round(c / 85) * 85);
    }

    public static Bitmap invert(Bitmap src) {
        return ImageFilters.eachChannel(src, c -> 255 - c);
    }

    /** Brightness becomes opacity: black turns clear, white stays opaque. */
    public static Bitmap alpha(Bitmap src) {
        return ImageFilters.map(src, (a, r, g, b) -> ImageFilters.argb(a * ImageFilters.luma(r, g, b) / 255, r, g, b));
    }

    /** Red up by half. */
    public static Bitmap boostRed(Bitmap src) {
        return ImageFilters.adjust(src, 0.5f, 0, 0);
    }

    /** Faded warm morning look: less colour, warmer, lower contrast. */
    public static Bitmap earlyBird2(Bitmap src) {
        return ImageFilters.contrast(ImageFilters.shiftColors(ImageFilters.saturate(src, -30), 25, 10, -20), -15);
    }

    public static Bitmap dxEffect14(Bitmap src) {
        return ImageFilters.setOpacity(ImageFilters.contrast(ImageFilters.shiftColors(src, 10, -10, 25), 20), 191);
    }

    public static Bitmap dxEffect22(Bitmap src) {
        return ImageFilters.setOpacity(ImageFilters.gamma(ImageFilters.tint(src, 0xFF203060, 0xFFFFE0A0, 40), 10), 191);
    }
}
