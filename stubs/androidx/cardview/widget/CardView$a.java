// Stand-in for CardView's CardViewDelegate, under its obfuscated name (a top-level class, holding its card in this$0).
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

public class CardView$a implements q.a_2 {
    public final CardView this$0;
    /** The card's background. */
    public Drawable a;

    public CardView$a(CardView cardView, Drawable background) {
        this$0 = cardView;
        a = background;
    }

    /** getPreventCornerOverlap. */
    public boolean a() {
        return this$0.getPreventCornerOverlap();
    }

    /** setShadowPadding. */
    public void b(int left, int top, int right, int bottom) {
    }
}
