/*
 * Abstract data-binding base for a scratch game item card. It exposes the card, its image, a
 * container and a nested ScratchItemBinding, along with the item model that a concrete subclass
 * renders through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.GameItemScratcheModel;

public abstract class GameItemScratcheBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ScratchItemBinding contentBinding;

    public GameItemScratcheModel item;

    /**
     * localFieldCount is handed straight to ViewDataBinding, and the views are stored exactly as
     * given. contentBinding is the binding of a nested layout, reached through this one.
     */
    public GameItemScratcheBinding(Object bindingComponent, @NonNull View root, int localFieldCount, MaterialCardView cardView, AppCompatImageView imageView, LinearLayout container, ScratchItemBinding contentBinding) {
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;
        this.imageView = imageView;
        this.container = container;
        this.contentBinding = contentBinding;

    }

    /**
     * Concrete bindings supply the update, and item may be null.
     */
    public abstract void setItem(@Nullable GameItemScratcheModel item);
    
}
