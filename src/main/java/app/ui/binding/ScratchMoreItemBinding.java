/*
 * Wraps the item_game_scratch_more layout and holds its root and its single text view. inflate()
 * builds the view and passes it to bind(), which checks that tv_more_scratches exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import games.money.free.rewards.lucky.dice.R;

public final class ScratchMoreItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMoreScratches;

  public ScratchMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvMoreScratches) {
    this.rootView = rootView;
    this.tvMoreScratches = tvMoreScratches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScratchMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view separately, so the root gets layout
    // params from parent while bind() still receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.item_game_scratch_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScratchMoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_more_scratches is not found, the break leaves id set, and the exception below names
      // that resource.
      id = R.id.tv_more_scratches;
      AppCompatTextView tvMoreScratches = rootView.findViewById(id);
      if (tvMoreScratches == null) {
        break missingId;
      }

      return new ScratchMoreItemBinding((ConstraintLayout) rootView, tvMoreScratches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
