/*
 * Builds the list of apps to show by querying every activity that answers the main launcher
 * intent, skipping this app and keeping one entry per package. Each entry gets a label and icon
 * with fallbacks, and the list is sorted by label.
 */
package com.cyletro.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AppRepo
{
    private AppRepo()
    {
    }

    public static List<AppEntry> load( Context context )
    {
        List<AppEntry> output = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent( Intent.ACTION_MAIN, null );
        intent.addCategory( Intent.CATEGORY_LAUNCHER );

        List<ResolveInfo> resolved;
        try
        {
            resolved = packageManager.queryIntentActivities( intent, 0 );
        }
        catch( Exception e )
        {
            // If the query throws, callers get an empty list rather than an error.
            return output;
        }

        Map<String, AppEntry> seen = new LinkedHashMap<>();
        for( ResolveInfo info : resolved )
        {
            if( info == null || info.activityInfo == null ) continue;
            String packageName = info.activityInfo.packageName;
            if( packageName == null ) continue;
            if( context.getPackageName().equals( packageName ) ) continue;
            // Only the first resolved activity of a package is kept, so apps with several launcher
            // activities show once.
            if( seen.containsKey( packageName ) ) continue;

            AppEntry entry = new AppEntry();
            entry.packageName = packageName;
            entry.component = new ComponentName( packageName, info.activityInfo.name );
            // Label failures fall back to the package name; an icon failure leaves the icon null
            // so it is filled below.
            try
            {
                entry.label = info.loadLabel( packageManager ).toString();
            }
            catch( Exception e )
            {
                entry.label = packageName;
            }
            try
            {
                entry.icon = info.activityInfo.loadIcon( packageManager );
            }
            catch( Exception ignored )
            {
            }
            if( entry.icon == null )
                entry.icon = context.getDrawable( android.R.drawable.sym_def_app_icon );
            seen.put( packageName, entry );
            output.add( entry );
        }

        // Labels are compared with Chinese-locale rules at primary strength, so case and accent
        // differences are ignored; equal labels keep query order because the sort is stable.
        Collator collator = Collator.getInstance( Locale.CHINA );
        collator.setStrength( Collator.PRIMARY );
        Collections.sort( output, ( left, right ) -> collator.compare( left.label, right.label ) );
        return output;
    }
}
