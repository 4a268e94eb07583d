/*
 * Maps the card payment module's short resource names onto the host app's generated R constants,
 * grouped by resource kind. Module code such as SCTPaymentActivity then uses names like
 * AppResources.IdRes.dummy instead of the app's own ids.
 */
package brivevia.net.sctlib;

import com.soldedor.midasecademy.R;

/**
 * The card payment module's resources, as the app's R holds them.
 */
final class AppResources {
    static final class LayoutRes {
        static final int loading_frag = R.layout.sct_loading_frag;
        static final int fragment_payment = R.layout.sct_fragment_payment;
        static final int fragment_result = R.layout.sct_fragment_result;
    }

    static final class IdRes {
        /**
         * These are view ids from the app's layouts, so renaming or removing one there breaks
         * compilation here rather than at runtime.
         */
        static final int msg = R.id.msg, msg_result = R.id.msg_result, successIcon = R.id.successIcon, topView = R.id.topView,
                result_view = R.id.result_view, verify = R.id.verify, card = R.id.card, eBanking = R.id.eBanking, dummy = R.id.dummy,
                sctCard = R.id.sctCard, exp = R.id.exp, expLayout = R.id.expLayout, pin = R.id.pin, pay = R.id.pay, amt = R.id.amt,
                title = R.id.title, dismiss = R.id.dismiss, desc = R.id.desc;
    }

    static final class AnimRes {
        /**
         * coin_animation holds the like_zoom_in animation, so the field name and the resource name
         * differ.
         */
        static final int coin_animation = R.anim.like_zoom_in, enter = R.anim.enter, exit = R.anim.exit;
    }

    static final class ColorRes {
        static final int primaryColor = R.color.colorPrimary, primaryColorDark = R.color.colorPrimaryDark;
    }

    static final class DrawableRes {
        static final int success = R.drawable.sct_success, failed = R.drawable.sct_failed;
    }

    static final class StyleRes {
        /**
         * This is an AppCompat theme attribute id, resolved through the theme, not a style
         * resource id.
         */
        static final int editTextStyle = androidx.appcompat.R.attr.editTextStyle;
    }
}
