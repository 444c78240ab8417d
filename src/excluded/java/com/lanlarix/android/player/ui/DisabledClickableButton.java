/*
 * Makes a button that can still report clicks while disabled. When a disabled-click listener is
 * set and the button is disabled, lifting the finger calls that listener instead of going through
 * normal touch handling. An enabled button, or one with no such listener, behaves like a plain
 * button.
 */
package com.lanlarix.android.player.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.Logger;

/**
 * After setting {@link #setOnDisabledClickListener(android.view.View.OnClickListener)} this button will trigger the click listener
 * even when disabled, after setting {@link #setEnabled(boolean)} to false.
 */
public class DisabledClickableButton extends AppCompatButton {

    private final Logger logger = new Logger(this);

    private OnClickListener onDisabledClickListener = null;

    public DisabledClickableButton(final Context context) {
        super(context);
    }

    public DisabledClickableButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DisabledClickableButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (logger.isLoggable()) {
            new StringBuilder("called with event: ").append(event);
        }
        // This fires only on ACTION_UP, so one tap calls the listener once. Returning true
        // consumes the event, so the superclass never sees it. Down and move events still reach
        // the superclass.
        if (this.onDisabledClickListener != null &&
            !this.isEnabled() &&
            event.getAction() == MotionEvent.ACTION_UP) {
            this.onDisabledClickListener.onClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Passing null turns the disabled-click behaviour off again.
     */
    public void setOnDisabledClickListener(final OnClickListener onDisabledClickListener) {
        this.onDisabledClickListener = onDisabledClickListener;
    }
}
