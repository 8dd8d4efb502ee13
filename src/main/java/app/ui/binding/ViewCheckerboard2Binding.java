/*
 * Binds the checkerboard layout of 26 image cells plus eleven further views, extending
 * ViewCheckerboardBinding, from which cell0 to cell25, level and marks are inherited. setLevel and
 * setMarks store a value, set a bit in dirtyFlags under the object lock and request a rebind;
 * executeBindings later takes and clears the bits and redraws only what they cover. Cell n always
 * gets level.getPropBg(n) as background and level.getPropIcon(n, marks) as image. The constructor
 * ends with invalidateAll, so the first pass redraws every cell's background and image.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.casino.dice.DiceResultImageView;

import com.symero.spi.model.DiceCurrentLevelModel;

import games.money.free.rewards.lucky.dice.R;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ViewCheckerboard2Binding extends ViewCheckerboardBinding {

    /**
     * Passed as null to mapBindings, so no included layouts are mapped into the 38-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the array slot, 27 to 37, of each view that mapBindings finds by resource id. Slots 0
     * to 26 are not listed here; they hold the root and the 26 views handed first to the
     * superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_checkerboard, 27);
        sViewsWithIds.put(R.id.iv_checkerboard_center, 28);
        sViewsWithIds.put(R.id.iv_mark, 29);
        sViewsWithIds.put(R.id.iv_dice_game, 30);
        sViewsWithIds.put(R.id.iv_dice_anim, 31);
        sViewsWithIds.put(R.id.iv_dice_result, 32);
        sViewsWithIds.put(R.id.tv_progress, 33);
        sViewsWithIds.put(R.id.tv_countdown, 34);
        sViewsWithIds.put(R.id.iv_throw, 35);
        sViewsWithIds.put(R.id.iv_music, 36);
        sViewsWithIds.put(R.id.iv_sound, 37);
    }

    /**
     * Slot 0, the layout root, held in this class as a ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so everything counts as changed until invalidateAll() narrows it to bit 4.
     */
    public long dirtyFlags = -1;

    /**
     * mapBindings fills an array of 38 slots, indexed 0 to 37, and the second constructor reads
     * every one, so this count must stay one above the highest slot the casts below read.
     */
    public ViewCheckerboard2Binding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    public ViewCheckerboard2Binding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The superclass takes its views by position and 31 of the 37 are AppCompatImageView, so
        // order alone decides which slot lands in which inherited field. Slots 1 to 26 fill the
        // first 26 arguments in the order 1, 2, 11 to 20, 3, 21 to 26, 4 to 10, and slots 27 to 37
        // follow.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[14],
                (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[17],
                (AppCompatImageView) bindings[18],
                (AppCompatImageView) bindings[19],
                (AppCompatImageView) bindings[20],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[21],
                (AppCompatImageView) bindings[22],
                (AppCompatImageView) bindings[23],
                (AppCompatImageView) bindings[24],
                (AppCompatImageView) bindings[25],
                (AppCompatImageView) bindings[26],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[28],
                (GifImageView) bindings[31],
                (AppCompatImageView) bindings[30],
                (DiceResultImageView) bindings[32],
                (AppCompatImageView) bindings[29],
                (AppCompatTextView) bindings[35],
                (Space) bindings[27],
                (AppCompatTextView) bindings[34],
                (AppCompatTextView) bindings[33],
                (AppCompatImageView) bindings[36],
                (AppCompatImageView) bindings[37]);
        // The cells and then the root get a null tag, so none keeps a tag after construction; the
        // name order used here, cell0, cell1, cell10 and so on, has no effect on the result.
        this.cell0.setTag(null);
        this.cell1.setTag(null);
        this.cell10.setTag(null);
        this.cell11.setTag(null);
        this.cell12.setTag(null);
        this.cell13.setTag(null);
        this.cell14.setTag(null);
        this.cell15.setTag(null);
        this.cell16.setTag(null);
        this.cell17.setTag(null);
        this.cell18.setTag(null);
        this.cell19.setTag(null);
        this.cell2.setTag(null);
        this.cell20.setTag(null);
        this.cell21.setTag(null);
        this.cell22.setTag(null);
        this.cell23.setTag(null);
        this.cell24.setTag(null);
        this.cell25.setTag(null);
        this.cell3.setTag(null);
        this.cell4.setTag(null);
        this.cell5.setTag(null);
        this.cell6.setTag(null);
        this.cell7.setTag(null);
        this.cell8.setTag(null);
        this.cell9.setTag(null);
        // The cast requires the inflated root in slot 0 to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Comes after every field assignment, and invalidateAll comes last, so the first rebind it
        // requests finds every view field set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLevel(DiceCurrentLevelModel level) {
        this.level = level;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Observers learn of the change under property id 21 before the rebind is requested; the
        // flag is already set by then, so any pass that starts meanwhile covers this level.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setMarks(List<Boolean> marks) {
        this.marks = marks;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Reads and zeroes dirtyFlags inside one synchronized block, so a setter that runs after
        // the block finds 0, sets its own bit and leaves a pending pass rather than having its bit
        // wiped by this one.
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // level and marks are read once into locals after the flags are taken, so every cell in
        // this pass sees the same pair.
        List<Boolean> marks = this.marks;
        DiceCurrentLevelModel level = this.level;
        // bit 1 = marks, bit 2 = level; backgrounds depend on the level only
        boolean hasPropIcon = (localDirtyFlags & 7L) != 0L;

        // All 52 drawables start as null, so when level is null every background and image applied
        // below is null and each cell is cleared rather than kept.
        Drawable bg0 = null;
        Drawable bg1 = null;
        Drawable bg2 = null;
        Drawable bg3 = null;
        Drawable bg4 = null;
        Drawable bg5 = null;
        Drawable bg6 = null;
        Drawable bg7 = null;
        Drawable bg8 = null;
        Drawable bg9 = null;
        Drawable bg10 = null;
        Drawable bg11 = null;
        Drawable bg12 = null;
        Drawable bg13 = null;
        Drawable bg14 = null;
        Drawable bg15 = null;
        Drawable bg16 = null;
        Drawable bg17 = null;
        Drawable bg18 = null;
        Drawable bg19 = null;
        Drawable bg20 = null;
        Drawable bg21 = null;
        Drawable bg22 = null;
        Drawable bg23 = null;
        Drawable bg24 = null;
        Drawable bg25 = null;
        Drawable icon0 = null;
        Drawable icon1 = null;
        Drawable icon2 = null;
        Drawable icon3 = null;
        Drawable icon4 = null;
        Drawable icon5 = null;
        Drawable icon6 = null;
        Drawable icon7 = null;
        Drawable icon8 = null;
        Drawable icon9 = null;
        Drawable icon10 = null;
        Drawable icon11 = null;
        Drawable icon12 = null;
        Drawable icon13 = null;
        Drawable icon14 = null;
        Drawable icon15 = null;
        Drawable icon16 = null;
        Drawable icon17 = null;
        Drawable icon18 = null;
        Drawable icon19 = null;
        Drawable icon20 = null;
        Drawable icon21 = null;
        Drawable icon22 = null;
        Drawable icon23 = null;
        Drawable icon24 = null;
        Drawable icon25 = null;

        if (hasPropIcon) {
            // Backgrounds need bit 2 or 4 and a non-null level. Each index 0 to 25 is requested
            // once; the call order differs from index order, and bgN always ends up on cellN
            // below.
            if ((localDirtyFlags & 6L) != 0L && level != null) {
                bg18 = level.getPropBg(18);
                bg8 = level.getPropBg(8);
                bg6 = level.getPropBg(6);
                bg16 = level.getPropBg(16);
                bg4 = level.getPropBg(4);
                bg13 = level.getPropBg(13);
                bg22 = level.getPropBg(22);
                bg11 = level.getPropBg(11);
                bg2 = level.getPropBg(2);
                bg24 = level.getPropBg(24);
                bg19 = level.getPropBg(19);
                bg10 = level.getPropBg(10);
                bg0 = level.getPropBg(0);
                bg17 = level.getPropBg(17);
                bg9 = level.getPropBg(9);
                bg7 = level.getPropBg(7);
                bg15 = level.getPropBg(15);
                bg20 = level.getPropBg(20);
                bg3 = level.getPropBg(3);
                bg14 = level.getPropBg(14);
                bg21 = level.getPropBg(21);
                bg23 = level.getPropBg(23);
                bg5 = level.getPropBg(5);
                bg1 = level.getPropBg(1);
                bg25 = level.getPropBg(25);
                bg12 = level.getPropBg(12);
            }
            // Images are fetched for any dirty bit when level is non-null, each index 0 to 25
            // once, with marks passed as read, possibly null; a marks-only change therefore still
            // goes through level.getPropIcon.
            if (level != null) {
                icon18 = level.getPropIcon(18, marks);
                icon12 = level.getPropIcon(12, marks);
                icon15 = level.getPropIcon(15, marks);
                icon9 = level.getPropIcon(9, marks);
                icon23 = level.getPropIcon(23, marks);
                icon3 = level.getPropIcon(3, marks);
                icon0 = level.getPropIcon(0, marks);
                icon6 = level.getPropIcon(6, marks);
                icon20 = level.getPropIcon(20, marks);
                icon7 = level.getPropIcon(7, marks);
                icon4 = level.getPropIcon(4, marks);
                icon1 = level.getPropIcon(1, marks);
                icon21 = level.getPropIcon(21, marks);
                icon24 = level.getPropIcon(24, marks);
                icon25 = level.getPropIcon(25, marks);
                icon2 = level.getPropIcon(2, marks);
                icon5 = level.getPropIcon(5, marks);
                icon8 = level.getPropIcon(8, marks);
                icon22 = level.getPropIcon(22, marks);
                icon11 = level.getPropIcon(11, marks);
                icon14 = level.getPropIcon(14, marks);
                icon17 = level.getPropIcon(17, marks);
                icon13 = level.getPropIcon(13, marks);
                icon16 = level.getPropIcon(16, marks);
                icon19 = level.getPropIcon(19, marks);
                icon10 = level.getPropIcon(10, marks);
            }
        }

        // Applies backgrounds under the same 6 mask as the fetch, so a pass caused by setMarks
        // alone leaves every background as it was, while a level pass with a null level sets all
        // 26 to null.
        if ((localDirtyFlags & 6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell0, bg0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell1, bg1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell10, bg10);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell11, bg11);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell12, bg12);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell13, bg13);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell14, bg14);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell15, bg15);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell16, bg16);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell17, bg17);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell18, bg18);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell19, bg19);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell2, bg2);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell20, bg20);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell21, bg21);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell22, bg22);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell23, bg23);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell24, bg24);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell25, bg25);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell3, bg3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell4, bg4);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell5, bg5);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell6, bg6);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell7, bg7);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell8, bg8);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cell9, bg9);
        }
        // Applies images for any dirty bit. Background and image drawable are separate ImageView
        // properties, so setting one never replaces the other on the same cell.
        if (hasPropIcon) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell0, icon0);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell1, icon1);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell10, icon10);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell11, icon11);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell12, icon12);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell13, icon13);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell14, icon14);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell15, icon15);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell16, icon16);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell17, icon17);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell18, icon18);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell19, icon19);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell2, icon2);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell20, icon20);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell21, icon21);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell22, icon22);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell23, icon23);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell24, icon24);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell25, icon25);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell3, icon3);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell4, icon4);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell5, icon5);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell6, icon6);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell7, icon7);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell8, icon8);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cell9, icon9);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bits 1 and 2 are dropped, but bit 4 passes both the 7 and 6
            // masks in executeBindings(), so everything is rebuilt anyway.
            this.dirtyFlags = 4L;
        }
        // Called outside the lock, as in both setters, once dirtyFlags already holds 4.
        requestRebind();
    }
}
