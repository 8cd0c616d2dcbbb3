/*
 * Captures a form field's label, enabled and visible flags, element, icons, colors and state. When
 * invoked as a three-argument composable lambda, it forwards all of them, together with the inner
 * content it receives, to FormFieldContent.render. When the flags allow skipping, it calls U
 * instead of rendering.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import common.Unit;
import composable.ComposableLambda;
import functions.Function3;
import functions.SuspendFunction2;
import interaction.ScopeSource;
import style.ColorSet;

public final class FormFieldLambda implements Function3 {
    public final boolean isEnabled;
    public final boolean isVisible;
    public final String label;
    public final ColorSet colors;
    public final ComposableLambda config;
    public final com.stripe.android.ui.core.elements.b_2 element;
    public final ScopeSource leadingIcon;
    public final ComposableLambda trailingIcon;
    public final OpenRtbConnectionType state;

    public FormFieldLambda(String label, boolean isEnabled, boolean isVisible, com.stripe.android.ui.core.elements.b_2 element, ScopeSource leadingIcon, ComposableLambda config, ComposableLambda trailingIcon, ColorSet colors, OpenRtbConnectionType state) {
        this.label = label;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.element = element;
        this.leadingIcon = leadingIcon;
        this.config = config;
        this.trailingIcon = trailingIcon;
        this.colors = colors;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SuspendFunction2 content = (SuspendFunction2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When bits 1 and 2 of the flags carry nothing yet, they are filled with 4 if h(content)
        // returns true, else 2.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).h(content) ? 4 : 2;
        }
        // Rendering can be skipped only when bits 2 and 16 are set and bit 1 is clear; for example
        // 18 gives false, while 19 or 2 give true.
        boolean shouldCompose = (intValue & 19) != 18;
        int forced = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(forced, shouldCompose)) {
            FormFieldContent formFieldContent = FormFieldContent.instance;
            // Shifting by 3 moves the content bits 2 and 4 to 16 and 32, and mask 112 drops the
            // shifted bit 1, matching content's position as render's second argument; the two
            // nulls leave those slots empty.
            formFieldContent.render(this.label, content, this.isEnabled, this.isVisible, this.element, this.leadingIcon, this.config, null, this.trailingIcon, this.colors, this.state, null, composerImpl, (intValue << 3) & 112, 24576, 8192);
        } else {
            composerImpl.U();
        }
        return Unit.instance;
    }
}
