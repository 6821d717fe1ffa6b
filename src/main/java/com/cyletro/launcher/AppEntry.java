/*
 * Holds one launchable app's package, label, icon and activity component; equality and hashing use
 * only the component.
 */
package com.cyletro.launcher;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public class AppEntry
{
    public String packageName;
    public String label;
    public Drawable icon;
    public ComponentName component;

    @Override
    public boolean equals( Object other )
    {
        if( this == other ) return true;
        if( ! ( other instanceof AppEntry ) ) return false;
        ComponentName otherComponent = ( ( AppEntry ) other ).component;
        // A null component on either side makes two entries unequal unless they are the same
        // object.
        return otherComponent != null && otherComponent.equals( component );
    }

    @Override
    public int hashCode()
    {
        return component == null ? 0 : component.hashCode();
    }
}
