/*
 * Decides when to ask the user to rate the app and shows that prompt. app_launched keeps a launch
 * count and a first-launch time in the apprater preferences and, once both thresholds pass, hands
 * its editor to showRateDialog, whose buttons write the user's choice through that same editor.
 * Rate or decline sets dontshowagain, which stops app_launched from counting or prompting again;
 * remind later only sets a flag, so the prompt returns on the next launch in a shorter form.
 */
package com.dranemex.MetricConverter.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dranemex.MetricConverter.ConverterApplication;
import com.dranemex.MetricConverter.R;

public class AppRater
{
    public static void app_launched(Context mContext)
    {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false))
        {
            return;
        }

        boolean remindLaterSelected = prefs.getBoolean("remindmelater", false);

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero marks an unset date, so only the first counted launch stores the current time.
        if (date_firstLaunch == 0)
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least 3 launches and 7 days before opening
        if (launch_count >= 3)
        {
            // The offset is 604,800,000 ms, seven days, which still fits in an int. For example,
            // the third launch on day eight shows the dialog, while a tenth launch on day two does
            // not.
            if (System.currentTimeMillis() >= date_firstLaunch + (1000 * 60 * 60 * 24 * 7))
            {
                showRateDialog(mContext, editor, remindLaterSelected);
            }
        }

        // show does not wait for a click, so this commits the count and date right away; button
        // choices are committed later by the handlers.
        editor.commit();
    }

    /**
     * editor may be null, in which case the dialog still works but no choice is saved.
     */
    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor, boolean remindMeLater)
    {
        Tracker t = ConverterApplication.tracker();
        t.setScreenName("AppRater");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        if (remindMeLater)
        {
            alertDialog.setTitle(R.string.dialog_rate_title_thanks);
            alertDialog.setMessage(R.string.dialog_rate_msg_no_spam);
        }
        else
        {
            alertDialog.setTitle(R.string.dialog_rate_title);
            alertDialog.setMessage(R.string.dialog_rate_msg);
        }
        alertDialog.setPositiveButton(R.string.dialog_rate_btn_positive, (dialog, which) ->
        {
            ConverterApplication.tracker().send(new HitBuilders.EventBuilder("ui", "click").setLabel("rate").build());

            if (editor != null)
            {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dranemex.MetricConverter")));
            dialog.dismiss();
        });
        alertDialog.setNegativeButton(R.string.dialog_rate_btn_negative, (dialog, which) ->
        {
            ConverterApplication.tracker().send(new HitBuilders.EventBuilder("ui", "click").setLabel("dontshowagain").build());

            if (editor != null)
            {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
            dialog.dismiss();
        });

        // Once remind later has been chosen, the dialog offers only rate and decline.
        if (!remindMeLater)
        {
            alertDialog.setNeutralButton(R.string.dialog_rate_btn_neutral, (dialog, which) ->
            {
                ConverterApplication.tracker().send(new HitBuilders.EventBuilder("ui", "click").setLabel("remindmelater").build());

                if (editor != null)
                {
                    editor.putBoolean("remindmelater", true);
                    editor.commit();
                }
                dialog.dismiss();
            });
        }
        alertDialog.create().show();
    }
}
