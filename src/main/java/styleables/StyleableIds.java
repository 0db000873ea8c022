/*
 * Holds attribute id arrays for four attribute groups and a helper that maps a Kotlin KClass to
 * its Java class, boxing primitives. When one of these arrays is passed to obtainStyledAttributes,
 * each id's position is its TypedArray index.
 */
package styleables;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class StyleableIds {

    /**
     * Reordering or inserting ids shifts the TypedArray index of every attribute after the change.
     */
    public static final int[] TEXT_AUTO_SIZE_ATTRS = new int[]{
            R.attr.minTextSize,
            R.attr.precision,
            R.attr.sizeToFit
    };

    public static final int[] EIV_ATTRS = new int[]{
            R.attr.eiv_animationDuration,
            R.attr.eiv_color,
            R.attr.eiv_colorIntermediate,
            R.attr.eiv_colorLess,
            R.attr.eiv_colorMore,
            R.attr.eiv_padding,
            R.attr.eiv_roundedCorners,
            R.attr.eiv_switchColor
    };

    public static final int[] ASPECT_RATIO_ATTRS = new int[]{
            R.attr.aspectRatioHeight,
            R.attr.aspectRatioWidth
    };

    public static final int[] SLIDING_PANEL_ATTRS = new int[]{
            R.attr.dragView,
            R.attr.fadeColor,
            R.attr.flingVelocity,
            R.attr.overlay1,
            R.attr.panelHeight,
            R.attr.parallaxOffset,
            R.attr.shadowHeight
    };

    /**
     * Returns the Java class behind kClass and swaps a primitive for its wrapper: int gives
     * Integer.class, while String.class comes back unchanged. kClass must be a
     * ClassBasedDeclarationContainer or the cast throws, and a null argument fails the not-null
     * check first.
     */
    public static final Class toBoxedClass(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // The cases cover all nine classes for which isPrimitive is true, void included, so
        // default is never taken for a primitive.
        switch (javaClass.getName()) {
            case "double":
                return Double.class;
            case "int":
                return Integer.class;
            case "byte":
                return Byte.class;
            case "char":
                return Character.class;
            case "long":
                return Long.class;
            case "void":
                return Void.class;
            case "boolean":
                return Boolean.class;
            case "float":
                return Float.class;
            case "short":
                return Short.class;
            default:
                break;
        }

        return javaClass;
    }
}
