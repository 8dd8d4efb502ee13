/*
 * Declares a binding holding a web view and a nested RewardItemBinding title bar, with an abstract
 * setter for the toolbar state; the webView parameter is kept as karmaWebView.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.game.ToolbarModel;

import com.symero.ui.widget.LuckyTimeWebView;

public abstract class WebViewBinding extends ViewDataBinding {
    public ToolbarModel toolbarState;
    public final LuckyTimeWebView karmaWebView;
    public final RewardItemBinding titleBar;

    public WebViewBinding(Object component, View root, int n, LuckyTimeWebView webView, RewardItemBinding titleBar) {
        super(component, root, n);
        this.karmaWebView = webView;
        this.titleBar = titleBar;
    }

    public abstract void setToolbarState(ToolbarModel toolbarState);
}
