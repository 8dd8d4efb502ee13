/*
 * Binds the smash-egg dialog. Each of the eight setters stores one value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings() later takes and clears those bits under the
 * lock, recomputes only the dirty groups and writes the results to the views in one pass. The
 * values cover three egg images and reward labels from two lists, cash and token text from the
 * login info, a hint string, the bonus and auto-play rows, and which eggs accept taps. The
 * constructor maps the views and ends with invalidateAll(), so the first pass writes every bound
 * view.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.stats.format.NumberFormatter;

import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.NodelInfo;

import games.money.free.rewards.lucky.dice.R;

import java.util.List;

/**
 * executeBindings() recomputes only what the dirty bits ask for. Setter bits are 0x1 setBallStates, 0x2
 * setSpinning, 0x4 setExpanded, 0x8 setLoginInfo, 0x10 setAutoPlay, 0x20 setShown, 0x40
 * setNodelList and 0x80 setCurrentNodel. invalidateAll() sets 0x100, which is part of every mask executeBindings() tests.
 */
public class DialogSmashEggBinding extends SmashEggBinding  {

    /**
     * Null because the layout includes no other layouts; the anim view in slot 15 is bound by hand
     * in the constructor instead.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expressions to slots 15 through 25 of the 26-entry array
     * that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_anim, 15);
        sViewsWithIds.put(R.id.container_content, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.iv_light, 18);
        sViewsWithIds.put(R.id.iv_hammer, 19);
        sViewsWithIds.put(R.id.tv_free, 20);
        sViewsWithIds.put(R.id.guideline_top, 21);
        sViewsWithIds.put(R.id.iv_sandwich, 22);
        sViewsWithIds.put(R.id.tv_append_cash, 23);
        sViewsWithIds.put(R.id.tv_append_token, 24);
        sViewsWithIds.put(R.id.bannerContainer, 25);
    }
    
    /**
     * The layout's root view, taken from slot 0.
     */
    public final ConstraintLayout rootLayout2;
    
    /**
     * Every bit is set until the constructor runs invalidateAll(), so a hasPendingBindings() call
     * before then answers true.
     */
    public long mDirtyFlags = -1L;
    
    public DialogSmashEggBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills 26 slots: slots 0 to 14 are the
        // views with binding expressions, found by their binding tags, and slots 15 to 25 are
        // placed by id through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the base constructor expects; if the anim view is absent
     * from the layout, the base gets null for it.
     */
    public DialogSmashEggBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no value is observed for changes, so updates reach this
        // binding only through the setters.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[25]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[9]
            , (Guideline) bindings[21]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[18]
            , (Space) bindings[22]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[11]
            , bindings[15] != null ? AnimViewBinding.bind((View) bindings[15]) : null
            );
        // The views are already held in fields, so the binding tags left on them at inflation are
        // cleared.
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.firstEgg.setTag(null);
        this.secondEgg.setTag(null);
        this.thirdEgg.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.tvCash.setTag(null);
        this.hintText.setTag(null);
        this.firstValue.setTag(null);
        this.secondValue.setTag(null);
        this.thirdValue.setTag(null);
        this.bonusView.setTag(null);
        this.currentNodelValue.setTag(null);
        this.tvToken.setTag(null);
        this.currentNodelRow.setTag(null);

        // Tags root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // invalidate target to check change
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing loses no setter bit, because 0x100 alone makes every group
        // recompute.
        synchronized(this) {
                // Replaces the starting -1 with 0x100 alone. Because 0x100 is in every mask executeBindings()
                // tests, the next pass rewrites all bound views.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings() for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores into shown under bit 0x2. shown feeds the hint, the action button, egg enabling, the
     * bonus row and the auto-play row.
     */
    @Override
    public void setShowSpin(@Nullable boolean Spinning) {
        this.shown = Spinning;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stores into autoPlay under bit 0x10, which only the auto-play visibility group, mask 0x112,
     * reads.
     */
    @Override
    public void setShowEgg(@Nullable boolean AutoPlay) {
        this.autoPlay = AutoPlay;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x8 feeds only the cash and token text, mask 0x108.
     */
    @Override
    public void setLoginInfo(@Nullable LoginInfo LoginInfo) {
        this.loginInfo = LoginInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Stores into spinning under bit 0x20. spinning feeds the hint text, the bonus row and egg
     * enabling.
     */
    @Override
    public void setVideoLoaded(@Nullable boolean Shown) {
        this.spinning = Shown;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Stores into bonusActive under bit 0x4. bonusActive decides only whether bonusView is
     * enabled.
     */
    @Override
    public void setShowNoThanks(@Nullable boolean Expanded) {
        this.bonusActive = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x80 drives the current nodel's icon and text, mask 0x180.
     */
    @Override
    public void setCurrentNodel(@Nullable com.symero.spi.model.NodelInfo CurrentNodel) {
        this.currentNodel = CurrentNodel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * A non-null list must hold at least three entries, because executeBindings() reads indexes 0,
     * 1 and 2.
     */
    @Override
    public void setNodelList(@Nullable java.util.List<com.symero.spi.model.NodelInfo> NodelList) {
        this.nodelList = NodelList;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Stores into ballStates under bit 0x1. A non-null list needs at least three entries for the
     * same reason as setNodelList, and a null element counts as a closed egg.
     */
    @Override
    public void setRewardOpen(@Nullable java.util.List<java.lang.Boolean> BallStates) {
        this.ballStates = BallStates;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock. A setter that runs during this pass then
        // marks the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so that every group in this pass works from the same values.
        List<Boolean> ballStates = this.ballStates;
        boolean shown = this.shown;
        boolean bonusActive = this.bonusActive;
        LoginInfo loginInfo = this.loginInfo;
        boolean autoPlay = this.autoPlay;
        boolean spinning = this.spinning;
        List<NodelInfo> nodelList = this.nodelList;
        NodelInfo currentNodel = this.currentNodel;

        // Mask 0x101 is ballStates plus invalidateAll(). Example: ballStates [true, false, null]
        // gives an open first egg with its value label VISIBLE, and closed second and third eggs
        // with labels GONE, because safeUnbox turns null into false.
        long ballStatesDirty = dirtyFlags & 0x101L;
        boolean firstOpen;
        Boolean ballStatesGet1;
        Boolean ballStatesGet0;
        Boolean ballStatesGet2;
        Drawable thirdEggDrawable;
        int thirdValueVisibility;
        Drawable secondEggDrawable;
        int firstValueVisibility;
        Drawable firstEggDrawable;
        int secondValueVisibility;
        boolean thirdOpen;
        boolean secondOpen;
        if (ballStatesDirty != 0) {
            if (ballStates != null) {
                ballStatesGet2 = ballStates.get(2);
                ballStatesGet0 = ballStates.get(0);
                ballStatesGet1 = ballStates.get(1);
            } else {
                ballStatesGet2 = null;
                ballStatesGet0 = null;
                ballStatesGet1 = null;
            }
            thirdOpen = ViewDataBinding.safeUnbox(ballStatesGet2);
            firstOpen = ViewDataBinding.safeUnbox(ballStatesGet0);
            secondOpen = ViewDataBinding.safeUnbox(ballStatesGet1);
            // The bits OR-ed in this block only record each egg's state; none of them changes a
            // value that is written later.
            if (ballStatesDirty != 0) {
                if (thirdOpen) {
                    dirtyFlags |= 0x1000L | 0x400000000L;
                } else {
                    dirtyFlags |= 0x800L | 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x101L) != 0) {
                if (firstOpen) {
                    dirtyFlags |= 0x10000000L | 0x4000000000L;
                } else {
                    dirtyFlags |= 0x8000000L | 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x101L) != 0) {
                if (secondOpen) {
                    dirtyFlags |= 0x10000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x800000L;
                }
            }
            // The open or closed image is resolved against each egg view's own context.
            Context context = this.thirdEgg.getContext();
            thirdEggDrawable = thirdOpen ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.img_egg_open)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.img_egg_closed);
            thirdValueVisibility = thirdOpen ? View.VISIBLE : View.GONE;
            firstValueVisibility = firstOpen ? View.VISIBLE : View.GONE;
            firstEggDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstEgg.getContext(),
                    !firstOpen ? R.drawable.img_egg_closed : R.drawable.img_egg_open);
            secondValueVisibility = secondOpen ? View.VISIBLE : View.GONE;
            secondEggDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondEgg.getContext(),
                    secondOpen ? R.drawable.img_egg_open : R.drawable.img_egg_closed);
        } else {
            secondEggDrawable = null;
            firstEggDrawable = null;
            thirdEggDrawable = null;
            ballStatesGet2 = null;
            ballStatesGet0 = null;
            ballStatesGet1 = null;
            thirdValueVisibility = 0;
            firstValueVisibility = 0;
            thirdOpen = false;
            secondValueVisibility = 0;
            firstOpen = false;
            secondOpen = false;
        }

        int hintVisibility;
        boolean notShown;
        // Mask 0x136 covers bit 0x2 and also bits 0x4, 0x10 and 0x20, whose groups combine their
        // own value with shown.
        if ((dirtyFlags & 0x136L) != 0) {
            if ((dirtyFlags & 0x112L) != 0) {
                if (shown) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x102L) != 0) {
                dirtyFlags |= shown ? 0x100000000000L : 0x80000000000L;
            }
            // notShown is read by the action button, under 0x102, and by the bonus row, under
            // 0x126. Both masks fall inside 0x126, so it is computed whenever either needs it.
            long notShownDirty = dirtyFlags & 0x126L;
            if (notShownDirty != 0) {
                notShown = !shown;
                if (notShownDirty != 0) {
                    dirtyFlags |= notShown ? 0x40000L : 0x20000L;
                }
            } else {
                notShown = false;
            }
            if ((dirtyFlags & 0x102L) != 0) {
                // Example: shown true hides the hint with GONE, and false makes it VISIBLE.
                hintVisibility = shown ? View.GONE : View.VISIBLE;
            } else {
                hintVisibility = 0;
            }
        } else {
            hintVisibility = 0;
            notShown = false;
        }

        String cashString;
        String tokenString;
        // A null loginInfo formats both cash and token from 0.
        if ((dirtyFlags & 0x108L) != 0) {
            long cash;
            long token;
            if (loginInfo != null) {
                cash = loginInfo.getCash();
                token = loginInfo.getToken();
            } else {
                token = 0L;
                cash = 0L;
            }
            NumberFormatter formatter = NumberFormatter.INSTANCE;
            cashString = formatter.formatCashNoUnit(cash);
            tokenString = formatter.formatToken(token);
        } else {
            tokenString = null;
            cashString = null;
        }

        // Mask 0x123 holds the spinning bit plus the shown and ballStates bits, because egg
        // enabling combines all three.
        long spinningDirty = dirtyFlags & 0x123L;
        String hint;
        if (spinningDirty != 0) {
            if (spinningDirty != 0) {
                // When spinning is false, this step sets 0x2000, 0x8000000000 and 0x2000000000000.
                // Later in the pass these bits make the code reread the egg states from
                // ballStates, even when only 0x2 or 0x20 is dirty.
                if (spinning) {
                    dirtyFlags |= 0x4000L | 0x10000000000L | 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x8000000000L | 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                dirtyFlags |= spinning ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x120L) != 0) {
                // Example: spinning true selects the watch-ad string, and false selects the
                // pick-egg string.
                hint = this.hintText.getResources()
                        .getString(spinning ? R.string.watch_ad_to_smash_egg : R.string.pick_egg_desc);
            } else {
                hint = null;
            }
        } else {
            hint = null;
        }

        Drawable thirdValueDrawable;
        Drawable secondValueDrawable;
        String thirdValueText;
        int secondValueColor;
        int thirdValueColor;
        String secondValueText;
        int firstValueColor;
        String firstValueText;
        Drawable firstValueDrawable;
        // Each list entry fills one value label's start icon, abbreviated text and text color. A
        // null list or a null entry leaves the text and icon null and the color 0, which is fully
        // transparent.
        if ((dirtyFlags & 0x140L) != 0) {
            NodelInfo secondNodel;
            NodelInfo firstNodel;
            NodelInfo thirdNodel;
            if (nodelList != null) {
                secondNodel = nodelList.get(1);
                firstNodel = nodelList.get(0);
                thirdNodel = nodelList.get(2);
            } else {
                thirdNodel = null;
                secondNodel = null;
                firstNodel = null;
            }
            if (secondNodel != null) {
                secondValueColor = secondNodel.getDoubleTextColor();
                secondValueDrawable = secondNodel.getDrawable();
                secondValueText = secondNodel.getAbbrValueString();
            } else {
                secondValueText = null;
                secondValueDrawable = null;
                secondValueColor = 0;
            }
            if (firstNodel != null) {
                firstValueDrawable = firstNodel.getDrawable();
                firstValueColor = firstNodel.getDoubleTextColor();
                firstValueText = firstNodel.getAbbrValueString();
            } else {
                firstValueText = null;
                firstValueDrawable = null;
                firstValueColor = 0;
            }
            if (thirdNodel != null) {
                thirdValueDrawable = thirdNodel.getDrawable();
                thirdValueColor = thirdNodel.getDoubleTextColor();
                thirdValueText = thirdNodel.getAbbrValueString();
            } else {
                thirdValueDrawable = null;
                thirdValueText = null;
                thirdValueColor = 0;
            }
        } else {
            firstValueText = null;
            firstValueDrawable = null;
            thirdValueText = null;
            secondValueText = null;
            secondValueDrawable = null;
            thirdValueDrawable = null;
            firstValueColor = 0;
            thirdValueColor = 0;
            secondValueColor = 0;
        }

        long currentNodelDirty = dirtyFlags & 0x180L;
        boolean hasCurrentNodel;
        Drawable currentNodelDrawable;
        if (currentNodelDirty != 0) {
            currentNodelDrawable = currentNodel != null ? currentNodel.getDrawable() : null;
            // When a current nodel exists, bit 0x1000000000000 is set; the formatting step below
            // tests that bit.
            hasCurrentNodel = currentNodel != null;
            if (currentNodelDirty != 0) {
                dirtyFlags |= hasCurrentNodel ? 0x1000000000000L : 0x800000000000L;
            }
        } else {
            currentNodelDrawable = null;
            hasCurrentNodel = false;
        }
        String currentNodelString;
        // Formats only when this pass found a current nodel. Example: after setCurrentNodel(null),
        // both the icon and the text are null.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            currentNodelString = NumberFormatter.INSTANCE.formatNodeInfo(currentNodel);
        } else {
            currentNodelString = null;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            if ((dirtyFlags & 0x123L) != 0) {
                if (spinning) {
                    dirtyFlags |= 0x4000L | 0x10000000000L | 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x8000000000L | 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                dirtyFlags |= spinning ? 0x40000000L : 0x20000000L;
            }
        }

        // the bonus row is only shown while the dialog is not shown and the eggs are spinning
        boolean bonusShown;
        int bonusVisibility;
        int rootVisibility;
        // bonusShown is true only when shown is false and spinning is true.
        if ((dirtyFlags & 0x126L) != 0) {
            if (notShown) {
                bonusShown = spinning;
            } else {
                bonusShown = false;
            }
            if ((dirtyFlags & 0x122L) != 0) {
                if (bonusShown) {
                    dirtyFlags |= 0x100000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x80000L | 0x200000L;
                }
            }
            if ((dirtyFlags & 0x126L) != 0) {
                dirtyFlags |= bonusShown ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x122L) != 0) {
                // INVISIBLE keeps the bonus view's space in the layout, while GONE removes
                // rootLayout completely.
                bonusVisibility = bonusShown ? View.VISIBLE : View.INVISIBLE;
                rootVisibility = bonusShown ? View.VISIBLE : View.GONE;
            } else {
                bonusVisibility = 0;
                rootVisibility = 0;
            }
        } else {
            bonusVisibility = 0;
            rootVisibility = 0;
            bonusShown = false;
        }
        // Outside mask 0x180, or with no current nodel, the text stays null; the write below is
        // gated by the same mask.
        String currentNodelText = (dirtyFlags & 0x180L) != 0 && hasCurrentNodel ? currentNodelString : null;

        // Runs when 0x123 was dirty and spinning is false. If ballStates was not dirty in this
        // pass, the open states are still false from the earlier else branch, so they are reread
        // from the list here. The ballStatesGet values are null in that case, so a null list again
        // means every egg is closed.
        if ((dirtyFlags & 0x2008000002000L) != 0) {
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                thirdOpen = ViewDataBinding.safeUnbox(ballStates != null ? ballStates.get(2) : ballStatesGet2);
                if ((dirtyFlags & 0x101L) != 0) {
                    if (thirdOpen) {
                        dirtyFlags |= 0x1000L | 0x400000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x200000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x8000000000L) != 0) {
                firstOpen = ViewDataBinding.safeUnbox(ballStates != null ? ballStates.get(0) : ballStatesGet0);
                if ((dirtyFlags & 0x101L) != 0) {
                    if (firstOpen) {
                        dirtyFlags |= 0x10000000L | 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x8000000L | 0x2000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                secondOpen = ViewDataBinding.safeUnbox(ballStates != null ? ballStates.get(1) : ballStatesGet1);
                if ((dirtyFlags & 0x101L) != 0) {
                    if (secondOpen) {
                        dirtyFlags |= 0x10000L | 0x1000000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x800000L;
                    }
                }
            }
        }

        // A true spinning makes all three eggs count as open, so every egg is disabled while
        // spinning holds.
        long eggsDirty = dirtyFlags & 0x123L;
        if (eggsDirty != 0) {
            if (spinning) {
                secondOpen = true;
            }
            if (spinning) {
                firstOpen = true;
            }
            if (spinning) {
                thirdOpen = true;
            }
            if (eggsDirty != 0) {
                dirtyFlags |= secondOpen ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x123L) != 0) {
                dirtyFlags |= firstOpen ? 0x40000000000L : 0x20000000000L;
            }
            if ((dirtyFlags & 0x123L) != 0) {
                dirtyFlags |= thirdOpen ? 0x400000000000L : 0x200000000000L;
            }
        } else {
            secondOpen = false;
            thirdOpen = false;
            firstOpen = false;
        }
        boolean bonusEnabled = (dirtyFlags & 0x126L) != 0 && bonusShown ? bonusActive : false;
        if ((dirtyFlags & 0x220000000200L) != 0) {
            if ((dirtyFlags & 0x112L) != 0) {
                if (shown) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x102L) != 0) {
                dirtyFlags |= shown ? 0x100000000000L : 0x80000000000L;
            }
        }

        // an egg can be picked only while it is closed, nothing spins and the dialog is not shown
        boolean secondEggEnabled;
        boolean firstEggEnabled;
        boolean thirdEggEnabled;
        // Example: shown false, spinning false and ballStates [false, true, false] enable the
        // first and third eggs and disable the second.
        if ((dirtyFlags & 0x123L) != 0) {
            secondEggEnabled = !(secondOpen || shown);
            firstEggEnabled = !(firstOpen || shown);
            thirdEggEnabled = !(thirdOpen || shown);
        } else {
            secondEggEnabled = false;
            firstEggEnabled = false;
            thirdEggEnabled = false;
        }

        long autoPlayDirty = dirtyFlags & 0x112L;
        int autoPlayVisibility;
        if (autoPlayDirty != 0) {
            // Clearing the local autoPlay leaves the field unchanged. The result is VISIBLE only
            // when both shown and autoPlay are true.
            if (!shown) {
                autoPlay = false;
            }
            if (autoPlayDirty != 0) {
                dirtyFlags |= autoPlay ? 0x1000000000L : 0x800000000L;
            }
            autoPlayVisibility = autoPlay ? View.VISIBLE : View.GONE;
        } else {
            autoPlayVisibility = 0;
        }

        // Each write is gated by the same mask that computed its value, so the 0 fallbacks (equal
        // to View.VISIBLE) and the null fallbacks are never written.
        if ((dirtyFlags & 0x122L) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
            this.bonusView.setVisibility(bonusVisibility);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // The action button accepts taps only while shown is false.
            this.actionButton.setEnabled(notShown);
            this.hintText.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.firstEgg, firstEggDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.secondEgg, secondEggDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thirdEgg, thirdEggDrawable);
            this.firstValue.setVisibility(firstValueVisibility);
            this.secondValue.setVisibility(secondValueVisibility);
            this.thirdValue.setVisibility(thirdValueVisibility);
        }
        if ((dirtyFlags & 0x123L) != 0) {
            this.firstEgg.setEnabled(firstEggEnabled);
            this.secondEgg.setEnabled(secondEggEnabled);
            this.thirdEgg.setEnabled(thirdEggEnabled);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCash, cashString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToken, tokenString);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hint);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.firstValue, firstValueDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstValue, firstValueText);
            this.firstValue.setTextColor(firstValueColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.secondValue, secondValueDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondValue, secondValueText);
            this.secondValue.setTextColor(secondValueColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.thirdValue, thirdValueDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdValue, thirdValueText);
            this.thirdValue.setTextColor(thirdValueColor);
        }
        if ((dirtyFlags & 0x126L) != 0) {
            // Example: shown false, spinning true and bonusActive true make the bonus row visible
            // and enabled.
            this.bonusView.setEnabled(bonusEnabled);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.currentNodelValue, currentNodelDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentNodelValue, currentNodelText);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // The auto-play visibility applies to both the current nodel value and its row.
            this.currentNodelValue.setVisibility(autoPlayVisibility);
            this.currentNodelRow.setVisibility(autoPlayVisibility);
        }
    }
}
