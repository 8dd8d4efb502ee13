/*
 * Abstract holder for a layout with three image rows (top, middle and bottom, each with badges),
 * an info block and a footer. The constructor stores 23 of the 30 views passed in, and the spacer
 * plus six spare layouts and texts are only accepted. Six abstract setters cover the model fields,
 * which subclasses implement. getPosition reads the stored position directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.QuestionRewardModel;

import java.util.ArrayList;

public abstract class QuestionRewardBinding extends ViewDataBinding {

  public final FrameLayout flRoot;

  public final ConstraintLayout layoutTop;

  public final AppCompatImageView imageTop;

  public final AppCompatImageView imageTopBadge;

  public final ConstraintLayout layoutMiddle;

  public final AppCompatImageView imageMiddle;

  public final AppCompatImageView imageMiddleBadge;

  public final ConstraintLayout layoutBottom;

  public final AppCompatImageView imageBottom;

  public final AppCompatImageView imageBottomBadge;

  public final AppCompatImageView imageBottomCheck;

  public final AppCompatImageView imageBottomExtra;

  public final AppCompatTextView textTop;

  public final AppCompatTextView textMiddle;

  public final AppCompatTextView textBottom;

  public final AppCompatTextView textLabel;

  public final AppCompatTextView textValue;

  public final AppCompatTextView textCount;

  public final AppCompatTextView textExtra;

  public final ConstraintLayout layoutInfo;

  public final AppCompatTextView textFooter;

  public final AppCompatTextView textFooter2;

  public final ConstraintLayout layoutFooter;

  /**
   * Until a setter runs, nodeInfo, questions and title are null, rewardCount and position are 0,
   * and selected is false.
   */
  public NodelInfo nodeInfo;

  /**
   * Holds the list reference as passed, with no copy made here.
   */
  public ArrayList<QuestionRewardModel> questions;

  /**
   * Plain int with no range check here. Any bounds are up to the subclass setter.
   */
  public int rewardCount;

  public String title;

  public boolean selected;

  /**
   * Read directly by getPosition, outside any binding pass.
   */
  public int position;

  public QuestionRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot, ConstraintLayout layoutSpare, ConstraintLayout layoutTop,
      AppCompatImageView imageTop, AppCompatImageView imageTopBadge,
      ConstraintLayout layoutMiddle, AppCompatImageView imageMiddle,
      AppCompatImageView imageMiddleBadge, ConstraintLayout layoutBottom,
      AppCompatImageView imageBottom, AppCompatImageView imageBottomBadge,
      AppCompatImageView imageBottomCheck, AppCompatImageView imageBottomExtra, Space spacer,
      AppCompatTextView textTop, ConstraintLayout layoutSpare1, AppCompatTextView textMiddle,
      ConstraintLayout layoutSpare2, AppCompatTextView textBottom, ConstraintLayout layoutSpare3,
      AppCompatTextView textLabel, AppCompatTextView textSpare1, AppCompatTextView textValue,
      AppCompatTextView textCount, AppCompatTextView textExtra, ConstraintLayout layoutInfo,
      AppCompatTextView textSpare2, AppCompatTextView textFooter, AppCompatTextView textFooter2,
      ConstraintLayout layoutFooter) {
    // Passes the component, root and local field count straight to ViewDataBinding and sets no
    // view tags or flags here.
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
    this.layoutTop = layoutTop;
    this.imageTop = imageTop;
    this.imageTopBadge = imageTopBadge;
    this.layoutMiddle = layoutMiddle;
    this.imageMiddle = imageMiddle;
    this.imageMiddleBadge = imageMiddleBadge;
    this.layoutBottom = layoutBottom;
    this.imageBottom = imageBottom;
    this.imageBottomBadge = imageBottomBadge;
    this.imageBottomCheck = imageBottomCheck;
    this.imageBottomExtra = imageBottomExtra;
    this.textTop = textTop;
    this.textMiddle = textMiddle;
    this.textBottom = textBottom;
    this.textLabel = textLabel;
    this.textValue = textValue;
    this.textCount = textCount;
    this.textExtra = textExtra;
    this.layoutInfo = layoutInfo;
    this.textFooter = textFooter;
    this.textFooter2 = textFooter2;
    this.layoutFooter = layoutFooter;
  }

  /**
   * Each setter is abstract. The fields above are what getPosition and subclasses read.
   */
  public abstract void setNodeInfo(NodelInfo nodeInfo);

  public abstract void setQuestions(ArrayList<QuestionRewardModel> questions);

  public abstract void setRewardCount(int rewardCount);

  public abstract void setTitle(String title);

  public abstract void setSelected(boolean selected);

  public abstract void setPosition(int position);

  /**
   * Returns the field as last assigned, and 0 before any assignment. It does not wait for or
   * trigger a binding pass.
   */
  public int getPosition() {
    return position;
  }

}
