/*
 * Holds the board's views as final fields that the constructor sets once: the 26 cells, the dice
 * views, and the countdown, progress, music and sound views. It also holds the bound values that a
 * concrete binding fills in. Subclasses supply setLevel and setMarks.
 * FragmentCasinoDiceBindingImpl calls these during its own pass with the screen's level and marks,
 * and then runs this binding's pending work. The base class draws nothing itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.casino.dice.DiceResultImageView;

import com.symero.spi.model.DiceCurrentLevelModel;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Base binding for the dice board of view_checkerboard_2: 26 cells, the dice views and the throw
 * button. The cells come in the order of their names (cell0, cell1, cell10 ... cell9).
 */
public abstract class ViewCheckerboardBinding extends ViewDataBinding {

    public final AppCompatImageView cell0;
    public final AppCompatImageView cell1;
    public final AppCompatImageView cell10;
    public final AppCompatImageView cell11;
    public final AppCompatImageView cell12;
    public final AppCompatImageView cell13;
    public final AppCompatImageView cell14;
    public final AppCompatImageView cell15;
    public final AppCompatImageView cell16;
    public final AppCompatImageView cell17;
    public final AppCompatImageView cell18;
    public final AppCompatImageView cell19;
    public final AppCompatImageView cell2;
    public final AppCompatImageView cell20;
    public final AppCompatImageView cell21;
    public final AppCompatImageView cell22;
    public final AppCompatImageView cell23;
    public final AppCompatImageView cell24;
    public final AppCompatImageView cell25;
    public final AppCompatImageView cell3;
    public final AppCompatImageView cell4;
    public final AppCompatImageView cell5;
    public final AppCompatImageView cell6;
    public final AppCompatImageView cell7;
    public final AppCompatImageView cell8;
    public final AppCompatImageView cell9;
    public final AppCompatImageView ivCheckerboardCenter;
    public final GifImageView ivDiceAnim;
    public final AppCompatImageView ivDiceGame;
    public final DiceResultImageView ivDiceResult;
    public final AppCompatImageView ivMark;
    public final AppCompatTextView ivThrow;
    public final Space spaceCheckerboard;
    public final AppCompatTextView tvCountdown;
    public final AppCompatTextView tvProgress;
    public final AppCompatImageView ivMusic;
    public final AppCompatImageView ivSound;

    /**
     * Passed through setLevel whenever the screen's level bit or full refresh is dirty, and it may
     * be null.
     */
    public DiceCurrentLevelModel level;
    /**
     * The list given to the screen's setSmashedList; nothing here limits its length or rules out
     * null.
     */
    public List<Boolean> marks;
    // The dice skin the screen was opened with
    public String coinType;
    public boolean isDiceRod;
    public String highStriker;

    /**
     * Every view parameter is positional and most share the type AppCompatImageView, so swapping
     * two still compiles but puts the wrong view into a field. The argument order has to match the
     * field order above. Example: the cell run goes cell1, cell10, cell11, not cell1, cell2.
     */
    public ViewCheckerboardBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView cell0, AppCompatImageView cell1, AppCompatImageView cell10,
            AppCompatImageView cell11, AppCompatImageView cell12, AppCompatImageView cell13,
            AppCompatImageView cell14, AppCompatImageView cell15, AppCompatImageView cell16,
            AppCompatImageView cell17, AppCompatImageView cell18, AppCompatImageView cell19,
            AppCompatImageView cell2, AppCompatImageView cell20, AppCompatImageView cell21,
            AppCompatImageView cell22, AppCompatImageView cell23, AppCompatImageView cell24,
            AppCompatImageView cell25, AppCompatImageView cell3, AppCompatImageView cell4,
            AppCompatImageView cell5, AppCompatImageView cell6, AppCompatImageView cell7,
            AppCompatImageView cell8, AppCompatImageView cell9,
            AppCompatImageView ivCheckerboardCenter, GifImageView ivDiceAnim,
            AppCompatImageView ivDiceGame, DiceResultImageView ivDiceResult, AppCompatImageView ivMark,
            AppCompatTextView ivThrow, Space spaceCheckerboard, AppCompatTextView tvCountdown,
            AppCompatTextView tvProgress, AppCompatImageView ivMusic, AppCompatImageView ivSound) {
        // localFieldCount is handed to ViewDataBinding, which sizes its tracking of observed
        // fields by it.
        super(bindingComponent, root, localFieldCount);
        this.cell0 = cell0;
        this.cell1 = cell1;
        this.cell10 = cell10;
        this.cell11 = cell11;
        this.cell12 = cell12;
        this.cell13 = cell13;
        this.cell14 = cell14;
        this.cell15 = cell15;
        this.cell16 = cell16;
        this.cell17 = cell17;
        this.cell18 = cell18;
        this.cell19 = cell19;
        this.cell2 = cell2;
        this.cell20 = cell20;
        this.cell21 = cell21;
        this.cell22 = cell22;
        this.cell23 = cell23;
        this.cell24 = cell24;
        this.cell25 = cell25;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cell7 = cell7;
        this.cell8 = cell8;
        this.cell9 = cell9;
        this.ivCheckerboardCenter = ivCheckerboardCenter;
        this.ivDiceAnim = ivDiceAnim;
        this.ivDiceGame = ivDiceGame;
        this.ivDiceResult = ivDiceResult;
        this.ivMark = ivMark;
        this.ivThrow = ivThrow;
        this.spaceCheckerboard = spaceCheckerboard;
        this.tvCountdown = tvCountdown;
        this.tvProgress = tvProgress;
        this.ivMusic = ivMusic;
        this.ivSound = ivSound;
    }

    /**
     * Called with the screen's current level, which may be null.
     */
    public abstract void setLevel(DiceCurrentLevelModel level);

    /**
     * Called with the marks list, which may be null or of any length.
     */
    public abstract void setMarks(List<Boolean> marks);
}
