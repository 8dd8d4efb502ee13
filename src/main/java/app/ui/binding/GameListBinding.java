/*
 * Abstract binding base for a game list layout with a top bar, a title and a recycler view; its
 * constructor passes only the component, root and local field count up to ViewDataBinding and
 * keeps no view references.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.ui.widget.GameRecyclerView;

public abstract class GameListBinding extends ViewDataBinding {
  public GameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView lcoation, GameRecyclerView listView, ConstraintLayout topbar,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
