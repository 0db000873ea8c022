package filters;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;
import java.util.function.DoubleUnaryOperator;

/**
 * The app's pixel filters. Each returns a new ARGB_8888 bitmap made from its input and leaves the
 * input as it was. Levels and shifts are in 0..255 channel steps; "level" arguments are percent.
 */
public final class ImageFilters {

    /** Maps one pixel, given as its channels, to a packed colour. */
    public interface PixelOp {
        int apply(int a, int r, int g, int b);
    }

    public static int[] pixels(Bitmap src) {
        int[] px = new int[src.getWidth() * src.getHeight()];
        src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return px;
    }

    public static Bitmap map(Bitmap src, PixelOp op) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = op.apply(c >>> 24, (c >> 16) & 255, (c >> 8) & 255, c & 255);
        }
        return Bitmap.createBitmap(px, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** Applies f to the red, green and blue channel alike. */
    public static Bitmap eachChannel(Bitmap src, DoubleUnaryOperator f) {
        return map(src, (a, r, g, b) -> argb(a, f.applyAsDouble(r), f.applyAsDouble(g), f.applyAsDouble(b)));
    }

    /** Packs a colour, each channel rounded and clamped to 0..255. */
    public static int argb(double a, double r, double g, double b) {
        return Color.argb(clamp(a), clamp(r), clamp(g), clamp(b));
    }

    static int clamp(double v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) Math.round(v);
    }

    public static double luma(int r, int g, int b) {
        return 0.299 * r + 0.587 * g + 0.114 * b;
    }

    /** Moves v toward the channel of colour at the given bit shift, by weight w (0..1). */
    static double toward(double v, int colour, int shift, double w) {
        return v + w * (((colour >> shift) & 255) - v);
    }

    public static Bitmap sepia(Bitmap src) {
        return map(src, (a, r, g, b) -> argb(a, .393 * r + .769 * g + .189 * b,
                .349 * r + .686 * g + .168 * b, .272 * r + .534 * g + .131 * b));
    }

    /** -100 gives grey; 0 keeps the colours; 100 doubles their distance from grey. */
    public static Bitmap saturate(Bitmap src, int level) {
        double s = 1 + level / 100.0;
        return map(src, (a, r, g, b) -> {
            double l = luma(r, g, b);
            return argb(a, l + (r - l) * s, l + (g - l) * s, l + (b - l) * s);
        });
    }

    /** Scales each channel's distance from mid-grey by 1 + level/100. */
    public static Bitmap contrast(Bitmap src, int level) {
        double f = 1 + level / 100.0;
        return eachChannel(src, c -> 128 + (c - 128) * f);
    }

    /** Box blur: each pixel becomes the mean of the (2 radius + 1)² pixels around it. */
    public static Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src), tmp = new int[px.length];
        boxPass(px, tmp, w, h, radius, 1, 0);
        boxPass(tmp, px, w, h, radius, 0, 1);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    static void boxPass(int[] in, int[] out, int w, int h, int radius, int dx, int dy) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = 0, a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int xx = x + k * dx, yy = y + k * dy;
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                    int c = in[yy * w + xx];
                    a += c >>> 24; r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++;
                }
                out[y * w + x] = argb((double) a / n, (double) r / n, (double) g / n, (double) b / n);
            }
        }
    }

    /** Gamma 1 + level/100: positive levels lift the mid-tones, black and white stay. */
    public static Bitmap gamma(Bitmap src, int level) {
        double e = 1 / (1 + level / 100.0);
        return eachChannel(src, c -> 255 * Math.pow(c / 255, e));
    }

    /** Adds level to every channel. */
    public static Bitmap brighten(Bitmap src, int level) {
        return eachChannel(src, c -> c + level);
    }

    /** Scales red, green and blue by 1 + the given fraction each. */
    public static Bitmap adjust(Bitmap src, float red, float green, float blue) {
        return map(src, (a, r, g, b) -> argb(a, r * (1 + red), g * (1 + green), b * (1 + blue)));
    }

    /** Adds a shift to each of red, green and blue. */
    public static Bitmap shiftColors(Bitmap src, int red, int green, int blue) {
        return map(src, (a, r, g, b) -> argb(a, r + red, g + green, b + blue));
    }

    /** Exposure in hundredths of a stop: 100 doubles every channel, -100 halves it. */
    public static Bitmap expose(Bitmap src, int level) {
        double f = Math.pow(2, level / 100.0);
        return eachChannel(src, c -> c * f);
    }

    /** Maps brightness onto shadow → mid → highlight (RGB; their alpha bytes are ignored). */
    public static Bitmap gradientMap(Bitmap src, int shadow, int mid, int highlight) {
        return map(src, (a, r, g, b) -> {
            double l = luma(r, g, b) / 127.5;
            int from = l < 1 ? shadow : mid, to = l < 1 ? mid : highlight;
            double t = l < 1 ? l : l - 1;
            return argb(a, toward(from >> 16 & 255, to, 16, t), toward(from >> 8 & 255, to, 8, t),
                    toward(from & 255, to, 0, t));
        });
    }

    public static Bitmap grayscale(Bitmap src) {
        return map(src, (a, r, g, b) -> argb(a, luma(r, g, b), luma(r, g, b), luma(r, g, b)));
    }

    /** Scales every pixel's alpha by alpha/255 (0 clear, 255 as it was). */
    public static Bitmap setOpacity(Bitmap src, int alpha) {
        return map(src, (a, r, g, b) -> argb(a * alpha / 255.0, r, g, b));
    }

    /**
     * Split toning: dark pixels move toward shadow, light ones toward highlight, by amount
     * percent, each colour weighted by its own alpha (so 0 tints nothing).
     */
    public static Bitmap tint(Bitmap src, int shadow, int highlight, int amount) {
        return map(src, (a, r, g, b) -> {
            double l = luma(r, g, b) / 255, k = amount / 100.0;
            double ws = k * (1 - l) * (shadow >>> 24) / 255, wh = k * l * (highlight >>> 24) / 255;
            return argb(a, toward(toward(r, shadow, 16, ws), highlight, 16, wh),
                    toward(toward(g, shadow, 8, ws), highlight, 8, wh),
                    toward(toward(b, shadow, 0, ws), highlight, 0, wh));
        });
    }

    /** warmth: steps added to red and taken from blue; tint: share of full scale added to green. */
    public static Bitmap adjustTone(Bitmap src, float warmth, float tint) {
        return map(src, (a, r, g, b) -> argb(a, r + warmth, g + tint * 255, b - warmth));
    }

    /** Salt-and-pepper noise: each pixel turns white or black with probability density. */
    public static Bitmap addNoise(Bitmap src, float density) {
        Random random = new Random();
        return map(src, (a, r, g, b) -> random.nextFloat() >= density ? argb(a, r, g, b)
                : random.nextBoolean() ? argb(a, 255, 255, 255) : argb(a, 0, 0, 0));
    }
}
