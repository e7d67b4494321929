/*
 * Shows an image view that reports window attach and detach to its listener and turns raw touch
 * events into either a drag or a tap. A down stores the raw start point and clears the drag flag.
 * Moves set the flag once the finger is farther than the touch slop from that point, and from then
 * on each position goes to the manager. The up then either passes the drop point and screen width
 * to the manager and reports the drag end, or, when no drag happened, passes the tap to the
 * manager.
 */
package com.galtenor.kxqp.plugin;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.ThemeResources;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;

/**
 * The ball itself: reports being shown and hidden, follows the finger once a move passes the touch
 * slop, and toggles the menu on a tap.
 */
class FloatBallView extends ImageView {
  interface BallStateListener {
    void onShow();
    void onHide();
    void onDragEnd();
  }

  private final BallStateListener listener;
  private final int touchSlop;
  private float downX;
  private float downY;
  private boolean dragging;

  FloatBallView(Context context, BallStateListener listener) {
    super(context);
    this.listener = listener;
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    ViewThemeBinder.setDrawableByName(this,
        ThemeResources.getDrawableByName(new ResourceLoader(context), "float_ball"), "float_ball");
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    listener.onShow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    listener.onHide();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    FloatBallManager manager = FloatBallManager.b();
    float x = event.getRawX();
    float y = event.getRawY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = x;
        downY = y;
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Once set, the flag stays set for the rest of the gesture, so a finger that comes back
        // inside the slop still drags; with a slop of 16, a move from (10, 10) to (20, 25) is
        // about 18 px away and starts the drag.
        dragging = dragging || Math.hypot(x - downX, y - downY) > touchSlop;
        if (dragging) {
          // Passes the raw finger position less half of manager.c() on each axis: with c() at 50
          // and the finger at (300, 200), the call gets (275, 175).
          manager.b(getContext(), (int) x - manager.c() / 2, (int) y - manager.c() / 2);
        }
        break;
      case MotionEvent.ACTION_UP:
        if (dragging) {
          manager.a(getContext(), x, y, getResources().getDisplayMetrics().widthPixels);
          listener.onDragEnd();
        } else {
          manager.c(getContext());
        }
        break;
      default:
        break;
    }
    // Returning true for the down as well is what keeps the following moves and the up coming to
    // this view.
    return true;
  }
}
