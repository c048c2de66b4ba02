/*
 * Binds the settings screen layout to an object whose public final fields reference its rows,
 * buttons and ad containers. Both inflate overloads build the tree from activity_settings and pass
 * it to bind. Bind looks up each required ID in written order and constructs the instance only if
 * none is missing. Otherwise it throws a NullPointerException naming the first absent ID. The root
 * is reachable through getRoot, and nothing here attaches listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.graphic.design.space.print.sticker.R;

import views.ViewFinder;

public final class SettingsBinding {
    private final ConstraintLayout rootView;

    /**
     * The capitalised field name matches its ID exactly. It is typed as plain View, so any widget
     * class under that ID binds.
     */
    public final View CrossImgView;

    /**
     * adLayout and bannerAdLayout are separate containers, bound from the IDs adLayout and
     * bannerAdRl.
     */
    public final FrameLayout adLayout;

    /**
     * Bound from bannerAdRemoveImg, not an ID that matches the field name.
     */
    public final ImageView bannerAdRemoveImage;

    public final RelativeLayout bannerAdLayout;

    /**
     * Bound from rateUsTv; it is separate from settingRateUs, which comes from
     * setting_screen_rate_us.
     */
    public final TextView rateUsText;

    /**
     * The setting_screen_* TextViews map one per field; the binding adds no click handling, so
     * callers wire actions through these fields.
     */
    public final TextView settingBuyPremium;

    public final TextView settingInviteFriend;

    public final TextView settingMoreApps;

    public final TextView settingPrivacyPolicy;

    public final TextView settingRateUs;

    public final TextView settingRestorePurchase;

    public final TextView settingSupport;

    public final TextView settingTermsOfUse;

    /**
     * From setting_screen_upgrade_to_pro_container, whereas upgradeButton and upgradeImage below
     * come from settings_screen_* IDs; the two prefixes differ by one letter and must match the
     * layout exactly.
     */
    public final ConstraintLayout upgradeToProContainer;

    /**
     * Bound from settings_Screen_BackIcon, whose capital S must match the layout ID.
     */
    public final ImageButton settingsBackIcon;

    public final ConstraintLayout titleContainer;

    public final TextView titleText;

    public final ImageButton upgradeButton;

    public final ImageView upgradeImage;

    /**
     * textView, textView2 and textView9 take their names straight from the layout IDs; nothing in
     * the binding tells them apart beyond the ID.
     */
    public final TextView textView;

    public final TextView textView2;

    public final TextView textView9;

    /**
     * Private, so only bind creates instances, after checking that every view is non-null. Most
     * parameters are TextViews, so an argument out of order in bind's return statement would
     * compile and assign views to the wrong fields.
     */
    private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View CrossImgView,
            @NonNull FrameLayout adLayout, @NonNull ImageView bannerAdRemoveImage,
            @NonNull RelativeLayout bannerAdLayout, @NonNull TextView rateUsText,
            @NonNull TextView settingBuyPremium, @NonNull TextView settingInviteFriend,
            @NonNull TextView settingMoreApps, @NonNull TextView settingPrivacyPolicy,
            @NonNull TextView settingRateUs, @NonNull TextView settingRestorePurchase,
            @NonNull TextView settingSupport, @NonNull TextView settingTermsOfUse,
            @NonNull ConstraintLayout upgradeToProContainer, @NonNull ImageButton settingsBackIcon,
            @NonNull ConstraintLayout titleContainer, @NonNull TextView titleText,
            @NonNull ImageButton upgradeButton, @NonNull ImageView upgradeImage,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.CrossImgView = CrossImgView;
        this.adLayout = adLayout;
        this.bannerAdRemoveImage = bannerAdRemoveImage;
        this.bannerAdLayout = bannerAdLayout;
        this.rateUsText = rateUsText;
        this.settingBuyPremium = settingBuyPremium;
        this.settingInviteFriend = settingInviteFriend;
        this.settingMoreApps = settingMoreApps;
        this.settingPrivacyPolicy = settingPrivacyPolicy;
        this.settingRateUs = settingRateUs;
        this.settingRestorePurchase = settingRestorePurchase;
        this.settingSupport = settingSupport;
        this.settingTermsOfUse = settingTermsOfUse;
        this.upgradeToProContainer = upgradeToProContainer;
        this.settingsBackIcon = settingsBackIcon;
        this.titleContainer = titleContainer;
        this.titleText = titleText;
        this.upgradeButton = upgradeButton;
        this.upgradeImage = upgradeImage;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView9 = textView9;
    }

    /**
     * Returns the ConstraintLayout that bind received; every call yields the same view.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout parameters and remains
     * detached.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters here; attaching is left to addView below. A
        // true flag with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Looks up every required child view; throws naming the first one that is missing.
        int id;
        // Each lookup first stores its ID in id, so breaking out of the block leaves the ID that
        // failed in place; with several IDs missing, the one checked earliest is reported.
        missingId: {
            id = R.id.CrossImgView;
            View CrossImgView = ViewFinder.findChildViewById(rootView, id);
            if (CrossImgView == null) {
                break missingId;
            }

            id = R.id.adLayout;
            FrameLayout adLayout = ViewFinder.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.bannerAdRemoveImg;
            ImageView bannerAdRemoveImage = ViewFinder.findChildViewById(rootView, id);
            if (bannerAdRemoveImage == null) {
                break missingId;
            }

            id = R.id.bannerAdRl;
            RelativeLayout bannerAdLayout = ViewFinder.findChildViewById(rootView, id);
            if (bannerAdLayout == null) {
                break missingId;
            }

            id = R.id.rateUsTv;
            TextView rateUsText = ViewFinder.findChildViewById(rootView, id);
            if (rateUsText == null) {
                break missingId;
            }

            id = R.id.setting_screen_buy_premium;
            TextView settingBuyPremium = ViewFinder.findChildViewById(rootView, id);
            if (settingBuyPremium == null) {
                break missingId;
            }

            id = R.id.setting_screen_invite_friend;
            TextView settingInviteFriend = ViewFinder.findChildViewById(rootView, id);
            if (settingInviteFriend == null) {
                break missingId;
            }

            id = R.id.setting_screen_more_apps;
            TextView settingMoreApps = ViewFinder.findChildViewById(rootView, id);
            if (settingMoreApps == null) {
                break missingId;
            }

            id = R.id.setting_screen_privacy_policy;
            TextView settingPrivacyPolicy = ViewFinder.findChildViewById(rootView, id);
            if (settingPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.setting_screen_rate_us;
            TextView settingRateUs = ViewFinder.findChildViewById(rootView, id);
            if (settingRateUs == null) {
                break missingId;
            }

            id = R.id.setting_screen_restore_purchase;
            TextView settingRestorePurchase = ViewFinder.findChildViewById(rootView, id);
            if (settingRestorePurchase == null) {
                break missingId;
            }

            id = R.id.setting_screen_support;
            TextView settingSupport = ViewFinder.findChildViewById(rootView, id);
            if (settingSupport == null) {
                break missingId;
            }

            id = R.id.setting_screen_terms_of_use;
            TextView settingTermsOfUse = ViewFinder.findChildViewById(rootView, id);
            if (settingTermsOfUse == null) {
                break missingId;
            }

            id = R.id.setting_screen_upgrade_to_pro_container;
            ConstraintLayout upgradeToProContainer = ViewFinder.findChildViewById(rootView, id);
            if (upgradeToProContainer == null) {
                break missingId;
            }

            // The constant spells this ID with a capital S, unlike the other settings_screen_*
            // IDs.
            id = R.id.settings_Screen_BackIcon;
            ImageButton settingsBackIcon = ViewFinder.findChildViewById(rootView, id);
            if (settingsBackIcon == null) {
                break missingId;
            }

            id = R.id.settings_screen_title_container;
            ConstraintLayout titleContainer = ViewFinder.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.settings_screen_title_text;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.settings_screen_upgrade_button;
            ImageButton upgradeButton = ViewFinder.findChildViewById(rootView, id);
            if (upgradeButton == null) {
                break missingId;
            }

            id = R.id.settings_screen_upgrade_image;
            ImageView upgradeImage = ViewFinder.findChildViewById(rootView, id);
            if (upgradeImage == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewFinder.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewFinder.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewFinder.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // Runs only once every lookup is non-null. The cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return new SettingsBinding((ConstraintLayout) rootView, CrossImgView, adLayout,
                    bannerAdRemoveImage, bannerAdLayout, rateUsText, settingBuyPremium,
                    settingInviteFriend, settingMoreApps, settingPrivacyPolicy, settingRateUs,
                    settingRestorePurchase, settingSupport, settingTermsOfUse, upgradeToProContainer,
                    settingsBackIcon, titleContainer, titleText, upgradeButton, upgradeImage,
                    textView, textView2, textView9);
        }
        // Turns the failing integer ID into its "package:type/entry" resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
