/*
 * Abstract binding for a ranking list that holds eight views and four bound values (user rank,
 * subtitle, title, footer). The setters are left to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symero.spi.model.UserRank;

public abstract class RankListBinding extends ViewDataBinding {

    public final AppCompatImageView background;
    public final ConstraintLayout container;
    public final RankBinding item;
    public final RecyclerView recyclerView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView scoreView;
    public final AppCompatTextView rankView;
    public final AppCompatTextView tipView;
    public UserRank userRank;
    public String subtitle;
    public String title;
    public String footer;

    /**
     * Arguments are stored by position, not by parameter name. container takes container1, item
     * takes the RankBinding named recyclerView, and recyclerView takes nameView. The four text
     * fields take scoreView, rankView1, nameView1 and recyclerView1 in that order. The container,
     * item and image rankView arguments are not stored.
     */
    public RankListBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , AppCompatImageView background
            , ConstraintLayout container
            , ConstraintLayout container1
            , ConstraintLayout item
            , AppCompatImageView rankView
            , RankBinding recyclerView
            , RecyclerView nameView
            , AppCompatTextView scoreView
            , AppCompatTextView rankView1
            , AppCompatTextView tipView
            , AppCompatTextView nameView1
            , AppCompatTextView recyclerView1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.container = container1;
        this.item = recyclerView;
        this.recyclerView = nameView;
        this.nameView = scoreView;
        this.scoreView = rankView1;
        this.rankView = nameView1;
        this.tipView = recyclerView1;
    }

    /**
     * These setters are abstract, so each subclass decides how a value reaches the views.
     */
    public abstract void setIndexStr(String v);

    public abstract void setUserRank(UserRank v);

    public abstract void setDisplayName(String v);

    public abstract void setAvatar(String v);

    public abstract void setScore(String v);
}
