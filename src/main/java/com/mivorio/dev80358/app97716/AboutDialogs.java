/*
 * Builds the app's About dialog but does not show it. createAboutDialog reads the installed
 * version and inflates the about layout in a themed context. It fills the version, developer and
 * blurb texts from HTML string resources, hides the separator, and makes the logo and banner open
 * a site through AdFallbackListener's onClick. Each view lookup is null-checked, so a layout
 * missing any of these views still yields a dialog.
 */
package com.mivorio.dev80358.app97716;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogs {

    static AlertDialog createAboutDialog(Context context)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException to the caller if the app's own package can't be found; only
        // versionName is read from the result.
        PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        String title = String.format("About %s", new Object[] {
            context.getString(R.string.app_name)
        });
        // The same themed wrapper inflates the layout and backs the Builder, so the views and the
        // dialog share the AboutDialog style.
        ContextThemeWrapper contextthemewrapper = new ContextThemeWrapper(context, R.style.AboutDialog);
        View view = View.inflate(contextthemewrapper, R.layout.about_dialog, null);
        TextView versionView = (TextView) view.findViewById(R.id.app_version);
        if (versionView != null) {
            versionView.setText(
                    Html.fromHtml(context.getString(R.string.about_dialog_app_version, new Object[] {
                packageinfo.versionName
            })));
        }
        TextView developerView = (TextView) view.findViewById(R.id.app_developer);
        if (developerView != null) {
            // LinkMovementMethod makes taps on links in the HTML text open them; without it the
            // anchors are drawn but don't respond.
            developerView.setMovementMethod(LinkMovementMethod.getInstance());
            developerView.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by_as_link)));
            developerView.setVisibility(View.VISIBLE);
        }
        // One listener serves both the logo and the banner; its onClick takes the context from
        // whichever view was tapped.
        View.OnClickListener linkListener =
                new AdFallbackListener(view);
        View separator = view.findViewById(R.id.about_separator);
        if (separator != null) {
            separator.setVisibility(View.GONE);
        }
        TextView blurbView = (TextView) view.findViewById(R.id.about_mivorio);
        if (blurbView != null) {
            blurbView.setMovementMethod(LinkMovementMethod.getInstance());
            blurbView.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb)));
        }
        View logo = view.findViewById(R.id.mivorio_logo);
        if (logo != null) {
            logo.setOnClickListener(linkListener);
        }
        View banner = view.findViewById(R.id.mivorio_banner);
        if (banner != null) {
            banner.setOnClickListener(linkListener);
        }
        // A null listener on the OK button means the button only dismisses the dialog.
        return new AlertDialog.Builder(contextthemewrapper).setTitle(title).setView(view).setPositiveButton(android.R.string.ok, null).setIcon(R.drawable.ic_launcher_icon).create();
    }
}
