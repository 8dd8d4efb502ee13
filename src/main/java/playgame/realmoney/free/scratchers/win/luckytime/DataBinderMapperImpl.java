/*
 * Resolves Android data binding objects for this app's layouts. A static table turns each R.layout
 * id into a local id from 1 to 62. getDataBinder(View) looks up that local id, requires the root
 * view to carry a non-null tag, and picks one of two case methods by the block of 50 that the id
 * falls in. There the tag must equal the expected "layout/<name>_0" string before the matching
 * binding class is constructed. An unknown layout yields null, while a known layout with a missing
 * or mismatched tag throws, and the multi-root overload never builds a binding at all.
 */
package playgame.realmoney.free.scratchers.win.luckytime;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import games.money.free.rewards.lucky.dice.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ViewCheckerboard2Binding;
import app.ui.binding.ActivityEditUserInfoBinding;
import app.ui.binding.DialogPropSlotsBindingImpl;
import app.ui.binding.FragmentCasinoRouletteBinding;
import app.ui.binding.DialogDiceDoubleBinding;
import app.ui.binding.ItemGameScratchBinding;
import app.ui.binding.DialogRatingBinding;
import app.ui.binding.FragmentCasinoSlotsBinding;
import app.ui.binding.DialogDiceDrawBinding;
import app.ui.binding.FragmentCasinoSlotsNewBinding;
import app.ui.binding.ViewPropSlotsAnimBinding;
import app.ui.binding.DialogDiceRouletteBinding;
import app.ui.binding.ItemLottoNumberBinding;
import app.ui.binding.ActivityKarmaWebBinding;
import app.ui.binding.DialogSmashEggBinding;
import app.ui.binding.FragmentGameScratchBinding;
import app.ui.binding.ViewScratchDebugBinding;
import app.ui.binding.DialogDiceVideoBinding;
import app.ui.binding.ItemLottoResultNumberBinding;
import app.ui.binding.DialogSpecialRewardBinding;
import app.ui.binding.FragmentHomeBinding;
import app.ui.binding.ViewScratchLabelCardBinding;
import app.ui.binding.ActivityRewardCashBinding;
import app.ui.binding.DialogDiversionBinding;
import app.ui.binding.ItemLottoRevealNumberBinding;
import app.ui.binding.DialogUpdateAppBinding;
import app.ui.binding.FragmentHomeFriendBinding;
import app.ui.binding.ViewScratchLabelHeadBinding;
import app.ui.binding.ActivityRewardDetailBinding;
import app.ui.binding.DialogDoubleBinding;
import app.ui.binding.ItemRankingBinding;
import app.ui.binding.FragmentHomeGameBinding;
import app.ui.binding.ViewToolbarBinding;
import app.ui.binding.ActivityRewardTokenBinding;
import app.ui.binding.DialogDrawCardBinding;
import app.ui.binding.DialogWatchAdPromptBinding;
import app.ui.binding.ItemRankingSelfBinding;
import app.ui.binding.FragmentHomeRankingsBinding;
import app.ui.binding.DialogAdSpinBinding;
import app.ui.binding.DialogFingerGuessingBinding;
import app.ui.binding.ItemRewardDetailBinding;
import app.ui.binding.DialogWelcomeBackBinding;
import app.ui.binding.FragmentHomeSettingBinding;
import app.ui.binding.DialogCheckinBinding;
import app.ui.binding.DialogGameFinishedBinding;
import app.ui.binding.ItemRewardTokenBinding;
import app.ui.binding.FragmentCashAvailableBinding;
import app.ui.binding.FragmentTokensBinding;
import app.ui.binding.DialogCherryRewardBinding;
import app.ui.binding.DialogInvitationCodeSucceedBinding;
import app.ui.binding.ItemTokensBinding;
import app.ui.binding.DialogChestRewardBinding;
import app.ui.binding.FragmentCashDisavailableBinding;
import app.ui.binding.ItemBindFacebookBinding;
import app.ui.binding.ItemWinnerBinding;
import app.ui.binding.DialogCloverRewardBinding;
import app.ui.binding.FragmentCashDisavailableNotEnoughBinding;
import app.ui.binding.ItemCheckinBinding;
import app.ui.binding.ViewCashHeadBinding;
import app.ui.binding.DialogDeleteBinding;
import app.ui.binding.FragmentCasinoDiceBindingImpl;
import app.ui.binding.ItemDiversionBinding;

/**
 * Maps layout resource ids to binding objects; dependent mappers come from collectDependencies(), bindings for
 * single tagged roots from getDataBinder(View), and getDataBinder(View[]) covers the multi-root case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids, values are local ids 1 to 62. The local ids must stay in step with
     * the case labels of both createBinding methods and with the block split in getDataBinder(View).
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(62);

    static {
        // SparseIntArray.get returns 0 for a missing key, so no layout may be given 0 here; getDataBinder(View)
        // and getDataBinder(View[]) treat 0 as an unknown layout.
        layoutIds.put(R.layout.activity_edit_user_info, 1);
        // Local ids rise by one per put, in the alphabetical order of the layout names, so no two
        // layouts share an id; SparseIntArray.put replaces an existing mapping, so repeating a key
        // would silently overwrite the earlier id.
        layoutIds.put(R.layout.activity_karma_web, 2);
        layoutIds.put(R.layout.activity_reward_cash, 3);
        layoutIds.put(R.layout.activity_reward_detail, 4);
        layoutIds.put(R.layout.activity_reward_token, 5);
        // dialog_ad_spin opens the dialog_* run at 6; grouping by prefix comes only from the
        // alphabetical order and plays no part in lookup, which depends solely on the numeric
        // value stored.
        layoutIds.put(R.layout.dialog_ad_spin, 6);
        layoutIds.put(R.layout.dialog_checkin, 7);
        layoutIds.put(R.layout.dialog_cherry_reward, 8);
        layoutIds.put(R.layout.dialog_chest_reward, 9);
        layoutIds.put(R.layout.dialog_clover_reward, 10);
        layoutIds.put(R.layout.dialog_delete, 11);
        layoutIds.put(R.layout.dialog_dice_double, 12);
        layoutIds.put(R.layout.dialog_dice_draw, 13);
        layoutIds.put(R.layout.dialog_dice_roulette, 14);
        layoutIds.put(R.layout.dialog_dice_video, 15);
        layoutIds.put(R.layout.dialog_diversion, 16);
        layoutIds.put(R.layout.dialog_double, 17);
        layoutIds.put(R.layout.dialog_draw_card, 18);
        layoutIds.put(R.layout.dialog_finger_guessing, 19);
        layoutIds.put(R.layout.dialog_game_finished, 20);
        layoutIds.put(R.layout.dialog_invitation_code_succeed, 21);
        layoutIds.put(R.layout.dialog_prop_slots, 22);
        layoutIds.put(R.layout.dialog_rating, 23);
        layoutIds.put(R.layout.dialog_smash_egg, 24);
        layoutIds.put(R.layout.dialog_special_reward, 25);
        layoutIds.put(R.layout.dialog_update_app, 26);
        layoutIds.put(R.layout.dialog_watch_ad_prompt, 27);
        layoutIds.put(R.layout.dialog_welcome_back, 28);
        // Worked lookup: fragment_cash_available maps to 29, and (29 - 1) / 50 = 0, so
        // getDataBinder(View) sends it to createBindingForIds1To50 and its case 29.
        layoutIds.put(R.layout.fragment_cash_available, 29);
        layoutIds.put(R.layout.fragment_cash_disavailable, 30);
        layoutIds.put(R.layout.fragment_cash_disavailable_not_enough, 31);
        layoutIds.put(R.layout.fragment_casino_dice, 32);
        layoutIds.put(R.layout.fragment_casino_roulette, 33);
        layoutIds.put(R.layout.fragment_casino_slots, 34);
        layoutIds.put(R.layout.fragment_casino_slots_new, 35);
        layoutIds.put(R.layout.fragment_game_scratch, 36);
        layoutIds.put(R.layout.fragment_home, 37);
        // fragment_home_friend at 38 sits in block 0 like every id up to 50, so all fragment_*
        // layouts resolve through createBindingForIds1To50.
        layoutIds.put(R.layout.fragment_home_friend, 38);
        layoutIds.put(R.layout.fragment_home_game, 39);
        layoutIds.put(R.layout.fragment_home_rankings, 40);
        layoutIds.put(R.layout.fragment_home_setting, 41);
        layoutIds.put(R.layout.fragment_tokens, 42);
        layoutIds.put(R.layout.item_bind_facebook, 43);
        layoutIds.put(R.layout.item_checkin, 44);
        layoutIds.put(R.layout.item_diversion, 45);
        layoutIds.put(R.layout.item_game_scratch, 46);
        layoutIds.put(R.layout.item_lotto_number, 47);
        layoutIds.put(R.layout.item_lotto_result_number, 48);
        layoutIds.put(R.layout.item_lotto_reveal_number, 49);
        // item_ranking at 50 is the last id of the first block, since (50 - 1) / 50 = 0;
        // item_ranking_self at 51 gives (51 - 1) / 50 = 1 and moves to createBindingForIds51To62.
        layoutIds.put(R.layout.item_ranking, 50);
        layoutIds.put(R.layout.item_ranking_self, 51);
        layoutIds.put(R.layout.item_reward_detail, 52);
        layoutIds.put(R.layout.item_reward_token, 53);
        layoutIds.put(R.layout.item_tokens, 54);
        // item_winner at 55 gives (55 - 1) / 50 = 1 and is handled by case 55 in
        // createBindingForIds51To62.
        layoutIds.put(R.layout.item_winner, 55);
        layoutIds.put(R.layout.view_cash_head, 56);
        layoutIds.put(R.layout.view_checkerboard_2, 57);
        layoutIds.put(R.layout.view_prop_slots_anim, 58);
        layoutIds.put(R.layout.view_scratch_debug, 59);
        layoutIds.put(R.layout.view_scratch_label_card, 60);
        layoutIds.put(R.layout.view_scratch_label_head, 61);
        // Any layout added past 62 needs a matching case, and past 100 a new block in getDataBinder(View), or it
        // returns null for it.
        layoutIds.put(R.layout.view_toolbar, 62);
    }

    /**
     * Returns a list with exactly one entry, a new instance of the data binding library's base
     * adapters mapper, which the runtime can consult for layout ids this table does not map.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // A new list and a new mapper are built on each call, so a caller that changes the
        // returned list does not affect later results.
        return result;
    }

    /**
     * Expects an R.layout id and the root view of that inflated layout. The result is null for
     * layouts outside layoutIds; otherwise it is a new binding built on that view, or an exception
     * when the view's tag is missing or does not match the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates to the local id: R.layout.dialog_rating yields 23, while a layout id never
        // put into the table yields 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Checking this before reading the tag lets an unknown layout return null even when its
        // view has no tag, so the tag exception is raised only for layouts this mapper owns.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag stays typed as Object; each case later compares it with a String literal, so a
        // tag of another type simply fails the match.
        Object tag = view.getTag();
        // Without this check a null tag would still fail every equals call, but it would surface
        // as the per-layout IllegalArgumentException; here it becomes a plain RuntimeException
        // before any block is chosen.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Binding creation is split into blocks of 50 layout ids.
        switch ((localizedLayoutId - 1) / 50) {
            // Block 0 holds local ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
            case 0:
                return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
            // Block 1 holds 51 to 62: (51 - 1) / 50 = 1 and (62 - 1) / 50 = 1; subtracting 1 first
            // keeps id 50 in block 0 instead of pushing it into block 1.
            case 1:
                return createBindingForIds51To62(bindingComponent, view, localizedLayoutId, tag);
            // Any quotient from 2 up lands here and yields null, the same result an unknown layout
            // gets at the first check.
            default:
                return null;
        }
    }

    /**
     * Multi-root variant that never constructs a binding and only inspects views[0]. A null or
     * empty array, an unknown layout, or a tagged first root all give null, while a known layout
     * whose first root has no tag throws. Example: a two-view array for dialog_rating with
     * views[0] untagged throws, and the same array with views[0] tagged returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The checks run left to right and short-circuit, so views.length is read only for a
        // non-null array and views[0] only for a non-empty one; views[0] itself must be non-null
        // once the array has elements.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a mapped layout whose first root view has a null tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Each case compares the tag with the one string tied to that local id and, on a match, builds
     * that layout's binding class on the given component and root view; any other tag throws
     * IllegalArgumentException naming the layout and echoing the tag. The case labels must carry
     * the same numbers as the layoutIds entries, or a layout would be checked against another
     * layout's tag string and fail.
     */
    public final ViewDataBinding createBindingForIds1To50(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 1:
                // equals is called on the literal, not on tag, so the comparison is case-sensitive
                // and works for a tag of any type; only the exact string ending in _0 builds the
                // binding.
                if ("layout/activity_edit_user_info_0".equals(tag)) {
                    return new ActivityEditUserInfoBinding(bindingComponent, view);
                }
                // A known layout with a wrong tag is treated as an error here, unlike an unknown
                // layout, which getDataBinder(View) turns into null.
                throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_karma_web_0".equals(tag)) {
                    return new ActivityKarmaWebBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_karma_web is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_reward_cash_0".equals(tag)) {
                    return new ActivityRewardCashBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_reward_cash is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_reward_detail_0".equals(tag)) {
                    return new ActivityRewardDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_reward_detail is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_reward_token_0".equals(tag)) {
                    return new ActivityRewardTokenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_reward_token is invalid. Received: " + tag);
            // Cases 6 to 28 cover the dialog_* layouts, in the same order as their layoutIds
            // entries.
            case 6:
                if ("layout/dialog_ad_spin_0".equals(tag)) {
                    return new DialogAdSpinBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ad_spin is invalid. Received: " + tag);
            case 7:
                if ("layout/dialog_checkin_0".equals(tag)) {
                    return new DialogCheckinBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_checkin is invalid. Received: " + tag);
            case 8:
                if ("layout/dialog_cherry_reward_0".equals(tag)) {
                    return new DialogCherryRewardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_cherry_reward is invalid. Received: " + tag);
            case 9:
                if ("layout/dialog_chest_reward_0".equals(tag)) {
                    return new DialogChestRewardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chest_reward is invalid. Received: " + tag);
            case 10:
                if ("layout/dialog_clover_reward_0".equals(tag)) {
                    return new DialogCloverRewardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_clover_reward is invalid. Received: " + tag);
            case 11:
                if ("layout/dialog_delete_0".equals(tag)) {
                    return new DialogDeleteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
            case 12:
                // Worked case: layoutIds maps dialog_dice_double to 12, getDataBinder(View)
                // computes (12 - 1) / 50 = 0, and this case then needs the tag
                // "layout/dialog_dice_double_0" before building DialogDiceDoubleBinding.
                if ("layout/dialog_dice_double_0".equals(tag)) {
                    return new DialogDiceDoubleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_dice_double is invalid. Received: " + tag);
            case 13:
                if ("layout/dialog_dice_draw_0".equals(tag)) {
                    return new DialogDiceDrawBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_dice_draw is invalid. Received: " + tag);
            case 14:
                if ("layout/dialog_dice_roulette_0".equals(tag)) {
                    return new DialogDiceRouletteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_dice_roulette is invalid. Received: " + tag);
            case 15:
                if ("layout/dialog_dice_video_0".equals(tag)) {
                    return new DialogDiceVideoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_dice_video is invalid. Received: " + tag);
            case 16:
                if ("layout/dialog_diversion_0".equals(tag)) {
                    return new DialogDiversionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_diversion is invalid. Received: " + tag);
            case 17:
                if ("layout/dialog_double_0".equals(tag)) {
                    return new DialogDoubleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_double is invalid. Received: " + tag);
            case 18:
                if ("layout/dialog_draw_card_0".equals(tag)) {
                    return new DialogDrawCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_draw_card is invalid. Received: " + tag);
            case 19:
                if ("layout/dialog_finger_guessing_0".equals(tag)) {
                    return new DialogFingerGuessingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_finger_guessing is invalid. Received: " + tag);
            case 20:
                if ("layout/dialog_game_finished_0".equals(tag)) {
                    return new DialogGameFinishedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_game_finished is invalid. Received: " + tag);
            case 21:
                if ("layout/dialog_invitation_code_succeed_0".equals(tag)) {
                    return new DialogInvitationCodeSucceedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_invitation_code_succeed is invalid. Received: " + tag);
            case 22:
                if ("layout/dialog_prop_slots_0".equals(tag)) {
                    // This case builds DialogPropSlotsBindingImpl, the implementation of the abstract
                    // DialogPropSlotsBinding.
                    return new DialogPropSlotsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_prop_slots is invalid. Received: " + tag);
            case 23:
                if ("layout/dialog_rating_0".equals(tag)) {
                    return new DialogRatingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
            case 24:
                if ("layout/dialog_smash_egg_0".equals(tag)) {
                    return new DialogSmashEggBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_smash_egg is invalid. Received: " + tag);
            case 25:
                if ("layout/dialog_special_reward_0".equals(tag)) {
                    return new DialogSpecialRewardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_special_reward is invalid. Received: " + tag);
            case 26:
                if ("layout/dialog_update_app_0".equals(tag)) {
                    return new DialogUpdateAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
            case 27:
                if ("layout/dialog_watch_ad_prompt_0".equals(tag)) {
                    return new DialogWatchAdPromptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_watch_ad_prompt is invalid. Received: " + tag);
            case 28:
                if ("layout/dialog_welcome_back_0".equals(tag)) {
                    return new DialogWelcomeBackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_welcome_back is invalid. Received: " + tag);
            // Cases 29 to 42 cover the fragment_* layouts.
            case 29:
                if ("layout/fragment_cash_available_0".equals(tag)) {
                    return new FragmentCashAvailableBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cash_available is invalid. Received: " + tag);
            case 30:
                if ("layout/fragment_cash_disavailable_0".equals(tag)) {
                    return new FragmentCashDisavailableBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cash_disavailable is invalid. Received: " + tag);
            case 31:
                if ("layout/fragment_cash_disavailable_not_enough_0".equals(tag)) {
                    return new FragmentCashDisavailableNotEnoughBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cash_disavailable_not_enough is invalid. Received: " + tag);
            case 32:
                if ("layout/fragment_casino_dice_0".equals(tag)) {
                    // This case builds FragmentCasinoDiceBindingImpl, the implementation of the abstract
                    // FragmentCasinoDiceBinding.
                    return new FragmentCasinoDiceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_casino_dice is invalid. Received: " + tag);
            case 33:
                if ("layout/fragment_casino_roulette_0".equals(tag)) {
                    return new FragmentCasinoRouletteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_casino_roulette is invalid. Received: " + tag);
            case 34:
                if ("layout/fragment_casino_slots_0".equals(tag)) {
                    return new FragmentCasinoSlotsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_casino_slots is invalid. Received: " + tag);
            case 35:
                if ("layout/fragment_casino_slots_new_0".equals(tag)) {
                    return new FragmentCasinoSlotsNewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_casino_slots_new is invalid. Received: " + tag);
            case 36:
                // Each tag string repeats the layout name between "layout/" and "_0"; renaming a
                // layout means changing its layoutIds key, this literal and the message below
                // together.
                if ("layout/fragment_game_scratch_0".equals(tag)) {
                    return new FragmentGameScratchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_game_scratch is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case 38:
                if ("layout/fragment_home_friend_0".equals(tag)) {
                    return new FragmentHomeFriendBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_friend is invalid. Received: " + tag);
            case 39:
                if ("layout/fragment_home_game_0".equals(tag)) {
                    return new FragmentHomeGameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_game is invalid. Received: " + tag);
            case 40:
                if ("layout/fragment_home_rankings_0".equals(tag)) {
                    return new FragmentHomeRankingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_rankings is invalid. Received: " + tag);
            case 41:
                if ("layout/fragment_home_setting_0".equals(tag)) {
                    return new FragmentHomeSettingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_setting is invalid. Received: " + tag);
            case 42:
                if ("layout/fragment_tokens_0".equals(tag)) {
                    return new FragmentTokensBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tokens is invalid. Received: " + tag);
            // Cases 43 to 50 are the item_* layouts that fit in this block; the rest of the item_*
            // run continues at 51 in createBindingForIds51To62.
            case 43:
                if ("layout/item_bind_facebook_0".equals(tag)) {
                    return new ItemBindFacebookBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_bind_facebook is invalid. Received: " + tag);
            case 44:
                if ("layout/item_checkin_0".equals(tag)) {
                    return new ItemCheckinBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_checkin is invalid. Received: " + tag);
            case 45:
                if ("layout/item_diversion_0".equals(tag)) {
                    return new ItemDiversionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_diversion is invalid. Received: " + tag);
            case 46:
                if ("layout/item_game_scratch_0".equals(tag)) {
                    return new ItemGameScratchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_game_scratch is invalid. Received: " + tag);
            case 47:
                if ("layout/item_lotto_number_0".equals(tag)) {
                    return new ItemLottoNumberBinding(bindingComponent, view);
                }
                // The message appends the received tag through string concatenation, so a
                // non-String tag shows its toString() value.
                throw new IllegalArgumentException("The tag for item_lotto_number is invalid. Received: " + tag);
            case 48:
                if ("layout/item_lotto_result_number_0".equals(tag)) {
                    return new ItemLottoResultNumberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_lotto_result_number is invalid. Received: " + tag);
            case 49:
                if ("layout/item_lotto_reveal_number_0".equals(tag)) {
                    return new ItemLottoRevealNumberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_lotto_reveal_number is invalid. Received: " + tag);
            // Case 50 is the highest id routed here; moving the block split in getDataBinder(View)
            // without moving cases would leave ids unmatched, and they would come back as null.
            case 50:
                if ("layout/item_ranking_0".equals(tag)) {
                    return new ItemRankingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
            default:
                // Returns null for local ids outside 1 to 50, which the block split in getDataBinder(View) never
                // sends here.
                return null;
        }
    }

    /**
     * Handles local ids 51 to 62, the second block chosen in getDataBinder(View); the tag rules match
     * createBindingForIds1To50.
     */
    public final ViewDataBinding createBindingForIds51To62(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // The switch is on the local id again, not the layout id, so these labels must equal the
        // values put for item_ranking_self through view_toolbar in layoutIds.
        switch (localizedLayoutId) {
            // Worked case: item_ranking_self is stored as 51, (51 - 1) / 50 = 1 routes it here,
            // and its tag must read "layout/item_ranking_self_0".
            case 51:
                if ("layout/item_ranking_self_0".equals(tag)) {
                    return new ItemRankingSelfBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking_self is invalid. Received: " + tag);
            case 52:
                if ("layout/item_reward_detail_0".equals(tag)) {
                    return new ItemRewardDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_reward_detail is invalid. Received: " + tag);
            case 53:
                if ("layout/item_reward_token_0".equals(tag)) {
                    return new ItemRewardTokenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_reward_token is invalid. Received: " + tag);
            case 54:
                if ("layout/item_tokens_0".equals(tag)) {
                    return new ItemTokensBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_tokens is invalid. Received: " + tag);
            case 55:
                if ("layout/item_winner_0".equals(tag)) {
                    return new ItemWinnerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_winner is invalid. Received: " + tag);
            // Cases 56 to 62 cover the view_* layouts, the last run in the table.
            case 56:
                if ("layout/view_cash_head_0".equals(tag)) {
                    return new ViewCashHeadBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_cash_head is invalid. Received: " + tag);
            case 57:
                if ("layout/view_checkerboard_2_0".equals(tag)) {
                    return new ViewCheckerboard2Binding(bindingComponent, view);
                }
                // A view_checkerboard_2 root tagged for any other layout fails here instead of
                // being bound with the wrong class.
                throw new IllegalArgumentException("The tag for view_checkerboard_2 is invalid. Received: " + tag);
            case 58:
                if ("layout/view_prop_slots_anim_0".equals(tag)) {
                    return new ViewPropSlotsAnimBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_prop_slots_anim is invalid. Received: " + tag);
            case 59:
                if ("layout/view_scratch_debug_0".equals(tag)) {
                    return new ViewScratchDebugBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_scratch_debug is invalid. Received: " + tag);
            case 60:
                if ("layout/view_scratch_label_card_0".equals(tag)) {
                    return new ViewScratchLabelCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_scratch_label_card is invalid. Received: " + tag);
            case 61:
                if ("layout/view_scratch_label_head_0".equals(tag)) {
                    return new ViewScratchLabelHeadBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_scratch_label_head is invalid. Received: " + tag);
            // view_toolbar at 62 gives (62 - 1) / 50 = 1, the top of this block; its binding is
            // built only for the tag "layout/view_toolbar_0".
            case 62:
                if ("layout/view_toolbar_0".equals(tag)) {
                    return new ViewToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
            // Mirrors the first block's default: null rather than an exception for a local id with
            // no case.
            default:
                return null;
        }
    }
}
