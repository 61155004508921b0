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

    /**
     * Builds the About dialog but does not show it. Throws NameNotFoundException if this package's
     * own info cannot be read.
     */
    static AlertDialog createAboutDialog(Context context)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        String s = String.format("About %s", new Object[] {
            context.getString(R.string.app_name)
        });
        // Inflating through the themed wrapper gives the views the AboutDialog style; the builder
        // uses the same wrapper.
        ContextThemeWrapper contextthemewrapper = new ContextThemeWrapper(context, R.style.AboutDialog);
        View view = View.inflate(contextthemewrapper, R.layout.about_dialog, null);
        TextView textview = (TextView) view.findViewById(R.id.app_version);
        // Every view is looked up with a null check, so the layout may omit any of them.
        if (textview != null) {
            textview.setText(
                    Html.fromHtml(context.getString(R.string.about_dialog_app_version, new Object[] {
                packageinfo.versionName
            })));
        }
        TextView textview1 = (TextView) view.findViewById(R.id.app_developer);
        if (textview1 != null) {
            // LinkMovementMethod makes the links in the HTML text clickable.
            textview1.setMovementMethod(LinkMovementMethod.getInstance());
            textview1.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by_as_link)));
            textview1.setVisibility(View.VISIBLE);
        }
        android.view.View.OnClickListener l =
                new AdFallbackListener(view);
        View view1 = view.findViewById(R.id.about_separator);
        if (view1 != null) {
            view1.setVisibility(View.GONE);
        }
        TextView textview2 = (TextView) view.findViewById(R.id.about_mivorio);
        if (textview2 != null) {
            textview2.setMovementMethod(LinkMovementMethod.getInstance());
            textview2.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb)));
        }
        View view2 = view.findViewById(R.id.mivorio_logo);
        if (view2 != null) {
            // The logo and banner share one listener.
            view2.setOnClickListener(l);
        }
        View view3 = view.findViewById(R.id.mivorio_banner);
        if (view3 != null) {
            view3.setOnClickListener(l);
        }
        // A null OK listener only dismisses the dialog.
        return new AlertDialog.Builder(contextthemewrapper).setTitle(s).setView(view).setPositiveButton(android.R.string.ok, null).setIcon(R.drawable.ic_launcher_icon).create();
    }
}
