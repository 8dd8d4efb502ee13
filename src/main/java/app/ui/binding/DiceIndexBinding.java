package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a dice index view. diceIndexRoot and firstShadow are accepted but not kept, so only the
 * container and three images are reachable here.
 */
public abstract class DiceIndexBinding extends ViewDataBinding {
  public int index;

  public final FrameLayout container;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  public final AppCompatImageView thirdImage;

  public DiceIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout diceIndexRoot, AppCompatImageView firstShadow, FrameLayout container,
      AppCompatImageView firstImage, AppCompatImageView secondImage,
      AppCompatImageView thirdImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  public abstract void setIndex(int index);
}
