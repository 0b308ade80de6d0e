/*
 * Base for the welcome screen binding, exposing the welcome text, two call-to-action texts and the
 * login and register buttons as final fields. It declares no bindable variable, so WelcomeBinding
 * only passes the views in and binds no data.
 */
package com.fensabex.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView cta1TextView;
    @NonNull
    public final TextView cta2TextView;
    @NonNull
    public final Button loginToHubButton;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final TextView welcomeTextView;

    /**
     * Parameters come in the order WelcomeBinding passes them, which differs from the slot order
     * in its bindings array.
     */
    protected AbstractWelcomeBinding(Object bindingComponent, View root, int localFieldCount
        , @Nullable TextView cta1TextView
        , @Nullable TextView cta2TextView
        , @Nullable Button loginToHubButton
        , @Nullable Button registerButton
        , @Nullable TextView welcomeTextView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cta1TextView = cta1TextView;
        this.cta2TextView = cta2TextView;
        this.loginToHubButton = loginToHubButton;
        this.registerButton = registerButton;
        this.welcomeTextView = welcomeTextView;
    }
}
