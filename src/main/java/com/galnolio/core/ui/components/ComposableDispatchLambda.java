/*
 * Routes a two-argument call to one of thirty fixed content bodies, chosen by the index given at
 * construction. Almost every target renders demo or example content: popups, a refreshable area,
 * text-field examples and styles, practical example screens, and theme usage guides. For those,
 * the first argument is cast to a Composer and the second to an Integer. One index instead builds
 * coordinator state from a Snapshot. Keeping the dispatch in one class lets a single type stand in
 * for all these bodies, with only the int telling them apart.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;
import snapshot.Snapshot;

import androidx.compose.runtime.Composer;

import com.galnolio.core.ui.components.coordinator.CoordinatorState;
import com.galnolio.core.ui.components.textfield.ComposableSingletons$TextFieldExamplesKt;
import com.galnolio.core.ui.components.textfield.ComposableSingletons$TextFieldStylesKt;
import com.galnolio.core.ui.components.textfield.ComposableSingletons$TextFieldsKt;
import com.galnolio.core.ui.theme.ComposableSingletons$PracticalExampleKt;
import com.galnolio.core.ui.theme.ComposableSingletons$ThemeUsageExampleKt;
import com.galnolio.core.ui.theme.ComposableSingletons$ThemeUsageGuideKt;

public final class ComposableDispatchLambda implements Lambda2 {

    /**
     * Selects the target body; 0 to 28 map to named cases, and any other value reaches the
     * theme-guide empty body.
     */
    public final int index;

    public ComposableDispatchLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Each case casts its own arguments, so passing the wrong types only fails at call time,
        // with a ClassCastException from the matching case.
        switch (index) {
            case 0 :
                // The second argument is cast to Integer and passed boxed, not unboxed, so a null
                // passes through the cast to the target.
                return ComposableSingletons$PopupsKt.topPopupDemo$lambda$0((Composer) first, (Integer) second);
            case 1 :
                return ComposableSingletons$RefreshKt.refreshableAreaContent$lambda$0((Composer) first, (Integer) second);
            case 2 :
                // Unlike every other case, index 2 expects a Snapshot and a CoordinatorState, not
                // a Composer and an Integer.
                return CoordinatorState.builder$lambda$0((Snapshot) first, (CoordinatorState) second);
            case 3 :
                // Indices 3 to 6 all come from the text-field examples group: the overall
                // examples, then the login form, the register form and the read-only states.
                return ComposableSingletons$TextFieldExamplesKt.textFieldExamplesContent$lambda$0((Composer) first, (Integer) second);
            case 4 :
                return ComposableSingletons$TextFieldExamplesKt.loginFormContent$lambda$0((Composer) first, (Integer) second);
            case 5 :
                return ComposableSingletons$TextFieldExamplesKt.registerFormContent$lambda$0((Composer) first, (Integer) second);
            case 6 :
                return ComposableSingletons$TextFieldExamplesKt.readOnlyStatesContent$lambda$0((Composer) first, (Integer) second);
            case 7 :
                return ComposableSingletons$TextFieldStylesKt.styleShowcaseContent$lambda$0((Composer) first, (Integer) second);
            case 8 :
                return ComposableSingletons$TextFieldsKt.textFieldsContent$lambda$0((Composer) first, (Integer) second);
            case 9 :
                // Indices 9 to 21 all come from the practical example group; they are not in
                // screen order, so the titles and top bars sit apart from the screens that hold
                // them.
                return ComposableSingletons$PracticalExampleKt.nameLabel$lambda$0((Composer) first, (Integer) second);
            case 10 :
                return ComposableSingletons$PracticalExampleKt.emailLabel$lambda$0((Composer) first, (Integer) second);
            case 11 :
                return ComposableSingletons$PracticalExampleKt.messageLabel$lambda$0((Composer) first, (Integer) second);
            case 12 :
                return ComposableSingletons$PracticalExampleKt.feedbackFormScreen$lambda$0((Composer) first, (Integer) second);
            case 13 :
                return ComposableSingletons$PracticalExampleKt.settingsIcon$lambda$0((Composer) first, (Integer) second);
            case 14 :
                return ComposableSingletons$PracticalExampleKt.userInfoTopBar$lambda$0((Composer) first, (Integer) second);
            case 15 :
                return ComposableSingletons$PracticalExampleKt.userInfoSection$lambda$0((Composer) first, (Integer) second);
            case 16 :
                return ComposableSingletons$PracticalExampleKt.articleListTitle$lambda$0((Composer) first, (Integer) second);
            case 17 :
                return ComposableSingletons$PracticalExampleKt.articleListTopBar$lambda$0((Composer) first, (Integer) second);
            case 18 :
                return ComposableSingletons$PracticalExampleKt.userInfoTitle$lambda$0((Composer) first, (Integer) second);
            case 19 :
                return ComposableSingletons$PracticalExampleKt.articleListScreen$lambda$0((Composer) first, (Integer) second);
            case 20 :
                return ComposableSingletons$PracticalExampleKt.contactLabel$lambda$0((Composer) first, (Integer) second);
            case 21 :
                return ComposableSingletons$PracticalExampleKt.contactButton$lambda$0((Composer) first, (Integer) second);
            case 22 :
                // Indices 22 to 24 come from the theme usage examples and 25 onward from the theme
                // usage guide.
                return ComposableSingletons$ThemeUsageExampleKt.adaptiveDimensionsContent$lambda$0((Composer) first, (Integer) second);
            case 23 :
                return ComposableSingletons$ThemeUsageExampleKt.themeContent$lambda$0((Composer) first, (Integer) second);
            case 24 :
                return ComposableSingletons$ThemeUsageExampleKt.basicUsageContent$lambda$0((Composer) first, (Integer) second);
            case 25 :
                return ComposableSingletons$ThemeUsageGuideKt.themeGuideScreen$lambda$0((Composer) first, (Integer) second);
            case 26 :
                return ComposableSingletons$ThemeUsageGuideKt.themeGuideHeader$lambda$0((Composer) first, (Integer) second);
            case 27 :
                return ComposableSingletons$ThemeUsageGuideKt.themeGuideFooter$lambda$0((Composer) first, (Integer) second);
            case 28 :
                return ComposableSingletons$ThemeUsageGuideKt.themeGuideItem$lambda$0((Composer) first, (Integer) second);
            // Default covers index 29 and every value outside 0 to 28, so a bad index still
            // renders the empty guide body instead of throwing.
            default :
                return ComposableSingletons$ThemeUsageGuideKt.themeGuideEmpty$lambda$0((Composer) first, (Integer) second);
        }
    }
}
