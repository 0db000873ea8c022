/*
 * Declares the catalogue of photo effects and two arrays derived from it when the class loads:
 * types in declaration order, and names holding each constant's name at the same index.
 */
package com.brarerio.photo.frames.piceffects;

/** The photo effects of the effect strip: button i shows types[i], and types[0] is applied first. */
public final class Effects {

    /** Every effect that FilterCache.applyFilter renders. */
    public enum EffectType {
        Original, Sepia, Saturate, Contrast, Sharpen, Blur, Gama, Posterize, Invert, Alpha,
        Brighten, BoostRed, Adjust, Slumber, Perpeta, Greenish, Expose, Lomo, EarlyBird,
        EarlyBird2, Anna1, Anna2, Sepia2, Bluegreen, Pop1, Pop2, RedScale, Gray, Toster,
        DXeffect1, DXeffect2, DXeffect3, DXeffect4, DXeffect5, DXeffect6, DXeffect7, DXeffect8,
        DXeffect9, DXeffect10, DXeffect11, DXeffect12, DXeffect13, DXeffect14, DXeffect15,
        DXeffect16, DXeffect17, DXeffect18, DXeffect19, DXeffect20, DXeffect21, DXeffect22,
        DXeffect23, DXeffect24, DXeffect25, DXeffect26, DXeffect27, DXeffect28, DXeffect29,
        DXeffect30, DXeffect31, DXeffect32, DXeffect33, DXeffect34, DXeffect35, DXeffect36,
        DXeffect37, DXeffect38, DXeffect39
    }

    /**
     * The order follows the enum declaration, so a button's index maps straight to a constant;
     * reordering the enum changes which effect each button applies.
     */
    public static EffectType[] types = EffectType.values();

    public static String[] names = new String[types.length];

    static {
        // names[i] is types[i].name(); for example, names[1] is "Sepia".
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name();
        }
    }
}
