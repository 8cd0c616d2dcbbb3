/*
 * Returns a packed long color whose source is chosen by kind. Kinds 0 and 2 read a CardModel's own
 * color and, when it is unset, fall back through composition-local lookups. Kind 1 reads a stored
 * ColorValueHolder, and any other kind reads field c of the source.
 */
package app.ui2;

public final class ColorSource implements e2.t_2 {
    /**
     * Decides which cast a() applies to source, so kind and source must agree or a() throws
     * ClassCastException.
     */
    public final int kind;
    public final Object source;

    public ColorSource(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final long a() {
        switch(this.kind) {
            case 0: {
                CardModel model = (CardModel)this.source;
                long color = model.colorSource.a();
                // 16L marks a color that is not set
                if(color == 16L) {
                    // An override found here wins only when its own color is set; otherwise the
                    // lookup goes on to the content color.
                    RippleConfiguration rippleConfiguration = (RippleConfiguration)w2.f_2.i(model, ShapeFieldsHolder.rippleKey);
                    if(rippleConfiguration != null) {
                        color = rippleConfiguration.color;
                        if(color != 16L) {
                            return color;
                        }
                    }

                    color = ((e2.q_2)w2.f_2.i(model, ContentColorKt.LocalContentColor)).a;
                    boolean isDark = ((TextFieldColors)w2.f_2.i(model, TextFieldColorsKt.LocalTextFieldColors)).isDark();
                    float luminance = e2.m0_2.z(color);
                    // In a light setting, a content color with luminance below 0.5, such as 0.2,
                    // is swapped for e2.q_2.f. In a dark setting it is kept.
                    if(!isDark && luminance < 0.5) {
                        color = e2.q_2.f;
                    }
                }

                return color;
            }
            case 1: {
                return ((ColorValueHolder)this.source).color;
            }
            case 2: {
                CardModel model = (CardModel)this.source;
                long color = model.colorSource.a();
                if(color == 16L) {
                    // Uses the same fallback order as kind 0, but with different locals and no
                    // luminance check.
                    i1.a6_2 colorOverride = (i1.a6_2)w2.f_2.i(model, i1.c6_2.a);
                    if(colorOverride != null) {
                        color = colorOverride.a;
                        if(color != 16L) {
                            return color;
                        }
                    }

                    color = ((e2.q_2)w2.f_2.i(model, i1.b0_2.a)).a;
                }

                return color;
            }
        }

        return ((i1.d6_2)this.source).c;
    }
}
