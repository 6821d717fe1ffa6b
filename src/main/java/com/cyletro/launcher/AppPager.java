/*
 * Makes a horizontal scroll view behave as a pager over full-width pages held in one inner strip.
 * Releasing a drag posts a delayed snap to the nearest page, while a fling moves exactly one page
 * and sets a flag that cancels that pending snap. Page width is taken from the view's own width
 * and reapplied to each page when it changes. Every change of current page is reported to the
 * listener together with the page count.
 */
package com.cyletro.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

public class AppPager extends HorizontalScrollView
{
    public interface PageListener
    {
        void onPageChanged( int index, int count );
    }

    private final LinearLayout strip;
    private PageListener listener;
    private int pageWidth;
    private int currentPage;
    /**
     * Set by fling and cleared by the next snap run or by setPages, so one release does not both
     * fling and snap.
     */
    private boolean flingHandled;

    private final Runnable snapRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // A fling already scrolled to its target page; skip snapping once.
            if( flingHandled )
            {
                flingHandled = false;
                return;
            }
            scrollToPage( nearestPage() );
        }
    };

    public AppPager( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        setHorizontalScrollBarEnabled( false );
        setVerticalScrollBarEnabled( false );
        setOverScrollMode( OVER_SCROLL_NEVER );
        strip = new LinearLayout( context );
        strip.setOrientation( LinearLayout.HORIZONTAL );
        addView( strip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT ) );
    }

    public void setPages( List<View> pages )
    {
        strip.removeAllViews();
        for( View page : pages )
        {
            // Before the first size change pageWidth is 0, so pages start at MATCH_PARENT and get
            // a pixel width in onSizeChanged.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    pageWidth > 0 ? pageWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT );
            strip.addView( page, params );
        }
        currentPage = 0;
        flingHandled = false;
        scrollTo( 0, 0 );
        notifyPage();
    }

    public int getPageCount()
    {
        return strip.getChildCount();
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public void setOnPageChanged( PageListener listener )
    {
        this.listener = listener;
    }

    public void goToPage( int page )
    {
        scrollToPage( page );
    }

    @Override
    protected void onSizeChanged( int width, int height, int oldWidth, int oldHeight )
    {
        super.onSizeChanged( width, height, oldWidth, oldHeight );
        if( width > 0 && width != pageWidth )
        {
            pageWidth = width;
            for( int i = 0; i < strip.getChildCount(); i++ )
            {
                View child = strip.getChildAt( i );
                LinearLayout.LayoutParams params = ( LinearLayout.LayoutParams )
                        child.getLayoutParams();
                params.width = pageWidth;
                child.setLayoutParams( params );
            }
            // This runs inside layout, where the requests above are dropped: measure the strip
            // again so it is laid out with the new widths.
            strip.measure( MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED ),
                    MeasureSpec.makeMeasureSpec( height, MeasureSpec.EXACTLY ) );
            // Posted so the scroll runs after this layout pass; for example page 2 at width 1080
            // lands at x 2160.
            final int targetPage = currentPage;
            post( () -> scrollTo( targetPage * pageWidth, 0 ) );
        }
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        boolean handled = super.onTouchEvent( event );
        int action = event.getActionMasked();
        if( action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL )
        {
            // On release super.onTouchEvent may already have called fling; waiting 90 ms lets the
            // snap see flingHandled instead of cutting the fling's scroll short.
            postDelayed( snapRunnable, 90 );
        }
        return handled;
    }

    @Override
    public void fling( int velocityX )
    {
        if( getPageCount() < 2 ) return;
        flingHandled = true;
        // A fling moves exactly one page, whatever the speed, from the page that the drag left,
        // even when it was dragged past the middle.
        int step = velocityX > 0 ? 1 : -1;
        // Example at width 1000 and scrollX 1400: pos is 1.4, so a positive velocity goes to floor
        // 1 plus 1, page 2, and a negative one goes to ceil 2 minus 1, page 1.
        float pos = pageWidth > 0 ? getScrollX() / ( float ) pageWidth : 0;
        scrollToPage( ( int ) ( step > 0 ? Math.floor( pos ) : Math.ceil( pos ) ) + step );
    }

    private void scrollToPage( int page )
    {
        if( getPageCount() == 0 ) return;
        currentPage = clamp( page );
        // With no width yet the index is still updated and reported, and onSizeChanged later
        // scrolls to it.
        if( pageWidth > 0 ) smoothScrollTo( currentPage * pageWidth, 0 );
        notifyPage();
    }

    private int nearestPage()
    {
        if( pageWidth <= 0 ) return 0;
        // A scrollX of 1600 at width 1000 gives 1.6, which rounds to page 2.
        return Math.round( ( float ) getScrollX() / pageWidth );
    }

    private int clamp( int page )
    {
        return Math.max( 0, Math.min( page, Math.max( 0, getPageCount() - 1 ) ) );
    }

    @Override
    protected void onScrollChanged( int left, int top, int oldLeft, int oldTop )
    {
        super.onScrollChanged( left, top, oldLeft, oldTop );
        if( pageWidth <= 0 ) return;
        // While a smooth scroll runs, this tracks the page nearest the offset, so the listener
        // also hears the pages passed on the way.
        int page = clamp( Math.round( left / ( float ) pageWidth ) );
        if( page != currentPage )
        {
            currentPage = page;
            notifyPage();
        }
    }

    private void notifyPage()
    {
        if( listener != null ) listener.onPageChanged( currentPage, getPageCount() );
    }
}
