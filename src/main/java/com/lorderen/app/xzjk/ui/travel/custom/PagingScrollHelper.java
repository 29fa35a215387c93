/*
 * Makes a RecyclerView snap to pages that are each one view width or height long.
 * attachToRecyclerView installs the fling, scroll and touch listeners and reads the scroll
 * direction from the layout manager. The scroll listener sums scrollX/scrollY from onScrolled, and
 * the touch listener records where a gesture started in lastScrollX/lastScrollY. Flings, idle
 * settles and smoothScrollToPage all go through MyOnFlingListener, which runs one shared
 * ValueAnimator toward a page boundary by scrolling the view by each frame's difference. Page
 * indices are offsets divided by the view size, and attachToRecyclerView must be called first
 * because the other methods use recyclerView.
 */
package com.lorderen.app.xzjk.ui.travel.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollHelper {

    public RecyclerView recyclerView = null;

    public MyOnScrollListener  scrollListener  = new MyOnScrollListener();
    public MyOnFlingListener   flingListener   = new MyOnFlingListener();
    public PagingTouchListener touchListener   = new PagingTouchListener();

    public OnPageChangeListener pageChangeListener;

    /**
     * Running scroll offsets in pixels, summed from onScrolled deltas and reset to 0 by
     * updateOrientation.
     */
    public int scrollY = 0;
    public int scrollX = 0;
    /**
     * Offsets at the start of the current gesture or at the end of the last animation; flings step
     * one page from here.
     */
    public int lastScrollY = 0;
    public int lastScrollX = 0;
    public ORIENTATION orientation = ORIENTATION.HORIZONTAL;
    /**
     * One animator shared by every fling and by smoothScrollToPage, created by the first onFling
     * call.
     */
    public ValueAnimator animator = null;


    /**
     * True between gestures, so only the first touch event of a gesture records the start offsets.
     */
    public boolean isIdle = true;

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 获取当前页面索引
     */
    public final int computeCurrentPage() {
        if (recyclerView.getHeight() == 0 || recyclerView.getWidth() == 0) {
            // getHeight或者getWidth为0, 还没测量出来, 为了避免除数为0, 这里直接 return 0
            return 0;
        }
        if (orientation == ORIENTATION.VERTICAL) {
            // Integer division floors: scrollY 1500 with height 1000 gives page 1.
            return scrollY / recyclerView.getHeight();
        }   else  {
            return scrollX / recyclerView.getWidth();
        }
    }

    /**
     * 获取最后的页面索引
     *
     * 这个方法在 事件监听的 onFling 方法中调用
     */
    public final int computeLastPage() {
        if (recyclerView.getHeight() == 0 || recyclerView.getWidth() == 0) {
            return 0;
        }
        if (orientation == ORIENTATION.VERTICAL) {
            // Uses the same floor division, but on the gesture-start offset, so a fling steps
            // relative to the page the gesture began on.
            return lastScrollY / recyclerView.getHeight();
        }   else  {
            return lastScrollX / recyclerView.getWidth();
        }
    }

    /**
     * 获取总页数 默认0
     */
    public int getPageCount() {
        // Pages are total scroll range divided by visible extent, floored: range 3500 and extent
        // 1000 give 3. The extent checks avoid dividing by zero.
        if (recyclerView != null) {
            if (orientation == ORIENTATION.NULL) {
                return 0;
            } else if (orientation == ORIENTATION.VERTICAL && recyclerView.computeVerticalScrollExtent() != 0) {
                //竖直方向
                return recyclerView.computeVerticalScrollRange() / recyclerView.computeVerticalScrollExtent();
            } else if (recyclerView.computeHorizontalScrollExtent() != 0) {
                //水平方向
                return recyclerView.computeHorizontalScrollRange() / recyclerView.computeHorizontalScrollExtent();
            }
        }
        return 0;
    }

    /**
     * 平滑滚动到某页 索引0开始
     */
    public void smoothScrollToPage(int page) {
        // Only onFling creates the animator and its listeners. With zero velocity that call also
        // starts a run to the gesture-start page, and the setIntValues and start below replace
        // that run.
        if (animator == null) {
            flingListener.onFling(0, 0);
        }
        if (animator != null) {
            int from = orientation == ORIENTATION.VERTICAL ? scrollY : scrollX;
            // Target is page times view size: page 2 with width 1080 gives 2160. Unlike onFling,
            // nothing here clamps a negative page.
            int to   = (orientation == ORIENTATION.VERTICAL ? recyclerView.getHeight() : recyclerView.getWidth()) * page;
            // Already at the target: no animation runs, so onPageChange is not called.
            if (from != to) {
                animator.setIntValues(from, to);
                animator.start();
            }
        }
    }

    /**
     * NULL marks a layout manager that scrolls in neither direction; onFling, getPageCount and the
     * idle handler then do nothing or return 0.
     */
    public enum ORIENTATION {
        HORIZONTAL, //水平方向
        VERTICAL,   //竖直方向
        NULL;

        /**
         * 返回所有值 如果有新增值请改这个方法
         */
        public  static ORIENTATION[] getAll() {
            return new ORIENTATION[]{HORIZONTAL, VERTICAL, NULL};
        }

    }

    /**
     * 对RecyclerView添加事件监听
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("recycleView must be not null");
        }

        this.recyclerView = recyclerView;
        // Each setter replaces any listener of that kind already on the view.
        this.recyclerView.setOnFlingListener(flingListener);
        this.recyclerView.setOnScrollListener(scrollListener);

        recyclerView.setOnTouchListener(touchListener);

        // With no layout manager set yet, orientation keeps its previous value and the offsets are
        // not reset, so call updateOrientation again once one is set.
        updateOrientation();
    }

    /**
     * 界面检测并赋值当前RecyclerView的方向
     */
    public void updateOrientation() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Vertical wins when the layout manager can scroll both ways.
            if (layoutManager.canScrollVertically()) {
                orientation = ORIENTATION.VERTICAL;
            } else if (layoutManager.canScrollHorizontally()) {
                orientation = ORIENTATION.HORIZONTAL;
            } else {
                orientation = ORIENTATION.NULL;
            }
            //每次RV添加OnFlingListener后 存在的动画失效
            if (animator != null) {
                animator.cancel();
            }
            //每次更新方向 还原当前正在滚动的一些属性数据
            lastScrollX = 0;
            lastScrollY = 0;
            scrollX = 0;
            scrollY = 0;
        }
    }

    /**
     * 惯性事件滚动监听处理
     */
    public class MyOnFlingListener extends RecyclerView.OnFlingListener {

        /**
         * Called by RecyclerView for user flings, by the idle handler with ±1000 or 0, and by
         * smoothScrollToPage with 0. Returning true consumes the fling so RecyclerView's own fling
         * does not run; returning false for NULL leaves it to RecyclerView.
         */
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            if (orientation == ORIENTATION.NULL) {
                return false;
            }

            // Only the sign of the velocity matters: any fling moves one page from the
            // gesture-start page. With lastScrollX 1080, width 1080 and velocityX 500, the page
            // becomes 2 and the target 2160; zero velocity returns to the start page.
            int lastPage = computeLastPage();
            int scroll;
            int targetY;

            if (orientation == ORIENTATION.VERTICAL) {
                scroll = scrollY;
                if (velocityY < 0) {
                    lastPage--;
                } else if (velocityY > 0) {
                    lastPage++;
                }
                targetY = lastPage * recyclerView.getHeight();
            }  else {
                scroll = scrollX;
                if (velocityX < 0) {
                    lastPage--;
                } else if (velocityX > 0) {
                    lastPage++;
                }
                targetY = lastPage * recyclerView.getWidth();
            }

            // Only the lower bound is clamped, to the first page.
            if (targetY < 0) {
                targetY = 0;
            }

            if (animator == null) {
                animator = new ValueAnimator().ofInt(scroll, targetY);
                animator.setDuration(300);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Scrolls by the gap between the animated value and scrollY/scrollX;
                        // onScrolled then adds what actually moved, so each frame's delta is
                        // measured from the real position.
                        int value = (int) animation.getAnimatedValue();
                        if (orientation == ORIENTATION.VERTICAL) {
                            int dy = value - scrollY;
                            recyclerView.scrollBy(0, dy);
                        } else {
                            int dx = value - scrollX;
                            recyclerView.scrollBy(dx, 0);
                        }
                    }
                });

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageChange(computeCurrentPage());
                        }
                        // Recording lastScroll here makes the next fling or idle settle step from
                        // the page just reached.
                        recyclerView.stopScroll();
                        lastScrollY = scrollY;
                        lastScrollX = scrollX;
                    }
                });

            }   else {
                // If the animator is running, cancel also fires onAnimationEnd, so onPageChange
                // and the lastScroll update run before the animator is retargeted from the current
                // offset.
                animator.cancel();
                animator.setIntValues(scroll, targetY);
            }

            animator.start();

            return true;
        }
    }

    /**
     * 滚动事件的监听
     */
    public class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // When scrolling stops, settles onto a page. Moving more than half a page from the
            // gesture start snaps forward or back with a synthetic ±1000 velocity; otherwise the
            // list returns to the start page. With width 1080, a move of 600 gives flingX 1000 and
            // a move of 400 gives 0.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && orientation != ORIENTATION.NULL) {
                int flingX = 0, flingY = 0;
                if (orientation == ORIENTATION.VERTICAL) {
                    boolean scrollNext = Math.abs(scrollY - lastScrollY) > recyclerView.getHeight()/2;
                    if (scrollNext) {
                        flingY = (scrollY - lastScrollY) >= 0 ? 1000 : -1000;
                    }
                } else {
                    boolean scrollNext = Math.abs(scrollX - lastScrollX) > recyclerView.getWidth()/2;
                    if (scrollNext) {
                        flingX = (scrollX - lastScrollX) >= 0 ? 1000 : -1000;
                    }
                }
                flingListener.onFling(flingX, flingY);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Every scrolled pixel passes through here, including the animator's scrollBy calls,
            // which keeps the totals in step.
            scrollY += dy;
            scrollX += dx;
        }

    }

    /**
     * Receives the floored page index each time the animator ends or is cancelled.
     */
    public interface OnPageChangeListener {
        void onPageChange(int index);
    }

    public class PagingTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            //触摸开始时记录起始滚动位置
            if (isIdle) {
                isIdle = false;
                lastScrollY = scrollY;
                lastScrollX = scrollX;
            }
            // Up or cancel ends the gesture, so the next touch records new start offsets.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isIdle = true;
            }
            // Returning false leaves the event to the RecyclerView's own touch handling.
            return false;
        }
    }
}
