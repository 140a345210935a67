/*
 * Binds AboutFragment's views and click handlers. It sets the terms row, its separator and the
 * version text, then attaches debounced click listeners to seven rows. Terms of service and
 * privacy policy open InternalWebViewActivity, and open-source licenses swap in a LegalFragment on
 * the back stack. The CA privacy, EULA and AWS license rows go through Logger.openUrl, and
 * do-not-sell offers a browser chooser or a toast. The terms, open-source and privacy handlers use
 * aboutFragment.analytics, so injection must happen before those rows can be clicked.
 */
package com.draratro.mobiletour.feature.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.analytics.event.ButtonClickEvent;
import app.ui.legal.LegalFragment;
import ads.bridge.Logger;

import com.draratro.mobiletour.feature.web.InternalWebViewActivity;
import com.draratro.psatour.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment_ViewBinding(final AboutFragment aboutFragment, View view) {
        // A single lookup serves as both the tosLinearLayout field and the click target. A missing
        // view fails here, with a message naming both.
        View findRequiredView = Utils.findRequiredView(view, R.id.about_terms_of_service, "field 'tosLinearLayout' and method 'onTermsOfServiceClick'");
        aboutFragment.tosLinearLayout = Utils.castView(findRequiredView, R.id.about_terms_of_service, "field 'tosLinearLayout'", LinearLayout.class);
        // The debouncing listener filters out rapid repeat taps, so a double tap does not start
        // two web views.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                aboutFragment.analytics.trackEvent(new ButtonClickEvent("about_terms_of_service_button_label_clicked"));
                String string = aboutFragment.getString(R.string.terms_of_service_url);
                // Terms and privacy policy open in the in-app web view under "internal_url_key",
                // while the other links go through Logger.openUrl or an external browser.
                Intent intent = new Intent(aboutFragment.getActivity(), InternalWebViewActivity.class);
                intent.putExtra("internal_url_key", string);
                // The intent is started with a null options bundle, which means no launch options.
                aboutFragment.startActivity(intent, null);
            }
        });
        aboutFragment.tosSeparatorView = Utils.findRequiredView(view, R.id.about_tos_separator, "field 'tosSeparatorView'");
        aboutFragment.appTextView = Utils.findRequiredViewAsType(view, R.id.app_version_text, "field 'appTextView'", TextView.class);
        Utils.findRequiredView(view, R.id.about_open_source, "method 'onOpenSourceClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                aboutFragment.analytics.trackEvent(new ButtonClickEvent("about_open_source_button_label_clicked"));
                LegalFragment legalFragment = new LegalFragment();
                // Uses the same back-stack name as the developer-settings transaction. Back pops
                // the LegalFragment and restores the about screen.
                FragmentTransaction beginTransaction = aboutFragment.getParentFragmentManager().beginTransaction();
                beginTransaction.replace(R.id.fragment_container, legalFragment, "license_information_fragment");
                beginTransaction.addToBackStack("about_fragment");
                beginTransaction.commit();
            }
        });
        Utils.findRequiredView(view, R.id.about_privacy_policy, "method 'onPrivacyPolicyClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                aboutFragment.analytics.trackEvent(new ButtonClickEvent("about_privacy_policy_button_label_clicked"));
                String string = aboutFragment.getString(R.string.privacy_policy_url);
                Intent intent = new Intent(aboutFragment.getActivity(), InternalWebViewActivity.class);
                intent.putExtra("internal_url_key", string);
                aboutFragment.startActivity(intent, null);
            }
        });
        Utils.findRequiredView(view, R.id.about_ca_privacy_policy, "method 'onCAPrivacyPolicyClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Does nothing while the fragment is detached, because openUrl needs an activity.
                if (aboutFragment.getActivity() != null) {
                    Logger.openUrl(aboutFragment.getActivity(), aboutFragment.getString(R.string.ca_privacy_policy_url));
                }
            }
        });
        Utils.findRequiredView(view, R.id.about_do_not_sell_info, "method 'onDoNotSellInfoClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (aboutFragment.getActivity() != null) {
                    Context context = aboutFragment.getActivity();
                    String string = aboutFragment.getString(R.string.do_not_sell_info_url);
                    if (context == null) {
                        Intrinsics.checkNotNullParameter(null, "$this$startImplicitWebBrowserActivityForUrl");
                        throw null;
                    } else if (string != null) {
                        // Builds a view intent for the do-not-sell URL. It then counts the
                        // activities that can resolve it before offering a chooser titled with
                        // select_browser.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(string));
                        if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
                            context.startActivity(Intent.createChooser(intent, context.getString(R.string.select_browser)));
                        } else {
                            // With no app able to open the URL, the message is logged through
                            // Timber and shown as a short toast. A null string becomes empty so
                            // both calls receive text.
                            String string2 = context.getString(R.string.no_installed_app_to_handle_action);
                            if (string2 == null) {
                                string2 = "";
                            }
                            // An empty argument array, so the message is logged as written, with
                            // no format arguments.
                            Object[] copyOf = new Object[0];
                            timber.log.Timber.d(string2, Arrays.copyOf(copyOf, copyOf.length));
                            Toast.makeText(context, string2, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(null, "url");
                        throw null;
                    }
                }
            }
        });
        Utils.findRequiredView(view, R.id.about_eula, "method 'onEULAClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (aboutFragment.getActivity() != null) {
                    Logger.openUrl(aboutFragment.getActivity(), aboutFragment.getString(R.string.eula_Url));
                }
            }
        });
        Utils.findRequiredView(view, R.id.about_aws, "method 'onAWSLicenseClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (aboutFragment.getActivity() != null) {
                    Logger.openUrl(aboutFragment.getActivity(), aboutFragment.getString(R.string.aws_license_url));
                }
            }
        });
    }

    /**
     * A no-op: the fragment's bound fields and listeners are not cleared.
     */
    @Override
    public void unbind() {
    }
}
