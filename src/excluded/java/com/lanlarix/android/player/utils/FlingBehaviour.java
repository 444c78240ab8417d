package com.lanlarix.android.player.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import java.util.logging.Level;

import unnamed.Logger;
import unnamed.kf;

/**
 * AppBarLayout behavior that treats a vertical fling as consumed when it is upward or the
 * scrolling target is not at its top, so the app bar does not snap open mid-list.
 */
public final class FlingBehaviour extends AppBarLayout.Behavior {

	private final Logger logger = new Logger(Level.FINE, this);

	/**
	 * Default constructor for instantiating FlingBehaviour in code.
	 */
	public FlingBehaviour() {
		super();
	}

	/**
	 * Default constructor for inflating FlingBehaviour from layout.
	 *
	 * @param context The application's context.
	 * @param attrs   The attributes of the XML tag that is inflating the view.
	 */
	public FlingBehaviour(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onNestedFling(
			CoordinatorLayout coordinatorLayout,
			View child,
			View target,
			float velocityX,
			float velocityY,
			boolean consumed) {
		// The cast assumes this behavior is only attached to an AppBarLayout; any other child
		// throws ClassCastException.
		return handleNestedFling(
				coordinatorLayout,
				(AppBarLayout) child,
				target,
				velocityX,
				velocityY,
				consumed);
	}

	private boolean handleNestedFling(
			CoordinatorLayout coordinatorLayout,
			AppBarLayout appBarLayout,
			View target,
			float velocityX,
			float velocityY,
			boolean consumed) {

		if (this.logger.isDebugEnabled()) {
			new StringBuilder("called with target: ").append(target);
		}

		if (target instanceof kf) {
			kf scrollableView = (kf) target;
			// Consumed when scrolling down (positive velocity) or the list is scrolled past its
			// top; only an upward fling at offset 0 passes through unconsumed, letting the bar
			// expand.
			consumed = velocityY > 0 || scrollableView.computeVerticalScrollOffset() > 0;
		}

		return super.onNestedFling(
				coordinatorLayout,
				appBarLayout,
				target,
				velocityX,
				velocityY,
				consumed);
	}

}
