package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int fastScrollEnabled = 2130969059;

    public static int fastScrollHorizontalThumbDrawable = 2130969060;

    public static int fastScrollHorizontalTrackDrawable = 2130969061;

    public static int fastScrollVerticalThumbDrawable = 2130969062;

    public static int fastScrollVerticalTrackDrawable = 2130969063;

    public static int layoutManager = 2130969394;

    public static int recyclerViewStyle = 2130969727;

    public static int reverseLayout = 2130969738;

    public static int spanCount = 2130969818;

    public static int stackFromEnd = 2130969831;
  }

  public static final class dimen {
    private dimen() {}

    public static int fastscroll_default_thickness = 2131165442;

    public static int fastscroll_margin = 2131165443;

    public static int fastscroll_minimum_range = 2131165444;

    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165468;

    public static int item_touch_helper_swipe_escape_max_velocity = 2131165469;

    public static int item_touch_helper_swipe_escape_velocity = 2131165470;
  }

  public static final class id {
    private id() {}

    public static int item_touch_helper_previous_elevation = 2131362387;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] RecyclerView = { 16842948, 16842987,
        16842993, 2130969059, 2130969060, 2130969061,
        2130969062, 2130969063, 2130969394, 2130969738,
        2130969818, 2130969831 };

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#orientation}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_android_orientation
     */
    public static int RecyclerView_android_orientation = 0;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#clipToPadding}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_android_clipToPadding
     */
    public static int RecyclerView_android_clipToPadding = 1;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#descendantFocusability}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_android_descendantFocusability
     */
    public static int RecyclerView_android_descendantFocusability = 2;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollEnabled}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_fastScrollEnabled
     */
    public static int RecyclerView_fastScrollEnabled = 3;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalThumbDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_fastScrollHorizontalThumbDrawable
     */
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalTrackDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_fastScrollHorizontalTrackDrawable
     */
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalThumbDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_fastScrollVerticalThumbDrawable
     */
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalTrackDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_fastScrollVerticalTrackDrawable
     */
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#layoutManager}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_layoutManager
     */
    public static int RecyclerView_layoutManager = 8;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#reverseLayout}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_reverseLayout
     */
    public static int RecyclerView_reverseLayout = 9;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#spanCount}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_spanCount
     */
    public static int RecyclerView_spanCount = 10;

    /**
     * <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#stackFromEnd}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr ref androidx.recyclerview.R.styleable#RecyclerView_stackFromEnd
     */
    public static int RecyclerView_stackFromEnd = 11;
  }
}
