/*
 * Abstract binding base for the special OK dialog. It keeps the content container, message text
 * and action button, plus the title that setTitle stores; DialogSpecialRewardBinding reads that
 * title when it fills the message text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SpecialOkDialogBaseBinding extends ViewDataBinding {
  /**
   * Null until setTitle assigns it; a null or empty value makes DialogSpecialRewardBinding show
   * its fallback resource string.
   */
  public String title;

  public final FrameLayout contentContainer;

  public final AppCompatTextView messageText;

  public final AppCompatTextView actionButton;

  public SpecialOkDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, AppCompatTextView dialogTitle, AppCompatImageView ivFlower,
      AppCompatTextView messageText, AppCompatTextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
