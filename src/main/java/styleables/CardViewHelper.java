/*
 * Collects unrelated helpers. The card methods reach q.b_2 state through getCardViewState, and
 * setCardElevation updates that state and then sets the delegate's padding from getElevation and
 * getRadius. The other members keep no card state.
 */
package styleables;

import androidx.cardview.widget.CardView$a;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import app.ads.JsonFetcher;

public final class CardViewHelper {


    /**
     * Any q.a_2 that is not a CardView$a fails the cast with ClassCastException.
     */
    public q.b_2 getCardViewState(q.a_2 cardView) {
        return (q.b_2) ((CardView$a) cardView).a;
    }

    public void setCardElevation(q.a_2 cardView, float elevation) {
        q.b_2 state = this.getCardViewState(cardView);
        CardView$a delegate = (CardView$a) cardView;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.a();
        // State is rewritten and invalidated only when elevation, compat padding or corner overlap
        // changed, so repeating a call with the same values skips the redraw.
        if (elevation != state.e || state.f != useCompatPadding || state.g != preventCornerOverlap) {
            state.e = elevation;
            state.f = useCompatPadding;
            state.g = preventCornerOverlap;
            state.c(null);
            state.invalidateSelf();
        }

        // Without compat padding all four paddings are 0; otherwise the q.c_2 results are rounded
        // up, e.g. 2.3 gives 3, with horizontalPadding in the first and third arguments and
        // verticalPadding in the second and fourth.
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.b(0, 0, 0, 0);
        } else {
            elevation = this.getElevation(cardView);
            float radius = this.getRadius(cardView);
            int horizontalPadding = (int) Math.ceil(q.c_2.a(elevation, radius, delegate.a()));
            int verticalPadding = (int) Math.ceil(q.c_2.b(elevation, radius, delegate.a()));
            delegate.b(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }

    }

    /**
     * Appends the simple class name, '{' and the hex identity hash, e.g. Foo{1b6d3586, or just
     * "null" for a null element. An empty simple name, as for anonymous classes, is replaced by
     * the text after the last '.' of the binary name, e.g. Outer$1.
     */
    public static void appendObjectIdentity(Object element, StringBuilder sb) {
        String suffix;
        if (element == null) {
            suffix = "null";
        } else {
            String simpleName = element.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = element.getClass().getName();
                int lastDot = simpleName.lastIndexOf(46);
                if (lastDot > 0) {
                    simpleName = simpleName.substring(lastDot + 1);
                }
            }

            sb.append(simpleName);
            sb.append('{');
            suffix = Integer.toHexString(System.identityHashCode(element));
        }

        sb.append(suffix);
    }


    public static final boolean isValidMode(int mode) {
        return mode == 1 || mode == 2;
    }


    public float getElevation(q.a_2 cardView) {
        return this.getCardViewState(cardView).e;
    }



    public float getRadius(q.a_2 cardView) {

        return this.getCardViewState(cardView).a;
    }

    public static final JsonFetcher IMPL;

    static {
        IMPL = new JsonFetcher();
    }

    public static final int[] COORDINATOR_ATTRS = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] LAYOUT_PARAMS_ATTRS = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
}
